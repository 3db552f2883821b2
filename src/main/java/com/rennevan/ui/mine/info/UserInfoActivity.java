/*
 * Shows the signed-in user's profile and lets them change avatar, nickname and gender or link a
 * phone, QQ or WeChat account. initData clears the cached profile fields, initView creates the
 * presenter, and initLoad asks the presenter for the profile, which is drawn by setUserInfo. The
 * click handler sends each row to a dialog, another activity or a Umeng authorization. Avatar or
 * phone screens that return result code 99 trigger a fresh profile load, and QQ/WeChat
 * authorization results come back through authListener into the presenter's bind calls.
 */
package com.rennevan.ui.mine.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.mine.info.avatar.ModifyAvatarActivity;
import com.rennevan.ui.mine.info.bind.BindPhoneActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

//个人信息
public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    //属性
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_img_avatar)
    ImageView idImgAvatar;
    @BindView(R.id.id_ll_avatar)
    LinearLayout idLlAvator;
    @BindView(R.id.id_tv_nickname)
    TextView idTvNickname;
    @BindView(R.id.id_ll_nickname)
    LinearLayout idLlNickname;
    @BindView(R.id.id_tv_sex)
    TextView idTvSex;
    @BindView(R.id.id_ll_sex)
    LinearLayout idLlSex;

    @BindView(R.id.id_tv_phone_status)
    TextView idTvPhoneStatus;
    @BindView(R.id.id_tv_phone_status_btn)
    TextView idTvPhoneStatusBtn;
    @BindView(R.id.id_ll_phone)
    LinearLayout idLlPhone;

    @BindView(R.id.id_tv_qq_status)
    TextView idTvQqStatus;
    @BindView(R.id.id_tv_qq_status_btn)
    TextView idTvQqStatusBtn;
    @BindView(R.id.id_ll_qq)
    LinearLayout idLlQq;

    @BindView(R.id.id_tv_weixin_status)
    TextView idTvWeixinStatus;
    @BindView(R.id.id_tv_weixin_status_btn)
    TextView idTvWeixinStatusBtn;
    @BindView(R.id.id_ll_weixin)
    LinearLayout idLlWeixin;

    @BindView(R.id.id_tv_phone_bind)
    TextView idTvPhoneBind;
    @BindView(R.id.id_tv_qq_bind)
    TextView idTvQqBind;
    @BindView(R.id.id_tv_weixin_bind)
    TextView idTvWeixinBind;

    //当前昵称
    private String nickname;
    //当前性别
    private int gender;
    /**
     * Avatar URL from the last profile shown; it is handed to ModifyAvatarActivity so that screen
     * can show the current picture.
     */
    private String avatar;

    //友盟第三方授权回调，用于绑定QQ/微信
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // When the Robust PatchProxy reports the call as supported, a hot patch has handled it
            // and the original body is skipped; every method guarded this way follows the same
            // rule.
            if (PatchProxy.proxy(new Object[]{share_media, new Integer(i), map}, this, changeQuickRedirect, false, 2449, new Class[]{SHARE_MEDIA.class, Integer.TYPE, Map.class}, Void.TYPE).isSupported)
                return;

            // The map holds the fields the platform returned; which bind call receives it depends
            // only on the platform, and other platforms are ignored.
            if (share_media == SHARE_MEDIA.QQ) {
                mPresenter.qqBind(map);

            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                mPresenter.wxBind(map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{share_media, new Integer(i), throwable}, this, changeQuickRedirect, false, 2450, new Class[]{SHARE_MEDIA.class, Integer.TYPE, Throwable.class}, Void.TYPE).isSupported)
                return;

            // A null exception message is concatenated as the text "null".
            MyToastUtil.show("失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (PatchProxy.proxy(new Object[]{share_media, new Integer(i)}, this, changeQuickRedirect, false, 2451, new Class[]{SHARE_MEDIA.class, Integer.TYPE}, Void.TYPE).isSupported)
                return;

            Logger.d("授权取消");
        }
    };
    /**
     * Assigned and bound to this activity in initView; initLoad, the click handler and the
     * callbacks all dereference it, so they rely on initView having run first.
     */
    UserInfoPresenter mPresenter;

    //创建mPresenter
    @Override
    public UserInfoPresenter initPresenter() {
        // A patch may supply the presenter instead; otherwise a new one is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2442, new Class[0], UserInfoPresenter.class);
        if (result.isSupported)
            return (UserInfoPresenter) result.result;

        return new UserInfoPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2443, new Class[0], Void.TYPE).isSupported)
            return;

        hideStatusBar();
        //当前昵称
        nickname = "";
        //当前性别
        gender = 0;
        // Until setUserInfo runs, the nickname dialog receives an empty string and the avatar
        // screen an empty URL.
        avatar = "";
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2444, new Class[0], Void.TYPE).isSupported)
            return;

        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        //初始化presenter中的数据
        mPresenter = new UserInfoPresenter();
        // The activity is passed twice, presumably once as a context and once as the view that
        // receives results.
        mPresenter.init(this, this);

        idTvTitle.setText("个人信息");
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2445, new Class[0], Void.TYPE).isSupported)
            return;

        mPresenter.getUserInfo();
    }

    /**
     * 设置用户信息
     */
    @Override
    public void setUserInfo(UserInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2446, new Class[]{UserInfoBean.class}, Void.TYPE).isSupported)
            return;

        // The profile request can finish after the activity is gone, and the bound views must not
        // be touched then.
        if (isDestroyed()) {
            return;
        }

        nickname = bean.getNickname();
        idTvNickname.setText(nickname);
        gender = bean.getGender();
        avatar = bean.getAvatar();

        //初始化头像
        LoginHelper.getInstance().setUserAvatar(context, bean.getAvatar(), idImgAvatar);

        // Gender 1 shows 男 and 0 shows 女; any other value, for example 2, leaves the text blank.
        if (gender == 1) {
            idTvSex.setText("男");
        } else if (gender == 0) {
            idTvSex.setText("女");
        } else {
            idTvSex.setText("");
        }

        //判断手机绑定情况
        if (MyValidator.isEmpty(bean.getMobile())) {
            idTvPhoneStatus.setVisibility(View.GONE);

            idTvPhoneBind.setVisibility(View.GONE);
            idTvPhoneStatusBtn.setVisibility(View.VISIBLE);

        } else {
            idTvPhoneStatus.setText(bean.getMobile());
            idTvPhoneStatus.setVisibility(View.VISIBLE);
            idTvPhoneStatusBtn.setVisibility(View.GONE);
            idTvPhoneBind.setVisibility(View.VISIBLE);

        }

        //判断QQ绑定情况
        if (MyValidator.isEmpty(bean.getQqId())) {
            idTvQqStatus.setVisibility(View.GONE);

            idTvQqBind.setVisibility(View.GONE);
            idTvQqStatusBtn.setVisibility(View.VISIBLE);
        } else {
            idTvQqStatus.setText(bean.getQqNick());
            idTvQqStatus.setVisibility(View.VISIBLE);

            idTvQqStatusBtn.setVisibility(View.GONE);
            idTvQqBind.setVisibility(View.VISIBLE);
        }

        //判断微信绑定情况
        if (MyValidator.isEmpty(bean.getWeixinId())) {
            idTvWeixinStatus.setVisibility(View.GONE);

            idTvWeixinBind.setVisibility(View.GONE);
            idTvWeixinStatusBtn.setVisibility(View.VISIBLE);
        } else {
            idTvWeixinStatus.setText(bean.getWeixinNick());
            idTvWeixinStatus.setVisibility(View.VISIBLE);

            idTvWeixinStatusBtn.setVisibility(View.GONE);
            idTvWeixinBind.setVisibility(View.VISIBLE);
        }

    }

    //设置一些点击事件
    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_avatar, R.id.id_ll_nickname, R.id.id_ll_sex, R.id.id_tv_phone_status_btn, R.id.id_tv_qq_status_btn, R.id.id_tv_weixin_status_btn})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2447, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // The bind buttons are only visible for accounts that setUserInfo found unlinked, so these
        // branches run only for unlinked accounts.
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finish();
                break;
            case R.id.id_ll_avatar:
                Intent intent = new Intent(this, ModifyAvatarActivity.class);
                intent.putExtra("avatar", avatar);
                // Request code 1 is shared with the phone binding screen, and onActivityResult
                // handles both in one branch.
                startActivityForResult(intent, 1);
                break;
            case R.id.id_ll_nickname:
                // The dialog opens only when AppHelper's isUserNickname check for the current user
                // id is false; MyApp.user must be non-null here.
                if (!AppHelper.getInstance().isUserNickname(MyApp.user.getUserId())) {
                    mPresenter.showNicknameDialog(nickname);
                }
                break;
            case R.id.id_ll_sex:
                // The gender row works the same way: idLlSex is passed to showSexDialog, and the
                // dialog is skipped when the isUserIdSex check is true.
                if (!AppHelper.getInstance().isUserIdSex(MyApp.user.getUserId())) {
                    mPresenter.showSexDialog(idLlSex);
                }
                break;
            case R.id.id_tv_phone_status_btn:
                startActivityForResult(new Intent(this, BindPhoneActivity.class), 1);
                break;
            case R.id.id_tv_qq_status_btn:
                // A fresh config asks the SDK to authorize again when it fetches platform info,
                // and the result arrives in authListener.onComplete.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.id_tv_weixin_status_btn:
                UMShareConfig shareConfig = new UMShareConfig();
                shareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(shareConfig);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;

        }
    }


    //返回结果的处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2448, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;

        super.onActivityResult(requestCode, resultCode, data);

        //头像或手机绑定页返回成功后刷新用户信息
        if (requestCode == 1 && resultCode == 99) {
            mPresenter.getUserInfo();
        }

        // Every result is forwarded to the Umeng SDK, which needs it to finish the QQ and WeChat
        // authorizations started from the bind buttons.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initLayoutResID() {
        // The layout must contain every view id bound above, or binding fails.
        return R.layout.activity_mine_user_info;
    }
}
