/*
 * Keeps process-wide mutable state in static fields that any screen can read or overwrite, plus
 * two loaders that refresh some of those fields from the server. Each loader sends a GET through
 * Util with a path relative to the server base and updates the fields only when the callback
 * arrives, so code that reads them earlier sees the initial values.
 */
package velvalin.com.nextmansalon.clasess;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.Util.VollyResponce;

public class GlobalVar {

    public static Customers customer;
    public static Worker workeruser;
    public static Eshterak selectedEshterak  = new Eshterak();
    public static ArrayList<Eshterak_kedma> kedmaList = new ArrayList<>(0);
    public static ArrayList<Eshterak> eshterakList = new ArrayList<>(0);
    public static ArrayList<String> dateList = new ArrayList<>(0);
    public static ArrayList<String> timeList = new ArrayList<>(0);
    public static ArrayList<String> workerList = new ArrayList<>(0);
    public static ArrayList<String> bookingList = new ArrayList<>(0);
    public static ArrayList<String> categoryList = new ArrayList<>(0);
    public static ArrayList<Worker> workerObjList = new ArrayList<>(0);
    public static ArrayList<Booking_kedma_about> eshAboutList = new ArrayList<>(0);
    public static ArrayList<History_Booking> historyList = new ArrayList<>(0);
    /**
     * Every string starts empty rather than null, so callers can concatenate or compare them
     * before any assignment.
     */
    public static String dat ="", tim ="", selgo ="",worker ="",phone ="", law ="", about ="",visit_id ="",worker_id ="";
    public static Talab nowTalab;
    public static Bitmap imgColorBm, imgSizeBm, imgDescribBm;
    public static boolean chang;
    public static String aboutUs = "", privacyPolicy = "";
    public static Double deliver_price = 0.0;

    public static void loadGlobalInfo(Context context) {
        new Util().voolyGETStringRequest(context, "globalInfo.php?getGlobalInfo=1", null, new VollyResponce() {
            @Override
            public void onResponce(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    // Keys are read in order, and a missing key makes getString or getDouble
                    // throw. Fields assigned before that key keep their new values and the rest
                    // keep their old ones; for example, a reply without "privacy_policy" updates
                    // only aboutUs.
                    aboutUs = obj.getString("about_us");
                    privacyPolicy = obj.getString("privacy_policy");
                    deliver_price = obj.getDouble("deliver_price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static String getGlobalParam() {
        // Returns a query fragment that starts with "&", so it must follow an existing "?"
        // parameter; a customer whose id is 15 gives "&customerId=15", and no customer gives
        // "&customerId=0".
        return "&customerId=" + (customer != null ? customer.getId() : 0);
    }

    public static void loadDeliver_price(Context context) {
        new Util().voolyGETStringRequest(context, "globalInfo.php?getDeliver_price=1", null, new VollyResponce() {
            @Override
            public void onResponce(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    deliver_price = obj.getDouble("deliver_price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
