/*
 * Shows two swipeable pages with tabs: the customer's booking history and their subscription. The
 * TabLayout takes its tab count and labels from the pager adapter, so it must be wired after
 * setAdapter.
 */
package velvalin.com.nextmansalon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import velvalin.com.nextmansalon.fragments.MyDreemsFragment;
import velvalin.com.nextmansalon.fragments.MyEshKedmaFragment;

/**
 * The customer's bookings: the history tab (MyDreemsFragment) and the subscription tab
 * (MyEshKedmaFragment, whose layout is fragment_my_dreems_tab2).
 */
public class MyDreemsTabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dreems_tab);

        // Order matters: index 0 titles the history page and index 1 the subscription page,
        // matching getItem, and the array length fixes the page count at two.
        final int[] titles = {R.string.my_bookings, R.string.my_eshterak};
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the subscription page. FragmentPagerAdapter
                // reuses a fragment the manager already holds for that position, so getItem runs
                // only when none exists.
                return position == 0 ? new MyDreemsFragment() : new MyEshKedmaFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
