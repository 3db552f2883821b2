/*
 * Places one book-reading ad image on a page canvas and opens the ad's link when it is tapped. The
 * ad data comes from the cache entry cache_ad_book_read. The constructor and isAdvNotEmpty read
 * that entry. setAdvView reads it again when the stored URLs are invalid or the chapter has
 * changed, then loads the image asynchronously into a target that draws and caches the bitmap.
 * setAdvView should run before isAdvClickEvent and setAdvTouchListener, because it sets the
 * vertical band and the voice flag those two methods use.
 */
package com.rennevan.module.book.widget.page.body;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.Glide;
import com.rennevan.base.MyApp;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;

public class AdvBody extends Object {

    Activity mActivity;

    int mScreenWidth;
    private String name, adId;

    // cache last
    Bitmap mPageBmp;

    // position
    private float topY, bottomY;
    int imgHeight;// image height

    //adv
    private boolean isVoiceStart;
    /**
     * Chapter the current ad was chosen for; a different chapter passed to setAdvView forces a
     * reload.
     */
    private int mCurChapterPos;
    private String imgUrl;
    private String target;// Web page address

    public AdvBody(Activity activity) {
        this.mActivity = activity;
        mCurChapterPos = 0;
        this.mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        this.imgUrl = "";
        this.target = ""; // Web page address
        this.name = "";
        this.adId = "";
        getAdvData();

    }

    /**
     * Returns true only when imgUrl and target are both non-empty, valid URLs. Otherwise, if
     * isLoadAdv is set, it refreshes them from the cache but still returns false for this call.
     */
    public boolean isAdvNotEmpty(boolean isLoadAdv) {

        if (!MyValidator.isEmpty(imgUrl) && !MyValidator.isEmpty(target) &&
                MyValidator.isUrl(imgUrl) && MyValidator.isUrl(target))
            return true;

        if (isLoadAdv) {
            getAdvData();
        }

        return false;
    }

    public void setAdvView(Canvas bgCanvas, float startY, int curChapterPos, boolean isVoiceStart) {
        topY = startY;
        // The clickable band is a fixed 200 px tall: with startY 400, taps from 400 through 600
        // count.
        imgHeight = 200;
        bottomY = topY + imgHeight;
        this.isVoiceStart = isVoiceStart;

        if (MyValidator.isEmpty(imgUrl)
                || MyValidator.isEmpty(target)
                || !MyValidator.isUrl(imgUrl)
                || !MyValidator.isUrl(target)
                || mCurChapterPos != curChapterPos) {
            mCurChapterPos = curChapterPos;
            CacheEntity<AdvBean> data = (CacheEntity<AdvBean>)
                    CacheManager.getInstance().get("cache_ad_book_read");
            // Only the first ad in the list is used; if its image is empty, the previous URLs stay
            // and no load starts.
            if (data != null && data.getData() != null && !data.getData().getData().isEmpty() && !data.getData().getData().get(0).getImage().isEmpty()) {
                imgUrl = data.getData().getData().get(0).getImage();
                target = data.getData().getData().get(0).getCode();
                adId = data.getData().getData().get(0).getId();
                Glide.with(mActivity).asBitmap().load(imgUrl).into(new AdvBody$2(this, bgCanvas, startY));
            }
        } else {
            // Same valid ad and same chapter: the scaled bitmap is reused if a load has finished;
            // otherwise the image is loaded again.
            if (mPageBmp != null) {
                bgCanvas.drawBitmap(mPageBmp, 0, startY, null);
            } else {
                Glide.with(mActivity).asBitmap().load(imgUrl).into(new AdvBody$1(this, bgCanvas, startY));
            }
        }
    }

    /**
     * Unlike setAdvView, this sets neither adId nor the chapter, and it starts no image load.
     */
    private void getAdvData() {

        CacheEntity<AdvBean> data = (CacheEntity<AdvBean>)
                CacheManager.getInstance().get("cache_ad_book_read");
        if (data != null && data.getData() != null && !data.getData().getData().isEmpty() && !data.getData().getData().get(0).getImage().isEmpty()) {
            imgUrl = data.getData().getData().get(0).getImage();
            target = data.getData().getData().get(0).getCode();
        }

    }

    /**
     * Both ends are inclusive; before any setAdvView call the band runs from 0 to 0.
     */
    public boolean isAdvClickEvent(float y) {
        return y >= topY && y <= bottomY;
    }

    /**
     * Click on the ad, open its target address in a web page
     **/
    public void setAdvTouchListener() {
        if (MyValidator.isEmpty(target))
            return;
        // Taps do nothing while voice reading was on at the last setAdvView call.
        if (isVoiceStart)
            return;

        StatisticUtil.statisticAd(name, adId);
        //Go to advertising web page
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", target);
        intent.putExtra("title", "");
        mActivity.startActivity(intent);

    }


}
