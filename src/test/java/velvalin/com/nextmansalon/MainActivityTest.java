/*
 * Checks MainActivity's first screen: toolbar title and menu, a drawer with six items, a bottom
 * bar with three, and HomeFragment in the home container. It also recreates four screens, as a
 * rotation does, and expects each to hold exactly one fragment. A screen that adds its fragment
 * again on recreation would hold two.
 */
package velvalin.com.nextmansalon;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import velvalin.com.nextmansalon.fragments.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void launchShowsToolbarDrawerBottomBarAndHome() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment is added after setup returns, so the test waits for it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.home) instanceof HomeFragment);

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.home), toolbar.getTitle());
        Menu options = toolbar.getMenu();
        // A guest sees login here; AccountTest shows it turns into logout once signed in.
        assertEquals(main.getString(R.string.login), options.findItem(R.id.menuLogin).getTitle());
        // The cart item is a custom action view holding the cart image.
        assertNotNull(options.findItem(R.id.menu_add).getActionView().findViewById(R.id.too_bar_cart_img));

        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals(6, drawer.size());
        assertEquals(R.id.nav_account, drawer.getItem(4).getItemId());
        // The first drawer item starts checked, matching the home page shown at launch.
        assertTrue(drawer.getItem(0).isChecked());
        assertEquals(3, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().size());
    }

    @Test
    public void recreatedScreensHoldOneFragmentEach() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home fragment is tagged "home". Waiting for it makes sure recreation starts from one
        // fragment, not zero.
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("home") != null);
        assertEquals(1, fragmentsAfterRecreating(main));
        assertEquals(1, fragmentsAfterRecreating(Robolectric.buildActivity(AddDreemActivity.class).setup()));
        assertEquals(1, fragmentsAfterRecreating(Robolectric.buildActivity(Add2Activity.class).setup()));
        assertEquals(1, fragmentsAfterRecreating(Robolectric.buildActivity(EshterakDetailsActivity.class).setup()));
    }
}
