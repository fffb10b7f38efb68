/*
 * Holds a price and an end date, both kept as the JSON strings. getFromJSON lets Gson fill them,
 * and returns null after logging if parsing throws.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Eshterak_registerd implements Serializable {
    private String price,date_end;

    public static Eshterak_registerd getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

        Eshterak_registerd object = null;
        try {
            object = gson.fromJson( gsonStr, Eshterak_registerd.class );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public String getPrice() {
        return price;
    }

    public String getDate_end() {
        return date_end;
    }
}
