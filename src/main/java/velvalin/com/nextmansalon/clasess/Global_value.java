/*
 * Carries three strings and a list of Eshterak read from one JSON object through getFromJSON,
 * which prints the stack trace and returns null on any parse error.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class Global_value implements Serializable {
    private String about,law,phone;
    /**
     * Stays null, not empty, when the JSON has no "esh" array, so iterating getEsh() without a
     * null check throws on such replies.
     */
    private ArrayList<Eshterak> esh;

    public static Global_value getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Global_value object = null;
            try {
                object = gson.fromJson( gsonStr, Global_value.class );

            } catch (Exception e) {
                e.printStackTrace();
            }
                return object;


    }

    public ArrayList<Eshterak> getEsh() {
        return esh;
    }

    public void setEsh(ArrayList<Eshterak> esh) {
        this.esh = esh;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLaw() {
        return law;
    }

    public void setLaw(String law) {
        this.law = law;
    }
}
