package com.rennevan.utils.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.rennevan.utils.DensityUtil;
import com.rennevan.utils.NightModeManager;

/**
 * Night tint of dialogs and popups: their mask views get the night overlay colour, shaped like the
 * dialog below, while night mode is on, and are cleared otherwise.
 */
public class DialogUtil {

    /** Mask of a bottom sheet whose top corners are rounded. */
    public static void topFilletDialogNight(View mask) {
        float r = radius(mask, 10);
        tint(mask, new float[]{r, r, r, r, 0, 0, 0, 0});
    }

    /** Mask of a centred tip dialog with all corners rounded. */
    public static void tipDialogNight(View mask) {
        float r = radius(mask, 8);
        tint(mask, new float[]{r, r, r, r, r, r, r, r});
    }

    /** Mask of a plain rectangular panel. */
    public static void normalNight(View mask) {
        tint(mask, null);
    }

    private static float radius(View mask, int dp) {
        return mask == null ? 0 : DensityUtil.dp2px(mask.getContext(), dp);
    }

    private static void tint(View mask, float[] radii) {
        if (mask == null) {
            return;
        }
        if (!NightModeManager.getInstance().isNightMode()) {
            mask.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(NightModeManager.MOCK_COLOR);
        if (radii != null) {
            drawable.setCornerRadii(radii);
        }
        mask.setBackground(drawable);
    }
}
