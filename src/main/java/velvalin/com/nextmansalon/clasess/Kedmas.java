/*
 * Holds a name, a count and a price, all as strings, parsed by Gson in getFromJSON. A parse error
 * is logged and null is returned.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Kedmas implements Serializable {
    private String name,num,price;

    public static Kedmas getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

        Kedmas object = null;
        try {
            object = gson.fromJson( gsonStr, Kedmas.class );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
