package com.rennevan.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rennevan.AppTest;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the start flow leaves it, and what its pages show. */
abstract class DiscoverTest extends AppTest {

    /** Opens the main screen the way the welcome screen does once the first run is over. */
    static MainActivity openMain() {
        AppHelper.getInstance().setFirstOpenPermissions();
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** A fragment of the activity or of any of its fragments. */
    static <F extends Fragment> F find(FragmentActivity activity, Class<F> type) {
        F f = find(activity.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), f);
        return f;
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                F c = find(f.getChildFragmentManager(), type);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static final Map<String, Object> hidden = new LinkedHashMap<>();

    /** Takes these books out of the server's catalogue until the test ends. */
    @SuppressWarnings("unchecked")
    static void hideBooks(String... ids) throws Exception {
        for (String id : ids) {
            hidden.put(id, catalogue().remove(id));
        }
    }

    private static final List<String> added = new ArrayList<>();

    /** Adds n copies of the book to the server's catalogue until the test ends, named name2, name3, ... */
    static void copyBook(String id, int n) throws Exception {
        Map<String, Object> books = catalogue();
        Object book = books.get(id);
        Gson gson = new Gson();
        Field idField = book.getClass().getDeclaredField("id");
        Field nameField = book.getClass().getDeclaredField("name");
        idField.setAccessible(true);
        nameField.setAccessible(true);
        for (int i = 2; i < n + 2; i++) {
            Object copy = gson.fromJson(gson.toJson(book), book.getClass());
            idField.set(copy, id + "-" + i);
            nameField.set(copy, nameField.get(book) + String.valueOf(i));
            books.put(id + "-" + i, copy);
            added.add(id + "-" + i);
        }
    }

    @After
    public void showBooks() throws Exception {
        Map<String, Object> books = catalogue();
        books.keySet().removeAll(added);
        added.clear();
        books.putAll(hidden);
        hidden.clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> catalogue() throws Exception {
        Field server = AppTest.class.getDeclaredField("server");
        server.setAccessible(true);
        Field books = ApiServer.class.getDeclaredField("books");
        books.setAccessible(true);
        return (Map<String, Object>) books.get(server.get(null));
    }

    /** Taps the view and lets the next frames pass, as a finger's tap does. */
    static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        advance(100);
    }

    /** Waits until the screen, laid out, shows this text. */
    static void waitForText(Activity activity, View root, String text) {
        waitUntil(() -> {
            layout(activity);
            return shownText(root, text) != null;
        });
    }

    /** The list row that shows this text. */
    static View rowOf(View root, String text) {
        View v = shownText(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row that shows this text (the text's nearest clickable ancestor). */
    static void tapText(View root, String text) {
        View v = shownText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** A view of any window shown now (a popup's too), found by id. */
    @SuppressWarnings("unchecked")
    static View inWindows(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object wm = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(wm));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && roots.get(i).getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    /** A layout pass over a tall screen, so lists bind all their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 30000);
        idle();
        // Lists filled in the first pass bind their rows in the second.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 30000);
        idle();
    }

    /** A layout pass at a phone's size. */
    static void layoutPhone(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        idle();
    }

    /** Scrolls the list to its end and lets it settle there, as a fling to the bottom does. */
    static void scrollToEnd(Activity activity, RecyclerView list) {
        layoutPhone(activity);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layoutPhone(activity);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }

    /** Taps the banner page in view, then turns the banner one page on. */
    static void tapBanner(Activity activity, View banner) {
        layoutPhone(activity);
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull("no banner page in view", page);
        page.performClick();
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idle();
    }

    /** The book id a tap asked the detail screen to show. */
    static String openedBook(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(NovelDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("bookId");
    }

    /** The texts shown under the view. */
    static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The shown view with exactly this text, or null. */
    static View shownText(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, new ArrayList<>(), views);
        for (View v : views) {
            if (((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out, List<View> views) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
            if (views != null) {
                views.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out, views);
            }
        }
    }
}
