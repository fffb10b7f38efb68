/*
 * Tests the customer's two tabs and the booking flow under Robolectric. A signed-in customer 1
 * reaches MyDreemsTabActivity from the bottom bar. Booking works as a chain of activities:
 * AddDreemActivity opens Add2Activity for each choice, and Add2Activity starts AddDreemActivity
 * again with the pick. Results are checked both on screen and by asking the backend directly.
 */
package velvalin.com.nextmansalon;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.fragments.MyDreemsFragment;
import velvalin.com.nextmansalon.fragments.MyEshKedmaFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The customer's subscription and history tabs, and booking a visit. */
public class BookingTest extends AppTest {

    /**
     * The nav_star bottom item is what starts the tabs screen for a signed-in customer.
     */
    private MyDreemsTabActivity tabs() {
        signIn("12345678", "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_star);
        return next(main, MyDreemsTabActivity.class);
    }

    /**
     * Both pages exist at once because ViewPager keeps one neighbouring page alive by default. The
     * page is found by fragment class, not by position.
     */
    private static View page(MyDreemsTabActivity tabs, Class<? extends Fragment> type) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    private static RecyclerView list(MyDreemsTabActivity tabs, Class<? extends Fragment> type, int id) {
        return page(tabs, type).findViewById(id);
    }

    @Test
    public void tabsShowRemainingVisitsDoneBookingsAndHistory() throws Exception {
        final MyDreemsTabActivity tabs = tabs();
        // The lists get adapters only when their replies arrive, so both must be waited for.
        waitFor(() -> list(tabs, MyEshKedmaFragment.class, R.id.RecyclerView).getAdapter() != null
                && list(tabs, MyDreemsFragment.class, R.id.RecyclerView).getAdapter() != null);
        // The seeded subscription gives two rows in each subscription list, a price of 12 and an
        // end date 30 days from today. The history shows two bookings.
        assertEquals(2, list(tabs, MyEshKedmaFragment.class, R.id.RecyclerView).getAdapter().getItemCount());
        assertEquals(2, list(tabs, MyEshKedmaFragment.class, R.id.RecyclerView2).getAdapter().getItemCount());
        View subscription = page(tabs, MyEshKedmaFragment.class);
        assertEquals("12", text(subscription, R.id.price));
        assertEquals(LocalDate.now().plusDays(30).toString(), text(subscription, R.id.date));
        assertEquals(2, list(tabs, MyDreemsFragment.class, R.id.RecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void guestCartAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_add).getActionView().performClick();
        assertEquals("يتطلب تسجيل الدخول", dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Picks row i of the list that the booking screen opened, and returns the booking screen it goes back to. */
    private static AddDreemActivity pick(AddDreemActivity booking, int view, int i) throws Exception {
        // Each choice field opens Add2Activity. The pick returns through a newly started
        // AddDreemActivity, so the caller must use the returned screen.
        booking.findViewById(view).performClick();
        Add2Activity choices = next(booking, Add2Activity.class);
        final RecyclerView list = choices.findViewById(R.id.RecyclerView);
        waitFor(() -> list.getChildCount() > i);
        list.getChildAt(i).performClick();
        return next(choices, AddDreemActivity.class);
    }

    @Test
    public void bookingAVisitTakesItOutOfTheRemainingOnes() throws Exception {
        final MyDreemsTabActivity tabs = tabs();
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> list(tabs, MyEshKedmaFragment.class, R.id.RecyclerView).getChildCount() > 0);
        list(tabs, MyEshKedmaFragment.class, R.id.RecyclerView).getChildAt(0).findViewById(R.id.addBokk).performClick();
        AddDreemActivity booking = next(tabs, AddDreemActivity.class);
        // Date row 0 is tomorrow and time row 1 is 02:00, as the assertions below show.
        booking = pick(booking, R.id.date, 0);
        booking = pick(booking, R.id.time, 1);
        // Picking a time sets GlobalVar.chang once the barber list for that time is ready. Picking
        // a worker before that would race the reply.
        waitFor(() -> GlobalVar.chang);
        booking = pick(booking, R.id.worker, 1);
        assertEquals(LocalDate.now().plusDays(1).toString(), text(booking.findViewById(R.id.home), R.id.date));
        assertEquals("02:00", text(booking.findViewById(R.id.home), R.id.time));
        assertEquals("ماجد", text(booking.findViewById(R.id.home), R.id.worker));

        booking.findViewById(R.id.save).performClick();
        final Activity from = booking;
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        next(booking, MainActivity.class);
        // Asked straight from the backend: the remaining visits drop from 2 to 1 and the past list
        // grows to 3.
        JSONObject my = new JSONObject(ask("booking.php", "my", "1", "id_customer", "1"));
        assertEquals(1, my.getJSONArray("remain").length());
        assertEquals(3, my.getJSONArray("pass").length());
    }

    @Test
    public void changingTheTimeOffersOnlyTheBarbersFreeThen() throws Exception {
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // Barber 3 is booked at 03:00 tomorrow first; the reply 1 means the booking was added.
        assertEquals("1", ask("booking.php", "add", "1", "id_customer", "1", "visit", "3", "id_worker", "3",
                "date", tomorrow, "time", "03:00"));
        AddDreemActivity booking = Robolectric.buildActivity(AddDreemActivity.class).setup().get();
        booking = pick(booking, R.id.date, 0);
        booking = pick(booking, R.id.time, 1);
        waitFor(() -> GlobalVar.chang);
        // Row 2 is 03:00, when barber 3 is taken, so the barber list rebuilt for that time must
        // start with the other barber.
        booking = pick(booking, R.id.time, 2);
        waitFor(() -> GlobalVar.chang);
        booking = pick(booking, R.id.worker, 0);
        assertEquals("03:00", text(booking.findViewById(R.id.home), R.id.time));
        assertEquals("ماجد", text(booking.findViewById(R.id.home), R.id.worker));
    }

    @Test
    public void saveRefusesMissingChoicesAndShowsTheServersReason() throws Exception {
        signIn("12345678", "1234");
        AddDreemActivity booking = Robolectric.buildActivity(AddDreemActivity.class).setup().get();
        // With no choices made, save shows a prompt and sends no booking request.
        booking.findViewById(R.id.save).performClick();
        assertEquals("يرجى تحديد اختياراتك", dialogMessage());
        assertFalse(backend.requests.contains("/app2/booking.php"));

        // barber 3 already has today's 10:00
        GlobalVar.dat = LocalDate.now().toString();
        GlobalVar.tim = "10:00";
        GlobalVar.worker_id = "3";
        GlobalVar.visit_id = "3";
        // The screen is built again after the choices are set in GlobalVar.
        booking = Robolectric.buildActivity(AddDreemActivity.class).setup().get();
        booking.findViewById(R.id.save).performClick();
        // The server's refusal comes back as the dialog's message.
        waitFor(() -> "الحلاق مشغول في هذا الموعد".equals(dialogMessage()));
    }
}
