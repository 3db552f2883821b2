/*
 * Supplies ViewPager pages from a list of drawable resource ids. Each page is a full-size
 * RelativeLayout holding one image pinned to its bottom. An optional listener receives the tapped
 * page's position and the list size. The notifyDataSetChanged override and getItemPosition work
 * together so that, after a data change, every current page is destroyed and rebuilt rather than
 * reused.
 */
package com.rennevan.ui.other.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

public class GuideHelpPagerAdapter extends PagerAdapter {

    /**
     * Stores the caller's list reference, so changes made by addView, clear or the caller are
     * visible here; notifyDataSetChanged must follow them, as PagerAdapter requires.
     */
    List<Integer> views = null;
    private Context mContext;

    //选中图片监听器
    OnPhotoClickListener onPhotoClickListener;

    //记录缓存中的view数量
    private int mChildCount = 0;

    public GuideHelpPagerAdapter(Context context, List<Integer> list) {
        views = list;
        mContext = context;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void addView(Integer view) {
        views.add(view);
    }

    /**
     * The object is always the RelativeLayout returned by instantiateItem, so the cast matches.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        relativeLayout.setLayoutParams(params1);

        ImageView calPicImageView = new ImageView(mContext);
        calPicImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        calPicImageView.setAdjustViewBounds(true);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        calPicImageView.setLayoutParams(params);

        calPicImageView.refreshDrawableState();
        calPicImageView.setTag(position);
        // Throws if position is outside the list, which the ViewPager avoids while getCount is
        // accurate.
        calPicImageView.setImageResource(views.get(position));

        // The image only wraps its own height, so bottom gravity keeps it at the foot of the page.
        relativeLayout.setGravity(Gravity.BOTTOM);
        relativeLayout.setTag(position);
        relativeLayout.addView(calPicImageView);

        ((ViewPager) container).addView(relativeLayout);

        calPicImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPhotoClickListener != null) {
                    // Position is captured when the page is built, while the total is read at
                    // click time.
                    onPhotoClickListener.onPhotoClick(position, views.size());
                }
            }
        });

        return relativeLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself.
        return view == object;
    }

    //清除数据
    public void clear() {
        views.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, the next mChildCount calls report POSITION_NONE. With 3
        // items, three calls force removal and rebuild, and later calls fall back to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super because the ViewPager queries getItemPosition during that call.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * 封面图片监听器
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position, int total);
    }
}
