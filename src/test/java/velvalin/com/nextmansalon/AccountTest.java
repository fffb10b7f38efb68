/*
 * Drives the login, register and main screens under Robolectric against the seeded backend from
 * AppTest. It checks what lands in GlobalVar.customer and the two SharedPreference stores, how
 * many requests were sent, and which activity starts next. Phone 12345678 is the customer with id
 * 1, 87654321 is blocked, and 11112222 is barber 3.
 */
package velvalin.com.nextmansalon;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import velvalin.com.nextmansalon.Util.SharedPreference;
import velvalin.com.nextmansalon.Util.SharedPreference2;
import velvalin.com.nextmansalon.clasess.GlobalVar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register and logout, customer and barber. */
public class AccountTest extends AppTest {

    /**
     * Returns as soon as the button is pressed, before any reply. Callers then wait on finishing,
     * a toast or a field error.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.login_email, phone);
        fill(login, R.id.login_password, password);
        press(login, R.string.login);
        return login;
    }

    @Test
    public void customerLoginStoresTheCustomerAndCloses() throws Exception {
        final LoginActivity login = login("12345678", "1234");
        // The reply arrives on the main looper, which waitFor keeps idling until the screen
        // closes.
        waitFor(login::isFinishing);
        assertEquals("أحمد", GlobalVar.customer.getFname());
        assertEquals(1, new SharedPreference(login).getUser().getId());
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndBlockedAccount() throws Exception {
        // Both empty fields get an error locally, and no request goes out; the count at the end
        // relies on this.
        LoginActivity login = login("", "");
        assertNotNull(((EditText) login.findViewById(R.id.login_email)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.login_password)).getError());

        login = login("12345678", "9999");
        waitForToast(R.string.wrongUsernameOrPassword);
        // A refused password is also cleared from its field.
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());

        login = login("87654321", "4321");
        waitForToast(R.string.accountBlocked);
        assertNull(GlobalVar.customer);
        // The two requests are the wrong-password and blocked-account attempts.
        assertEquals("the empty form sent nothing", 2, backend.requests.size());
    }

    @Test
    public void barberLoginOpensTheBarbersScreen() throws Exception {
        final LoginActivity login = login("11112222", "1111");
        waitFor(login::isFinishing);
        // A barber login leads to WorkerMainActivity and goes to the second store only. The
        // customer store and GlobalVar.customer stay empty.
        next(login, WorkerMainActivity.class);
        assertEquals(3, new SharedPreference2(login).getUser().getId());
        assertNull(new SharedPreference(login).getUser());
        assertNull(GlobalVar.customer);
    }

    /**
     * The password is always abcd, so any other confirmPassword is a mismatch.
     */
    private static RegisterAvtivity register(RegisterAvtivity register, String phone, String confirmPassword) {
        fill(register, R.id.phone, phone);
        fill(register, R.id.reg_password, "abcd");
        fill(register, R.id.reg_confirm_password, confirmPassword);
        press(register, R.string.regester);
        return register;
    }

    @Test
    public void registerFromLoginStoresTheNewCustomer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        press(login, R.string.regester);
        // Pressing register on the login screen starts RegisterAvtivity, which next builds from
        // that intent.
        final RegisterAvtivity register = register(next(login, RegisterAvtivity.class), "55556666", "abcd");
        waitFor(register::isFinishing);
        assertEquals("55556666", new SharedPreference(register).getUser().getTell());
        assertEquals("55556666", GlobalVar.customer.getTell());
    }

    @Test
    public void registerRefusesShortPhoneMismatchAndTakenPhone() throws Exception {
        RegisterAvtivity register = register(Robolectric.buildActivity(RegisterAvtivity.class).setup().get(), "1234567", "abcd");
        assertNotNull(((EditText) register.findViewById(R.id.phone)).getError());
        register(register, "12345678", "abce");
        assertNotNull(((EditText) register.findViewById(R.id.reg_confirm_password)).getError());
        assertTrue(backend.requests.isEmpty());

        // This phone already belongs to the seeded customer, so the server refuses it.
        register(register, "12345678", "abcd");
        waitForToast(R.string.emailAlreadyExists);
        assertNull(GlobalVar.customer);
    }

    @Test
    public void logoutClearsTheStoreAndRestartsAsGuest() throws Exception {
        signIn("12345678", "1234");
        // Clearing the in-memory customer forces MainActivity to restore it from SharedPreference.
        GlobalVar.customer = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("restored from the store", 1, GlobalVar.customer.getId());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // When signed in, the login menu item's title switches to logout.
        assertEquals(main.getString(R.string.logout), toolbar.getMenu().findItem(R.id.menuLogin).getTitle());

        main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.menuLogin));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> GlobalVar.customer == null);
        assertNull(new SharedPreference(main).getUser());
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // After the restart as a guest, the same menu item opens the login screen instead.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        guest.onOptionsItemSelected(((Toolbar) guest.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menuLogin));
        next(guest, LoginActivity.class);
    }
}
