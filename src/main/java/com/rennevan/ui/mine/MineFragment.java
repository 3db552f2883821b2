/*
 * Screen for the mine tab: login state, user info, reading stats, taste and a night-mode switch,
 * with a presenter from initPresenter handling shelf sync, user info and sharing. initView must
 * run first because it hands the presenter the activity. setData refreshes every view from stored
 * settings and login state, on each resume and each time the fragment is shown again. Clicks are
 * told apart by view id: each opens another activity, calls the presenter, or flips night mode. A
 * result of 2 for request 1 switches MainActivity to tab 3.
 */
package com.rennevan.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.booklist.collection.BookListCollectActivity;
import com.rennevan.ui.mine.history.HistoryReadActivity;
import com.rennevan.ui.mine.info.UserInfoActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.ui.mine.setting.feedback.FeedbackActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.NightModeManager;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.utils.user.LoginHelper;
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MineFragment
    extends BaseMvpFragment<MineView, MinePresenter> implements MineView {
  /**
   * When a patch is installed here, each method's opening PatchProxy check runs the patch and
   * returns early, skipping the body below it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.id_img_avatar)
  RoundImageView idImgAvatar;
  @BindView(R.id.id_tv_nickname)
  TextView idTvNickname;
  @BindView(R.id.id_tv_data)
  TextView idTvData;
  @BindView(R.id.id_tv_taste)
  TextView idTvTaste;
  @BindView(R.id.id_ll_sync_bookshelf)
  LinearLayout idLlSyncBookShelf;
  @BindView(R.id.id_img_night)
  ImageView idImgNight;
  @BindView(R.id.id_img_avatar_unlogin)
  ImageView idImgAvatarUnlogin;
  @BindView(R.id.id_vs)
  ViewSwitcher idVs;

  /**
   * Only a working copy: both writers reload it from ReadSettingManager first, so the stored
   * setting stays the source of truth.
   */
  private boolean isNightMode = false;

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2180, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Must come before any presenter call from setData or a click, because it gives the presenter
    // the activity and this view.
    presenter.init(activity, this);

    // Needs MyApp.user to be set already. getDefault_avatar supplies a drawable resource id for
    // the logged-out avatar.
    idImgAvatarUnlogin.setImageDrawable(ContextCompat.getDrawable(activity, MyApp.user.getDefault_avatar()));
  }

  @Override
  public void initData() {

  }

  @Override
  public void initLoad() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2181, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Records the page view for this tab. onHiddenChanged records it again whenever the fragment
    // is shown after being hidden.
    StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE);
  }

  @OnClick({2131296424, 2131296624, 2131296626, 2131296544, 2131296514, 2131296527,
      2131296553, 2131296578, 2131296482, 2131296539, 2131296587})
  public void onViewClicked(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2182, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    // Shared Intent, given a target class only by the cases that launch settings or login through
    // MainActivity.instance.
    Intent intent = new Intent();
    switch (view.getId()){
      case R.id.id_rl_info:
        gotoActivity(UserInfoActivity.class);
        break;
      case R.id.id_img_set:
          intent.setClass(activity , SettingActivity.class);
          // Launched from MainActivity.instance, so the result goes to the activity rather than to
          // this fragment's onActivityResult.
          MainActivity.instance.startActivityForResult(intent,1);
        break;
      case R.id.id_ll_history:
          gotoActivity(HistoryReadActivity.class);
        break;
      case R.id.id_ll_sync_bookshelf:
          // Shelf sync needs a logged-in user. Without one, the click opens login instead and
          // nothing is synced.
          if(LoginHelper.getInstance().isLogin()){
            presenter.syncShelf(idLlSyncBookShelf);
          }else {
            intent.setClass(activity , LoginActivity.class);
            MainActivity.instance.startActivityForResult(intent,1);
          }
        break;
      case R.id.id_ll_custom_made:
          Bundle bundle = new Bundle();
          bundle.putBoolean("firstOpen",false);
          gotoActivity(AdjustTasteActivity.class,bundle);
        break;
      case R.id.id_ll_share:
          presenter.showShareDialog();
        break;
      case R.id.id_ll_night_mode:
          // Toggles from the stored value, not the cached field: stored true becomes false, the
          // off icon is shown, false is saved, then NightModeManager is told false. Saving comes
          // before the notification.
          isNightMode = ReadSettingManager.getInstance().isNightMode();
          if (isNightMode) {
            isNightMode = false;
            idImgNight.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.icon_checked_switch_off));
          }else {
            isNightMode = true;
            idImgNight.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.icon_checked_switch_on));
          }
          ReadSettingManager.getInstance().setNightMode(isNightMode);
          NightModeManager.getInstance().nightModeChange(isNightMode);
        break;
      case R.id.id_ll_feedback:
          gotoActivity(FeedbackActivity.class);
        break;
      case R.id.id_ll_booklist_collect:
        // Uses the fragment's own startActivityForResult, so request code 1 from this launch
        // reaches onActivityResult below.
        startActivityForResult(new Intent(activity, BookListCollectActivity.class) ,1);
        break;
      case R.id.id_rl_login:
        intent.setClass(activity , LoginActivity.class);
        MainActivity.instance.startActivityForResult(intent,1);
        break;
    }
  }

  /**
   * Resets every dynamic view from its stored source, so a change made on another screen shows up
   * the next time this runs.
   */
  private void setData(){
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2183, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    isNightMode = ReadSettingManager.getInstance().isNightMode();
    idTvTaste.setText(AppHelper.getInstance().getTasteValue());
    if (isNightMode){
      idImgNight.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.icon_checked_switch_on));
    }else {
      idImgNight.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_checked_switch_off));
    }

    if (LoginHelper.getInstance().isLogin()) {
      // Child 1 is the logged-in panel and child 0 the logged-out one. User info is requested only
      // when logged in.
      idVs.setDisplayedChild(1);
      presenter.getUserInfo();
    } else {
      idVs.setDisplayedChild(0);
    }
  }

  @Override
  public void setUserInfo(UserInfoBean bean) {
    if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2184, new Class[]{UserInfoBean.class}, Void.TYPE).isSupported) {
      return;
    }
    // The avatar is saved in LoginHelper, loaded into idImgAvatar, and also copied into MyApp.user
    // so the two stay in step.
    LoginHelper.getInstance().setAvatar(bean.getAvatar());
    LoginHelper.getInstance().setUserAvatar(activity, bean.getAvatar(),idImgAvatar);


    MyApp.user.setAvatar(bean.getAvatar());

    idTvNickname.setText(bean.getNickname());
    // Dividing by 60 and truncating to int gives whole minutes for the label, so 150 becomes 2 and
    // 59 becomes 0.
    int readMin = (int) (AppHelper.getInstance().getDailyReadingTiming() / 60);
    idTvData.setText("读过" + AppHelper.getInstance().getReadCount() + "本书，今日阅读" + readMin + "分钟");
  }

  private boolean isLogin() {
    // Returns true when logged in. Otherwise it starts login through MainActivity with request
    // code 1 and returns false.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2185, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (LoginHelper.getInstance().isLogin()) {
      return true;
    }
    Intent intent = new Intent(activity, LoginActivity.class);
    MainActivity.instance.startActivityForResult(intent, 1);
    return false;
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2186, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onResume();
    // Runs after super.onResume so the views reflect any setting changed while another screen was
    // open.
    setData();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the patch's argument array.
    if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2187, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onHiddenChanged(hidden);
    // A fragment shown again after being hidden gets no onResume, so the refresh and page
    // statistic are repeated here. Nothing happens on hide.
    if (!hidden) {
      StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE);
      setData();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 2188, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 1 with result 2 acts. Every other pair of codes is ignored after the super
    // call.
    if (requestCode == 1) {
      if (resultCode == 2) {
        MainActivity.instance.setTabSelection(3);
      }
    }
  }

  @Override
  public int initLayoutResID() {
    return R.layout.activity_mine;
  }

  @Override
  public MinePresenter initPresenter() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2179, new Class[0], MinePresenter.class);
    if (result.isSupported) {
      return (MinePresenter) result.result;
    }
    // A new presenter per call. It stays unusable until initView passes it the activity.
    return new MinePresenter();
  }

  @Override
  public void initListener() {

  }
}
