/*
 * Holds one past booking's id, date, time and status as strings, with no JSON helper of its own.
 */
package velvalin.com.nextmansalon.clasess;

import java.io.Serializable;

public class History_Booking implements Serializable {
    private String id,dat,tim,hala;

    public String getId() {
        return id;
    }

    public String getDat() {
        return dat;
    }

    public String getTim() {
        return tim;
    }

    public String getHala() {
        return hala;
    }
}
