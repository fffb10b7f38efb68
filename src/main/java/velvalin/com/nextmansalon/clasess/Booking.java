/*
 * Holds one record read from JSON, with an int id, a Double price and seven string fields, each
 * with a plain getter and setter. getFromJSON fills the fields by reflection, matching JSON keys
 * to field names exactly, so keys must be spelled "hala", "dat", "timnum" and so on.
 */
package velvalin.com.nextmansalon.clasess;

import com.google.gson.Gson;

import java.io.Serializable;

public class Booking implements Serializable {
    private int id;
    /**
     * Keys missing from the JSON leave these fields null; price is a boxed Double, so getPrice can
     * return null, and unboxing that into a double throws.
     */
    private String hala,dat,timnum,customer,visit,worker,esh;private Double price;

    public static Booking getFromJSON( String gsonStr ) {
        Gson gson = new Gson();

                    Booking object = null;
            // Any parse failure, such as malformed JSON or a type mismatch, is printed and
            // swallowed, so callers receive null and must check for it.
            try {
                object = gson.fromJson( gsonStr, Booking.class );

            } catch (Exception e) {
                e.printStackTrace();
            }
                return object;


    }

    public String getHala() {
        return hala;
    }

    public void setHala(String hala) {
        this.hala = hala;
    }

    public String getDat() {
        return dat;
    }

    public void setDat(String dat) {
        this.dat = dat;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTimnum() {
        return timnum;
    }

    public void setTimnum(String timnum) {
        this.timnum = timnum;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getWorker() {
        return worker;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }

    public String getEsh() {
        return esh;
    }

    public void setEsh(String esh) {
        this.esh = esh;
    }
}
