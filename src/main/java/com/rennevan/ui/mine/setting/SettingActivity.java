/*
 * Builds the settings screen and sends each tapped row to its action: opening sub-screens, showing
 * the presenter's popups, flipping the book-update notification preference, or logging out. The
 * presenter gets the context, this view and the fragment manager in initView, so it must be set up
 * before any click is handled. The notification flag is loaded from AppHelper once and then kept
 * in step with the saved preference and the switch icon on every toggle. Results from the
 * reset-password screen can close this screen, and may also pass third-party login data back to
 * its caller.
 */
package com.rennevan.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.mine.account.login.ThirdPartyBean;
import com.rennevan.ui.mine.setting.cache.BookCacheActivity;
import com.rennevan.ui.mine.setting.pwd.ResetPwdActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.GlideCacheUtil;
import com.rennevan.utils.user.LoginHelper;

public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView {


    @BindView(R.id.id_ll_book_cache)
    LinearLayout idLlBookCache;//已缓存书籍
    @BindView(R.id.id_tv_app_version)
    TextView idTvAppVersion;//app版本
    @BindView(R.id.id_ll_reset_pwd)
    LinearLayout idLlResetPwd;//重置密码
    @BindView(R.id.id_ll_shelf_sort)
    LinearLayout idLlShelfSort;//书架排序
    @BindView(R.id.id_ll_net_cache)
    LinearLayout idLlNetCache;//清理网页缓存
    @BindView(R.id.id_tv_net_cache)
    TextView idTvNetCache;
    @BindView(R.id.id_ll_push)
    LinearLayout idLlPush;//通知开关
    @BindView(R.id.id_img_push)
    ImageView idImgPush;
    @BindView(R.id.id_ll_statement)
    LinearLayout idLlStatement;  //免责声明
    @BindView(R.id.id_ll_privacy)
    LinearLayout idLlPrivacy;  //隐私条款
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_ll_save)
    LinearLayout idLlSave;
    @BindView(R.id.id_tv_logout)
    TextView idTvLogout;

    /**
     * Local copy of the stored notification preference; it is read in initView and then flipped,
     * saved and redrawn together, so the three never drift apart.
     */
    private boolean isNovelUpdatePush;


    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        // The presenter must be initialised here, before any popup, version check or logout call
        // reaches it.
        presenter.init(context, this,getSupportFragmentManager());
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("设置");

        // The save row and logout button are only made visible here, for a logged-in user; logout
        // hides them again before closing.
        if (LoginHelper.getInstance().isLogin()){
            idLlSave.setVisibility(View.VISIBLE);
            idTvLogout.setVisibility(View.VISIBLE);
        }
        idTvAppVersion.setText("V" + AppHelper.getInstance().getPackageVersionName());
        isNovelUpdatePush = AppHelper.getInstance().getNovelUpdatePush();
        setNovelUpatePushBtn(isNovelUpdatePush);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        // Shows the Glide cache size on load; clearNetCacheText later blanks this label.
        idTvNetCache.setText(GlideCacheUtil.getInstance().getCacheSize(context));
    }

    @Override
    public void clearNetCacheText() {
        idTvNetCache.setText("");
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_shelf_sort, R.id.id_ll_reset_pwd, R.id.id_ll_book_cache,
            R.id.id_ll_net_cache, R.id.id_ll_push, R.id.id_ll_privacy, R.id.id_ll_statement, R.id.id_tv_logout,
            R.id.id_ll_app_version})
    public void onViewClicked(View view) {
        // Created for every click, but only the statement and privacy cases fill it, with a type
        // constant and a title.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_ll_shelf_sort:  //书架排序
                presenter.showShelfSortPop(idLlShelfSort);
                break;
            case R.id.id_ll_reset_pwd: {  //重置密码
                // Third-party logins get a toast and return early, so the reset-password screen
                // never opens for them.
                if (LoginHelper.getInstance().isThirdParty()){
                    MyToastUtil.show("第三方登录暂时无法修改密码");
                    return;
                }
                Intent intent = new Intent(SettingActivity.this, ResetPwdActivity.class);
                // Request code 1 is the one onActivityResult checks for this screen's result.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.id_ll_app_version:  //检查APP版本
                presenter.aboutCheckAppVersion(this);
                break;
            case R.id.id_ll_book_cache:  //已缓存书籍
                gotoActivity(BookCacheActivity.class);
                break;
            case R.id.id_ll_net_cache:  //清理网页缓存
                presenter.showNetCachePop(idLlNetCache);
                break;
            case R.id.id_ll_statement:  //免责声明
                bundle.putInt("type", AboutTextActivity.ABOUT_STATEMENT);
                bundle.putString("title", "免责声明");
                gotoActivity(AboutTextActivity.class, bundle);
                break;
            case R.id.id_ll_push:  //是否通知书籍更新
                // Example: stored true becomes false, is saved through AppHelper, and the icon
                // switches to the off drawable.
                isNovelUpdatePush = !isNovelUpdatePush;
                AppHelper.getInstance().setNovelUpdatePush(isNovelUpdatePush);
                setNovelUpatePushBtn(isNovelUpdatePush);
                break;
            case R.id.id_ll_privacy:  //隐私条款
                bundle.putInt("type", AboutTextActivity.ABOUT_PRIVACY);
                bundle.putString("title", "隐私条款");
                gotoActivity(AboutTextActivity.class, bundle);
                break;
            case R.id.id_tv_logout://退出登录
                // Logout runs first, then the logged-in rows are hidden and the screen closes.
                presenter.logout();
                idLlSave.setVisibility(View.GONE);
                idTvLogout.setVisibility(View.INVISIBLE);
                finishThis();
                break;
        }
    }

    /**
     * 设置书籍更新通知按钮
     */
    private void setNovelUpatePushBtn(boolean isShowPushOn) {
        // Chooses the on or off switch drawable from the flag; it does not read or save the
        // preference itself.
        if (isShowPushOn) {
            idImgPush.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_checked_switch_on));
        } else {
            idImgPush.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_checked_switch_off));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Result 99 closes this screen. Result 5 reads the intent, so it needs non-null
                // data. The result is forwarded and the screen closes only when a "datas"
                // parcelable is present; otherwise the screen stays open.
                if (resultCode == 99) {
                    finish();
                } else if (resultCode == 5) {
                    ThirdPartyBean datas = data.getParcelableExtra("datas");
                    if (datas != null) {
                        setResult(5, data);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
