/*
 * Holds a worker's id and first name. getFromJSON fills them through Gson and yields null, after
 * logging, when parsing fails.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Worker implements Serializable {
    private int id;
    private String fname;

    public static Worker getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

        Worker object = null;
        try {
            object = gson.fromJson( gsonStr, Worker.class );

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
}
