/*
 * Checks the Mine tab from a MainActivity started as the start flow starts it: the login card when
 * logged out, and after a real login against the server the profile, reading counters and taste.
 * It also checks that the night switch darkens every screen but the reader and survives a restart
 * of the app, and that sharing hands off to a platform and reports the platform's answer. Screens
 * are reached by tapping through, and next takes each started activity.
 */
package com.rennevan.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.service.DownloadManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.mine.history.HistoryReadActivity;
import com.rennevan.services.DataProcessService;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.dialog.ShareDialog;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's profile card, reading counters, taste and night switch, and sharing the app. */
public class MineTest extends MineAppTest {

    /**
     * ViewSwitcher child 0 is the logged-out card, and tapping it starts LoginActivity.
     */
    @Test
    public void loggedOutShowsTheLoginCard() {
        MainActivity main = openMain().get();
        click(main, R.id.id_ly_mine);
        MineFragment mine = fragment(main, MineFragment.class);
        assertEquals(0, ((ViewSwitcher) mine.getView().findViewById(R.id.id_vs)).getDisplayedChild());
        mine.getView().findViewById(R.id.id_rl_login).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void loggedInShowsProfileCountersAndTaste() throws Exception {
        // The account is made on the server beforehand, so the login below goes through the real
        // request.
        serverAccount("minereader1", "abc123");
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        // what the reader and the taste screen have stored on this device
        AppHelper.getInstance().setReadCount();
        AppHelper.getInstance().setReadCount();
        // The expected text reads 3 minutes for 200; if the value is seconds, that is 200 / 60 =
        // 3.33 rounded down.
        AppHelper.getInstance().setDailyReadingTiming(200);
        AppHelper.getInstance().setCustomData("1,5", "玄幻 现代言情");

        click(main, R.id.id_ly_mine);
        MineFragment mine = fragment(main, MineFragment.class);
        mine.getView().findViewById(R.id.id_rl_login).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_et_user)).setText("minereader1");
        ((EditText) login.findViewById(R.id.id_et_pwd)).setText("abc123");
        click(login, R.id.id_tv_login);
        waitUntil(login::isFinishing);
        // MainActivity is paused and resumed so the Mine tab reloads once the login screen has
        // closed.
        backTo(controller);

        waitUntil(() -> !text(mine.getView(), R.id.id_tv_nickname).isEmpty());
        assertEquals(1, ((ViewSwitcher) mine.getView().findViewById(R.id.id_vs)).getDisplayedChild());
        // The nickname is the fixed prefix followed by the logged-in user's id.
        assertEquals("书友" + LoginHelper.getInstance().getUserId(), text(mine.getView(), R.id.id_tv_nickname));
        assertEquals(MyApp.user.getDefault_avatar(), shownResource(mine.getView().findViewById(R.id.id_img_avatar)));
        assertEquals("读过2本书，今日阅读3分钟", text(mine.getView(), R.id.id_tv_data));
        assertEquals("玄幻 现代言情", text(mine.getView(), R.id.id_tv_taste));
    }

    /**
     * A history entry is saved first, so the history screen has a row that leads to the detail and
     * then the reader.
     */
    @Test
    public void nightSwitchDarkensScreensButTheReadersAndIsKept() {
        CollBookBean read = new CollBookBean();
        read.set_id("10001");
        read.setTitle("星河剑冢");
        HistoryBookHelper.getsInstance().saveBook(read);
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        click(main, R.id.id_ly_mine);
        MineFragment mine = fragment(main, MineFragment.class);
        // The overlay is checked as absent first, so the later true results come from the switch.
        assertFalse(darkened(main));

        mine.getView().findViewById(R.id.id_ll_night_mode).performClick();
        idle();
        assertTrue(darkened(main));
        assertEquals(R.drawable.icon_checked_switch_on, shownResource(mine.getView().findViewById(R.id.id_img_night)));
        // Settings, history and detail are started after the switch is turned on and must each
        // come up darkened.
        mine.getView().findViewById(R.id.id_img_set).performClick();
        idle();
        assertTrue(darkened(next(main, SettingActivity.class)));
        mine.getView().findViewById(R.id.id_ll_history).performClick();
        idle();
        HistoryReadActivity history = next(main, HistoryReadActivity.class);
        assertTrue(darkened(history));
        RecyclerView rv = history.findViewById(R.id.id_rv);
        // Layout is needed so row 0's view holder exists before it is clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_ll).performClick();
        NovelDetailActivity detail = next(history, NovelDetailActivity.class);
        assertTrue(darkened(detail));
        waitUntil(() -> "星河剑冢".equals(text(detail.getWindow().getDecorView(), R.id.id_tv_name)));
        click(detail, R.id.id_ll_read);
        Intent reading = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), reading.getComponent().getClassName());
        // the reader is only created and started: its page view can't be drawn under Robolectric's graphics
        BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, reading).create().start().get();
        assertFalse(darkened(reader));

        // the app is opened again
        controller.pause().stop().destroy();
        MainActivity again = openMain().get();
        assertTrue(darkened(again));
        click(again, R.id.id_ly_mine);
        assertEquals(R.drawable.icon_checked_switch_on,
                shownResource(fragment(again, MineFragment.class).getView().findViewById(R.id.id_img_night)));
    }

    /**
     * The start screen's services and a connected network are set up by hand so the share link is
     * configured before the share dialog opens.
     */
    @Test
    public void shareGoesToThePlatformAndTellsItsAnswer() {
        // the services the start screen starts, and the network coming up
        Robolectric.buildService(DataProcessService.class).create();
        Robolectric.buildService(DownloadManager.class).create();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        // Sharing needs a non-empty share URL, which is only present once the services have
        // fetched it.
        waitUntil(() -> !AppHelper.getInstance().getShareBookDetailUrl("app", "1").isEmpty());

        MainActivity main = openMain().get();
        click(main, R.id.id_ly_mine);
        fragment(main, MineFragment.class).getView().findViewById(R.id.id_ll_share).performClick();
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());
        // Tapping a platform closes the dialog before the platform answers.
        share.findViewById(R.id.id_ll_wechat).performClick();
        idle();
        assertFalse(share.isShowing());
        // the platform's app isn't on this device
        waitUntil(() -> "分享失败没有安装应用".equals(lastToast()));
    }
}
