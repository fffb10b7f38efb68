package velvalin.com.nextmansalon;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import velvalin.com.nextmansalon.fragments.CategoryFragment;

/**
 * Hosts CategoryFragment in R.id.home. A new instance is added on first creation only.
 */
public class Add2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add2);



        // The support manager is required because the support FragmentTransaction.add only accepts
        // support-library fragments.
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager(); // <- NOT getFragmentManager()
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.home,new CategoryFragment());
            ft.commit();
        }
    }

}
