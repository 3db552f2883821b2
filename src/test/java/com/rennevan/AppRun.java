/*
 * Drives the app's start flow under Robolectric, from the launcher intent through to MainActivity,
 * and does it twice in one application. run writes the local server's addresses into the app's
 * preferences, registers a printer for each created screen, then calls launch twice. launch opens
 * WelcomeActivity and calls step until a MainActivity has been opened, failing after 90 seconds.
 * Each step does one thing in a fixed order: it opens a screen the current one started, or taps
 * the welcome dialog, or grants a pending permission request, or lets 100 ms of looper time pass.
 * The fields current and main are the state that step and launch share.
 */
package com.rennevan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.base.Constants;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.mine.taste.recommend.RecommendActivity;
import com.rennevan.ui.other.guide.GuideHelpActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android starts it (MyApp, then WelcomeActivity from the launcher intent) against
 * the API server stand-in already running on {@code -Dport}, and prints each screen it passes
 * through until MainActivity shows its tabs. It acts as a user: allows the permissions, accepts the
 * dialogs, pages the intro, picks two tastes and one recommended book, and waits out the ad. A
 * first launch is followed by a second one on the same device. Not part of the test run; see
 * README ("Run the app").
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * The screen that step inspects; it is replaced each time step opens an activity that the
     * previous screen started.
     */
    private Activity current;
    /**
     * Stays null until step opens a MainActivity. launch loops while it is null, so clearing it is
     * what makes a launch wait again.
     */
    private MainActivity main;

    @Test
    public void run() {
        // Read from the -Dport system property, and 8080 when the property is unset.
        String port = System.getProperty("port", "8080");
        // Both addresses go into the app's shared preferences before any screen is created, so the
        // app's first network calls already reach the server on this port.
        MySharedPreUtil.getInstance().putString(Constants.SP_BASE_URL, "http://127.0.0.1:" + port);
        MySharedPreUtil.getInstance().putString(Constants.SP_CONFIG_URL, "http://127.0.0.1:" + port + "/W13FmbmJTJzI43Bf.xml");
        Application app = RuntimeEnvironment.getApplication();
        say("app " + app.getClass().getName() + " created; server http://127.0.0.1:" + port);
        // Registered before the first launch, so WelcomeActivity is printed too.
        app.registerActivityLifecycleCallbacks(new Screens());
        launch("first launch");
        // The second launch runs in the same application, so whatever the first launch stored in
        // preferences decides which screens appear this time.
        launch("second launch");
    }

    private void launch(String title) {
        say("---- " + title + ": launcher intent -> WelcomeActivity");
        // Without this reset, the loop below would end at once on the previous launch's
        // MainActivity.
        main = null;
        current = open(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // This is a wall-clock limit. An idle step sleeps about 20 ms, so a screen that never
        // moves on ends with its class name in the exception instead of hanging.
        long end = System.currentTimeMillis() + 90000;
        while (main == null) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("stuck on " + current.getLocalClassName());
            }
            step();
        }
        showTabs(main);
    }

    /** One look at the screen: do what a user would, or let time pass. */
    private void step() {
        // Runs queued main-looper work first, so that a startActivity posted by the current screen
        // is recorded before the check below.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is opened only once.
        Intent next = shadowOf(current).getNextStartedActivity();
        // An intent with no component is skipped. Control then falls through to the dialog and
        // permission checks.
        if (next != null && next.getComponent() != null) {
            try {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = open(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Only these four screen types get a user action. Any other screen is handled by later
            // steps through its dialog, its permissions or the passing of time.
            if (current instanceof MainActivity) {
                main = (MainActivity) current;
            } else if (current instanceof GuideHelpActivity) {
                pageIntro((GuideHelpActivity) current);
            } else if (current instanceof AdjustTasteActivity) {
                pickTastes((AdjustTasteActivity) current);
            } else if (current instanceof RecommendActivity) {
                pickBook((RecommendActivity) current);
            }
            // Returning here makes the next step look at the new screen before doing anything
            // else.
            return;
        }
        if (current instanceof FragmentActivity) {
            // The lookup uses the tag "WelcomActivity" exactly as spelled. A dialog fragment added
            // under any other tag is not tapped.
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag("WelcomActivity");
            // The fragment can exist while its Dialog is not yet created or is already dismissed.
            // Checking both conditions stops the same OK button from being tapped twice.
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                // The positive button is cast to TextView below to print its label, so it must be
                // a TextView.
                View ok = dialog.getDialog().findViewById(R.id.id_tv_positive);
                say("  dialog: \"" + ((TextView) ok).getText() + "\" tapped");
                ok.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The last request stays recorded after it has been answered. The allGranted check keeps
        // an answered request from being granted again on every step.
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request != null && !allGranted(request.requestedPermissions)) {
            say("  system permission dialog: allow " + String.join(", ", request.requestedPermissions));
            // Granting through the application shadow makes later checkSelfPermission calls report
            // the permissions as granted, which is what allGranted reads.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and PERMISSION_GRANTED is 0, so the callback reports
            // every requested permission as granted.
            int[] results = new int[request.requestedPermissions.length];
            current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return;
        }
        // Nothing else to do, so looper time moves forward 100 ms and delayed posts such as timers
        // can fire. The real sleep lets background threads, such as network calls, make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        sleep(20);
    }

    /**
     * Returns true for an empty array. The check is made against current, not the application.
     */
    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (current.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible. The idle
        // that follows runs the work posted during those callbacks.
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Looks up each page's view by its Integer position tag and clicks that view's first child. If
     * no view carries the tag, the cast and getChildAt fail.
     */
    private void pageIntro(GuideHelpActivity guide) {
        ViewPager pager = guide.findViewById(R.id.id_view_pager);
        int pages = pager.getAdapter().getCount();
        for (int i = 0; i < pages; i++) {
            // Laid out again before every tap, because the pager only has page views after a
            // measure and layout, and a tap may move it to another page.
            layout(pager);
            say("  intro page " + (i + 1) + "/" + pages + " tapped");
            ((ViewGroup) pager.findViewWithTag(i)).getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private void pickTastes(AdjustTasteActivity taste) {
        RecyclerView male = taste.findViewById(R.id.id_rv_male);
        // The rows come from the server, so this waits up to 20 seconds for them. Two rows are
        // tapped after that, so at least two must have loaded.
        waitFor(() -> male.getAdapter().getItemCount() > 0);
        for (int i = 0; i < 2; i++) {
            tapRow(male, i, R.id.id_tv_tip);
        }
        TextView confirm = taste.findViewById(R.id.id_tv_confirm);
        say("  \"" + confirm.getText() + "\" tapped");
        confirm.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void pickBook(RecommendActivity recommend) {
        RecyclerView books = recommend.findViewById(R.id.id_rv);
        // The first recommended book is tapped, which requires at least one row.
        waitFor(() -> books.getAdapter().getItemCount() > 0);
        tapRow(books, 0, R.id.id_tv_name);
        say("  confirm tapped");
        recommend.findViewById(R.id.id_tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Prints the row's label text and clicks its R.id.id_rl view. findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, so position i must fit within the 1080×1920
     * layout.
     */
    private void tapRow(RecyclerView rv, int i, int label) {
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(i).itemView;
        say("  picked \"" + ((TextView) row.findViewById(label)).getText() + "\"");
        row.findViewById(R.id.id_rl).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void showTabs(MainActivity main) {
        int[] labels = {R.id.id_tv_shelf, R.id.id_tv_find, R.id.id_tv_library, R.id.id_tv_booklist, R.id.id_tv_mine};
        // Passing a null theme makes getColor resolve the color from resources alone.
        int selected = main.getResources().getColor(R.color.colorNav, null);
        StringBuilder tabs = new StringBuilder("  tabs:");
        for (int id : labels) {
            TextView t = main.findViewById(id);
            // The selected tab is recognised only by its text color matching colorNav. For
            // example, with the shelf tab selected the line reads "  tabs: [shelf label]
            // find-label …".
            tabs.append(' ').append(t.getCurrentTextColor() == selected ? "[" + t.getText() + "]" : t.getText());
        }
        say(tabs.toString());
        // Every fragment the manager holds is checked, and only the visible ones are printed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                say("  showing " + f.getClass().getSimpleName());
            }
        }
    }

    /**
     * Uses exact 1080×1920 measure specs so the pager or list creates its child views before they
     * are looked up.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Gives up silently after 20 seconds. The caller then goes on as if the condition held, unlike
     * AppTest.waitUntil, which fails the test.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    /**
     * Rethrows an interruption as an unchecked exception, so callers need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void say(String line) {
        System.out.println("[AppRun] " + line);
    }

    /** Prints each screen as Android creates and finishes it. */
    private static class Screens implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity a, Bundle b) {
            // The extras are read from the intent that created the activity, so a screen started
            // with extras shows them next to its name.
            Intent i = a.getIntent();
            Bundle extras = i.getExtras();
            say("screen " + a.getClass().getSimpleName() + (extras == null || extras.isEmpty() ? "" : " " + extrasText(extras)));
        }

        /**
         * The separator is added only once something follows the opening brace, so two entries
         * give "{a=1, b=2}" and a single entry gives "{a=1}".
         */
        private static String extrasText(Bundle extras) {
            StringBuilder s = new StringBuilder("{");
            for (String k : extras.keySet()) {
                s.append(s.length() > 1 ? ", " : "").append(k).append('=').append(extras.get(k));
            }
            return s.append('}').toString();
        }

        /**
         * The remaining callbacks are left empty, so only activity creation is printed.
         */
        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    }
}
