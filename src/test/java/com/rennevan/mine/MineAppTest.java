package com.rennevan.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rennevan.AppTest;
import com.rennevan.base.Constants;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.NightModeManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** The Mine tab as the app opens it: MainActivity started as the start flow starts it, then tapped through. */
public abstract class MineAppTest extends AppTest {

    /** Glide outlives a test's application and would keep the cache folder of an earlier one. */
    @Before
    public void freshGlide() {
        Glide.tearDown();
    }

    /** Starts MainActivity with the plain intent the start flow uses. */
    protected static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.setup();
        idle();
        return main;
    }

    /** The user leaves a screen started from MainActivity and comes back to it. */
    protected static void backTo(ActivityController<MainActivity> main) {
        main.pause().resume();
        idle();
    }

    /** The version code of the installed build, as the package manager reports it. */
    protected static void installedVersion(int versionCode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = versionCode;
    }

    /** Makes an account on the server, as registering on another device would. */
    protected static void serverAccount(String userName, String password) throws Exception {
        String base = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/user/reg").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("userName=" + URLEncoder.encode(userName, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        c.disconnect();
    }

    /** Whether the screen is covered by the night overlay. */
    protected static boolean darkened(android.app.Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            Drawable bg = decor.getChildAt(i).getBackground();
            if (bg instanceof ColorDrawable && ((ColorDrawable) bg).getColor() == NightModeManager.MOCK_COLOR) {
                return true;
            }
        }
        return false;
    }

    /** The drawable resource the image view shows. */
    protected static int shownResource(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /** Everything printed to stdout while {@code run} runs (the server stand-in logs what it receives). */
    protected static String stdoutDuring(Runnable run) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new TeeStream(old, bytes), true));
        try {
            run.run();
        } finally {
            System.setOut(old);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static final class TeeStream extends OutputStream {
        private final OutputStream a, b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int x) throws java.io.IOException {
            a.write(x);
            b.write(x);
        }

        @Override
        public void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
