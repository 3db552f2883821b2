/*
 * Forwards night-mode events from NightModeManager to one BaseActivity: mode switches go to
 * setNightModeView, and colour changes recolour the overlay.
 */
package com.rennevan.base.mvp;

import com.rennevan.utils.NightModeManager;

public class BaseActivityNightModeListener implements NightModeManager.NightModeChangeListener {
    final BaseActivity activity;

    BaseActivityNightModeListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 遮罩颜色变化回调
     * @param color 遮罩颜色
     */
    @Override
    public void onMockColorChange(int color) {
        // No overlay exists before the first night-mode switch, so colour changes before then are
        // dropped.
        if (activity.mMockView != null) {
            activity.mMockView.setBackgroundColor(color);
        }
    }

    /**
     * 夜间模式切换回调
     * @param isNightMode 是否夜间模式
     */
    @Override
    public void onNightModeChange(boolean isNightMode) {
        activity.setNightModeView(isNightMode);
    }
}
