/*
 * Robolectric journeys through the login screens against the test backend: password and code
 * login, registration with a two-level address pick, password reset, changing the bound mobile,
 * and the logged-out gate. Screens are driven by typing into fields and clicking views, and each
 * screen's next started intent builds the following activity, so the screens chain as they do in
 * the app. Verification codes are never guessed: code() reads the one the backend stored for the
 * mobile and code type that the screen's own request used. Results are checked through toasts,
 * finishing screens and the stored login preferences.
 */
package com.ixvera.longdoctor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.longdoctor.MainActivity;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.NormalWebViewActivity;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.TestSupport;
import com.ixvera.longdoctor.ui.login.AddressActivity;
import com.ixvera.longdoctor.ui.login.ForgetActivity;
import com.ixvera.longdoctor.ui.login.LoginActivity;
import com.ixvera.longdoctor.ui.login.RegisterActivity;
import com.ixvera.longdoctor.ui.login.UpdatePhoneActivity;
import com.ixvera.longdoctor.ui.login.adapter.AddressAdapter;
import com.ixvera.longdoctor.ui.mine.activity.SettingActivity;
import com.ixvera.longdoctor.utils.LoginCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends TestSupport {

    /** A1: a 5-character password is refused; the right one logs in and opens the main screen. */
    @Test
    public void passwordLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, "13800000001");
        // Five characters is below the accepted length, so the click is refused locally with a
        // toast and no request is sent.
        type(login, R.id.edt_login_pwd, "12345");
        click(login, R.id.tv_login);
        assertEquals("密码的长度应为6~12字符", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_login_pwd, "123456");
        click(login, R.id.tv_login);
        // Login completes asynchronously; the screen finishing marks the point where the answer
        // has been handled.
        waitFor(login::isFinishing);
        assertTrue(LoginCheckUtils.checkUserIsLogin(login));
        assertEquals("13800000001", MyApplication.mPreferenceProvider.getMobile());
        // On success the main screen must be the activity started next, read from the login
        // screen's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** An unregistered mobile gets the fixed "register first" prompt (-900), not the server's text. */
    @Test
    public void unregisteredMobileIsToldToRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, "13700000000");
        type(login, R.id.edt_login_pwd, "123456");
        click(login, R.id.tv_login);
        // The expected toast ends with a space, and it must match exactly, trailing space
        // included.
        waitFor(() -> "您还没有注册，请先注册 ".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginCheckUtils.checkUserIsLogin(login));
    }

    /** A2: code mode, a code with its countdown, log in with the code. */
    @Test
    public void codeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This toggle switches to code mode, which the next three checks confirm through the
        // toggle's text, the now visible code button and the field hint.
        click(login, R.id.tv_verification);
        assertEquals("密码登录", text(login, R.id.tv_verification));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_get_verification).getVisibility());
        assertEquals("请输入验证码", ((EditText) login.findViewById(R.id.edt_login_pwd)).getHint().toString());

        type(login, R.id.edt_login_phone, "13800000002");
        click(login, R.id.tv_get_verification);
        settle();
        // A disabled button shows that the countdown started once the code request was sent.
        assertFalse(login.findViewById(R.id.tv_get_verification).isEnabled());
        // Type 3 is the code type the login screen requests, so code() looks it up under the key
        // "13800000002:3".
        type(login, R.id.edt_login_pwd, code("13800000002", 3));
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertTrue(LoginCheckUtils.checkUserIsLogin(login));
    }

    /** A3: register from the login screen, choosing province and city, reading the agreement; then log in. */
    @Test
    public void registerThenLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        click(register, R.id.tv_agreement);
        // The agreement page may be started after the click returns, so the test waits until an
        // intent is queued before taking it.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent page = shadowOf(register).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/agreement.html"));

        click(register, R.id.tv_address);
        // The province screen is started for a result; its request code is kept for the direct
        // result call below.
        ShadowActivity.IntentForResult toProvinces = shadowOf(register).getNextStartedActivityForResult();
        AddressActivity provinces = Robolectric.buildActivity(AddressActivity.class, toProvinces.intent).setup().get();
        tapRow(provinces, "湖北省");
        Intent toCities = shadowOf(provinces).getNextStartedActivity();
        AddressActivity cities = Robolectric.buildActivity(AddressActivity.class, toCities).setup().get();
        tapRow(cities, "武汉市");
        assertTrue(cities.isFinishing());
        // Hands the city screen's result back to the province screen, which is then expected to
        // finish, as the next assert checks.
        shadowOf(provinces).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        // Called directly: Robolectric keys request codes by intent, and both levels' intents compare equal.
        ReflectionHelpers.callInstanceMethod(register, "onActivityResult",
                ClassParameter.from(int.class, toProvinces.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, shadowOf(provinces).getResultIntent()));
        assertEquals("湖北省 武汉市", text(register, R.id.tv_address));

        type(register, R.id.edt_login_phone, "13900000001");
        click(register, R.id.tv_verification);
        settle();
        // Registration requests code type 1, so the code is read under "13900000001:1".
        type(register, R.id.edt_login_verification, code("13900000001", 1));
        type(register, R.id.edt_login_pwd, "abc123");
        type(register, R.id.edt_login_affirm_pwd, "abc123");
        click(register, R.id.tv_login_submit);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The login screen built at the start of the test is still alive and is reused once
        // registration has finished.
        type(login, R.id.edt_login_phone, "13900000001");
        type(login, R.id.edt_login_pwd, "abc123");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        // The city stored at login comes from the account just registered, which shows that the
        // address picked above was saved with it.
        assertEquals("武汉市", MyApplication.mPreferenceProvider.getCity());
    }

    /** Registering checks its input before sending anything. */
    @Test
    public void registerChecksInput() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_login_phone, "13900000002");
        click(register, R.id.tv_login_submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_login_verification, "123456");
        type(register, R.id.edt_login_pwd, "abc123");
        type(register, R.id.edt_login_affirm_pwd, "abc124");
        click(register, R.id.tv_login_submit);
        assertEquals("两次输入的密码不同,请再次输入", ShadowToast.getTextOfLatestToast());
        // Lets pending work run; the screen must still be open, so the mismatched passwords
        // stopped the submit.
        settle();
        assertFalse(register.isFinishing());
    }

    /** A4: a refused code request frees the button; reset a forgotten password from the login screen, then log in with the new one. */
    @Test
    public void resetPasswordThenLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.edt_login_phone, "13700000000");
        click(forget, R.id.tv_verification);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The same mobile pattern applies here: password reset asks for code type 2 below.
        assertTrue(forget.findViewById(R.id.tv_verification).isEnabled()); // the refusal ends the countdown
        type(forget, R.id.edt_login_phone, "13800000003");
        click(forget, R.id.tv_verification);
        settle();
        type(forget, R.id.edt_login_verification, code("13800000003", 2));
        type(forget, R.id.edt_login_pwd, "654321");
        type(forget, R.id.edt_login_affirm_pwd, "654321");
        click(forget, R.id.tv_login_submit);
        waitFor(forget::isFinishing);

        type(login, R.id.edt_login_phone, "13800000003");
        type(login, R.id.edt_login_pwd, "654321");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertTrue(LoginCheckUtils.checkUserIsLogin(login));
    }

    /** A5: change the bound mobile in two steps; the new one is stored. */
    @Test
    public void changeMobile() {
        login("13800000004", "123456");
        UpdatePhoneActivity screen = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        assertEquals("13800000004", text(screen, R.id.edt_login_phone));
        click(screen, R.id.tv_verification);
        settle();
        type(screen, R.id.edt_login_verification, code("13800000004", 4));
        click(screen, R.id.tv_login_submit);
        // The first step succeeds when the submit button's text changes, after which the phone
        // field is cleared for the new mobile.
        waitFor(() -> "确定".equals(text(screen, R.id.tv_login_submit)));
        assertEquals("", text(screen, R.id.edt_login_phone));

        type(screen, R.id.edt_login_phone, "13900000004");
        click(screen, R.id.tv_verification);
        settle();
        // The old mobile used type 4; the new mobile's code is requested as type 5.
        type(screen, R.id.edt_login_verification, code("13900000004", 5));
        click(screen, R.id.tv_login_submit);
        waitFor(screen::isFinishing);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000004", MyApplication.mPreferenceProvider.getMobile());
    }

    /** A6: after logging out in the settings, a gated entry (the mine tab's header) shows the login dialog; OK opens LoginActivity. */
    @Test
    public void loggedOutGatedEntryAsksToLogIn() {
        login("13800000002", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_logout);
        // Logging out closes the settings screen at once, with no request to wait for.
        assertTrue(setting.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_mine);
        click(main, R.id.llyt_mine_title);
        // The gate shows its prompt as an AppCompat AlertDialog, taken as the latest dialog
        // Robolectric has recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the started intent is read.
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** The code that the screen's own request made for the mobile and type, as the backend keeps it. */
    private static String code(String mobile, int type) {
        // The backend keeps its codes in a private map keyed "mobile:type", read here by
        // reflection.
        Map<String, String> codes = ReflectionHelpers.getField(SERVER, "codes");
        // A code is stored only when the backend handles the screen's request, which can come
        // after the click, so the test waits for the key.
        waitFor(() -> codes.containsKey(mobile + ":" + type));
        return codes.get(mobile + ":" + type);
    }

    private static void tapRow(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rlv_address);
        AddressAdapter adapter = (AddressAdapter) list.getAdapter();
        // Searches the adapter's data rather than the views, so rows that are not yet laid out are
        // found too.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getItem(i).getName())) {
                // Scrolling and idling lay the row out; findViewHolderForAdapterPosition returns
                // null for a position with no laid-out holder.
                list.scrollToPosition(i);
                idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        fail("no row " + name);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
