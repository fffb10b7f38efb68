/*
 * Changes the signed-in customer's password. Once the two fields match and meet the length rule, a
 * POST to customer.php sends the password with "updatePassword" set to GlobalVar.customer's id. A
 * JSON reply replaces GlobalVar.customer, is saved through SharedPreference and closes the screen,
 * and a "-1" reply is shown as it is. The progress dialog is hidden at the end of the callback on
 * both paths.
 */
package velvalin.com.nextmansalon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import velvalin.com.nextmansalon.Util.SharedPreference;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.clasess.Customers;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class UpdatePasswordActivity extends AppCompatActivity {

    private EditText password, conf_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        getSupportActionBar().setTitle(R.string.updatePassword);

        //define
        password = findViewById(R.id.password);
        conf_password = findViewById(R.id.conf_password);
    }

    public void sendFun(View view) {

        if (validate()) {
            Map<String, String> map = new HashMap<>();
            map.put("password", password.getText().toString());
            // The customer id, as a string, selects whose password customer.php changes.
            map.put("updatePassword", GlobalVar.customer.getId() + "");

            final Util util = new Util();
            util.showProgressDialog(this, getString(R.string.loading));
            util.voolyPOSTStringRequest(UpdatePasswordActivity.this, "customer.php", map, new VollyResponce() {
                @Override
                public void onResponce(String responce) {
                    try {
                        // Parsing first means a non-JSON reply throws before GlobalVar.customer is
                        // replaced.
                        JSONObject jsonObject = new JSONObject(responce);
                        GlobalVar.customer = Customers.getFromJSON(responce);
                        Toast.makeText(UpdatePasswordActivity.this, getString(R.string.update_successfully), Toast.LENGTH_SHORT).show();
                        //save for future use
                        SharedPreference shrd = new SharedPreference(UpdatePasswordActivity.this);
                        shrd.saveUser(GlobalVar.customer);

                        onBackPressed();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only "-1" is shown to the user; any other non-JSON reply is logged and
                        // the screen stays open.
                        if (responce.equals("-1"))
                            Toast.makeText(UpdatePasswordActivity.this, responce, Toast.LENGTH_SHORT).show();
                    }
                    util.hideProgressDialog();

                }
            });

        }
    }

    private boolean validate() {
        boolean ret = true;

        // Both errors are set on the password field, so the order matters.
        if (!password.getText().toString().equals(conf_password.getText().toString())) {
            ret = false;
            password.setError(getString(R.string.password_mismatch));
            password.requestFocus();
        }
        // This runs after the mismatch check, so when both fail the length error replaces the
        // mismatch error on the same field. "abc" fails here, while "abcd" passes.
        if (password.getText().toString().length() < 4) {
            ret = false;
            password.setError("يرجى ادخال 5 محارف على الاقل");
            password.requestFocus();
        }

        return ret;
    }
}
