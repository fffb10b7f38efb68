/*
 * Tests what a guest can do from MainActivity. It checks the home list of two subscriptions and
 * their images, the details screen opened from a card, the about and terms pages in the drawer,
 * and the call to the salon. Each test starts from home(), which waits until the list is filled.
 */
package velvalin.com.nextmansalon;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.fragments.AboutFragment;
import velvalin.com.nextmansalon.fragments.HomeFragment;
import velvalin.com.nextmansalon.fragments.LawFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The guest's jobs from the home screen: subscriptions, their details, about, terms and the call. */
public class BrowseTest extends AppTest {

    private MainActivity home() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = main.findViewById(R.id.RecyclerView);
        // Two rows are the two seeded subscriptions. Waiting here means every test starts with the
        // list loaded.
        waitFor(() -> list.getChildCount() == 2);
        return main;
    }

    @Test
    public void homeListsSubscriptionsWithTheirImages() throws Exception {
        // Picasso keeps images in memory for the whole process
        Picasso.with(RuntimeEnvironment.getApplication()).invalidate(Util.imageurl + "esh.png");
        RecyclerView list = home().findViewById(R.id.RecyclerView);
        assertEquals("الاشتراك الفضي", text(list.getChildAt(0), R.id.name));
        assertEquals("25", text(list.getChildAt(1), R.id.price));
        // Picasso loads on its own threads, so the test waits until the backend logs the image
        // path.
        waitFor(() -> backend.requests.contains("/images/esh.png"));
    }

    @Test
    public void cardOpensItsVisitsServicesAndSum() throws Exception {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.RecyclerView)).getChildAt(0).findViewById(R.id.card).performClick();
        final EshterakDetailsActivity details = next(main, EshterakDetailsActivity.class);
        final RecyclerView visits = details.findViewById(R.id.RecyclerView);
        waitFor(() -> visits.getAdapter() != null);
        assertEquals(4, visits.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.RecyclerView2)).getAdapter().getItemCount());
        // haircut 3 x 3.0 + beard 2 x 2.0
        assertEquals("13.0", text(details.findViewById(R.id.home), R.id.sum));
        // The price is shown with the currency suffix added.
        assertEquals("12 KD", text(details.findViewById(R.id.home), R.id.price));
    }

    @Test
    public void drawerShowsAboutAndTerms() throws Exception {
        MainActivity main = home();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // nav_tool puts AboutFragment in the home container and nav_share puts LawFragment there.
        // Both show text that HomeFragment loaded into GlobalVar.
        drawer.getMenu().performIdentifierAction(R.id.nav_tool, 0);
        waitFor(() -> shown(main) instanceof AboutFragment);
        assertEquals("صالون رجالي للحلاقة والعناية", ((TextView) shown(main).getView()).getText().toString());
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        waitFor(() -> shown(main) instanceof LawFragment);
        assertEquals("يلغى الحجز عند التأخر أكثر من ربع ساعة", ((TextView) shown(main).getView()).getText().toString());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_home);
        waitFor(() -> shown(main) instanceof HomeFragment);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.home);
    }

    @Test
    public void drawerCallsTheSalonsPhone() throws Exception {
        // With the permission already granted, the drawer item starts the call directly instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = home();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_send, 0);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from the seeded backend data.
        assertEquals("tel:22223333", call.getData().toString());
    }
}
