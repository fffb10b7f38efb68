/*
 * Drives the customer's profile and password screens under Robolectric. Each test signs in as
 * customer 12345678 first, and profile() reaches ProfileActivity by firing the drawer's account
 * item on a freshly set-up MainActivity. A save is checked either by what SharedPreference then
 * holds or by how later logins are answered. A refused input is checked by the error on its field
 * and by the request that was never sent.
 */
package velvalin.com.nextmansalon;

import android.support.design.widget.NavigationView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import velvalin.com.nextmansalon.Util.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The customer's profile and password, reached from the drawer. */
public class ProfileTest extends AppTest {

    /**
     * signIn runs before MainActivity is built, so the activity starts with the customer already
     * stored. performIdentifierAction runs the account item's handler without opening the drawer,
     * and next() returns the ProfileActivity that the handler started.
     */
    private static ProfileActivity profile() {
        signIn("12345678", "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_account, 0);
        return next(main, ProfileActivity.class);
    }

    @Test
    public void drawerAccountOpensTheProfileThatSavesItsChanges() throws Exception {
        final ProfileActivity profile = profile();
        // The form starts from the signed-in account: the name أحمد and the phone used to sign in.
        assertEquals("أحمد", ((EditText) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("12345678", ((EditText) profile.findViewById(R.id.phone)).getText().toString());
        fill(profile, R.id.name, "أحمد علي");
        fill(profile, R.id.phone, "12349999");
        press(profile, R.string.save);
        // The save completes asynchronously, so the stored user is read back only once the
        // activity is finishing.
        waitFor(profile::isFinishing);
        assertEquals("أحمد علي", new SharedPreference(profile).getUser().getFname());
        assertEquals("12349999", new SharedPreference(profile).getUser().getTell());
    }

    @Test
    public void profileRefusesASevenDigitPhone() {
        ProfileActivity profile = profile();
        // Seven digits is one fewer than the eight in the sign-in number. The field must show an
        // error, and no request may reach customer.php.
        fill(profile, R.id.phone, "1234567");
        press(profile, R.string.save);
        assertNotNull(((EditText) profile.findViewById(R.id.phone)).getError());
        assertFalse(backend.requests.contains("/app2/customer.php"));
    }

    @Test
    public void profileChangesThePassword() throws Exception {
        ProfileActivity profile = profile();
        press(profile, R.string.updatePassword);
        final UpdatePasswordActivity password = next(profile, UpdatePasswordActivity.class);
        fill(password, R.id.password, "5678");
        fill(password, R.id.conf_password, "5678");
        press(password, R.string.save);
        waitFor(password::isFinishing);
        // The old password 1234 now gets reply 1 from a customer.php login, while the new password
        // signs in as customer id 1.
        assertEquals("1", ask("customer.php", "login", "1", "phone", "12345678", "password", "1234"));
        assertEquals(1, signIn("12345678", "5678").getId());
    }

    @Test
    public void passwordRefusesAMismatch() {
        signIn("12345678", "1234");
        // Opened directly rather than through the profile. A confirmation that differs in its last
        // digit puts the mismatch message on the first password field, and no request is recorded.
        UpdatePasswordActivity password = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        fill(password, R.id.password, "5678");
        fill(password, R.id.conf_password, "5679");
        press(password, R.string.save);
        assertEquals(password.getString(R.string.password_mismatch), ((EditText) password.findViewById(R.id.password)).getError());
        assertTrue(backend.requests.isEmpty());
    }
}
