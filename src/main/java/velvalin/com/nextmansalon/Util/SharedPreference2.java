/*
 * Stores the signed-in worker as Gson JSON under the "worker" key of the private "loginInfo"
 * preferences file, which SharedPreference shares under its own key, so both records can exist
 * together. getUser hands the stored string, or an empty string when absent, to
 * Worker.getFromJSON. logout writes null, which removes the key.
 */
package velvalin.com.nextmansalon.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import velvalin.com.nextmansalon.clasess.Worker;

public class SharedPreference2 {
    SharedPreferences sharedpreferences;

    public final static String id = "id";
    private static final String loginInfoPREFERENCES = "loginInfo";
    private static final String langPref = "Language";

    private static final String worker = "worker";


    public SharedPreference2(Context context) {
       sharedpreferences = context.getSharedPreferences(loginInfoPREFERENCES, Context.MODE_PRIVATE);

    }


    public void saveUser(Worker customers) {


        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(worker, new Gson().toJson(customers));
        editor.apply();
    }



    public Worker getUser() {
        return Worker.getFromJSON(sharedpreferences
                .getString(worker, ""));
    }


    public void logout() {


        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(worker, null);

        editor.apply();
    }








}
