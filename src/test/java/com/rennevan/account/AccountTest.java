/*
 * UI tests of the account flows against the local server: login, bad input, third-party sign-in,
 * registering by phone or name, forgotten password, profile edits, password change and logout.
 * Server output is copied from System.out so smsCode can read the verification codes it prints,
 * and post calls the server directly as a separate client would. Screens opened through open keep
 * their controller and starting intent, so close can destroy them and returnResult can hand their
 * result back. MainActivity comes from openMine, which must run before main, mine, backToMain or
 * openSettings are used. Each test registers its own names and phone numbers, because every test
 * shares the same server.
 */
package com.rennevan.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.MyApp;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.account.password.ForgetActivity;
import com.rennevan.ui.mine.account.password.VerifyPhoneActivity;
import com.rennevan.ui.mine.account.register.RegisterActivity;
import com.rennevan.ui.mine.info.UserInfoActivity;
import com.rennevan.ui.mine.info.avatar.ModifyAvatarActivity;
import com.rennevan.ui.mine.info.bind.BindPhoneActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.ui.mine.setting.pwd.ResetPwdActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.user.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, registering, the profile, passwords and logging out. */
public class AccountTest extends AppTest {

    /**
     * The controller is kept, not just the activity, so backToMain can take MainActivity through a
     * lifecycle return.
     */
    ActivityController<MainActivity> main;
    /**
     * The original System.out; restoreOut puts it back after each test.
     */
    PrintStream out;
    /**
     * Holds everything printed during the test. Writers and smsCode lock on the stream itself,
     * because printing can come from threads other than the test's.
     */
    final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /** Keeps what the server prints, where its SMS codes go. */
    @Before
    public void keepServerLog() {
        out = System.out;
        // Each byte goes to the original stream and is also appended to log. The PrintStream
        // flushes automatically.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** The last code the server sent to this phone. */
    String smsCode(String mobile) {
        String text;
        synchronized (log) {
            text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        // The phone number is inserted into the pattern unescaped, so it must contain no regex
        // characters. Every match is scanned and the last one is kept, so after two requests the
        // newest six-digit code is returned.
        Matcher m = Pattern.compile("\\[SMS] to " + mobile + " \\(\\w+\\): verification code (\\d{6})").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no SMS to " + mobile, code);
        return code;
    }

    /** A call to the server as another device would make it. */
    static String post(String path, String... params) throws IOException {
        // Uses the same base address the app was given in pointAppAtServer.
        String base = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        StringBuilder body = new StringBuilder();
        // Parameters come as name-value pairs, and only the values are URL-encoded. For example,
        // post("/p", "a", "1", "b", "x y") sends a=1&b=x+y. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, getInputStream throws IOException, so the caller gets an exception
        // instead of a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void register(String name, String pwd) throws IOException {
        String body = post("/user/reg", "userName", name, "password", pwd);
        // Success is judged by the body containing "code":0; the body is used as the failure
        // message.
        assertTrue(body, body.contains("\"code\":0"));
    }

    /** An account registered elsewhere by phone. */
    void registerPhone(String mobile, String pwd) throws IOException {
        // Asking for the code makes the server print it, and smsCode then reads it from the
        // captured output. The response to this request is ignored.
        post("/user/reg/mobile/sms", "mobile", mobile);
        String body = post("/user/reg/mobile", "mobile", mobile, "password", pwd, "authNum", smsCode(mobile));
        assertTrue(body, body.contains("\"code\":0"));
    }

    static boolean serverAccepts(String name, String pwd) throws IOException {
        // A server-side check that does not touch the app's login state.
        return post("/user/login", "userName", name, "password", pwd).contains("\"code\":0");
    }

    /** MainActivity as the start flow opens it, then the Mine tab. */
    MainActivity openMine() {
        // Built with an explicit intent to MainActivity; setup and idle run its creation before
        // the Mine tab is tapped.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.setup();
        idle();
        click(main.get(), R.id.id_ly_mine);
        return main.get();
    }

    /** The user comes back to MainActivity from the screens above it. */
    void backToMain() {
        // Imitates a return from a screen above, so restart and resume run on MainActivity and its
        // Mine tab can refresh.
        main.pause().stop().restart().start().resume();
        idle();
    }

    MineFragment mine() {
        return fragment(main.get(), MineFragment.class);
    }

    LoginActivity openLogin() {
        MainActivity activity = openMine();
        click(activity, R.id.id_rl_login);
        // Expects the tap on the login row to start LoginActivity, which holds only while no one
        // is logged in.
        return open(activity, LoginActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, so the view can sit anywhere in the screen's layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Logs in through the login screen and comes back to Mine. */
    void login(String name, String pwd) {
        LoginActivity login = openLogin();
        type(login, R.id.id_et_user, name);
        type(login, R.id.id_et_pwd, pwd);
        click(login, R.id.id_tv_login);
        // The login screen finishes only after the server accepts the credentials, so this wait
        // covers the network round trip.
        waitUntil(login::isFinishing);
        close(login);
        backToMain();
    }

    /** Android destroys a screen once it has finished. */
    void close(Activity finished) {
        assertTrue(finished.isFinishing());
        // Only activities opened through open are in controllers. Closing any other activity
        // throws NullPointerException here.
        controllers.get(finished).pause().stop().destroy();
    }

    /** The phone the QQ/WeChat sign-in stand-in answers for (one stand-in account per device and platform). */
    static void device(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /**
     * Both maps are keyed by activity. requests keeps the intent that started each one, which
     * returnResult needs to match the result to its request.
     */
    final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    final Map<Activity, Intent> requests = new HashMap<>();

    /** Starts the screen that {@code from} asked for, as Android would, keeping it to close later. */
    <A extends Activity> A open(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getLocalClassName(), intent);
        // Unlike AppTest.next, the controller and intent are kept here so the screen can later be
        // closed or return a result.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(expected, intent);
        controller.setup();
        idle();
        controllers.put(controller.get(), controller);
        requests.put(controller.get(), intent);
        return controller.get();
    }

    /** Closes the finished {@code from} and passes its result to the screen that started it, as Android does. */
    void returnResult(Activity from, Activity to) {
        close(from);
        // The shadow matches the result to the request code that `to` used when it started `from`,
        // by way of that starting intent.
        shadowOf(to).receiveResult(requests.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    SettingActivity openSettings() {
        // Requires main to be set, so openMine or login must already have run.
        click(main.get(), R.id.id_img_set);
        return open(main.get(), SettingActivity.class);
    }

    @Test
    public void loginWithPasswordShowsTheUserOnMineAndSyncsTaste() throws Exception {
        register("acctreader01", "secret01");
        // The taste is stored before logging in; the last assertion shows the login sent it to the
        // server as the preference "1,2".
        AppHelper.getInstance().setCustomData("1,2", "玄幻 都市");
        login("acctreader01", "secret01");
        assertTrue(LoginHelper.getInstance().isLogin());
        // Child 1 of the switcher is the logged-in card; the logout test expects child 0 and the
        // login row once logged out.
        assertEquals(1, ((ViewSwitcher) mine().getView().findViewById(R.id.id_vs)).getDisplayedChild());
        waitUntil(() -> !text(mine().getView(), R.id.id_tv_nickname).isEmpty());
        assertTrue(text(mine().getView(), R.id.id_tv_nickname).startsWith("书友"));
        assertEquals(MyApp.user.getName(), text(mine().getView(), R.id.id_tv_nickname));
        assertTrue(post("/user/login", "userName", "acctreader01", "password", "secret01").contains("\"preference\":\"1,2\""));
    }

    @Test
    public void badInputAndWrongPasswordGiveTheirToasts() throws Exception {
        register("acctreader02", "secret02");
        LoginActivity login = openLogin();
        // An empty account name is rejected before any request is sent.
        type(login, R.id.id_et_user, "");
        type(login, R.id.id_et_pwd, "secret02");
        click(login, R.id.id_tv_login);
        assertEquals("账号格式不正确", lastToast());
        type(login, R.id.id_et_user, "acctreader02");
        // The '#' makes the password fail the app's own check, so again no request is sent.
        type(login, R.id.id_et_pwd, "sec#ret");
        click(login, R.id.id_tv_login);
        assertEquals("密码格式不正确，仅为字母和数字", lastToast());
        type(login, R.id.id_et_pwd, "wrong99");
        click(login, R.id.id_tv_login);
        // A well-formed but wrong password does reach the server. Its reply clears both fields and
        // keeps the screen open.
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        assertEquals("", text(login, R.id.id_et_user));
        assertEquals("", text(login, R.id.id_et_pwd));
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());
    }

    /** Taps QQ or WeChat on the login screen and brings the unbound profile back to MainActivity. */
    Dialog thirdPartyDialog(int button) {
        // The login screen is expected to finish with result code 5. Once MainActivity receives
        // that result, it must show a dialog.
        LoginActivity login = openLogin();
        click(login, button);
        waitUntil(login::isFinishing);
        assertEquals(5, shadowOf(login).getResultCode());
        returnResult(login, main.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void qqLoginCreatesANewAccount() {
        // A device id not used elsewhere, so the sign-in yields a profile not yet tied to any
        // account.
        device("qqnew001");
        Dialog dialog = thirdPartyDialog(R.id.id_btn_qq);
        // With both fields empty, the account check comes first; with only an account filled, the
        // password check follows.
        dialog.findViewById(R.id.id_tv_bind).performClick();
        assertEquals("请输入手机号/钉钉账号", lastToast());
        type(dialog, R.id.id_et_user, "someone1");
        dialog.findViewById(R.id.id_tv_bind).performClick();
        assertEquals("请输入登录密码", lastToast());
        // Creating a new account needs no fields, and logs in and dismisses the dialog.
        dialog.findViewById(R.id.id_tv_new).performClick();
        waitUntil(() -> LoginHelper.getInstance().isLogin());
        waitUntil(() -> !dialog.isShowing());
        // Tapping the tab and returning makes Mine reload, so the nickname of the new account
        // appears.
        click(main.get(), R.id.id_ly_mine);
        backToMain();
        waitUntil(() -> text(mine().getView(), R.id.id_tv_nickname).startsWith("QQ用户"));

        // a QQ account has no password to change
        SettingActivity settings = openSettings();
        click(settings, R.id.id_ll_reset_pwd);
        assertEquals("第三方登录暂时无法修改密码", lastToast());
        // A null next intent proves that no password screen opened for this account.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void weChatLoginBindsAnExistingAccount() throws Exception {
        register("acctwxowner1", "secret03");
        // The account id that the server stores is built from this device id, as the weixinId
        // assertion below shows.
        device("wxbind01");
        Dialog dialog = thirdPartyDialog(R.id.id_btn_weixin);
        type(dialog, R.id.id_et_user, "acctwxowner1");
        type(dialog, R.id.id_et_pwd, "secret03");
        dialog.findViewById(R.id.id_tv_bind).performClick();
        waitUntil(() -> LoginHelper.getInstance().isLogin());
        String body = post("/user/login", "userName", "acctwxowner1", "password", "secret03");
        // The app's logged-in user id must equal the id of the account the profile was bound to.
        assertTrue(body, body.contains("\"userId\":\"" + LoginHelper.getInstance().getUserId() + "\""));
        assertTrue(body, body.contains("\"weixinId\":\"standin_weixin_wxbind01\""));
        click(main.get(), R.id.id_ly_mine);
        backToMain();
        waitUntil(() -> text(mine().getView(), R.id.id_tv_nickname).startsWith("书友"));
    }

    RegisterActivity openRegister(LoginActivity login) {
        click(login, R.id.id_tv_register);
        return open(login, RegisterActivity.class);
    }

    /** After a registration the login screen closes, Main shows the find tab and taste setup opens. */
    void assertRegistered(LoginActivity login, RegisterActivity register) {
        waitUntil(register::isFinishing);
        returnResult(register, login);
        assertTrue(login.isFinishing());
        assertTrue(LoginHelper.getInstance().isLogin());
        // Registering from the login screen opens taste setup with firstOpen false.
        Intent taste = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AdjustTasteActivity.class.getName(), taste.getComponent().getClassName());
        assertFalse(taste.getBooleanExtra("firstOpen", true));
        assertTrue(fragment(main.get(), FindFragment.class).isVisible());
        assertFalse(mine().isVisible());
    }

    @Test
    public void registerByPhoneWithTheSmsCode() {
        LoginActivity login = openLogin();
        RegisterActivity register = openRegister(login);
        // A seven-digit number fails the format check. After that, the missing code is reported
        // before the short password.
        type(register, R.id.id_et_phone, "1380000");
        click(register, R.id.id_btn_phone_register);
        assertEquals("请输入正确的手机号码", lastToast());
        type(register, R.id.id_et_phone, "13907150001");
        click(register, R.id.id_btn_phone_register);
        assertEquals("验证码不对哦，请务必确认后再输入", lastToast());
        type(register, R.id.id_et_phone_sms, "123456");
        type(register, R.id.id_et_phone_pwd, "abc");
        click(register, R.id.id_btn_phone_register);
        assertEquals("密码长度需要6～20位，仅支持英文、数字哦", lastToast());

        // Requesting a code disables the button and starts a countdown: 1 s later it shows 59, so
        // the countdown starts at 60. After 61 s in all it returns to its default label and is
        // enabled again.
        click(register, R.id.id_tv_sms);
        waitUntil(() -> "验证码已发送到您的手机。".equals(lastToast()));
        assertFalse(register.findViewById(R.id.id_tv_sms).isEnabled());
        advance(1000);
        assertEquals("59秒", text(register, R.id.id_tv_sms));
        advance(60000);
        assertEquals("获取验证码", text(register, R.id.id_tv_sms));
        assertTrue(register.findViewById(R.id.id_tv_sms).isEnabled());

        // The real code the server printed, so this attempt passes every check.
        type(register, R.id.id_et_phone_sms, smsCode("13907150001"));
        type(register, R.id.id_et_phone_pwd, "phone001");
        click(register, R.id.id_btn_phone_register);
        assertRegistered(login, register);
    }

    @Test
    public void registerByUserName() throws Exception {
        LoginActivity login = openLogin();
        RegisterActivity register = openRegister(login);
        // Switches the screen to the user-name form, which has its own fields and button.
        click(register, R.id.id_ll_username_register);
        type(register, R.id.id_et_username_username, "abc");
        type(register, R.id.id_et_username_pwd, "secret04");
        click(register, R.id.id_btn_username_register);
        assertEquals("用户名长度需要6～20位，仅支持英文、数字哦", lastToast());
        type(register, R.id.id_et_username_username, "acctnewname04");
        type(register, R.id.id_et_username_pwd, "abc");
        click(register, R.id.id_btn_username_register);
        assertEquals("密码长度需要6～20位，仅支持英文、数字哦", lastToast());
        type(register, R.id.id_et_username_pwd, "secret04");
        click(register, R.id.id_btn_username_register);
        assertRegistered(login, register);
        assertTrue(serverAccepts("acctnewname04", "secret04"));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        // This account is registered through the server directly, so the app has never logged into
        // it.
        registerPhone("13907150002", "oldpass1");
        LoginActivity login = openLogin();
        click(login, R.id.id_tv_forget_pwd);
        ForgetActivity forget = open(login, ForgetActivity.class);
        click(forget, R.id.id_tv_confirm);
        assertEquals("请输入账号", lastToast());
        type(forget, R.id.id_et_account, "13907150002");
        click(forget, R.id.id_tv_confirm);
        // ForgetActivity starts the next screen only after the server answers. peek leaves the
        // intent queued for open to take.
        waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        VerifyPhoneActivity verify = open(forget, VerifyPhoneActivity.class);
        type(verify, R.id.id_et_phone, "13907150002");
        click(verify, R.id.id_tv_sms);
        waitUntil(() -> "验证码已发送到您的手机。".equals(lastToast()));
        type(verify, R.id.id_et_sms, smsCode("13907150002"));
        type(verify, R.id.id_et_pwd, "newpass1");
        click(verify, R.id.id_tv_confirm);
        waitUntil(verify::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // Returning the verification result must make ForgetActivity finish, because close asserts
        // that it is finishing.
        returnResult(verify, forget);
        close(forget);

        // The same login screen is still open. The old password is now refused and the new one
        // accepted.
        type(login, R.id.id_et_user, "13907150002");
        type(login, R.id.id_et_pwd, "oldpass1");
        click(login, R.id.id_tv_login);
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        type(login, R.id.id_et_user, "13907150002");
        type(login, R.id.id_et_pwd, "newpass1");
        click(login, R.id.id_tv_login);
        waitUntil(login::isFinishing);
        assertTrue(LoginHelper.getInstance().isLogin());
    }

    UserInfoActivity openProfile() {
        click(main.get(), R.id.id_rl_info);
        UserInfoActivity info = open(main.get(), UserInfoActivity.class);
        // The profile fills in after a server call, so the nickname is awaited before returning.
        waitUntil(() -> !text(info, R.id.id_tv_nickname).isEmpty());
        return info;
    }

    @Test
    public void profileNicknameAndSexChangeOnce() throws Exception {
        register("acctprofile05", "secret05");
        login("acctprofile05", "secret05");
        UserInfoActivity info = openProfile();
        assertTrue(text(info, R.id.id_tv_nickname).startsWith("书友"));
        assertEquals("", text(info, R.id.id_tv_sex));

        click(info, R.id.id_ll_nickname);
        Dialog nickname = ShadowDialog.getLatestDialog();
        // One character is refused; the four-character name below is accepted.
        type(nickname, R.id.id_et_nickname, "甲");
        nickname.findViewById(R.id.id_tv_positive).performClick();
        assertEquals("只能输入2～8个中文字符哦～", lastToast());
        type(nickname, R.id.id_et_nickname, "夜读书虫");
        nickname.findViewById(R.id.id_tv_positive).performClick();
        waitUntil(() -> text(info, R.id.id_tv_nickname).equals("夜读书虫"));
        // A second tap after a successful change must not bring up a new visible dialog, which is
        // why the nickname can change only once.
        click(info, R.id.id_ll_nickname);
        assertFalse(ShadowDialog.getLatestDialog() != nickname && ShadowDialog.getLatestDialog().isShowing());

        click(info, R.id.id_ll_sex);
        // Choosing a sex goes through two steps: a popup to pick from, then an AlertDialog whose
        // positive button confirms.
        PopupWindow sexPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sexPopup.isShowing());
        sexPopup.getContentView().findViewById(R.id.id_tv_female).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(info, R.id.id_tv_sex).equals("女"));
        assertEquals("性别修改成功", lastToast());
        // After one change, tapping the row again leaves the latest popup hidden.
        click(info, R.id.id_ll_sex);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // finish then backToMain makes the Mine tab reload and show the new nickname.
        info.finish();
        backToMain();
        waitUntil(() -> text(mine().getView(), R.id.id_tv_nickname).equals("夜读书虫"));
    }

    @Test
    public void profileBindsPhoneQqAndAvatar() throws Exception {
        register("acctprofile06", "secret06");
        // Set before the QQ binding below, which answers according to this device id.
        device("profile6");
        login("acctprofile06", "secret06");
        UserInfoActivity info = openProfile();
        // The phone bind button shows only while no phone is bound; it must be hidden after
        // binding.
        assertTrue(info.findViewById(R.id.id_tv_phone_status_btn).isShown());

        click(info, R.id.id_tv_phone_status_btn);
        BindPhoneActivity bind = open(info, BindPhoneActivity.class);
        type(bind, R.id.id_et_phone, "13907150006");
        click(bind, R.id.id_btn_confirm);
        assertEquals("验证码不对哦，请务必确认后再输入", lastToast());
        click(bind, R.id.id_tv_sms);
        waitUntil(() -> "验证码已发送到您的手机。".equals(lastToast()));
        type(bind, R.id.id_et_phone_sms, smsCode("13907150006"));
        click(bind, R.id.id_btn_confirm);
        waitUntil(bind::isFinishing);
        assertEquals("手机号绑定成功，后续可使用手机号作为账号进行登录", lastToast());
        returnResult(bind, info);
        waitUntil(() -> text(info, R.id.id_tv_phone_status).equals("13907150006"));
        assertFalse(info.findViewById(R.id.id_tv_phone_status_btn).isShown());

        // QQ binding needs no extra screen; the status text changes in place.
        click(info, R.id.id_tv_qq_status_btn);
        waitUntil(() -> text(info, R.id.id_tv_qq_status).startsWith("QQ用户"));
        assertTrue(info.findViewById(R.id.id_tv_qq_bind).isShown());

        click(info, R.id.id_ll_avatar);
        ModifyAvatarActivity avatar = open(info, ModifyAvatarActivity.class);
        click(avatar, R.id.id_tv);
        Intent pick = shadowOf(avatar).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The decoded bytes are written to a file in the cache directory, and its file Uri is
        // returned as the picker's result.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil(avatar::isFinishing);
        assertEquals("头像修改成功", lastToast());
        returnResult(avatar, info);
        // the reloaded profile hands the new picture to the avatar screen
        waitUntil(() -> {
            // Each poll taps the avatar row again and takes the started intent, until the profile
            // has reloaded and passes a picture path containing "/img/up/". If no intent was
            // started, this throws.
            click(info, R.id.id_ll_avatar);
            return shadowOf(info).getNextStartedActivity().getStringExtra("avatar").contains("/img/up/");
        });
    }

    @Test
    public void changePasswordChecksThenLogsOut() throws Exception {
        register("acctchanger07", "secret07");
        login("acctchanger07", "secret07");
        SettingActivity settings = openSettings();
        click(settings, R.id.id_ll_reset_pwd);
        ResetPwdActivity reset = open(settings, ResetPwdActivity.class);
        // The checks run in a fixed order: current password, new password, repeated password, then
        // whether the two match. Each failure shows its own toast.
        click(reset, R.id.id_btn_confirm);
        assertEquals("请输入当前密码", lastToast());
        type(reset, R.id.id_et_old_pwd, "secret07");
        click(reset, R.id.id_btn_confirm);
        assertEquals("请输您要设置的新密码", lastToast());
        type(reset, R.id.id_et_new_pwd, "newpw007");
        click(reset, R.id.id_btn_confirm);
        assertEquals("请再次输您要设置的新密码", lastToast());
        type(reset, R.id.id_et_new_pwd_2, "newpw008");
        click(reset, R.id.id_btn_confirm);
        assertEquals("两次输入的密码不一致，请确认后重新输入", lastToast());
        type(reset, R.id.id_et_new_pwd_2, "newpw007");
        click(reset, R.id.id_btn_confirm);
        waitUntil(reset::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // A successful change logs the user out before any result reaches Settings.
        assertFalse(LoginHelper.getInstance().isLogin());
        returnResult(reset, settings);
        // Settings finishes once it receives the reset screen's result.
        assertTrue(settings.isFinishing());
        assertTrue(serverAccepts("acctchanger07", "newpw007"));
        assertFalse(serverAccepts("acctchanger07", "secret07"));
        backToMain();
        assertEquals(0, ((ViewSwitcher) mine().getView().findViewById(R.id.id_vs)).getDisplayedChild());
    }

    @Test
    public void logoutShowsTheLoginCard() throws Exception {
        register("acctleaver08", "secret08");
        login("acctleaver08", "secret08");
        assertEquals(1, ((ViewSwitcher) mine().getView().findViewById(R.id.id_vs)).getDisplayedChild());
        SettingActivity settings = openSettings();
        assertTrue(settings.findViewById(R.id.id_tv_logout).isShown());
        click(settings, R.id.id_tv_logout);
        // Logout finishes Settings at once, without waiting on the server.
        assertTrue(settings.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());
        // A cleared user id may be null or empty; the test accepts either.
        assertEquals("", MyApp.user.getUserId() == null ? "" : MyApp.user.getUserId());
        backToMain();
        assertEquals(0, ((ViewSwitcher) mine().getView().findViewById(R.id.id_vs)).getDisplayedChild());
        assertTrue(mine().getView().findViewById(R.id.id_rl_login).isShown());
        // Logged out, Settings has neither the logout nor the storage row.
        SettingActivity again = openSettings();
        assertFalse(again.findViewById(R.id.id_tv_logout).isShown());
        assertFalse(again.findViewById(R.id.id_ll_save).isShown());
    }
}
