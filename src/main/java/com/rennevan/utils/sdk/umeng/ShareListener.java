package com.rennevan.utils.sdk.umeng;

import com.rennevan.utils.MyToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share outcome for the plain "share this" actions: it only tells the user how the share went.
 * Unlocking features by sharing is ShareActivity's job, not this listener's.
 */
public class ShareListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        MyToastUtil.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        MyToastUtil.show("分享失败" + (t == null || t.getMessage() == null ? "" : t.getMessage()));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        MyToastUtil.show("分享取消");
    }
}
