package velvalin.com.nextmansalon;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import velvalin.com.nextmansalon.fragments.EshterakKedmaFragment;

/**
 * Hosts EshterakKedmaFragment in R.id.home. A new instance is added on first creation only.
 */
public class EshterakDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eshterak_details);

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager(); // <- NOT getFragmentManager()
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.home,new EshterakKedmaFragment());
            ft.commit();
        }
    }

}
