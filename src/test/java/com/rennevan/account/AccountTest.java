package com.rennevan.account;

import android.content.Intent;
import android.widget.EditText;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.MyApp;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J38–J44: logging in, registering, the profile, passwords and logging out. */
public class AccountTest extends AppTest {

    ActivityController<MainActivity> main;

    /** MainActivity as the start flow opens it, then the Mine tab. */
    MainActivity openMine() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.setup();
        idle();
        click(main.get(), R.id.id_ly_mine);
        return main.get();
    }

    /** The user comes back to MainActivity from a screen above it. */
    void backToMain() {
        main.pause().stop().restart().start().resume();
        idle();
    }

    /** An account made on the server, as another device would have registered it. */
    static String register(String name, String pwd) throws Exception {
        String base = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/user/reg").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userName=" + URLEncoder.encode(name, "UTF-8") + "&password=" + pwd).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"code\":0"));
            return body;
        }
    }

    LoginActivity openLogin() {
        MainActivity activity = openMine();
        click(activity, R.id.id_rl_login);
        return next(activity, LoginActivity.class);
    }

    static void type(LoginActivity login, String user, String pwd) {
        ((EditText) login.findViewById(R.id.id_et_user)).setText(user);
        ((EditText) login.findViewById(R.id.id_et_pwd)).setText(pwd);
    }

    @Test
    public void loginWithPasswordShowsTheUserOnMine() throws Exception {
        register("reader01", "secret01");
        LoginActivity login = openLogin();
        type(login, "reader01", "secret01");
        click(login, R.id.id_tv_login);
        waitUntil(login::isFinishing);
        assertTrue(LoginHelper.getInstance().isLogin());
        backToMain();
        MineFragment mine = fragment(main.get(), MineFragment.class);
        waitUntil(() -> text(mine.getView(), R.id.id_tv_nickname).startsWith("书友"));
        assertEquals(MyApp.user.getName(), text(mine.getView(), R.id.id_tv_nickname));
    }

    @Test
    public void badInputAndWrongPasswordGiveTheirToasts() throws Exception {
        register("reader02", "secret02");
        LoginActivity login = openLogin();
        type(login, "", "secret02");
        click(login, R.id.id_tv_login);
        assertEquals("账号格式不正确", lastToast());
        type(login, "reader02", "sec ret");
        click(login, R.id.id_tv_login);
        assertEquals("密码格式不正确，仅为字母和数字", lastToast());
        type(login, "reader02", "wrong99");
        click(login, R.id.id_tv_login);
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        assertEquals("", text(login.getWindow().getDecorView(), R.id.id_et_user));
        assertEquals("", text(login.getWindow().getDecorView(), R.id.id_et_pwd));
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());
    }
}
