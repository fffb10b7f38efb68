/*
 * Represents one JSON object with an int id and tim, two name strings and a Double price, filled
 * by getFromJSON and exposed through getters and setters.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Kedma implements Serializable{
    /**
     * tim is an int, so a JSON value such as 30.5 makes parsing fail and getFromJSON return null,
     * while a missing key leaves it at 0.
     */
    private int id,tim;
    private String kedma_n,kedma_n_en;
    private Double price;


    public static Kedma getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Kedma object = null;
            try {
                object = gson.fromJson( gsonStr, Kedma.class );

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

    public String getKedma_n() {
        return kedma_n;
    }

    public void setKedma_n(String kedma_n) {
        this.kedma_n = kedma_n;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getTim() {
        return tim;
    }

    public void setTim(int tim) {
        this.tim = tim;
    }

    public String getKedma_n_en() {
        return kedma_n_en;
    }

    public void setKedma_n_en(String kedma_n_en) {
        this.kedma_n_en = kedma_n_en;
    }
}
