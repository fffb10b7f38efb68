/*
 * Describes one JSON object with two ints, two strings and two lists of Kedma, decoded in one pass
 * by getFromJSON and exposed through getters and setters.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class Talab implements Serializable {
    /**
     * id and talab_id are separate fields read from the separate keys "id" and "talab_id"; each is
     * 0 when its key is absent.
     */
    private int id,talab_id;
    private String name,kind;
    private  ArrayList<Kedma> kedma;
    /**
     * Gson builds both lists from JSON arrays of Kedma objects, and each stays null, not empty,
     * when its key is missing.
     */
    private  ArrayList<Kedma> kedma_wont;

    public static Talab getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Talab object = null;
            try {
                object = gson.fromJson( gsonStr, Talab.class );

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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public ArrayList<Kedma> getKedma() {
        return kedma;
    }

    public void setKedma(ArrayList<Kedma> kedma) {
        this.kedma = kedma;
    }

    public ArrayList<Kedma> getKedma_wont() {
        return kedma_wont;
    }

    public void setKedma_wont(ArrayList<Kedma> kedma_wont) {
        this.kedma_wont = kedma_wont;
    }

    public int getTalab_id() {
        return talab_id;
    }

    public void setTalab_id(int talab_id) {
        this.talab_id = talab_id;
    }
}
