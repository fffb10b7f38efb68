/*
 * Lets the signed-in customer edit their name and phone. The fields are filled from the shared
 * GlobalVar.customer, and on submit a POST to customer.php carries the new values keyed by that
 * customer's id. A JSON reply becomes the new GlobalVar.customer, is saved through
 * SharedPreference and closes the screen. The progress dialog opened before the request is hidden
 * at the end of the callback on both paths, so GlobalVar.customer must be set before this activity
 * starts.
 */
package velvalin.com.nextmansalon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import velvalin.com.nextmansalon.Util.SharedPreference;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.clasess.Customers;
import velvalin.com.nextmansalon.clasess.GlobalVar;

public class ProfileActivity extends AppCompatActivity {

    private EditText name, email, phone, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);


        getSupportActionBar().setTitle(R.string.myAccounts);

        //define
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);

        //view
        name.setText(GlobalVar.customer.getFname());
        phone.setText(GlobalVar.customer.getTell());
    }

    public void updateFUN(View view) {

        // When validation fails no request is sent, and the error stays on the phone field.
        if (validate()) {
            Map<String, String> map = new HashMap<>();
            map.put("name", name.getText().toString());
            map.put("phone", phone.getText().toString());
            // The id is sent as a string (id + ""), and the "update" key tells customer.php which
            // customer to change.
            map.put("update", GlobalVar.customer.getId() + "");


            final Util util = new Util();
            util.showProgressDialog(this, getString(R.string.loginLoading));

            util.voolyPOSTStringRequest(ProfileActivity.this, "customer.php", map, new VollyResponce() {
                @Override
                public void onResponce(String responce) {
                    try {
                        // Parsing into a JSONObject first makes any non-JSON reply throw before
                        // GlobalVar.customer is replaced, so a failed update leaves the old
                        // customer in memory and on disk.
                        JSONObject jsonObject = new JSONObject(responce);
                        GlobalVar.customer = Customers.getFromJSON(responce);
                        Toast.makeText(ProfileActivity.this, "تم تعديل الحساب", Toast.LENGTH_SHORT).show();
                        //save for future use
                        SharedPreference shrd = new SharedPreference(ProfileActivity.this);
                        shrd.saveUser(GlobalVar.customer);

                        // Leaves the screen only after the new customer has been saved.
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A "-1" reply is shown to the user as it is; any other non-JSON reply is
                        // only logged.
                        if (responce.equals("-1"))
                            Toast.makeText(ProfileActivity.this, responce, Toast.LENGTH_SHORT).show();
                    }
                    // Placed after the try/catch so the dialog is dismissed on success and on
                    // failure alike.
                    util.hideProgressDialog();
                }
            });
        }
    }

    private boolean validate() {
        boolean ret = true;

        //phone num validation
        if (phone.getText().toString().length() != 8) {
            ret = false;
            phone.setError("يرجى ادخال رقم هاتف صالح");
            phone.requestFocus();

        }
        return ret;
    }

    public void updatePasswordFUN(View view) {
        startActivity(new Intent(this, UpdatePasswordActivity.class));
    }
}
