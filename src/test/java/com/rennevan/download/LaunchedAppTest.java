package com.rennevan.download;

import android.Manifest;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.service.DownloadManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.rxbus.RxBus;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * A later run of the app started from the launcher, with the background services it starts
 * running (as Android would run them), and the steps the download tests share.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class LaunchedAppTest extends AppTest {

    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static final String CHAPTER_1_OF_10003 = "凌晨零点十分，江城下起了小雨。";

    final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /** Past the share gate: the user shared the app today (the time the gate reads). */
    static void sharedToday() {
        MySharedPreUtil.getInstance().putLong("share_for_download", System.currentTimeMillis());
    }

    /** A later run of the app: the launcher screen starts the background services. */
    void launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AppHelper.getInstance().setFirstOpenPermissions();
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = start(WelcomeActivity.class, launcher);
        waitUntil(() -> {
            services.addAll(startServices());
            return services.size() >= 2;
        });
    }

    /**
     * The book's page, opened from a shared link, once it shows the book and its directory has
     * loaded (a tap on download before that fails with "下载失败").
     */
    NovelDetailActivity detail(String bookId) {
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rennevan://open?type=book&id=" + bookId)));
        NovelDetailActivity detail = next(main, NovelDetailActivity.class);
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.id_tv_name).isEmpty()
                && BookUtils.getInstance().getDir() != null && !BookUtils.getInstance().getDir().isEmpty()
                && bookId.equals(BookUtils.getInstance().getDir().get(0).getBookId()));
        return detail;
    }

    @After
    public void stopServices() {
        // The network goes down, which stops a running download (a download thread outlives the
        // test otherwise), and the test waits for the thread to end.
        if (!services.isEmpty()) {
            network(false);
            ThreadPoolExecutor downloads = (ThreadPoolExecutor) DownloadManager.getInstance().executorService();
            waitUntil(() -> downloads.getActiveCount() == 0);
        }
        for (ServiceController<? extends Service> s : services) {
            s.destroy();
        }
        for (int code = 0; code < 40; code++) {
            RxBus.$().unregister(code);
        }
    }

    /** The system's connectivity broadcast, with the network state the receivers read. */
    static void network(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /** The reader, opened from the book's page, once its first page is laid out. */
    BookReadActivity reader(NovelDetailActivity detail) {
        click(detail, R.id.id_ll_read);
        BookReadActivity reader = next(detail, BookReadActivity.class);
        waitUntil(() -> pageStatus(reader) != 1);
        return reader;
    }

    static Dialog waitForDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** What the reader's page shows: 2 = the chapter's text, 3 = a load error. */
    static int pageStatus(BookReadActivity reader) {
        return loader(reader).getPageStatus();
    }

    /** The lines of the pages of the chapter the reader shows (its first page is the cover). */
    @SuppressWarnings("unchecked")
    static String pageText(BookReadActivity reader) {
        try {
            Field f = PageLoader.class.getDeclaredField("mCurPageList");
            f.setAccessible(true);
            StringBuilder text = new StringBuilder();
            for (TxtPage page : (List<TxtPage>) f.get(loader(reader))) {
                if (page.getLines() != null) {
                    text.append(String.join("", page.getLines()));
                }
            }
            return text.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static PageLoader loader(BookReadActivity reader) {
        try {
            Field f = BookReadActivity.class.getDeclaredField("mPageLoader");
            f.setAccessible(true);
            return (PageLoader) f.get(reader);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
