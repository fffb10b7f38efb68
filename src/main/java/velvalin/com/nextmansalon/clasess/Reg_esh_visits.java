/*
 * Holds an int id and four strings decoded by getFromJSON, which prints the stack trace and
 * returns null on failure; the getters and setters only read and write the fields.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Reg_esh_visits implements Serializable{
    /**
     * Unlike in Eshterak_kedma, price and eshterak_id are strings here, so JSON numbers are taken
     * as text and any sum over them must parse them first.
     */
    private String price,name,kedmas;private String eshterak_id;private int id;


    public static Reg_esh_visits getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Reg_esh_visits object = null;
            try {
                object = gson.fromJson( gsonStr, Reg_esh_visits.class );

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEshterak_id() {
        return eshterak_id;
    }

    public void setEshterak_id(String eshterak_id) {
        this.eshterak_id = eshterak_id;
    }
}
