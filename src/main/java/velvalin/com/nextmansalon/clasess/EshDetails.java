/*
 * Gathers an Eshterak, lists of Kedmas and Visits, and two strings, all filled from one JSON
 * object by getFromJSON and exposed through getters and setters. Gson builds the nested lists
 * element by element from the JSON arrays under the keys "kedmas" and "visits".
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class EshDetails implements Serializable {
    private Eshterak esh;
    private ArrayList<Kedmas> kedmas;
    private ArrayList<Visits> visits;
    /**
     * sum and tawfeer are kept as strings exactly as they arrive, so any arithmetic on them must
     * parse them first; Gson turns a JSON number under these keys into its string form.
     */
    private String sum;
    private String tawfeer;

    public static EshDetails getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    EshDetails object = null;
            try {
                object = gson.fromJson( gsonStr, EshDetails.class );

            } catch (Exception e) {
                e.printStackTrace();
            }
                return object;


    }

    public Eshterak getEsh() {
        return esh;
    }

    public void setEsh(Eshterak esh) {
        this.esh = esh;
    }

    public ArrayList<Kedmas> getKedmas() {
        return kedmas;
    }

    public void setKedmas(ArrayList<Kedmas> kedmas) {
        this.kedmas = kedmas;
    }

    public ArrayList<Visits> getVisits() {
        return visits;
    }

    public void setVisits(ArrayList<Visits> visits) {
        this.visits = visits;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getTawfeer() {
        return tawfeer;
    }

    public void setTawfeer(String tawfeer) {
        this.tawfeer = tawfeer;
    }
}
