package velvalin.com.nextmansalon.Util;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import velvalin.com.nextmansalon.R;

/**
 * Callback for Util requests. Subclasses must handle the decoded body and may override onError to
 * replace the default retry.
 */
public abstract class VollyResponce {
    public abstract void onResponce(String response);

    public void onError(VolleyError error,Util util){

        // retry up to three times on network failures
        try {
            // Re-queues util.postRequest, the string request that failed, while util.loop is below
            // 3. After that it hides the dialog and shows a toast. Other errors hide the dialog and
            // show a toast at once.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                if (util.loop < 3) {
                    util.requestQueue.add(util.postRequest);
                    util.loop++;
                } else {
                    util.hideProgressDialog();
                    Toast.makeText(util.context, R.string.networkErrorTryAgin, Toast.LENGTH_SHORT).show();

                }
            } else if (error instanceof NetworkError) {
                if (util.loop < 3) {
                    util.requestQueue.add(util.postRequest);
                    util.loop++;
                } else {
                    util.hideProgressDialog();
                    Toast.makeText(util.context, R.string.networkErrorTryAgin, Toast.LENGTH_SHORT).show();
                }
            } else {
                // a server or auth error is not retried
                util.hideProgressDialog();
                Toast.makeText(util.context, R.string.errorTryAgin, Toast.LENGTH_SHORT).show();
            }

            Log.e("bbbonErrorResponse", error.getMessage());
            Log.e("bbbonErrorResponse", error.toString());
        } catch (Exception ex) {
        }

    }
}
