/*
 * Hosts the worker's three screens in the R.id.home container. WorkerBookingFragment is added on
 * creation, and goMyAcount, goBooking and goNowWork swap the container for the balance, booking or
 * current-work fragment. Each call builds a new fragment instance, so no fragment state carries
 * over between switches.
 */
package velvalin.com.nextmansalon;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import velvalin.com.nextmansalon.fragments.WorkerBalanceFragment;
import velvalin.com.nextmansalon.fragments.WorkerBookingFragment;
import velvalin.com.nextmansalon.fragments.WorkerNowWorkFragment;

public class WorkerMainActivity extends AppCompatActivity {

    public static String CURRENT_TAG = "0";
    private Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_main);



        // The booking fragment is the first one shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.home, new WorkerBookingFragment());
        transaction.commit();

    }


    public void goMyAcount(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes the fragment the container currently holds, so only one is shown at a
        // time. With no back-stack entry, Back leaves the activity rather than returning to the
        // previous fragment.
        transaction.replace(R.id.home, new WorkerBalanceFragment());
        transaction.commit();
    }

    public void goBooking(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.home, new WorkerBookingFragment());
        transaction.commit();
    }

    public void goNowWork(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.home, new WorkerNowWorkFragment());
        transaction.commit();
    }
}
