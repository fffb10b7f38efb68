/*
 * Maps one JSON object into id, num, eshterak_id, kedma_id and price, exposed by getters and
 * setters; getFromJSON prints the stack trace and returns null when parsing fails.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Eshterak_kedma implements Serializable {
    /**
     * These ints default to 0 when their keys are missing, so an id of 0 cannot be told apart from
     * an absent one; kedma_id is a string instead, and price is a Double that stays null.
     */
    private int id,num,eshterak_id;
    private String kedma_id;
    private Double price;


    public static Eshterak_kedma getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Eshterak_kedma object = null;
            try {
                object = gson.fromJson( gsonStr, Eshterak_kedma.class );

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

    public String getKedma_id() {
        return kedma_id;
    }

    public void setKedma_id(String kedma_id) {
        this.kedma_id = kedma_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getEshterak_id() {
        return eshterak_id;
    }

    public void setEshterak_id(int eshterak_id) {
        this.eshterak_id = eshterak_id;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
