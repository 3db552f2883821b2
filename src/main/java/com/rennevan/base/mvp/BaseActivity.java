/*
 * Base screen that fixes the creation order for subclasses and lays a night-mode overlay over the
 * window. onCreate registers the activity with the application's activity manager, inflates the
 * layout from initLayoutResID and binds views. It then runs initData, initView, initListener and
 * initLoad in that order. Screens whose class name marks them as reading screens skip night mode.
 * All others take the NightModeManager singleton, apply its current mode in onStart and listen for
 * changes until onStop, through a listener that calls back into setNightModeView.
 */
package com.rennevan.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennevan.base.MyApp;
import com.rennevan.utils.NightModeManager;
import com.rennevan.utils.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity{

    /**
     * ButterKnife 绑定结果，用于解绑
     */
    protected Unbinder unbinder;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 夜间模式遮罩 view
     */
    View mMockView;
    /**
     * True while mMockView is attached to the decor view; it keeps setNightModeView from adding
     * the overlay twice or removing it when it is absent.
     */
    private boolean mIsMockViewAdd = false;
    private NightModeManager nightModeManager;
    protected Activity activity;

    /**
     * 获取布局
     * @return 页面ID
     */
    @LayoutRes
    public abstract int initLayoutResID();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    /**
     * 加载
     */
    public abstract void initLoad();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 将Activity 压入 ActivityManager 管理中
        ((MyApp) getApplication()).getActivityManager().pushActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(initLayoutResID());
        // ButterKnife.bind must follow setContentView, since it looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        context = this;
        activity = this;
        // Reading screens leave nightModeManager null, which makes onStart and onStop skip all
        // night-mode work.
        if (!isReadActivity()) {
            //非阅读activity,
            nightModeManager = NightModeManager.getInstance();
        }
        // The hooks run after binding, so subclasses can use bound views and context in any of
        // them.
        initData();
        initView();
        initListener();
        initLoad();
    }

    /**
     * 空实现，供子类重写
     */
    public void setHomeMode(){

    }

    /**
     * 沉浸式状态栏
     */
    public void hideStatusBar() {
        //状态栏透明和间距处理
        StatusBarUtils.statusBarHide(this);
        StatusBarUtils.statusBarTransparent(this);
        StatusBarUtils.statusBarTextColor(this, false);
    }

    /**
     * 结束当前Activity
     */
    public void finishThis() {

        // Closing goes through the application's activity manager instead of calling finish() on
        // this instance.
        MyApp.getInstance().getActivityManager().finishThis();
    }


    private boolean isReadActivity() {
        // Goes by the class name suffix of this activity, so any class ending in one of
        // these names counts as a reading screen.
        if (getLocalClassName().endsWith("BookReadActivity")
                || getLocalClassName().endsWith("RandomReadActivity")
                || getLocalClassName().endsWith("ShareActivity")) {
            return true;
        }
        return false;
    }

    /**
     * Created with the instance, so onStart and onStop add and remove the same listener object.
     */
    private NightModeManager.NightModeChangeListener nightModeChangeListener = new BaseActivityNightModeListener(this);

    @Override
    public void onDestroy() {
        ((MyApp)getApplication()).getActivityManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isReadActivity() && nightModeManager != null) {
            // Syncs the overlay with the current mode each time the screen starts, since changes
            // made while stopped are not heard.
            setNightModeView(nightModeManager.isNightMode());
            nightModeManager.addListener(nightModeChangeListener);
        }
    }

    /**
     * 根据夜间模式添加或移除遮罩 view
     */
    final void setNightModeView(boolean isNightMode) {
        // The overlay is inflated lazily on the first switch to night mode and then reused;
        // turning night mode off only detaches it.
        if (isNightMode) {
            if (mMockView == null) {
                initMockView();
            }
            if (!mIsMockViewAdd) {
                mIsMockViewAdd = true;
                ((ViewGroup) getWindow().getDecorView()).addView(mMockView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (mIsMockViewAdd) {
                mIsMockViewAdd = false;
                ((ViewGroup) getWindow().getDecorView()).removeView(mMockView);
            }
        }
    }

    private void initMockView() {
        if (mMockView == null) {
            mMockView = NightModeManager.inflateView();
            // Not clickable or focusable, so the full-screen overlay does not take touches or
            // focus from the content beneath it.
            mMockView.setClickable(false);
            mMockView.setFocusable(false);
            mMockView.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isReadActivity() && nightModeManager != null)
            nightModeManager.removeListener(nightModeChangeListener);
    }

}
