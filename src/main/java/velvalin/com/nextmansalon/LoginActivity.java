/*
 * Collects a phone number and password, posts them to customer.php through Util, and routes the
 * reply. A reply that parses as a customer is saved through SharedPreference; if that customer's
 * kind matches one specific value, the reply is re-read as a Worker, stored through
 * SharedPreference2, and the customer session is cleared before WorkerMainActivity opens. A reply
 * that fails customer parsing is tried as a worker, and bare status strings "1" and "2" map to
 * their own messages. The progress dialog opened before the request is hidden at the end of the
 * response callback.
 */
package velvalin.com.nextmansalon;

import android.content.Intent;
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
import velvalin.com.nextmansalon.Util.SharedPreference2;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;
import velvalin.com.nextmansalon.clasess.Customers;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.clasess.Worker;

public class LoginActivity extends AppCompatActivity {

    private EditText phone,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle(getString(R.string.login));

        phone=findViewById(R.id.login_email);
        password=findViewById(R.id.login_password);
    }

    /**
     * Nothing is sent unless validate() passes, so both fields are non-empty when the request is
     * built.
     */
    public void loginFun(View view) {
        if (validate()){
            Map<String,String> map=new HashMap<>();
            map.put("phone",phone.getText().toString());
            map.put("password",password.getText().toString());
            // The device's Firebase instance-ID token goes with the credentials, along with a
            // fixed "login" field of "1".
            map.put("token", FirebaseInstanceId.getInstance().getToken());
            map.put("login","1");

            final Util util=new Util();
            util.showProgressDialog(LoginActivity.this,getString(R.string.loginLoading));
            util.voolyPOSTStringRequest(LoginActivity.this,"customer.php", map, new VollyResponce() {
                @Override
                public void onResponce(String result) {



                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        // Replaces the global customer before any branch, so later screens read
                        // it; the worker branch below sets it back to null.
                        GlobalVar.customer = Customers.getFromJSON(result);
                        Toast.makeText(LoginActivity.this, getString(R.string.welcom)+" "+GlobalVar.customer.getKind(), Toast.LENGTH_SHORT).show();
                        new SharedPreference(LoginActivity.this).saveUser(GlobalVar.customer);
                        // Only this exact kind string is treated as a worker; any other kind
                        // leaves the customer logged in and just closes this screen.
                        if(GlobalVar.customer.getKind().equals("حلاق")){
                            try {
                                JSONObject jsonObject1=new JSONObject(result);
                                GlobalVar.workeruser = Worker.getFromJSON(result);
                                Toast.makeText(LoginActivity.this, getString(R.string.welcom)+" "+GlobalVar.workeruser.getFname(), Toast.LENGTH_SHORT).show();
                                new SharedPreference2(LoginActivity.this).saveUser(GlobalVar.workeruser);
                                // The customer preference is cleared so that on the next start
                                // MainActivity restores only the worker and sends the user to the
                                // worker screen.
                                new SharedPreference(LoginActivity.this).logout();
                                GlobalVar.customer=null;
                                startActivity(new Intent(LoginActivity.this,WorkerMainActivity.class));
                                // Closes the login screen after the worker screen is started, so
                                // back from the worker screen does not return here.
                                onBackPressed();
                            }catch (JSONException e){
                                Toast.makeText(LoginActivity.this , "فشل دخول الموظف" , Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            onBackPressed();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid customer JSON is tried as a worker. If that
                        // also fails, a worker-login failure toast is shown, unless the reply is a
                        // status code with its own toast below.
                        try {
                            JSONObject jsonObject1=new JSONObject(result);
                            GlobalVar.workeruser = Worker.getFromJSON(result);
                            Toast.makeText(LoginActivity.this, getString(R.string.welcom)+" "+GlobalVar.workeruser.getFname(), Toast.LENGTH_SHORT).show();
                            new SharedPreference2(LoginActivity.this).saveUser(GlobalVar.workeruser);
                            new SharedPreference(LoginActivity.this).logout();
                            GlobalVar.customer=null;
                            startActivity(new Intent(LoginActivity.this,WorkerMainActivity.class));
                            onBackPressed();
                        }catch(JSONException ee){
                            if (!result.equals("1") && !result.equals("2"))
                                Toast.makeText(LoginActivity.this , "فشل دخول الموظف" , Toast.LENGTH_SHORT).show();
                        }
                        e.printStackTrace();
                        // Status "1" and "2" also clear the password field so the user types it
                        // again.
                        if (result.equals("2")) {
                            Toast.makeText(LoginActivity.this, getString(R.string.accountBlocked), Toast.LENGTH_SHORT).show();
                            password.setText("");
                        }else if (result.equals("1")) {
                            Toast.makeText(LoginActivity.this, getString(R.string.wrongUsernameOrPassword), Toast.LENGTH_SHORT).show();
                            password.setText("");
                        }
                        else
                            Toast.makeText(LoginActivity.this, getString(R.string.errorTryAgin), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every branch, including both catch paths, so the dialog is closed
                    // whatever the reply was.
                    util.hideProgressDialog();
                }
            });
        }
    }

    /**
     * Both fields are checked and both get errors when both are empty; the phone check runs last,
     * so focus ends on the phone field in that case.
     */
    private boolean validate() {
        boolean valid=true;
        if (password.getText().toString().length()<1){
            password.setError("يرجى ادخال كلمة المرور");
            password.requestFocus();
            valid=false;
        }
        if (phone.getText().toString().length()<1){
            phone.setError("يرجى ادخال الهاتف");
            phone.requestFocus();
            valid=false;
        }
        return valid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning here with a customer already set, for example after registering, closes the
        // login screen.
        if (GlobalVar.customer!=null)
            onBackPressed();
    }

    public void regFUN(View view) {
        startActivity(new Intent(this,RegisterAvtivity.class));
    }

    public void resetFUN(View view) {

    }

}
