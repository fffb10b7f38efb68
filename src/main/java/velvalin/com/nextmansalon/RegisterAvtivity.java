/*
 * Registers a new customer from a phone number and password. The form is validated, the two
 * password fields must match, and then a POST with "register"=1 goes to customer.php. A JSON reply
 * becomes GlobalVar.customer, is saved through SharedPreference and closes the screen. A reply of
 * "1" is reported as an existing account, while any other non-JSON reply shows a generic error.
 * The progress dialog opened before the request is closed in the callback on both paths.
 */
package velvalin.com.nextmansalon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import velvalin.com.nextmansalon.Util.SharedPreference;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.clasess.Customers;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class RegisterAvtivity extends AppCompatActivity {

    private EditText name, phone, password, confirmPassword, email, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_avtivity);

        getSupportActionBar().setTitle(getString(R.string.regester));

        //define
        password = findViewById(R.id.reg_password);
        confirmPassword = findViewById(R.id.reg_confirm_password);
        phone = findViewById(R.id.phone);
    }

    public void regFun(View view) {
        if (validate()) {
            // The match check runs after validate, so the mismatch error appears only once the
            // length and phone rules pass.
            if (password.getText().toString().equals(confirmPassword.getText().toString())) {
                Map<String, String> map = new HashMap<>();
                // Name, country, type and img are sent as empty strings, so the request always
                // carries these keys even though the form does not ask for them.
                map.put("name", "");
                map.put("phone", phone.getText().toString());
                //المشترك الان لا يختار بلاد او يكتب اسم بلاده
                map.put("token", FirebaseInstanceId.getInstance().getToken());
                map.put("country", "");
                map.put("type", "");
                map.put("img", "");

                map.put("password", password.getText().toString());
                map.put("register", "1");


                final Util util = new Util();
                util.showProgressDialog(this, getString(R.string.loading));

                util.voolyPOSTStringRequest(RegisterAvtivity.this, "customer.php", map, new VollyResponce() {
                    @Override
                    public void onResponce(String responce) {
                        try {
                            // A reply that is not JSON throws here, before GlobalVar.customer is
                            // touched, and falls into the catch below.
                            JSONObject jsonObject = new JSONObject(responce);
                            GlobalVar.customer = Customers.getFromJSON(responce);
                            Toast.makeText(RegisterAvtivity.this, getString(R.string.registered_successfully), Toast.LENGTH_SHORT).show();
                            //save for future use
                            SharedPreference shrd = new SharedPreference(RegisterAvtivity.this);
                            shrd.saveUser(GlobalVar.customer);

                            onBackPressed();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A "1" reply means the account already exists; the confirm field is
                            // cleared so the user has to type it again.
                            if (responce.equals("1")) {
                                Toast.makeText(RegisterAvtivity.this, getString(R.string.emailAlreadyExists), Toast.LENGTH_SHORT).show();
                                confirmPassword.setText("");
                            } else {
                                Toast.makeText(RegisterAvtivity.this, getString(R.string.errorTryAgin), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs after either branch, so the dialog is always dismissed once a reply
                        // arrives.
                        util.hideProgressDialog();
                    }
                });


            } else {
                confirmPassword.setError(getString(R.string.password_mismatch));
                // Clearing the confirm field forces it to be re-entered before the next attempt.
                confirmPassword.setText("");
                confirmPassword.requestFocus();
            }
        }
    }

    private boolean validate() {
        boolean ret = true;

        //pass validation
        if (password.getText().toString().length() < 4) {
            password.setError("4 احرف على الأقل");
            password.requestFocus();
            ret = false;
        }

        //phone num validation
        if (phone.getText().toString().length() != 8) {
            phone.setError("يرجى ادخال رقم هاتف صالح");
            phone.requestFocus();
            ret = false;
        }
        return ret;
    }

}
