/*
 * Groups an Eshterak_registerd with lists of Reg_esh_visits and Booking, all decoded together from
 * one JSON object by getFromJSON. A failure inside any nested element makes the whole call print
 * the trace and return null.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class Mybook_about implements Serializable {

    private Eshterak_registerd esh;
    /**
     * Either list stays null when its key is absent, so callers must check before iterating.
     */
    private ArrayList<Reg_esh_visits> remain;
    private ArrayList<Booking> pass;

    public static Mybook_about getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Mybook_about object = null;
            try {
                object = gson.fromJson( gsonStr, Mybook_about.class );

            } catch (Exception e) {
                e.printStackTrace();
            }
                return object;


    }

    public Eshterak_registerd getEsh() {
        return esh;
    }

    public void setEsh(Eshterak_registerd esh) {
        this.esh = esh;
    }

    public ArrayList<Reg_esh_visits> getRemain() {
        return remain;
    }

    public void setRemain(ArrayList<Reg_esh_visits> remain) {
        this.remain = remain;
    }

    public ArrayList<Booking> getPass() {
        return pass;
    }

    public void setPass(ArrayList<Booking> pass) {
        this.pass = pass;
    }
}
