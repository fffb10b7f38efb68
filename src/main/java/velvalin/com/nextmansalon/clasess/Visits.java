/*
 * Holds the same fields as Reg_esh_visits, an int id plus price, name, kedmas and eshterak_id as
 * strings, read by getFromJSON, which prints the trace and returns null when Gson rejects the
 * input.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Visits  implements Serializable{
    /**
     * Because kedmas is a single string, Gson rejects a JSON array under that key, and getFromJSON
     * then returns null for that input.
     */
    private String price,name,kedmas;private String eshterak_id;private int id;


    public static Visits getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Visits object = null;
            try {
                object = gson.fromJson( gsonStr, Visits.class );

            } catch (Exception e) {
                e.printStackTrace();
            }
                return object;


    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKedmas() {
        return kedmas;
    }

    public void setKedmas(String kedmas) {
        this.kedmas = kedmas;
    }

    public String getEshterak_id() {
        return eshterak_id;
    }

    public void setEshterak_id(String eshterak_id) {
        this.eshterak_id = eshterak_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
