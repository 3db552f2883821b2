/*
 * Tests the input rules of the login and register screens, reading each rejection from the last
 * toast, and checks that logging in and out is reflected in LoginHelper and MyApp.user. The order
 * of the assertions fixes the order of the checks: account before password, and phone, then code,
 * then password on the phone form. loginScreen reaches login through the Mine tab. The last test
 * registers a user through the server before the screens are used.
 */
package com.rennevan.core;

import android.widget.EditText;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.ui.TasteTest;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.account.register.RegisterActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [core] The account, password and phone rules on the login and register screens; login state. */
public class AccountRulesTest extends AppTest {

    static LoginActivity loginScreen(MainActivity main) {
        click(main, R.id.id_ly_mine);
        click(main, R.id.id_rl_login);
        return next(main, LoginActivity.class);
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginChecksTheAccountThenThePassword() {
        LoginActivity login = loginScreen(TasteTest.main());
        // With both fields empty, the account rule is the first to reject.
        click(login, R.id.id_tv_login);
        assertEquals("账号格式不正确", lastToast());

        type(login, R.id.id_et_user, "reader01");
        // A valid account with the hyphen in abc-12 isolates the password rule, which allows
        // letters and digits only. The screen stays open and no one is logged in.
        type(login, R.id.id_et_pwd, "abc-12");
        click(login, R.id.id_tv_login);
        assertEquals("密码格式不正确，仅为字母和数字", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());
    }

    @Test
    public void registerChecksThePhoneTheCodeTheUserNameAndThePassword() {
        LoginActivity login = loginScreen(TasteTest.main());
        click(login, R.id.id_tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);

        // 12345678901 is refused as a phone number while 13812345678 passes, so the next rejection
        // comes from the empty code field.
        type(register, R.id.id_et_phone, "12345678901");
        click(register, R.id.id_btn_phone_register);
        assertEquals("请输入正确的手机号码", lastToast());
        type(register, R.id.id_et_phone, "13812345678");
        click(register, R.id.id_btn_phone_register);
        assertEquals("验证码不对哦，请务必确认后再输入", lastToast());
        type(register, R.id.id_et_phone_sms, "123456");
        // A five-character password falls below the six to twenty limit, and the code 123456 gets
        // past the code check.
        type(register, R.id.id_et_phone_pwd, "12345");
        click(register, R.id.id_btn_phone_register);
        assertEquals("密码长度需要6～20位，仅支持英文、数字哦", lastToast());

        click(register, R.id.id_ll_username_register);
        // On the user-name form, abc has three characters and fails the length rule even with a
        // valid password.
        type(register, R.id.id_et_username_username, "abc");
        type(register, R.id.id_et_username_pwd, "abc123");
        click(register, R.id.id_btn_username_register);
        assertEquals("用户名长度需要6～20位，仅支持英文、数字哦", lastToast());
        assertFalse(LoginHelper.getInstance().isLogin());
    }

    @Test
    public void loginAndLogoutAreWhatMyAppReadsBack() throws Exception {
        // The nanoTime suffix gives each run a different name, so registering again does not reuse
        // an existing user.
        String user = "acct" + System.nanoTime() % 1000000;
        TasteTest.post("/user/reg", "userName=" + user + "&password=abc123");
        MainActivity main = TasteTest.main();
        // nonNull maps null to the empty string, so an absent id and an empty id both read as
        // logged out.
        assertEquals("", nonNull(MyApp.user.getUserId()));

        LoginActivity login = loginScreen(main);
        type(login, R.id.id_et_user, user);
        type(login, R.id.id_et_pwd, "abc123");
        click(login, R.id.id_tv_login);
        // Login runs asynchronously, and the screen finishing is taken as the sign that it has
        // completed.
        waitUntil(login::isFinishing);
        String id = MyApp.user.getUserId();
        assertFalse(nonNull(id).isEmpty());
        // initLoginData reloads the login state, and the id stays the same, so the login was
        // stored and not only held in memory.
        MyApp.getInstance().initLoginData();
        assertEquals(id, MyApp.user.getUserId());

        click(main, R.id.id_img_set);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.id_tv_logout);
        idle();
        assertFalse(LoginHelper.getInstance().isLogin());
        assertEquals("", nonNull(MyApp.user.getUserId()));
        // A reload after logout still gives an empty id, so logout cleared the stored state too.
        MyApp.getInstance().initLoginData();
        assertEquals("", nonNull(MyApp.user.getUserId()));
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
