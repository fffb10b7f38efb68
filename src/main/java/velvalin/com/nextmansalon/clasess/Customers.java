/*
 * Holds one customer record, id, name, phone, image and kind, filled by Gson, which sets the
 * private fields by their JSON names. If parsing throws, getFromJSON logs the error and returns
 * null.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Customers implements Serializable {
    private int id;
    private String fname,tell,img,kind;

    public static Customers getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

        Customers object = null;
        try {
            object = gson.fromJson( gsonStr, Customers.class );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public int getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getTell() {
        return tell;
    }

    public String getKind() {
        return kind;
    }
}
