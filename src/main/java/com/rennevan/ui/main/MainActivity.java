/*
 * Hosts the five-tab home screen. A bottom bar maps clicks to indices 0–4, and setTabSelection
 * adds each tab's fragment once and afterwards only hides or shows it in one transaction. initData
 * sets the static instance, reads the start tab from the intent, subscribes the MainActivity$1–$4
 * consumers to bus channels, and opens detail screens for view links. initView builds the fragment
 * manager that setTabSelection needs, and initLoad selects the start tab and starts the sync work.
 * isShelfEdit is written through the channel 13 consumer and read by the back-key handler.
 * onDestroy clears the instance and unregisters the channels.
 */
package com.rennevan.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.manager.AppVersionManager;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.ui.booklist.BookListFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.LibraryFragment;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.account.login.ThirdPartyBean;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.user.LoginHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页
 */
public class MainActivity extends BaseMvpActivity<MainView, MainPresenter> implements MainView {

    /**
     * Each method first passes its arguments and this Robust hot-patch redirect to
     * PatchProxy.proxy. When the result reports the call as supported, the method returns at once,
     * with result.result as the value for non-void methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //单例
    public static MainActivity instance;

    //fragment相关
    private FragmentManager fm;
    /**
     * These fragments are created only on their first selection in setTabSelection. A null field
     * means that tab has never been opened, and hideFragment skips null fields.
     */
    private ShelfFragment shelfFragment;
    private FindFragment findFragment;
    private LibraryFragment libraryFragment;
    private BookListFragment bookListFragment;
    private MineFragment mineFragment;

    //当前fragment
    private int curIndex;
    //跳转至书城fragment指定标签
    private int libraryIndex;
    //当前标签,默认发现
    private int tabIndex;

    //********************控件********************
    @BindView(R.id.id_ll_navigation)
    LinearLayout idLlNavagation;
    @BindView(R.id.id_img_find)
    ImageView idImgFind;
    @BindView(R.id.id_img_library)
    ImageView idImgLibrary;
    @BindView(R.id.id_img_booklist)
    ImageView idImgBooklist;
    @BindView(R.id.id_img_shelf)
    ImageView idImgShelf;
    @BindView(R.id.id_img_mine)
    ImageView idImgMine;
    @BindView(R.id.id_tv_find)
    TextView idTvFind;
    @BindView(R.id.id_tv_library)
    TextView idTvLibrary;
    @BindView(R.id.id_tv_booklist)
    TextView idTvBooklist;
    @BindView(R.id.id_tv_shelf)
    TextView idTvShelf;
    @BindView(R.id.id_tv_mine)
    TextView idTvMine;
    /**
     * The image view passed to GuideHelper by showGuide.
     */
    @BindView(R.id.id_img_guide)
    ImageView idImgGuide;

    //书架是否编辑管理
    boolean isShelfEdit;

    /**
     * Holds the time in milliseconds of the last back press that showed the exit hint. Starting at
     * 0 makes the first back press always show the hint, because any current time minus 0 exceeds
     * 2000.
     */
    private long mExitTime = 0;

    @Override
    public MainPresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2119, new Class[0], MainPresenter.class);
        if (result.isSupported) {
            // A patched implementation can supply a different presenter here instead of a new
            // MainPresenter.
            return (MainPresenter) result.result;
        }
        return new MainPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //单例
        instance = this;
        //隐藏状态栏
        hideStatusBar();
        //非编辑状态
        isShelfEdit = false;
        //默认书城标签
        libraryIndex = -1;
        // -1 matches no tab, so the first setTabSelection call from initLoad is never skipped by
        // its same-index guard. A missing tab extra below defaults to 1, which is Discover.
        curIndex = -1;
        //当前标签
        tabIndex = getIntent().getIntExtra("tab", 1);

        //订阅夜间模式发生变化
        RxBus.$().register(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainActivity$1(this));

        //订阅书籍缓存完成
        RxBus.$().register(7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainActivity$2(this));

        //订阅书架编辑
        RxBus.$().register(13)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainActivity$3(this));

        //订阅书架同步
        RxBus.$().register(12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainActivity$4(this));

        // Broadcasts true on bus channel 21 after the four subscriptions above are in place.
        RxBus.$().post(21, true);

        //获取通过外链打开
        Intent intent = getIntent();
        // Only ACTION_VIEW launches are treated as links. Any other launch, or a link without
        // data, opens nothing beyond the home screen.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //获取外链参数
            Uri uri = intent.getData();
            if (uri != null) {
                //获取参数
                String type = uri.getQueryParameter("type");
                // Uri.getQueryParameter returns null for an absent parameter. A link with no id
                // still opens the detail screen, with a null id in the bundle.
                String id = uri.getQueryParameter("id");
                Bundle bundle = new Bundle();
                //书单详情
                if ("bookList".equals(type)) {
                    // The two detail screens use different bundle keys. For type=bookList&id=9,
                    // BookListDetailActivity receives booklist_id "9". For type=book&id=9,
                    // NovelDetailActivity receives bookId "9". Any other type is ignored.
                    bundle.putString("booklist_id", id);
                    gotoActivity(BookListDetailActivity.class, bundle);
                }
                //书籍详情
                else if ("book".equals(type)) {
                    bundle.putString("bookId", id);
                    gotoActivity(NovelDetailActivity.class, bundle);
                }
            }
        }

    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // setTabSelection builds its transactions from fm, so fm must be assigned before any tab
        // is selected, including the one initLoad selects.
        fm = getSupportFragmentManager();
        //初始化
        presenter.init(context, fm);
        //版本检测
        AppVersionManager.checkAppVersion(this);
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //设置tab
        setTabSelection(tabIndex);
        //设置配置信息
        ConfigManager.getInstance().requestConfigVersion();
        //每日推荐
        if (AppHelper.getInstance().isDailyRecommend()) {
            // The daily reading-time value and count are reset to 0 together inside this branch.
            // Share info and reading records are reloaded here as well, while the shelf upload
            // below runs on every load.
            AppHelper.getInstance().setDailyRecommend();
            AppHelper.getInstance().setDailyReadingTiming(0);
            AppHelper.getInstance().setDailyReadingTimingCount(0);
            //加载分享信息
            ShareHelper.getInstance().initData();
            //加载阅读记录
            presenter.syncReadingRecords();
        }
        //每次打开app更新书架到云端
        presenter.syncShelfToCloud();
        //登陆极光
        LoginHelper.getInstance().setJPushAlias(DeviceUtil.getDeviceUuidToString());
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.id_ly_shelf, R.id.id_ly_find, R.id.id_ly_library, R.id.id_ly_mine, R.id.id_ly_booklist})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2123, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These indices must match the cases in setTabSelection and resetBtn. A click from any
        // other view matches no case and changes nothing.
        switch (view.getId()) {
            case R.id.id_ly_shelf: //书架
                setTabSelection(0);
                break;
            case R.id.id_ly_find: //发现
                setTabSelection(1);
                break;
            case R.id.id_ly_library: //书城
                setTabSelection(2);
                break;
            case R.id.id_ly_booklist: //书单
                setTabSelection(3);
                break;
            case R.id.id_ly_mine: //我的
                setTabSelection(4);
                break;
        }
    }

    /**
     * 设置tab
     *
     * @param curIndex
     */
    public void setTabSelection(int curIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(curIndex)}, this, changeQuickRedirect, false, 2124, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //避免重复添加
        if (this.curIndex == curIndex) {
            // Reselecting the current tab returns before any transaction, so no fragment is added
            // twice. The icon and text styles also stay as they are.
            return;
        }

        //设置当前角标
        this.curIndex = curIndex;

        //重置tab
        resetBtn(curIndex);

        //开始事物
        FragmentTransaction transaction = fm.beginTransaction();

        //隐藏fragment
        hideFragment(transaction);

        //新增或显示
        switch (curIndex) {
            // Each case adds a new fragment to id_ly_content the first time and only shows it
            // afterwards. Because hideFragment has already queued hides for all created fragments,
            // only this one is visible after the commit.
            case 0:
                if (shelfFragment == null) {
                    shelfFragment = new ShelfFragment();
                    transaction.add(R.id.id_ly_content, shelfFragment);
                } else {
                    transaction.show(shelfFragment);
                }
                break;
            case 1:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.id_ly_content, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                break;
            case 2:
                if (libraryFragment == null) {
                    // libraryIndex is read only here, when the library fragment is first created;
                    // it is -1 unless gotoLibrary set it. After gotoLibrary(3) on a fresh screen,
                    // newInstance(3) is called. If the fragment already exists, it is only shown
                    // and the new index is not passed on.
                    libraryFragment = LibraryFragment.newInstance(libraryIndex);
                    transaction.add(R.id.id_ly_content, libraryFragment);
                } else {
                    transaction.show(libraryFragment);
                }
                break;
            case 3:
                if (bookListFragment == null) {
                    bookListFragment = new BookListFragment();
                    transaction.add(R.id.id_ly_content, bookListFragment);
                } else {
                    transaction.show(bookListFragment);
                }
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_ly_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            // An index outside 0–4, such as a tab extra of 7, hides every fragment and shows none.
            // curIndex is still stored as 7, and resetBtn leaves every tab styled as off.
            default:
                break;
        }

        //提交事物
        transaction.commitAllowingStateLoss();
    }

    /**
     * 重置Tab样式
     *
     * @param index
     */
    private void resetBtn(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 2125, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //全部重置为off
        idImgShelf.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_shelf_off));
        // All five tabs are first set to the off icon and gray text, so that after the switch
        // below only the selected index is highlighted in the nav color.
        idTvShelf.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        idImgFind.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_find_off));
        idTvFind.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        idImgLibrary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_library_off));
        idTvLibrary.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        idImgBooklist.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_booklist_off));
        idTvBooklist.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        idImgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_mine_off));
        idTvMine.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        //对当前index设置为on
        switch (index) {
            case 0:
                idImgShelf.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_shelf_on));
                idTvShelf.setTextColor(ContextCompat.getColor(context, R.color.colorNav));
                break;
            case 1:
                idImgFind.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_find_on));
                idTvFind.setTextColor(ContextCompat.getColor(context, R.color.colorNav));
                break;
            case 2:
                idImgLibrary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_library_on));
                idTvLibrary.setTextColor(ContextCompat.getColor(context, R.color.colorNav));
                break;
            case 3:
                idImgBooklist.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_booklist_on));
                idTvBooklist.setTextColor(ContextCompat.getColor(context, R.color.colorNav));
                break;
            case 4:
                idImgMine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nav_mine_on));
                idTvMine.setTextColor(ContextCompat.getColor(context, R.color.colorNav));
                break;
            // Indices outside 0–4 leave all tabs in the off style.
            default:
                break;
        }
    }

    /**
     * 跳转书城
     *
     * @param libraryIndex
     */
    public void gotoLibrary(int libraryIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(libraryIndex)}, this, changeQuickRedirect, false, 2126, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The index must be stored before setTabSelection(2), because case 2 reads it when it
        // creates the library fragment.
        this.libraryIndex = libraryIndex;
        setTabSelection(2);
    }

    /**
     * 注册成功返回
     */
    public void registerSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The Discover tab is selected first, and then AdjustTasteActivity opens with firstOpen
        // set to false.
        setTabSelection(1);
        Bundle bundle = new Bundle();
        bundle.putBoolean("firstOpen", false);
        gotoActivity(AdjustTasteActivity.class, bundle);
    }

    /**
     * 显示引导页
     *
     * @param index
     */
    public void showGuide(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 2128, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown while the guide view is null. Otherwise the index is passed through to
        // GuideHelper unchanged.
        if (idImgGuide != null)
            GuideHelper.getInstance().showGuideImage(context, idImgGuide, index);
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (PatchProxy.proxy(new Object[]{transaction}, this, changeQuickRedirect, false, 2129, new Class[]{FragmentTransaction.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides only the fragments that already exist, in the same transaction that
        // setTabSelection then uses to add or show the chosen one.
        if (shelfFragment != null)
            transaction.hide(shelfFragment);
        if (findFragment != null)
            transaction.hide(findFragment);
        if (libraryFragment != null)
            transaction.hide(libraryFragment);
        if (bookListFragment != null)
            transaction.hide(bookListFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For this boolean method, a supported patch result is returned as the key-handling
        // answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 2130, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出编辑
            if(isShelfEdit) {
                // While the shelf is in edit mode, back posts false on channel 14 and never exits.
                // isShelfEdit is not changed here; it changes through the channel 13 consumer.
                RxBus.$().post(14, false);
            } else {
                // mExitTime changes only when the hint is shown, so the two-second window starts
                // at the last hint. With a hint at 10000, a press at 11500 (difference 1500)
                // closes all activities, while a press at 12500 (difference 2500) shows the hint
                // again.
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    MyToastUtil.show("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    MyApp.getInstance().getActivityManager().finishAllActivity();
                }
            }
            // The back key is always consumed here and never reaches super.onKeyDown. Other keys
            // fall through to it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2131, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the UMShareAPI share SDK before the login result below is
        // checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //授权成功，返回值为wxqq授权信息
        if (requestCode == 1 && resultCode == 5) {
            // Only request code 1 with result code 5 reads the ThirdPartyBean under the key datas.
            // If that extra is missing, the tab and the login state are left unchanged.
            ThirdPartyBean wxqqBean = data.getParcelableExtra("datas");
            if (wxqqBean != null) {
                //切换至发现页
                setTabSelection(1);
                //请求登陆
                presenter.showWxQqLogin(wxqqBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The static instance is cleared only if it still points to this activity, so a newer
        // MainActivity that has already set it is not cleared.
        if (instance == this) {
            instance = null;
        }
        // Unregisters the four channels subscribed in initData (1, 7, 12 and 13), along with
        // channels 16 and 18.
        RxBus.$().unregister(1);
        RxBus.$().unregister(7);
        RxBus.$().unregister(12);
        RxBus.$().unregister(13);
        RxBus.$().unregister(16);
        RxBus.$().unregister(18);
        MyApp.getInstance().getActivityManager().finishService();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // On each resume, the current system screen brightness is stored in ReadSettingManager as
        // its outside brightness value.
        ReadSettingManager.getInstance().setOutBrightness(BrightnessUtils.getScreenBrightnessAsSystem(this));
        // This call is paired with MobclickAgent.onPause in onPause, so the analytics SDK receives
        // matching resume and pause calls for this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
