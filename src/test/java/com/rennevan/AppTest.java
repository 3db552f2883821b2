/*
 * Base for Robolectric tests that run the app's screens against a local API server. Before each
 * test it starts the server once per class loader and writes the server's addresses into the app's
 * preferences. After each test it nulls the static fields of a list of singleton classes by
 * reflection, so the next test builds them fresh. The static helpers run the main looper, start
 * activities and services as Android would, and read views, toasts and fragments. JUnit runs this
 * @Before before a subclass's @Before methods, and this @After after the subclass's.
 */
package com.rennevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rennevan.base.Constants;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its users do: MyApp first, screens started by the app itself, against the API
 * server stand-in started in-process. The server lives as long as the test JVM's sandbox, since
 * Urls reads the base address once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Null until the first test runs; after that, serverDown and serverUp replace it.
     */
    private static ApiServer server;
    /**
     * The port of the first server started. serverUp reuses it so the address stored in
     * preferences stays valid.
     */
    private static int port;

    /** Singletons that keep a context, a database or listeners between tests. */
    private static final String[] SINGLETONS = {
            "com.rennevan.module.book.db.helper.DaoDbHelper", "com.rennevan.module.book.db.helper.CollBookHelper",
            "com.rennevan.module.book.db.helper.BookChapterHelper", "com.rennevan.module.book.db.helper.BookRecordHelper",
            "com.rennevan.module.book.db.helper.HistoryBookHelper", "com.rennevan.module.book.db.helper.BookDownloadHelper",
            "com.rennevan.module.book.db.helper.BookResourceHelper", "com.rennevan.module.book.db.helper.CacheBookHelper",
            "com.rennevan.module.book.db.helper.BookListCreateHelper", "com.rennevan.module.book.db.helper.BookListDraftHelper",
            "com.rennevan.module.book.manager.ReadSettingManager", "com.rennevan.module.book.utils.ReadingTimingUtil",
            "com.rennevan.module.book.utils.BookUtils", "com.rennevan.module.book.utils.BookSaveUtils",
            "com.rennevan.base.manager.ConfigManager", "com.rennevan.utils.MySharedPreUtil",
            "com.rennevan.ui.other.guide.GuideHelper", "com.rennevan.utils.AppHelper", "com.rennevan.utils.user.LoginHelper",
            "com.rennevan.utils.rxbus.RxBus", "com.rennevan.module.book.utils.rx.RxBusBook",
            "com.rennevan.utils.NightModeManager", "com.rennevan.utils.BookListHelper", "com.lzy.okgo.OkGo",
            "com.rennevan.ui.main.MainActivity", "com.rennevan.module.book.ui.read.BookReadActivity",
            "com.rennevan.module.book.ui.random.RandomReadActivity", "com.baidu.tts.client.SpeechSynthesizer"};

    @Before
    public void pointAppAtServer() throws Exception {
        // Only the first test starts a server. Later tests reuse it and its port.
        if (server == null) {
            server = ApiServer.start(0);
            port = server.port();
        }
        // Written again before every test, so each test starts with both addresses set no matter
        // what earlier tests or resetSingletons left behind.
        MySharedPreUtil.getInstance().putString(Constants.SP_BASE_URL, "http://127.0.0.1:" + port);
        MySharedPreUtil.getInstance().putString(Constants.SP_CONFIG_URL, "http://127.0.0.1:" + port + "/W13FmbmJTJzI43Bf.xml");
    }

    @After
    public void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c;
            try {
                // Passing false means a class not yet loaded is not initialized just to be reset.
                c = Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only static, non-final fields of object type are nulled: final fields cannot be
                // set this way, and primitive fields cannot hold null. A field named
                // changeQuickRedirect is left untouched. Any other cached instance becomes null,
                // so the class's own code has to rebuild it on its next use.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                        && !f.getName().equals("changeQuickRedirect")) {
                    // Needed because most of these fields are private.
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Stops the server, so the app meets a network failure; {@link #serverUp()} brings it back. */
    protected static void serverDown() {
        // The server field keeps the stopped instance until serverUp replaces it.
        server.stop();
    }

    protected static void serverUp() throws Exception {
        // Uses the same port, so the app reaches the new server at its stored address.
        server = ApiServer.start(port);
    }

    /** Runs the main looper (and the time it is asked to wait) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 15-second wall-clock limit; on timeout the test fails with "timed out". The condition
        // is checked before each idle, so one that already holds costs no waiting.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle runs the work that became due in the same pass in which the condition
        // turned true.
        idle();
    }

    protected static void idle() {
        // Runs the tasks due at the current looper time without moving the clock.
        ShadowLooper.idleMainLooper();
    }

    protected static void advance(long millis) {
        // Moves the looper clock forward and runs the delayed tasks that fall due on the way. For
        // example, 1000 ms lets a once-a-second countdown tick once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        // Only the activity is returned, not its controller, so a test cannot drive it through
        // later lifecycle steps. AccountTest.open keeps the controllers for that purpose.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Starts the screen that {@code from} asked for, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        // The intent is taken off the queue, so calling this again expects a second start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getLocalClassName(), intent);
        // Compares class names so that a wrong screen fails with both names instead of being
        // started anyway.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, intent);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        // The view must exist and be a TextView; otherwise this throws instead of returning.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the type in the manager's order, or null if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Creates and starts, as Android would, each service the app has asked to start so far (in
     * the order asked), and returns their controllers so a test can destroy them.
     */
    protected static java.util.List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> startServices() {
        java.util.List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> started = new java.util.ArrayList<>();
        Intent intent;
        // Each call takes the next queued service intent, so the loop ends once every service
        // asked for so far has been taken.
        while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                // Start ids count up from 1 in the order the services were asked for: the first
                // gets 1 and the second gets 2.
                started.add(Robolectric.buildService(type, intent).create().startCommand(0, started.size() + 1));
            } catch (ClassNotFoundException e) {
                // An AssertionError, so an unknown service class fails the test rather than
                // erroring it.
                throw new AssertionError(e);
            }
        }
        // Runs the work the services posted while being created and started.
        idle();
        return started;
    }

    /** The running server stand-in, for tests that add data it lacks (see server.TestBooks). */
    protected static ApiServer server() {
        return server;
    }
}
