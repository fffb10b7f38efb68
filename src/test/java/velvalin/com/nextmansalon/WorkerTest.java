/*
 * Drives the barber side of the app. barber() logs in with 11112222 against the backend, stores
 * the returned worker through SharedPreference2, and starts MainActivity, which must hand over to
 * WorkerMainActivity. The tests switch the main screen's list with the worker_balance and
 * worker_now buttons, then follow today's booking into its request screen and the service picker.
 * Finally they ask workers.php directly to confirm what was saved.
 */
package velvalin.com.nextmansalon;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velvalin.com.nextmansalon.Util.SharedPreference2;
import velvalin.com.nextmansalon.adapters.WorkerBookAdabter;
import velvalin.com.nextmansalon.clasess.Worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The barber's screens: his lists, and today's customer with the services he wants. */
public class WorkerTest extends AppTest {

    /** Starts the app with barber 3 stored, as his login leaves it. */
    private static WorkerMainActivity barber() {
        // The login reply is stored before MainActivity is built, so the app starts already
        // holding the barber.
        new SharedPreference2(RuntimeEnvironment.getApplication())
                .saveUser(Worker.getFromJSON(ask("customer.php", "login", "1", "phone", "11112222", "password", "1111")));
        return next(Robolectric.buildActivity(MainActivity.class).setup().get(), WorkerMainActivity.class);
    }

    /** The list of the fragment shown, once filled. */
    private static RecyclerView shown(WorkerMainActivity worker) throws Exception {
        // Waits until every adapter item has a child row, so the rows indexed afterwards exist.
        // The list is looked up again on each poll.
        waitFor(() -> {
            RecyclerView list = worker.findViewById(R.id.RecyclerView);
            return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount();
        });
        return worker.findViewById(R.id.RecyclerView);
    }

    @Test
    public void storedBarberSeesBookingsBalanceAndTodaysWork() throws Exception {
        WorkerMainActivity worker = barber();
        // The first list holds one booking, and the total reads "5.0 KD " with a trailing space.
        assertEquals(1, shown(worker).getAdapter().getItemCount());
        assertEquals("5.0 KD ", text(worker.findViewById(R.id.home), R.id.sum));

        press(worker, R.string.worker_balance);
        // The balance list shows a past visit, and its total is 3.0 KD.
        assertEquals("الزيارة الثانية", text(shown(worker).getChildAt(0), R.id.visit));
        assertEquals("3.0 KD ", text(worker.findViewById(R.id.home), R.id.sum));

        press(worker, R.string.worker_now);
        RecyclerView now = shown(worker);
        assertEquals("أحمد", text(now.getChildAt(0), R.id.name));
        // Today's list shows customer أحمد at 10:00.
        assertEquals("10:00", text(now.getChildAt(0), R.id.tim));
    }

    @Test
    public void todaysRequestShowsAndSavesTheServicesWanted() throws Exception {
        WorkerMainActivity worker = barber();
        press(worker, R.string.worker_now);
        // Clicking the booking's card opens its request screen.
        shown(worker).getChildAt(0).findViewById(R.id.card).performClick();
        final WorkerLoginActivity request = next(worker, WorkerLoginActivity.class);
        final RecyclerView wanted = request.findViewById(R.id.RecyclerView);
        waitFor(() -> wanted.getAdapter() != null);
        // The note reads بدون ملاحظات, and one service is already wanted.
        assertEquals("أحمد", text(request.getWindow().getDecorView(), R.id.name));
        assertEquals("بدون ملاحظات", text(request.getWindow().getDecorView(), R.id.note));
        assertEquals(1, wanted.getAdapter().getItemCount());

        // Clicking the customer's name opens the service picker.
        request.findViewById(R.id.name).performClick();
        WorkerSelectKedmaAktivity select = next(request, WorkerSelectKedmaAktivity.class);
        final RecyclerView services = select.findViewById(R.id.RecyclerView);
        // At least two rows must exist before row 1 is indexed below.
        waitFor(() -> services.getChildCount() > 1);
        // Row 0 is the service already wanted, so it starts ticked.
        assertTrue("wanted already", ((CheckBox) services.getChildAt(0).findViewById(R.id.checkbox1)).isChecked());
        // Clicking the row's name ticks its checkbox.
        services.getChildAt(1).findViewById(R.id.name).performClick();
        assertTrue(((CheckBox) services.getChildAt(1).findViewById(R.id.checkbox1)).isChecked());
        // scrolled away and back, the row is bound again
        ((WorkerBookAdabter) services.getAdapter()).bindViewHolder(
                (WorkerBookAdabter.MyViewHolder) services.findViewHolderForAdapterPosition(1), 1);
        // Passes only if the ticked state comes back when the row is bound again, rather than
        // living on the old view alone.
        assertTrue(((CheckBox) services.getChildAt(1).findViewById(R.id.checkbox1)).isChecked());
        select.findViewById(R.id.save).performClick();
        // The save is asynchronous, so this waits until an activity has been started before next()
        // takes the request screen.
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        next(select, WorkerLoginActivity.class);

        // Asked directly of workers.php: the booking now wants two services, the added one is
        // حلاقة ذقن, and the note بدون ملاحظات is kept.
        JSONObject now = new JSONObject(ask("workers.php", "now", "1", "id_worker", "3"));
        assertEquals(2, now.getJSONArray("kedma_wont").length());
        assertEquals("حلاقة ذقن", now.getJSONArray("kedma_wont").getJSONObject(1).getString("kedma_n"));
        assertEquals("بدون ملاحظات", now.getString("kind"));
    }
}
