/*
 * Drives the settings screen reached from the Mine tab and checks what its rows do: clearing the
 * image cache, the kept update-notification switch, the disclaimer and privacy texts, and the
 * update offer. Each test first reaches SettingActivity through openSettings, which selects the
 * Mine tab and clicks the settings icon in MineFragment's view. The update tests find the offer by
 * its title rather than by reference, so updateDialog scans every dialog the shadow has recorded
 * as shown and keeps the one still showing.
 */
package com.rennevan.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.manager.AppVersionManager;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.bean.util.VersionBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.setting.AboutTextActivity;
import com.rennevan.ui.mine.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings screen opened from the Mine tab. */
public class SettingsTest extends MineAppTest {

    /**
     * Selects the Mine tab, clicks the settings icon inside MineFragment's view, lets queued work
     * run, then returns the SettingActivity that click started.
     */
    private static SettingActivity openSettings(MainActivity main) {
        click(main, R.id.id_ly_mine);
        fragment(main, MineFragment.class).getView().findViewById(R.id.id_img_set).performClick();
        idle();
        return next(main, SettingActivity.class);
    }

    /** The update offer on screen, or null. */
    private static Dialog updateDialog() {
        // The shadow's list can hold dialogs shown earlier and since dismissed, so both isShowing
        // and the title prefix are needed to pick the live update offer.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs with no alertTitle view give null here and are passed over.
            TextView title = d.findViewById(R.id.alertTitle);
            if (d.isShowing() && title != null && title.getText().toString().startsWith("发现新版本")) {
                return d;
            }
        }
        // Null means no offer is on screen, which sameVersionIsAlreadyNewest asserts.
        return null;
    }

    @Test
    public void clearImageCacheEmptiesGlidesCache() throws Exception {
        // A 2048-byte file is written into Glide's photo cache directory before the screen opens,
        // so the cache-size row has something to report.
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        File stored = new File(cache, "cover.0");
        try (FileOutputStream out = new FileOutputStream(stored)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings(openMain().get());
        // Only the format is checked, digits, one decimal and KB, such as 2.0KB, not the exact
        // size.
        assertTrue(text(settings.getWindow().getDecorView(), R.id.id_tv_net_cache).matches("\\d+\\.\\dKB"));

        click(settings, R.id.id_ll_net_cache);
        // Clearing asks through a popup, and getLatestPopupWindow picks the one this click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("网络缓存", text(popup.getContentView(), R.id.id_tv_title));
        // Confirming from the popup, once queued work has run, gives a success toast, closes the
        // popup and blanks the size row.
        popup.getContentView().findViewById(R.id.id_tv_sync_from_cloud).performClick();
        idle();
        assertEquals("清除成功", lastToast());
        assertFalse(popup.isShowing());
        assertEquals("", text(settings.getWindow().getDecorView(), R.id.id_tv_net_cache));
        // images the open tabs load later may come back; what was there is gone
        waitUntil(() -> !stored.exists());
    }

    @Test
    public void updateNotificationSwitchIsKept() {
        // The switch starts on, and one click turns it off. The back arrow then finishes the
        // screen, so the value shown later can only come from what was stored.
        SettingActivity settings = openSettings(openMain().get());
        assertEquals(R.drawable.icon_checked_switch_on, shownResource(settings.findViewById(R.id.id_img_push)));
        click(settings, R.id.id_ll_push);
        assertEquals(R.drawable.icon_checked_switch_off, shownResource(settings.findViewById(R.id.id_img_push)));
        click(settings, R.id.id_img_toolbar_back);
        assertTrue(settings.isFinishing());

        // the app is opened again
        SettingActivity again = openSettings(openMain().get());
        // A fresh MainActivity and SettingActivity still show the off icon, so the choice outlived
        // both activities.
        assertEquals(R.drawable.icon_checked_switch_off, shownResource(again.findViewById(R.id.id_img_push)));
    }

    @Test
    public void disclaimerAndPrivacyShowTheServersText() {
        SettingActivity settings = openSettings(openMain().get());
        click(settings, R.id.id_ll_statement);
        AboutTextActivity statement = next(settings, AboutTextActivity.class);
        assertEquals("免责声明", text(statement.getWindow().getDecorView(), R.id.id_tv_title));
        // The body arrives after the title, so it is polled for.
        waitUntil(() -> text(statement.getWindow().getDecorView(), R.id.id_tv).contains("本应用所展示的书籍信息与章节内容均来自示例数据"));
        // No raw <p> tag appears, so markup in the text was rendered rather than printed.
        assertFalse(text(statement.getWindow().getDecorView(), R.id.id_tv).contains("<p>"));

        click(settings, R.id.id_ll_privacy);
        AboutTextActivity privacy = next(settings, AboutTextActivity.class);
        assertEquals("隐私条款", text(privacy.getWindow().getDecorView(), R.id.id_tv_title));
        waitUntil(() -> text(privacy.getWindow().getDecorView(), R.id.id_tv).contains("我们不会向任何第三方提供您的信息"));
    }

    @Test
    public void newerVersionIsOfferedAtStartAndFromSettings() {
        // With the installed version set to 0, the server's V1.0 counts as newer, and the offer
        // appears on its own at start.
        installedVersion(0);
        MainActivity main = openMain().get();
        waitUntil(() -> updateDialog() != null);
        Dialog atStart = updateDialog();
        assertEquals("发现新版本 V1.0", ((TextView) atStart.findViewById(R.id.alertTitle)).getText().toString());
        atStart.dismiss();

        SettingActivity settings = openSettings(main);
        click(settings, R.id.id_ll_app_version);
        waitUntil(() -> updateDialog() != null);
        AlertDialog offer = (AlertDialog) updateDialog();
        // The settings row must raise a second dialog, not bring back the one dismissed at start.
        assertTrue(offer != atStart);
        // The positive button starts a VIEW intent whose data is the base URL kept in shared
        // preferences plus /web/about.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "") + "/web/about", download.getDataString());
    }

    @Test
    public void aForcedUpdateStaysOpenAfterUpdateIsTapped() {
        SettingActivity settings = openSettings(openMain().get());
        // The forced offer, with force 1, is built from JSON and shown directly through
        // AppVersionManager, without the server.
        VersionBean forced = new Gson().fromJson("{\"verCode\": 2, \"verName\": \"2.0\", \"force\": 1, \"url\": \""
                + MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "") + "/web/about\"}", VersionBean.class);
        AppVersionManager.showUpdateDialog(settings, forced);
        AlertDialog offer = (AlertDialog) updateDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        // A forced offer starts the download yet stays on screen, so choosing update does not
        // close it.
        assertTrue(offer.isShowing());
    }

    @Test
    public void sameVersionIsAlreadyNewest() {
        SettingActivity settings = openSettings(openMain().get());
        // The row shows the installed version name with a V prefix. With no newer version, a click
        // only toasts and raises no dialog.
        assertEquals("V1.0", text(settings.getWindow().getDecorView(), R.id.id_tv_app_version));
        click(settings, R.id.id_ll_app_version);
        waitUntil(() -> "已是最新版本".equals(lastToast()));
        assertEquals(null, updateDialog());
    }
}
