package velvalin.com.nextmansalon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.SalonBackend;
import velvalin.com.nextmansalon.Util.SharedPreference;
import velvalin.com.nextmansalon.clasess.Customers;
import velvalin.com.nextmansalon.clasess.GlobalVar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the backend stand-in (stubs/backend), started once and seeded anew before
 * each test, with the app's process-wide state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static SalonBackend backend;

    @Before
    public void seed() throws IOException {
        if (backend == null) {
            backend = new SalonBackend(new File("stubs/backend"), 0);
            System.setProperty("nextmansalon.server", "http://127.0.0.1:" + backend.getPort() + "/");
        }
        backend.reseed();
        backend.requests.clear();
        GlobalVar.customer = null;
        GlobalVar.workeruser = null;
        GlobalVar.nowTalab = null;
        GlobalVar.dat = GlobalVar.tim = GlobalVar.worker = GlobalVar.worker_id = GlobalVar.visit_id = GlobalVar.selgo = "";
        GlobalVar.chang = false;
        GlobalVar.workerList.clear();
        GlobalVar.workerObjList.clear();
        GlobalVar.bookingList.clear();
    }

    /** Idles the main looper, where Volley delivers its answers, until done holds (10 s at most). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Starts the activity that from last started, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Recreates the screen as a rotation does, and counts the fragments that it then holds. */
    static int fragmentsAfterRecreating(ActivityController<? extends FragmentActivity> screen) {
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        return screen.get().getSupportFragmentManager().getFragments().size();
    }

    /** The stand-in's reply to file with these parameters (key, value, key, value...). */
    static String ask(String file, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        return backend.answer(file, params);
    }

    /** Logs a customer in at the stand-in and stores it as the app does. */
    static Customers signIn(String phone, String password) {
        Customers customer = Customers.getFromJSON(ask("customer.php", "login", "1", "phone", phone, "password", password));
        new SharedPreference(RuntimeEnvironment.getApplication()).saveUser(customer);
        return GlobalVar.customer = customer;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Clicks the button that shows this label. */
    static void press(Activity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        fail("no button " + activity.getString(label));
    }

    static void waitForToast(int text) throws Exception {
        final String expected = RuntimeEnvironment.getApplication().getString(text);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
