/*
 * Shows a splash advertisement and then moves on to the next screen after a countdown of about
 * four seconds. The image comes from a cached file when one exists, or otherwise from the `url`
 * extra. `initLoad` posts a delayed `StartActRunnable` and starts a `Timer` that drives the skip
 * view's progress. The skip view replaces that runnable with one posted at once. Tapping the image
 * cancels it and opens the `target` web page. `onActivityResult` resumes navigation only for
 * result code 99. The runnable, the image click and `onDestroy` all share `mHandler`, so removing
 * callbacks there stops any pending navigation.
 */
package com.rennevan.ui.other.adv;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.progress.CircleSkipView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页广告
 */

public class AdvActivity extends BaseMvpActivity {

    @BindView(R.id.id_img_intro)
    ImageView idImgIntro;
    @BindView(R.id.id_progress_view)
    CircleSkipView idProgressView;

    //活动启动监听事件
    StartActRunnable mStartActRunnable;
    /**
     * Runs on the main looper, so navigation posted here executes on the UI thread.
     */
    Handler mHandler = new Handler();

    /**
     * Image address, used only when no cached ad image exists.
     */
    private String url;
    String target;
    private long startTimeMillis;

    /**
     * 统计
     */
    String adId;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_intro;
    }

    @Override
    public void initView() {
        hideStatusBar();
        StatusBarUtils.hideStableNavBar(this);

        // The cached file path is built from the storage directory, the ad image subpath and a
        // fixed file name; the same path is then parsed as the image URI.
        if (MyFileUtils.fileIsExists(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_image_ad.png")) {
            Uri uri = Uri.parse(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_image_ad.png");
            idImgIntro.setImageURI(uri);
        } else {
            //无缓存，默认加载网络图片
            MyGlideLoadUtil.getInstance().glideLoadNotError(context, url, idImgIntro);
        }
    }

    @Override
    public void initData() {
        startTimeMillis = System.currentTimeMillis();
        url = getIntent().getStringExtra("url");
        target = getIntent().getStringExtra("target");
        adId = getIntent().getStringExtra("adId");
    }

    @Override
    public void initListener() {

        // Skip button: disabling the view blocks a second tap from posting navigation twice, and
        // the still-pending delayed runnable is removed before an immediate one is posted.
        idProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除监听
                idProgressView.setClickable(false);

                if (mStartActRunnable != null) {
                    mHandler.removeCallbacks(mStartActRunnable);
                }
                mStartActRunnable = new StartActRunnable();
                mHandler.post(mStartActRunnable);
            }
        });

        idImgIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any other target, including null, leaves the tap with no effect, so the
                // countdown continues.
                if (target == null || !(target.startsWith("http://") || target.startsWith("https://"))) {

                } else {
                    //移除监听
                    idProgressView.setClickable(false);

                    // Drops the pending countdown navigation so the next screen is not started
                    // while the web page is open; navigation resumes in onActivityResult.
                    if (mStartActRunnable != null) {
                        mHandler.removeCallbacks(mStartActRunnable);
                    }

                    StatisticUtil.statisticAd("启动页", adId);

                    //跳转
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", target);
                    intent.putExtra("title", "");
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void initLoad() {

        //剩余时间
        long lastTime = 4000 - (System.currentTimeMillis() - startTimeMillis);
        if (lastTime < 0)
            lastTime = 0;

        mStartActRunnable = new StartActRunnable();
        mHandler.postDelayed(mStartActRunnable, lastTime);

        // The same remaining time becomes the progress maximum, so the ring fills exactly when the
        // runnable fires.
        startProgressAnimation(lastTime);

    }

    private void startProgressAnimation(long lastTime) {

        idProgressView.setVisibility(View.VISIBLE);

        //动画
        idProgressView.setMaxProgress((int) lastTime);
        final long startMillis = System.currentTimeMillis();

        // Ticks every 50 ms after an initial 50 ms on the Timer's own thread, so each update is
        // handed to the UI thread; progress is the elapsed milliseconds since this method started.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int currentTime = (int) (System.currentTimeMillis() - startMillis);
                        try {
                            idProgressView.setProgress(currentTime);
                        } catch (NullPointerException e) {
                        }
                    }
                });
            }
        }, 50, 50);
    }

    /**
     * Created in startProgressAnimation and cancelled in onDestroy to stop further ticks.
     */
    private Timer mTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Clears any pending StartActRunnable so a destroyed screen does not start the next
        // activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics page session tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 99 from the web page continues to the next screen; other results do nothing
        // here.
        if (requestCode == 1 && resultCode == 99) {
            if (AppHelper.getInstance().isFirstOpenTaste()) {
                gotoActivity(AdjustTasteActivity.class);
                finishThis();
            } else {
                gotoActivity(MainActivity.class);
                finishThis();
            }
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Sends first-time users to taste adjustment and others to the main screen, then finishes this
     * screen so Back does not return to the ad.
     */
    class StartActRunnable implements Runnable {

        @Override
        public void run() {
            if (AppHelper.getInstance().isFirstOpenTaste()) {
                gotoActivity(AdjustTasteActivity.class);
                finishThis();
            } else {
                gotoActivity(MainActivity.class);
                finishThis();
            }
        }
    }
}
