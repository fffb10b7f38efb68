/*
 * Fills the shared static date and hour lists in GlobalVar on first use, then shows
 * BookingDetailsFragment in R.id.home. The lists are filled only while empty, so they survive
 * across openings of this screen without duplicates. Dates are built with
 * SimpleDateFormat("yyyy-MM-dd") and passed through arabicToDecimal, so each entry ends up with
 * ASCII digits whatever the default locale's digit set.
 */
package velvalin.com.nextmansalon;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.fragments.BookingDetailsFragment;

public class AddDreemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dreem);

        Date date = Calendar.getInstance().getTime();

        System.out.println("Current time => " + date);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // fill the bookable dates (next days) once
        if (GlobalVar.dateList.size()==0){
            // Offsets 1 through 29 give 29 dates; today itself is never added.
            for (int i = 1; i < 30; i++) {
                String d = formatter.format(Util.addDay(date,i));
                // SimpleDateFormat uses the default locale, which can emit Arabic-Indic digits, so
                // the text is normalized before it is stored.
                GlobalVar.dateList.add(arabicToDecimal(""+d));
            }
        }


        // fill the bookable hours once
        if (GlobalVar.timeList.size()==0){
            for (int i = 1; i <= 24; i++) {
                String d=i+":00";
                // Hours below 10 get a leading zero: i=7 gives "07:00", i=24 gives "24:00", for 24
                // entries in all.
                if (i<10)
                    d="0"+i+":00";
                GlobalVar.timeList.add(d);
            }
        }



        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager(); // <- NOT getFragmentManager()
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.home, new BookingDetailsFragment());
            ft.commit();
        }


    }


    // converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits
    private static String arabicToDecimal(String arabicNumber) {
        char[] chars = new char[arabicNumber.length()];
        for(int i=0;i<arabicNumber.length();i++) {
            char ch = arabicNumber.charAt(i);
            // Each digit is shifted down to '0'..'9' by subtracting the block start; for example
            // U+0663 becomes '3'. Other characters, such as '-', pass through unchanged, and the
            // output has the same length as the input.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }
}
