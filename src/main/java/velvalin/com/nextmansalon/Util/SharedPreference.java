/*
 * Keeps the signed-in customer as one Gson JSON string under the "customer" key of the private
 * "loginInfo" preferences file. saveUser writes it, getUser passes it (or an empty string when
 * absent) to Customers.getFromJSON, and logout clears it. SharedPreference2 uses the same file
 * under a "worker" key.
 */
package velvalin.com.nextmansalon.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import velvalin.com.nextmansalon.clasess.Customers;

public class SharedPreference {
    SharedPreferences sharedpreferences;

    public final static String id = "id";
    private static final String loginInfoPREFERENCES = "loginInfo";
    private static final String langPref = "Language";

    private static final String customer = "customer";


    public SharedPreference(Context context) {
       sharedpreferences = context.getSharedPreferences(loginInfoPREFERENCES, Context.MODE_PRIVATE);

    }



    public void saveUser(Customers customers) {


        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(customer, new Gson().toJson(customers));
        editor.apply();
    }



    public Customers getUser() {
        return Customers.getFromJSON(sharedpreferences
                .getString(customer, ""));
    }


    public void logout() {


        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Putting null for a key removes it, so a later getUser falls back to the empty default.
        editor.putString(customer, null);

        editor.apply();
    }








}
