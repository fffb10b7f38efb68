package velvalin.com.nextmansalon;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import backend.SalonBackend;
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
}
