/*
 * Drives the login flow end to end under Robolectric: the splash screen with its first-launch
 * consent dialog, one-key login by the SIM's number, and SMS code login with its verify screen and
 * resend timer. Each test launches a screen through the shared AppTestCase helpers and acts on its
 * views. It then checks the next started intent, the last toast or dialog, the stored preferences
 * and the test server's records. The private helpers at the end bring up the login screen after
 * the splash, type a code through the input connection, and tap policy links in text order.
 */
package com.galtabex.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galtabex.xy.base.Constants;
import com.galtabex.xy.ui.activity.LoginActivity;
import com.galtabex.xy.ui.activity.MainActivity;
import com.galtabex.xy.ui.activity.SmsCodeLoginActivity;
import com.galtabex.xy.ui.activity.SmsCodeVerifyActivity;
import com.galtabex.xy.ui.activity.SplashActivity;
import com.galtabex.xy.ui.activity.WebActivity;
import com.galtabex.xy.ui.dialog.DialogPrivateAgreement;
import com.galtabex.xy.utils.LoginInfoManager;
import com.galtabex.xy.widget.PasswordInputView;
import com.reyun.solar.engine.SolarEngineManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Comparator;

public class LoginTest extends AppTestCase {

    /**
     * Class name that the SMS login tests compare against the component of each started intent.
     */
    private static final String SMS_LOGIN = SmsCodeLoginActivity.class.getName();

    @Test
    public void firstLaunchAgreeInitsSdksAndOpensLogin() {
        // The app key lives on a singleton that outlives one test, so it is cleared before the
        // test and again in finally; a key left by another test could otherwise satisfy the
        // asserts.
        SolarEngineManager.getInstance().appKey = null;
        try {
            SplashActivity splash = launch(SplashActivity.class);
            Dialog dialog = lastDialog();
            assertTrue(dialog instanceof DialogPrivateAgreement && dialog.isShowing());
            // Before the user agrees, no app key is set, so SDK setup waits on consent.
            assertNull(SolarEngineManager.getInstance().appKey);
            click(dialog.findViewById(R.id.btnAgree));
            // Agreeing sets the key from Constants, clears the first-open flag, starts
            // LoginActivity and finishes the splash.
            assertEquals(Constants.RL_APP_KEY, SolarEngineManager.getInstance().appKey);
            assertFalse(XYApplication.spUtil.getBooleanTrue(Constants.isFirstOpenApp));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            SolarEngineManager.getInstance().appKey = null;
        }
    }

    @Test
    public void privacyDialogExitEndsAppAndLinksOpenPolicies() {
        SplashActivity splash = launch(SplashActivity.class);
        TextView content = lastDialog().findViewById(R.id.tvContent);
        // The dialog text must hold exactly two links, user policy then privacy, and each must
        // open WebActivity with its URL.
        assertLinks(content, Constants.userPolicy, Constants.privacy);
        click(lastDialog().findViewById(R.id.tvExit));
        assertTrue(splash.isFinishing());
        // Exit finishes the splash with no next screen and leaves the first-open flag set, so the
        // dialog shows again on the next launch.
        assertNull(nextStarted());
        assertTrue(XYApplication.spUtil.getBooleanTrue(Constants.isFirstOpenApp));
    }

    @Test
    public void laterLaunchWaitsThenOpensLoginOrMain() {
        // With the first-open flag false no dialog shows and the splash waits on a timer instead.
        XYApplication.spUtil.putBoolean(Constants.isFirstOpenApp, false);
        SplashActivity splash = launch(SplashActivity.class);
        assertNull(lastDialog());
        // At 1900 ms nothing has started; the next 100 ms reach 2000 ms, when LoginActivity
        // starts.
        advance(1900);
        assertNull(nextStarted());
        advance(100);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A stored authorization token sends the same 2000 ms wait to MainActivity instead of
        // LoginActivity.
        XYApplication.spUtil.putString(Constants.authorization, "token");
        launch(SplashActivity.class);
        advance(2000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void oneKeyLoginStoresLoginAndOpensMain() {
        String phone = newPhone();
        // Giving the shadow telephony service a line number lets one-key login read this phone.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(phone);
        LoginActivity login = loginScreenAfterSplash();
        // The server now holds the user, and the login info, the stored token and the header info
        // all carry the phone.
        assertTrue(server.hasUser(phone));
        assertEquals(phone, LoginInfoManager.getInstance().getPhoneNo());
        assertFalse(XYApplication.spUtil.getString(Constants.authorization).isEmpty());
        assertTrue(XYApplication.spUtil.getString(Constants.apiHeaderInfo).contains(phone));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void oneKeyLoginWithoutSimFallsBackToSmsLogin() {
        // With no line number set, one-key login fails: the failure toast shows, the app falls
        // back to SMS login and no token is stored.
        LoginActivity login = loginScreenAfterSplash();
        assertEquals("自动登录授权失败", lastToast());
        assertEquals(SMS_LOGIN, nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(XYApplication.spUtil.getString(Constants.authorization).isEmpty());
    }

    @Test
    public void oneKeyLoginWithoutNetworkSaysSoAndStays() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(newPhone());
        // Runs the splash-to-login path inside answering for the oneKeyLogin request with 0 and
        // null; a SIM number is set, yet the same failure toast shows, no screen starts and no
        // token is kept.
        answering("oneKeyLogin", 0, null, this::loginScreenAfterSplash);
        assertEquals("自动登录授权失败", lastToast());
        assertNull(nextStarted());
        assertTrue(XYApplication.spUtil.getString(Constants.authorization).isEmpty());
    }

    @Test
    public void smsGetCodeSendsCodeAndOpensVerify() {
        String phone = newPhone();
        SmsCodeLoginActivity screen = launch(SmsCodeLoginActivity.class);
        requestCode(screen, phone);
        // The server records a code for the phone, and the verify screen receives the phone in its
        // mobile extra.
        assertNotNull(server.lastSmsCode(phone));
        Intent verify = nextStarted();
        assertEquals(SmsCodeVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(phone, verify.getStringExtra("mobile"));
    }

    @Test
    public void smsGetCodeChecksAgreementAndLengthAndLinksOpenPolicies() {
        String phone = newPhone();
        SmsCodeLoginActivity screen = launch(SmsCodeLoginActivity.class);
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        // Without the agreement box checked, the first tap only shows the agreement toast.
        click(screen.findViewById(R.id.btnGetCode));
        assertEquals("请阅读并勾选协议", lastToast());
        ((CompoundButton) screen.findViewById(R.id.rBtnAg)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone.substring(1));
        click(screen.findViewById(R.id.btnGetCode));
        assertEquals("请输入正确的手机号", lastToast());
        assertNull(server.lastSmsCode(phone.substring(1)));
        assertNull(server.lastSmsCode(phone));
        assertNull(nextStarted());
        assertLinks(screen.findViewById(R.id.tvAg), Constants.userPolicy, Constants.privacy);
    }

    @Test
    public void smsVerifyLogsInAndClosesBothLoginScreens() {
        String phone = newPhone();
        SmsCodeLoginActivity first = launch(SmsCodeLoginActivity.class);
        requestCode(first, phone);
        SmsCodeVerifyActivity verify = follow(SmsCodeVerifyActivity.class);
        // The verify screen shows the phone it was opened for somewhere in its texts.
        assertTrue(allText(verify.getWindow().getDecorView()).contains(phone));
        // Typing the server's code logs in, opens MainActivity and finishes both the verify and
        // the SMS login screens; the server drops the code once it is used.
        type(verify, server.lastSmsCode(phone));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(phone, LoginInfoManager.getInstance().getPhoneNo());
        assertFalse(XYApplication.spUtil.getString(Constants.authorization).isEmpty());
        assertTrue(verify.isFinishing() && first.isFinishing());
        assertNull(server.lastSmsCode(phone));
    }

    @Test
    public void wrongSmsCodeShowsServerMessageAndStays() {
        String phone = newPhone();
        requestCode(launch(SmsCodeLoginActivity.class), phone);
        SmsCodeVerifyActivity verify = follow(SmsCodeVerifyActivity.class);
        String code = server.lastSmsCode(phone);
        // Adds one to the code modulo 10000 and pads to four digits, so the typed code always
        // differs from the real one: 0042 becomes 0043 and 9999 wraps to 0000.
        type(verify, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        assertEquals("验证码错误", lastToast());
        assertNull(nextStarted());
        assertFalse(verify.isFinishing());
        assertTrue(XYApplication.spUtil.getString(Constants.authorization).isEmpty());
        // A wrong code leaves the verify screen open, stores no token and keeps the server's code
        // unchanged.
        assertEquals(code, server.lastSmsCode(phone));
    }

    @Test
    public void resendWaitsSixtySecondsThenSendsAgain() {
        String phone = newPhone();
        // Opening the verify screen directly sends no code, but starts the countdown on the send
        // button at once.
        SmsCodeVerifyActivity verify = launch(SmsCodeVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmsCodeVerifyActivity.class).putExtra("mobile", phone));
        TextView send = verify.findViewById(R.id.btnSend);
        String counting = send.getText().toString();
        assertTrue(counting.endsWith("秒后重新获取"));
        // At 59 s the button is still disabled and its countdown text has changed; one more second
        // ends the countdown.
        advance(59_000);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        assertFalse(counting.equals(send.getText().toString()));
        advance(1000);
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());
        // No code exists until the button is tapped; the tap sends one, disables the button and
        // restarts the countdown with its first text.
        assertNull(server.lastSmsCode(phone));
        click(send);
        assertNotNull(server.lastSmsCode(phone));
        assertFalse(send.isEnabled());
        assertEquals(counting, send.getText().toString());
    }

    /** Inits the SDKs as a later launch does, then opens LoginActivity from the splash. */
    private LoginActivity loginScreenAfterSplash() {
        // Marks the app as opened before, so the splash skips the consent dialog and starts
        // LoginActivity after 2000 ms.
        XYApplication.spUtil.putBoolean(Constants.isFirstOpenApp, false);
        launch(SplashActivity.class);
        advance(2000);
        return follow(LoginActivity.class);
    }

    /** Types the code as the soft keyboard does. */
    private static void type(Activity verify, String code) {
        PasswordInputView input = verify.findViewById(R.id.passwordInputView);
        // Commits the whole code at once through the same input connection a keyboard uses; settle
        // then lets the resulting login request finish.
        input.onCreateInputConnection(new EditorInfo()).commitText(code, 1);
        settle();
    }

    /** Taps each link of the text in order; each must open WebActivity with its URL. */
    private void assertLinks(TextView text, String... urls) {
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans gives no order by position, so the links are sorted by their start offset to
        // pair them with urls in text order.
        Arrays.sort(links, Comparator.comparingInt(spanned::getSpanStart));
        // Counts must match, so an extra or a missing link fails the test.
        assertEquals(urls.length, links.length);
        for (int i = 0; i < urls.length; i++) {
            links[i].onClick(text);
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra(WebActivity.URL));
        }
    }
}
