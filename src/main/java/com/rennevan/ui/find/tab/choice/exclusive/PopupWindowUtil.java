/*
 * Computes screen coordinates for a popup next to a clicked anchor view and returns them as {x,
 * y}. It opens the popup above the anchor when the space below is smaller than the popup's
 * measured height, and below it otherwise. It also sets the matching background drawables on the
 * bubble view and, in night mode only, on the mask.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.content.Context;
import android.view.View;

import com.app.hubert.guide.util.ScreenUtils;
import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.utils.DensityUtil;

/**
 * Description:    PopupWindow工具类
 */
@SuppressWarnings("ALL")
public class PopupWindowUtil {

    /**
     * 计算popupWindow弹出位置
     *
     * @param context     上下文
     * @param anchorView  点击view
     * @param contentView 显示view
     * @param bgView      内容背景view
     * @param mask        遮罩layout
     * @return 弹窗在屏幕上的x、y坐标
     */
    public static int[] calculatePopWindowPos(final Context context, final View anchorView, final View contentView, final View bgView, final View mask) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // A measure(0, 0) call passes UNSPECIFIED specs, so the measured size is the content's
        // natural size before it is attached.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // The x position ignores the anchor's x: the popup's right edge sits 60 px from the
            // screen's right edge.
            windowPos[0] = screenWidth - windowWidth - 60;
            // The popup's bottom sits at the anchor's top, then moves down by qb_px_90 passed
            // through dp2px, so it overlaps the anchor.
            windowPos[1] = anchorLoc[1] - windowHeight + DensityUtil.dp2px(context, context.getResources().getDimension(R.dimen.qb_px_90));
            //设置箭头位置
            if (ReadSettingManager.getInstance().isNightMode()) {
                // The mask background changes only in night mode; the upward case uses the
                // bottom-named drawables.
                mask.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_bottom_night);
            }
            bgView.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_bottom);
        } else {
            windowPos[0] = screenWidth - windowWidth - 60;
            // The popup's top sits at the anchor's bottom, then moves up by the same qb_px_90
            // offset; this case uses the top-named drawables.
            windowPos[1] = anchorLoc[1] + anchorHeight - DensityUtil.dp2px(context, context.getResources().getDimension(R.dimen.qb_px_90));
            //设置箭头位置
            if (ReadSettingManager.getInstance().isNightMode()) {
                mask.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_top_night);
            }
            bgView.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_top);
        }
        return windowPos;
    }
}
