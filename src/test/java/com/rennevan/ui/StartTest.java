/*
 * Robolectric tests of the launch flow that starts at WelcomeActivity. The AppHelper first-open
 * flags and the permissions granted before launch decide where the flow goes. On a first run the
 * permission dialog leads through the intro, the taste picker and the book recommendations to the
 * shelf tab. On a later run it leads through the server's ad to the find tab. The helpers share
 * that setup: launch and dialog find the welcome screen and its current dialog, answerPermissions
 * plays the system's reply, and welcomeTo runs the welcome screen until it hands off. tapRow,
 * layout, find and readIntro drive the views that follow.
 */
package com.rennevan.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.mine.taste.recommend.RecommendActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.ui.other.adv.AdvActivity;
import com.rennevan.ui.other.guide.GuideHelpActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.dialog.PermissionsRefuseDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, first run and later runs, the start ad, the intro. */
public class StartTest extends AppTest {

    /**
     * The permissions the welcome screen asks for; granting them on the shadow application before
     * launch makes the app's permission checks find them granted.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static WelcomeActivity launch() {
        // MAIN with the LAUNCHER category, the intent a home-screen tap sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return start(WelcomeActivity.class, launcher);
    }

    /** Answers the system's permission dialog that the app is showing. */
    static void answerPermissions(Activity activity, boolean grant) {
        // Takes the last request the activity made and fails at once if it made none.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission dialog", request);
        // One result per requested permission, all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // On a grant the shadow application records it too, so later checkSelfPermission calls
        // agree with the results delivered below.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivers the reply straight to the activity's callback, then idle runs whatever the
        // callback posted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    static DialogFragment dialog(WelcomeActivity welcome) {
        // The first-run dialog and the refuse dialog are both found under the tag
        // "WelcomActivity", so this returns whichever is current, or null when none is shown.
        return (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("WelcomActivity");
    }

    /** Lays a RecyclerView out so its rows exist, then taps row {@code i}. */
    static void tapRow(RecyclerView rv, int i) {
        // A RecyclerView creates no rows before a layout pass, and
        // findViewHolderForAdapterPosition would return null without it.
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        holder.itemView.findViewById(R.id.id_rl).performClick();
        idle();
    }

    public static void layout(View v) {
        // Exact specs of 1080 by 20000 pixels give the view a fixed, very tall size, so the rows
        // of a short list are all bound.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** Welcome up to the screen it routes to, permissions already granted, first-run dialog accepted. */
    static <A extends Activity> A welcomeTo(Class<A> expected) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = launch();
        DialogFragment d = dialog(welcome);
        // The dialog only exists while a first-open step is pending; otherwise the welcome screen
        // moves on without it.
        if (d != null) {
            d.getDialog().findViewById(R.id.id_tv_positive).performClick();
        }
        // Each poll moves the clock on a second until the welcome screen starts its next screen,
        // which covers the splash delay.
        waitUntil(() -> {
            advance(1000);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertTrue(welcome.isFinishing());
        return next(welcome, expected);
    }

    static View find(View root, Class<?> type) {
        // Depth-first, parent before children; returns the first view of the given type or null.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps through the intro pages. */
    static void readIntro(GuideHelpActivity guide) {
        ViewPager pager = guide.findViewById(R.id.id_view_pager);
        int pages = pager.getAdapter().getCount();
        assertTrue(pages > 1);
        for (int i = 0; i < pages; i++) {
            // Tapping the first child of page i is expected to move the pager to page i+1; after
            // the last page the tap finishes the intro.
            assertEquals(i, pager.getCurrentItem());
            layout(pager);
            // Pages are looked up by a tag equal to their position, so the pager must be laid out
            // first for them to exist.
            ViewGroup page = (ViewGroup) pager.findViewWithTag(i);
            page.getChildAt(0).performClick();
            idle();
        }
    }

    @Test
    public void firstRunGoesThroughIntroTasteAndBooksToTheShelf() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted beforehand, so accepting the dialog leads on to the intro
        // without a denial path.
        shadowOf(app).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = launch();
        DialogFragment permissions = dialog(welcome);
        assertNotNull(permissions);
        permissions.getDialog().findViewById(R.id.id_tv_positive).performClick();
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        GuideHelpActivity guide = next(welcome, GuideHelpActivity.class);

        readIntro(guide);
        assertTrue(guide.isFinishing());
        AdjustTasteActivity taste = next(guide, AdjustTasteActivity.class);
        RecyclerView male = taste.findViewById(R.id.id_rv_male);
        waitUntil(() -> male.getAdapter().getItemCount() > 0);
        tapRow(male, 0);
        tapRow(male, 1);
        // Two picked topics show as a 2 in the save button's counter.
        assertEquals("保存（2/10）", text(taste.getWindow().getDecorView(), R.id.id_tv_confirm));
        click(taste, R.id.id_tv_confirm);

        RecommendActivity recommend = next(taste, RecommendActivity.class);
        RecyclerView books = recommend.findViewById(R.id.id_rv);
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        layout(books);
        // The first recommended title is kept so it can be compared with the shelf once the flow
        // ends.
        String first = text(books.findViewHolderForAdapterPosition(0).itemView, R.id.id_tv_name);
        tapRow(books, 0);
        click(recommend, R.id.id_tv_confirm);

        MainActivity main = next(recommend, MainActivity.class);
        // A first run ends on the shelf tab, and the find tab's fragment is never created.
        assertNotNull(fragment(main, ShelfFragment.class));
        assertNull(fragment(main, FindFragment.class));
        List<String> shelf = new ArrayList<>();
        for (CollBookBean b : CollBookHelper.getsInstance().findAllBooks()) {
            shelf.add(b.getTitle());
        }
        // Only the one picked book ends up in the shelf's database.
        assertEquals(List.of(first), shelf);
        // Finishing the flow clears all three first-open flags.
        assertFalse(AppHelper.getInstance().isFirstOpenPermissions());
        assertFalse(AppHelper.getInstance().isFirstOpenGuide());
        assertFalse(AppHelper.getInstance().isFirstOpenTaste());
    }

    /** A later run: no dialog, no intro; the server's ad, then the find tab. */
    @Test
    public void laterRunShowsTheServerAdThenTheFindTab() {
        AppHelper.getInstance().setFirstOpenPermissions();
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = launch();
        assertNull(dialog(welcome));
        waitUntil(() -> {
            advance(1000);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        // The start-up config came from the stand-in, not the network-error branch.
        assertFalse(ShadowToast.showedToast("当前网络异常，请稍后再试"));
        Intent ad = shadowOf(welcome).peekNextStartedActivity();
        // The ad screen receives the image address as "url" and the tap target as "target".
        assertTrue(ad.getStringExtra("url").endsWith("/img/ad/ad1.png"));
        assertTrue(ad.getStringExtra("target").endsWith("/web/event"));
        AdvActivity adv = next(welcome, AdvActivity.class);
        // The visible progress view is the ad's skip control; tapping it goes on to the main
        // screen.
        assertEquals(View.VISIBLE, adv.findViewById(R.id.id_progress_view).getVisibility());

        click(adv, R.id.id_progress_view);
        MainActivity main = next(adv, MainActivity.class);
        assertNotNull(fragment(main, FindFragment.class));
        assertNull(fragment(main, ShelfFragment.class));
    }

    /** Without an ad (the server can't be reached) a later run goes straight to the find tab. */
    @Test
    public void laterRunWithoutAnAdGoesStraightToTheFindTab() throws Exception {
        AppHelper.getInstance().setFirstOpenPermissions();
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        // The server stays down for this test only; the finally block brings it back even when an
        // assertion fails.
        serverDown();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
            WelcomeActivity welcome = launch();
            // The failed ad request leads on after the 1-2 s splash delay, well before the 25 s fallback.
            long end = System.currentTimeMillis() + 5000;
            // Real time is polled in 50 ms steps, with idle in between, so the failure callback
            // reaches the main looper.
            while (shadowOf(welcome).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                idle();
            }
            // Two more seconds of clock time cover the splash delay before the main screen is
            // expected.
            advance(2000);
            MainActivity main = next(welcome, MainActivity.class);
            assertNotNull(fragment(main, FindFragment.class));
        } finally {
            serverUp();
        }
    }

    @Test
    public void refusedPermissionShowsTheRefuseDialogWhoseCancelEndsTheApp() {
        // With no permissions granted, accepting the dialog makes the app request them from the
        // system.
        WelcomeActivity welcome = launch();
        dialog(welcome).getDialog().findViewById(R.id.id_tv_positive).performClick();
        idle();
        // After a denial the refuse dialog takes the first dialog's tag.
        answerPermissions(welcome, false);
        DialogFragment refuse = dialog(welcome);
        assertNotNull(refuse);
        assertNotNull(refuse.getDialog().findViewById(R.id.id_tv_negative));
        refuse.getDialog().findViewById(R.id.id_tv_negative).performClick();
        idle();
        assertTrue(welcome.isFinishing());
        Intent started;
        // Drains every started intent; only the system's permission request may have been started,
        // never a screen.
        while ((started = shadowOf(welcome).getNextStartedActivity()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void aRefuseDialogKeptOverARotationIgnoresTaps() {
        // A controller is kept so the activity can be recreated as on a rotation.
        org.robolectric.android.controller.ActivityController<WelcomeActivity> controller = org.robolectric.Robolectric
                .buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle();
        dialog(controller.get()).getDialog().findViewById(R.id.id_tv_positive).performClick();
        idle();
        answerPermissions(controller.get(), false);
        // The fragment manager restores the refuse dialog in the new activity, but not the
        // listener the old activity set on it.
        controller.recreate();
        idle();
        WelcomeActivity welcome = controller.get();
        // The system brings the refuse dialog back, first among the fragments, without its listener.
        DialogFragment restored = null;
        for (android.support.v4.app.Fragment f : welcome.getSupportFragmentManager().getFragments()) {
            if (restored == null && f instanceof PermissionsRefuseDialog) {
                restored = (DialogFragment) f;
            }
        }
        // With no listener, cancel does nothing: the welcome screen stays open, unlike the case
        // where cancel ends the app.
        restored.getDialog().findViewById(R.id.id_tv_negative).performClick();
        idle();
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void adTapOpensAnHttpTargetInTheWebViewAndIgnoresOthers() {
        // The permission step is left pending, so welcomeTo accepts its dialog, and the run then
        // goes through the ad.
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        AdvActivity adv = welcomeTo(AdvActivity.class);
        String target = adv.getIntent().getStringExtra("target");
        // An http target opens WebViewActivity with the target as its "url" and loads that
        // address.
        click(adv, R.id.id_img_intro);
        Intent web = shadowOf(adv).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(target, web.getStringExtra("url"));
        WebViewActivity page = start(WebViewActivity.class, web);
        android.webkit.WebView webView = (android.webkit.WebView) find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals(target, shadowOf(webView).getLastLoadedUrl());
        // Five seconds would end the ad's countdown; nothing starts because the tap stopped it.
        advance(5000);
        assertNull("the countdown was stopped by the tap", shadowOf(adv).getNextStartedActivity());
        click(page, R.id.id_img_toolbar_back);
        assertTrue(page.isFinishing());
        // Hands the web page's result back to the ad screen, which then opens the main screen and
        // finishes.
        shadowOf(adv).receiveResult(web, shadowOf(page).getResultCode(), null);
        idle();
        next(adv, MainActivity.class);
        assertTrue("the ad screen closes under Main", adv.isFinishing());

        // The same ad with a target that is not a web address.
        Intent other = new Intent(adv.getIntent()).putExtra("target", "market://details?id=x");
        AdvActivity adv2 = start(AdvActivity.class, other);
        click(adv2, R.id.id_img_intro);
        assertNull(shadowOf(adv2).getNextStartedActivity());
        assertFalse(adv2.isFinishing());
    }

    /** The intro shows on the first run only; after it, the app goes on through the ad. */
    @Test
    public void introShowsOnceThenNeverAgain() {
        // With only the taste step marked done, the first run shows the intro and goes straight to
        // the main screen; the second run skips the intro and routes to the ad.
        AppHelper.getInstance().setFirstOpenTaste();
        GuideHelpActivity guide = welcomeTo(GuideHelpActivity.class);
        readIntro(guide);
        next(guide, MainActivity.class);

        AdvActivity adv = welcomeTo(AdvActivity.class);
        assertNotNull(adv);
    }
}
