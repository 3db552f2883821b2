/*
 * Decides, for each of five guide types, whether a first-use guide is still pending, using a
 * boolean preference per type that defaults to true. getKey turns a type (1 to 5) into its
 * preference key, and getGuide reads that key. showGuideActivity starts GuideActivity with the
 * type as the "type" extra, and showGuideImage puts the type's drawable in an ImageView instead.
 * Both check getGuide first. Only the image path calls setGuide, when the image is clicked; that
 * writes false, so later calls for that type do nothing. Callers reach the methods through the
 * lazily created instance from getInstance.
 */
package com.rennevan.ui.other.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.rennevan.R;
import com.rennevan.utils.MySharedPreUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideHelper {
    /**
     * Passed to each PatchProxy check in this class. When isSupport returns true, the method
     * returns the result of accessDispatch and its own body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each key holds true while its guide is still to be shown and false once it has been
     * dismissed.
     */
    private String choice_key = "sp_guide_choice";//选择页
    private String shelf_v_key = "sp_guide_shelf_v";//竖图格式书架
    private String shelf_h_key = "sp_guide_shelf_h";//横图格式书架
    private String read_key = "sp_guide_read";
    private String read_setting_key = "sp_guide_read_setting";

    /**
     * These values match the case labels used by the switches below, so callers can pass them as
     * guideType.
     */
    public static int SHOW_CHOICE = 1;
    public static int SHOW_SHELF_V = 2;
    public static int SHOW_SHELF_H = 3;
    public static int SHOW_READ = 4;
    public static int SHOW_READ_SETTING = 5;

    private static GuideHelper ourInstance;

    public static GuideHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2777, new Class[0], GuideHelper.class)) {
            return (GuideHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2777, new Class[0], GuideHelper.class);
        }
        // The second null check inside the lock stops a thread that waited on the lock from
        // building another instance after the first thread has set one.
        if (ourInstance == null) {
            synchronized (GuideHelper.class) {
                if (ourInstance == null) {
                    ourInstance = new GuideHelper();
                }
            }
        }
        return ourInstance;
    }

    /**
     * 打开对应类型的引导页（仅在该引导尚未看过时）
     */
    public void showGuideActivity(Context context, int guideType) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(guideType)}, this, changeQuickRedirect, false, 2778, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(guideType)}, this, changeQuickRedirect, false, 2778, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, GuideActivity.class);
        // For types 1 to 5 the extra equals guideType itself; any other value adds no "type"
        // extra.
        switch (guideType) {
            case 1:
                intent.putExtra("type", 1);
                break;
            case 2:
                intent.putExtra("type", 2);
                break;
            case 3:
                intent.putExtra("type", 3);
                break;
            case 4:
                intent.putExtra("type", 4);
                break;
            case 5:
                intent.putExtra("type", 5);
                break;
        }

        // The activity starts only while the type's preference is still true. This method never
        // calls setGuide, so it leaves the flag as it is.
        if (getGuide(getKey(guideType)))
            context.startActivity(intent);
    }

    public void showGuideImage(Context context, ImageView view, int guideType) {
        if (PatchProxy.isSupport(new Object[]{context, view, new Integer(guideType)}, this, changeQuickRedirect, false, 2779, new Class[]{Context.class, ImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, view, new Integer(guideType)}, this, changeQuickRedirect, false, 2779, new Class[]{Context.class, ImageView.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Removing the listener means a click on a view that was set up earlier can no longer call
        // setGuide once the guide has been seen. The view's visibility is left as it was.
        if (!getGuide(getKey(guideType))) {//不需要显示
            view.setOnClickListener(null);
            return;
        }
        //需要显示
        int id = 0;
        // Picks the drawable for the type. For example, type 2 selects the vertical-shelf image,
        // and type 3 selects the horizontal one.
        switch (guideType) {
            case 1:
                id = R.drawable.img_guide_choice;
                break;
            case 2:
                id = R.drawable.img_guide_shelf_v;
                break;
            case 3:
                id = R.drawable.img_guide_shelf_h;
                break;
            case 4:
                id = R.drawable.img_guide_read;
                break;
            case 5:
                id = R.drawable.img_guide_read_setting;
                break;
        }
        view.setImageDrawable(ContextCompat.getDrawable(context, id));
        view.setVisibility(View.VISIBLE);

        // Dismissing works through a click. For type 4, the key "sp_guide_read" goes from true to
        // false, so the next showGuideImage call with 4 takes the early return above.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2782, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2782, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                setGuide(guideType);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps types to keys for showGuideActivity, showGuideImage and setGuide. It has no PatchProxy
     * check of its own.
     */
    private String getKey(int guideType) {
        String key = "";
        switch (guideType) {
            case 1:
                key = choice_key;
                break;
            case 2:
                key = shelf_v_key;
                break;
            case 3:
                key = shelf_h_key;
                break;
            case 4:
                key = read_key;
                break;
            case 5:
                key = read_setting_key;
                break;
        }
        return key;
    }

    /**
     * 获取是否需要显示引导页
     */
    public boolean getGuide(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 2780, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 2780, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // The default of true means a key that has never been written counts as pending, so each
        // guide shows on first use.
        return MySharedPreUtil.getInstance().getBoolean(key, true);
    }

    /**
     * 保存引导页已显示
     */
    public void setGuide(int guideType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(guideType)}, this, changeQuickRedirect, false, 2781, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(guideType)}, this, changeQuickRedirect, false, 2781, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        MySharedPreUtil.getInstance().putBoolean(getKey(guideType), false);
    }
}
