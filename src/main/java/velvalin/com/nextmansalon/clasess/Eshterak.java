/*
 * Holds one record with an id and text, image and price strings, filled from JSON by Gson.
 * getFromJSON logs a parse failure and returns null in its place.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Eshterak implements Serializable {
    private int id;
    private String txt,img,price;

    public static Eshterak getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

        Eshterak object = null;
        try {
            // The price stays a String as it comes from the JSON, so callers format or parse it
            // themselves.
            object = gson.fromJson( gsonStr, Eshterak.class );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public int getId() {
        return id;
    }

    public String getTxt() {
        return txt;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }
}
