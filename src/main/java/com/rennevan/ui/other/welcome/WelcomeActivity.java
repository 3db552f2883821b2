/*
 * Splash screen that starts background services, gets runtime permissions, then routes to the
 * guide, taste setup, an ad or the main screen. initData starts the timer and DataProcessService,
 * initView hides the bars and hands the presenter a Handler, and initLoad shows the first-open
 * permissions dialog or requests permissions at once. A granted request calls
 * presenter.getProtocol, and the WelcomeView callbacks getProtocolResult, gotoMain and gotoAdv
 * carry the route on. Main and ad navigation is posted on delayHandler so the splash stays one or
 * two seconds longer, and onDestroy drops any pending post.
 */
package com.rennevan.ui.other.welcome;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.rennevan.R;
import com.rennevan.base.manager.AppVersionManager;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.service.DownloadManager;
import com.rennevan.services.DataProcessService;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.guide.GuideHelpActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.dialog.PermissionsDialog;
import com.rennevan.utils.dialog.PermissionsRefuseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends BaseMvpActivity<WelcomeView, WelcomePresenter> implements WelcomeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initData and read by getDelayMillis to decide how much longer the splash stays.
     */
    private long startTimeMillis;
    /**
     * Must equal the request code WelcomeActivity$3 passes when it opens the app settings page,
     * which is 1.
     */
    private final int PERMISSION_REQ_CODE = 0x01;
    /**
     * Posts the delayed navigation runnables; its queue is cleared in onDestroy.
     */
    private final Handler delayHandler = new Handler();

    @Override
    public WelcomePresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2806, new Class[0],
                WelcomePresenter.class);
        if (result.isSupported)
            return (WelcomePresenter) result.result;

        return new WelcomePresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2807, new Class[0], void.class).isSupported)
            return;

        startTimeMillis = System.currentTimeMillis();

        Intent serviceIntent = new Intent(this, DataProcessService.class);
        // From API 26, background starts of plain services are restricted, so
        // startForegroundService is used and the service must then call startForeground.
        if (Build.VERSION.SDK_INT >= 26)
            startForegroundService(serviceIntent);
        else
            startService(serviceIntent);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2808, new Class[0], void.class).isSupported)
            return;

        hideStatusBar();
        StatusBarUtils.hideStableNavBar(this);

        presenter.init(context, this, new Handler());
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2809, new Class[0], void.class).isSupported)
            return;

        // When this activity is not the task root and was launched by the launcher's MAIN action,
        // the app is already running beneath it, so it just finishes and the existing screens
        // show.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        //是否第一次打开APP
        if (AppHelper.getInstance().isFirstOpenPermissions()) {
            PermissionsDialog permissionsDialog = new PermissionsDialog();
            permissionsDialog.setOnClickListener(new WelcomeActivity$1(this, permissionsDialog));
            permissionsDialog.show(getSupportFragmentManager(), "WelcomActivity");
        } else
            requestPermissions();
    }

    /**
     * 启动下载单独的服务
     */
    private void startService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2810, new Class[0], void.class).isSupported)
            return;

        // Calls Context.startService(Intent), not this no-argument method, so there is no
        // recursion.
        Intent downloadIntent = new Intent(this, DownloadManager.class);
        if (Build.VERSION.SDK_INT >= 26)
            startForegroundService(downloadIntent);
        else
            startService(downloadIntent);
    }

    /**
     * 申请权限
     */
    final void requestPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2811, new Class[0], void.class).isSupported)
            return;

        // RxPermissions reports one combined result for all five, handled by WelcomeActivity$2.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };

        new RxPermissions(this)
                .request(permissions)
                .subscribe(new WelcomeActivity$2(this));
    }

    /**
     * 权限被拒绝
     */
    final void permissionsRefuse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2812, new Class[0], void.class).isSupported)
            return;

        PermissionsRefuseDialog permissionsRefuseDialog = new PermissionsRefuseDialog();
        permissionsRefuseDialog.setOnClickListener(new WelcomeActivity$3(this, permissionsRefuseDialog));
        permissionsRefuseDialog.show(getSupportFragmentManager(), "WelcomActivity");
    }

    @Override
    public void getProtocolResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2813, new Class[0], void.class).isSupported)
            return;

        AppVersionManager.appPatchVersion(getApplicationContext());

        startService();

        //是否第一次打开APP
        if (AppHelper.getInstance().isFirstOpenGuide()) {
            gotoActivity(GuideHelpActivity.class);
            presenter.closeThread();
            finishThis();
        } else
            presenter.getAdv();
    }

    @Override
    public void gotoMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2814, new Class[0], void.class).isSupported)
            return;

        // Routing order is guide first, then taste setup; only when neither is pending does
        // WelcomeActivity$4 open MainActivity after the delay. The first two routes leave at once.
        if (AppHelper.getInstance().isFirstOpenGuide()) {
            gotoActivity(GuideHelpActivity.class);
            presenter.closeThread();
            finishThis();
        } else if (AppHelper.getInstance().isFirstOpenTaste()) {
            gotoActivity(AdjustTasteActivity.class);
            presenter.closeThread();
            finishThis();
        } else
            delayHandler.postDelayed(new WelcomeActivity$4(this), getDelayMillis());
    }

    @Override
    public void gotoAdv(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 2815, new Class[]{Bundle.class},
                void.class).isSupported)
            return;

        // The ad screen gets the bundle unchanged, under the same delay rule as the main screen.
        delayHandler.postDelayed(new WelcomeActivity$5(this, bundle), getDelayMillis());
    }

    /**
     * 获取延迟时间
     */
    private int getDelayMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2816, new Class[0],
                int.class);
        if (result.isSupported)
            return (Integer) result.result;

        //已超过2秒则延迟1秒，否则延迟2秒
        if (System.currentTimeMillis() - startTimeMillis > 2000)
            return 1000;

        return 2000;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2817, new Class[0], void.class).isSupported)
            return;

        super.onResume();
        // MobclickAgent analytics pairs this onResume call with onPause below to time the session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2818, new Class[0], void.class).isSupported)
            return;

        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Removes pending navigation runnables so they cannot open another screen or touch the
        // presenter after this activity is gone.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 2819, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported)
            return;

        super.onActivityResult(requestCode, resultCode, data);
        // A return from the settings page opened by WelcomeActivity$3 arrives with code 1, so
        // permissions are asked again, leading back to the grant or refuse path.
        if (requestCode == PERMISSION_REQ_CODE)
            requestPermissions();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initListener() {

    }
}
