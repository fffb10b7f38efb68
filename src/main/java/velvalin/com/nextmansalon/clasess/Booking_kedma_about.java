/*
 * Bundles a Booking, a Reg_esh_visits and a string, filled only through getFromJSON, which prints
 * the stack trace and returns null when Gson cannot parse the input; the class declares no
 * accessors.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Booking_kedma_about implements Serializable {
    private Booking pass;
    private Reg_esh_visits remain;
    private String num;

    public static Booking_kedma_about getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Booking_kedma_about object = null;
            try {
                object = gson.fromJson( gsonStr, Booking_kedma_about.class );

            } catch (Exception e) {
                e.printStackTrace();
            }
                return object;


    }
}
