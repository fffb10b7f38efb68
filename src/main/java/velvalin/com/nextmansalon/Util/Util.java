/*
 * Sends Volley requests to url plus a file name and hands the body, re-decoded as UTF-8, to a
 * VollyResponce callback. Timeouts and network failures are retried by re-queuing the failed
 * request while the counter loop is below 3. The POST call does this inline; GET and upload errors
 * go to VollyResponce.onError, which reads this instance's queue, request, counter and context.
 * One static progress dialog is shared by all instances. Static helpers check connectivity, show
 * alerts, request the call-phone permission, shift dates, look up colours and open Instagram
 * links.
 */
package velvalin.com.nextmansalon.Util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import velvalin.com.nextmansalon.R;

/**
 * Each string request call overwrites postRequest, requestQueue and context. VollyResponce.onError
 * re-queues from these fields; a request's error points postRequest back at that request first.
 */
public class Util {
    public String Stringresult;

    public StringRequest postRequest;

    /**
     * Request code passed to requestPermissions for CALL_PHONE; the activity's permission-result
     * callback gets it back to recognise this request.
     */
    public static final int MAKE_CALL_PERMISSION_REQUEST_CODE = 1;


    /**
     * The backend that the app talks to. The system property nextmansalon.server points it
     * elsewhere.
     */
    private static final String server = System.getProperty("nextmansalon.server", "https://booking.example/");

    public static String imageurl = server + "images/";
    public static String filesurl = server + "images//";
    public static int companyID=26;
    public String url = server + "app2/";

    RequestQueue requestQueue;
    public Context context;

    /**
     * Retry counter shared by every request sent through this instance. Both error paths compare
     * it with 3 and only ever increment it, so after three retries in total, later network
     * failures go straight to the toast.
     */
    public int loop = 0;


    /**
     * Static, so every Util instance shows and hides the same dialog; hideProgressDialog on any
     * instance dismisses the one most recently shown.
     */
    static ProgressDialog pDialog;


    /**
     * Posts params form-encoded to url + filName and passes the body to vollyResponce. Network
     * errors are retried here rather than in VollyResponce. With no connection nothing is queued
     * and only an alert appears, so neither callback runs.
     */
    public void voolyPOSTStringRequest(final Context context, String filName, final Map<String, String> params, final VollyResponce vollyResponce) {
        this.context = context;
        Log.e("vollyFilName", url + filName);
        // Each call builds and starts a new Volley queue and stores it, and that stored queue is
        // where later retries from this instance are added.
        requestQueue = Volley.newRequestQueue(context);
        if (isConnectionAvailable(context)) {
            postRequest = new StringRequest(Request.Method.POST, url + filName,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.e("response", response);

                            // re-decode the body as UTF-8
                            try {
                                // Volley's StringRequest falls back to ISO-8859-1 when the
                                // response names no charset. Getting those bytes back recovers the
                                // raw body, which is then read as UTF-8: "é" sent as bytes C3 A9
                                // arrives as "Ã©" and becomes "é" again.
                                response = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // With a null callback the response is only logged.
                            if (vollyResponce != null) {
                                vollyResponce.onResponce(response);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Log.e("onErrorResponse", error.toString());
                            // retry up to three times on network failures
                            try {
                                // Only timeouts and network-level failures are retried. Any other
                                // error hides the dialog and is reported.
                                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                    if (loop < 3) {
                                        // Re-adds the request that failed to the last call's queue.
                                        // Once loop reaches 3, the dialog is hidden and a toast is
                                        // shown instead.
                                        requestQueue.add(postRequest);
                                        // Starting from 0, the request can be re-queued three
                                        // times; the fourth network failure reaches the else
                                        // branch.
                                        loop++;
                                    } else {
                                        hideProgressDialog();
                                        // Util.this.context is the context of the most recent call
                                        // on this instance, which may belong to a later request
                                        // than the one that failed.
                                        Toast.makeText(Util.this.context, R.string.networkErrorTryAgin, Toast.LENGTH_SHORT).show();

                                    }
                                } else if (error instanceof NetworkError) {
                                    if (loop < 3) {
                                        requestQueue.add(postRequest);
                                        loop++;
                                    } else {
                                        hideProgressDialog();
                                        Toast.makeText(Util.this.context, R.string.networkErrorTryAgin, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // a server or auth error is not retried
                                    hideProgressDialog();
                                    Toast.makeText(Util.this.context, R.string.errorTryAgin, Toast.LENGTH_SHORT).show();
                                }

                                // Any exception raised while reporting, including from these log
                                // calls or the toasts, is caught and dropped.
                                Log.e("bbbonErrorResponse", error.getMessage());
                                Log.e("bbbonErrorResponse", error.toString());
                            } catch (Exception ex) {
                            }

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley form-encodes this map as the POST body.
                    return params;
                }

                @Override
                public void deliverError(VolleyError error) {
                    // the retry re-queues postRequest, so it is pointed at the request that failed
                    postRequest = this;
                    // Order matters: super.deliverError calls the error listener above, which must
                    // already see postRequest set to this request to re-queue it.
                    super.deliverError(error);
                }

            };
            requestQueue.add(postRequest);

        } else {
            // The same string serves as title and message; no request is made and vollyResponce is
            // never called.
            showErrorMsg(context, context.getString(R.string.networkErrorTryAgin),
                    context.getString(R.string.networkErrorTryAgin));
        }
    }


    /**
     * Same flow as the POST call but with GET. Errors go to vollyResponce.onError with this
     * instance, which retries from the requestQueue, postRequest, loop and context fields set
     * here.
     */
    public void voolyGETStringRequest(final Context context, String filName, final Map<String, String> params, final VollyResponce vollyResponce) {
        this.context = context;
        Log.e("vollyFilName", url + filName);
        requestQueue = Volley.newRequestQueue(context);
        if (isConnectionAvailable(context)) {
            postRequest = new StringRequest(Request.Method.GET, url + filName,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.e("response", response);

                            // re-decode the body as UTF-8
                            try {
                                response = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (vollyResponce != null) {
                                vollyResponce.onResponce(response);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            vollyResponce.onError(error,Util.this);

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }

                @Override
                public void deliverError(VolleyError error) {
                    // Set before super.deliverError, since that invokes the listener above and
                    // VollyResponce.onError re-queues util.postRequest.
                    postRequest = this;
                    super.deliverError(error);
                }

            };
            requestQueue.add(postRequest);

        } else {
            showErrorMsg(context, context.getString(R.string.networkErrorTryAgin),
                    context.getString(R.string.networkErrorTryAgin));
        }
    }


    /**
     * Sends a POST with text params and byte parts through VolleyMultipartRequest on a local
     * queue. It sets none of the context, requestQueue or postRequest fields, although errors are
     * still handed to vollyResponce.onError with this instance.
     */
    public void voolyPOSTStringRequestforUpload(Context context, String filName,
                                                final Map<String, String> params,
                                                final Map<String, VolleyMultipartRequest.DataPart> dataPartparams,
                                                final VollyResponce vollyResponce) {

        if (isConnectionAvailable(context)) {

            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                    url + filName, new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    // Result Handling
                    String resultResponse = new String(response.data, Charset.forName("ISO-8859-1"));
                    Log.e("response", resultResponse);

                    // re-decode the body as UTF-8
                    try {
                        // The body was decoded as ISO-8859-1, which maps each byte to one char, so
                        // these bytes equal response.data and the result is the body read as
                        // UTF-8.
                        resultResponse = new String(resultResponse.getBytes("ISO-8859-1"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (vollyResponce != null) {
                        vollyResponce.onResponce(resultResponse);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    vollyResponce.onError(error,Util.this);
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return params;
                }


                @Override
                protected Map<String, DataPart> getByteData() {
                    return dataPartparams;

                }

            };

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(multipartRequest);


        } else {
            showErrorMsg(context, context.getString(R.string.networkErrorTryAgin),
                    context.getString(R.string.networkErrorTryAgin));
        }
    }


    /**
     * this method is to check the  network connection
     *
     * @param context references to the application current context
     */

    public static boolean isConnectionAvailable(Context context) {
        // Returns true only when an active network exists and reports connected,
        // connected-or-connecting and available. A null ConnectivityManager or no active network
        // gives false.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null
                    && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static void showErrorMsg(Context context, String Msg, String Title) {
        // The only button has a null listener, so tapping it just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(Title)
                .setMessage(Msg)
                .setIcon(android.R.drawable.ic_delete)
                .setPositiveButton("موافق"
                        , null).show();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkCALL_PHONEPermission(final Context context) {
        // Runtime permissions apply from API 23 (M); below that the install-time grant suffices
        // and true is returned without asking.
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // context is cast to Activity here and below, so another Context type throws
                // ClassCastException when the permission is not yet granted.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.CALL_PHONE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("CALL PHONE permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.CALL_PHONE}, MAKE_CALL_PERMISSION_REQUEST_CODE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.CALL_PHONE}, MAKE_CALL_PERMISSION_REQUEST_CODE);
                }
                // Returns false while the request is pending. The grant result arrives later in
                // the activity's onRequestPermissionsResult with
                // MAKE_CALL_PERMISSION_REQUEST_CODE, so the caller has to continue from there.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    public ProgressDialog showProgressDialog(Context context, String message) {
        // Overwrites the shared static reference, so hideProgressDialog dismisses only the dialog
        // shown last.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage(message);
        pDialog.show();
        return pDialog;
    }

    public void hideProgressDialog() {
        // Clearing the reference after dismissing turns a second call into a no-op.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    public static boolean validateInstagram() {
        return true;
    }


    public static Date addDay(Date date, int days) {
        // A null date means now. Calendar.add carries into larger fields and accepts negatives:
        // Jan 31 plus 1 day gives Feb 1, and Mar 1 minus 1 gives the last day of February.
        Date date1 = date != null ? date : new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        cal.add(Calendar.DATE, days);

        date1 = cal.getTime();
        Log.e(" date ++++++", "" + date1);
        return date1;
    }


    public static Date addMonth(Date date, int month) {
        Calendar c = Calendar.getInstance();
        // Unlike addDay, a null date is not replaced, and setTime throws. Adding months clamps the
        // day: Jan 31 plus 1 month gives Feb 28, or Feb 29 in a leap year.
        c.setTime(date);
        c.add(Calendar.MONTH, month);

        return c.getTime();
    }


    public static Date addYear(Date date, int year) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Feb 29 plus 1 year is clamped to Feb 28.
        c.add(Calendar.YEAR, year);

        return c.getTime();
    }

    public static int getcolorId(Context context, String colorName) {
        // Looks up R.color.<colorName> by name in this app's package; getIdentifier returns 0 when
        // no such colour exists, for example with a misspelled name.
        return context.getResources().getIdentifier("color/" + colorName, null, context.getPackageName());
    }


    public static void instagramIntent(Context context, String instagramURL) {
        String trimmedURL = instagramURL.trim();
        Log.e("instagramURL1", instagramURL.substring(Math.min(22, instagramURL.length()), Math.min(25, instagramURL.length())));
        Log.e("instagramURL2", instagramURL.substring(0, Math.min(22, instagramURL.length())));
        // open the profile in the Instagram app through the "_u/" path
        if (trimmedURL.startsWith("https://instagram.com/")
                && !trimmedURL.startsWith("_u/", 22))
            instagramURL = trimmedURL.substring(0, 22) + "_u/" + trimmedURL.substring(22);

        Log.e("instagramURLfinal", instagramURL);

        Uri uri = Uri.parse(instagramURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Restricting the intent to the Instagram app makes startActivity throw
        // ActivityNotFoundException when that app is absent. The catch then resends the same URL
        // to any app that can view it.
        intent.setPackage("com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(instagramURL)));
        }
    }


}
