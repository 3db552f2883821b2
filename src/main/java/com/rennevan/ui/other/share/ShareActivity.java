/*
 * Asks the user to share the app before a feature unlocks. The feature comes from the "type"
 * intent extra: ShareHelper's TYPE_DOWNLOAD selects the download tip, and any other non-zero type
 * selects the read-aloud tip. initData reads the type and builds share_url, initView sets the
 * explanation text, and initLoad shows that text for ten seconds. A click on one of four platform
 * rows calls share, which sends a web link through the share SDK's ShareAction. On success,
 * shareListener records the share with ShareHelper.setShare(type), closes the screen and shows
 * successTip. Tapping the root layout or the negative button closes the screen without sharing.
 */
package com.rennevan.ui.other.share;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareActivity extends BaseMvpActivity {
    /**
     * Each PatchProxy check in this class, including the ones in its anonymous classes, reads this
     * field. When isSupport is true, the check's dispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_rl_root)
    RelativeLayout idRlRoot;
    @BindView(R.id.id_v_mask)
    View idVMask;
    @BindView(R.id.id_tv_toast)
    TextView idTvToast;

    /**
     * The feature being unlocked; it is passed unchanged to ShareHelper.setShare when a share
     * succeeds.
     */
    int type;
    String successTip;

    /**
     * Runs the delayed hide of idTvToast. It is created in initData and cleared in onDestroy.
     */
    private Handler handler;
    private String share_url;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_share;
    }

    @Override
    public BasePresenter initPresenter() {
        // The screen has no presenter; all of its work happens in the activity itself.
        return null;
    }

    @Override
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2783, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2783, new Class[0], Void.TYPE);
            return;
        }
        hideStatusBar();
        handler = new Handler();
        type = getIntent().getIntExtra("type", 0);
        // A missing extra reads as 0, which closes the screen.
        if (type == 0) {
            finishThis();
        }
        // TYPE_DOWNLOAD selects the download tip; every other value, including any unrecognised
        // type, gets the read-aloud tip.
        if (type == ShareHelper.getInstance().TYPE_DOWNLOAD) {
            successTip = "感谢您的支持，现在可以使用\"下载\"功能了哦～";
        } else {
            successTip = "感谢您的支持，现在可以使用\"朗读\"功能了哦～";
        }

        // The shared link is fixed for this screen rather than depending on type. share checks it
        // for emptiness before using it.
        share_url = AppHelper.getInstance().getShareBookDetailUrl("app", "1");
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2784, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2784, new Class[0], Void.TYPE);
            return;
        }
        DialogUtil.topFilletDialogNight(idVMask);
        idTvToast.setText("为了保证青松书苑的正常运营，您需要先分享青松书苑APP给小伙伴，才能使用该功能哦～");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE);
            return;
        }
        idTvToast.setVisibility(View.VISIBLE);
        // Hides the explanation after 10000 ms, which is ten seconds, unless onDestroy has already
        // removed the callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2790, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2790, new Class[0], Void.TYPE);
                    return;
                }
                // The runnable is removed from the handler at destroy; the check covers a view
                // that unbind has already set to null.
                if (idTvToast != null) {
                    idTvToast.setVisibility(View.GONE);
                }
            }
        }, 10000);
    }

    /**
     * The six ids match the click listeners that ShareActivity_ViewBinding attaches. Each listener
     * forwards the clicked view here, and the switch tells them apart by id.
     */
    @OnClick({R.id.id_rl_root, R.id.id_ll_wechat, R.id.id_ll_wechat_circle, R.id.id_ll_qq, R.id.id_ll_qq_zone, R.id.id_btn_negative})
    public void onViewClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2786, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2786, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (view.getId()) {
            case R.id.id_rl_root:
                finishThis();
                break;
            case R.id.id_ll_wechat://分享给好友
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.id_ll_wechat_circle://分享到朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.id_ll_qq://分享qq好友
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.id_ll_qq_zone://分享到qq空间
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.id_btn_negative:
                finishThis();
                break;
        }
    }

    /**
     * 分享操作
     *
     * @param share_media 分享途径
     */
    private void share(SHARE_MEDIA share_media) {
        if (PatchProxy.isSupport(new Object[]{share_media}, this, changeQuickRedirect, false, 2787, new Class[]{SHARE_MEDIA.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{share_media}, this, changeQuickRedirect, false, 2787, new Class[]{SHARE_MEDIA.class}, Void.TYPE);
            return;
        }
        // With no URL the method returns silently: no share is started and no toast is shown.
        if (MyValidator.isEmpty(share_url)) {
            return;
        }

        UMWeb umWeb = new UMWeb(share_url);
        //标题
        umWeb.setTitle(getResources().getString(R.string.app_name));
        //描述
        umWeb.setDescription(getResources().getString(R.string.app_share) + share_url);
        //图标
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        //分享操作
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(shareListener).share();
    }

    /**
     * 分享监听
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        //分享成功
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 2791, new Class[]{SHARE_MEDIA.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 2791, new Class[]{SHARE_MEDIA.class}, Void.TYPE);
                return;
            }
            //保存分享标志
            ShareHelper.getInstance().setShare(type);
            finishThis();
            // The tip chosen in initData is shown after finishing, so it appears over whichever
            // screen is underneath.
            MyToastUtil.show(successTip);
        }

        //分享失败
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (PatchProxy.isSupport(new Object[]{platform, t}, this, changeQuickRedirect, false, 2792, new Class[]{SHARE_MEDIA.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{platform, t}, this, changeQuickRedirect, false, 2792, new Class[]{SHARE_MEDIA.class, Throwable.class}, Void.TYPE);
                return;
            }
            MyToastUtil.show("分享失败" + t.getMessage());
        }

        //分享取消
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (PatchProxy.isSupport(new Object[]{share_media}, this, changeQuickRedirect, false, 2793, new Class[]{SHARE_MEDIA.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{share_media}, this, changeQuickRedirect, false, 2793, new Class[]{SHARE_MEDIA.class}, Void.TYPE);
                return;
            }
            MyToastUtil.show("分享取消");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2788, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2788, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Hands platform results to the share SDK so that it can call shareListener. Without this,
        // shares that return through another screen would never reach onResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2789, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The delayed runnable posted in initLoad is removed before the reference is dropped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
}
