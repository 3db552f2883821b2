/*
 * Screen for picking taste preferences from two lists. Setting up and loading the lists is left to
 * the presenter, which calls back setCount, back and confirmResult. The firstOpen flag from the
 * launching intent chooses between two flows. On first open a skip action is shown, and leaving
 * calls setFirstOpenTaste and continues to the main or recommend screen. Otherwise a back arrow is
 * shown and leaving just finishes the activity. A bus subscription reloads preferences while both
 * lists are still empty.
 */
package com.rennevan.ui.mine.taste;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.recommend.RecommendActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 调整口味
 */

public class AdjustTasteActivity extends BaseMvpActivity<AdjustTasteView, AdjustTastePresenter> implements AdjustTasteView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean firstOpen = false;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv_male)
    RecyclerView idRvMale;
    @BindView(R.id.id_rv_female)
    RecyclerView idRvFemale;
    @BindView(R.id.id_tv_confirm)
    TextView idTvConfirm;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;

    @Override
    public AdjustTastePresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2676, new Class[0], AdjustTastePresenter.class);
        if(result.isSupported){
              return (AdjustTastePresenter) result.result;
          }
        return new AdjustTastePresenter();
    }

    @Override
    public void initData() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2677, new Class[0], Void.TYPE).isSupported){
            return;
        }
        hideStatusBar();
        // firstOpen defaults to true when the extra is missing. initView reads it, so this must
        // run before initView for the toolbar to match the flow.
        firstOpen = getIntent().getBooleanExtra("firstOpen", true);
        // The subscription is handed to the presenter, which holds its disposable. Events are
        // handled on the main thread, where the views are touched.
        presenter.addDisposable(RxBus.$().register(25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLoad) throws Exception {
                        if(PatchProxy.proxy(new Object[]{isLoad}, this, changeQuickRedirect, false, 2685, new Class[]{Boolean.class}, Void.TYPE).isSupported){
                            return;
                        }
                        // A reload is requested only for a true event while both lists show no
                        // items, so a screen that is already filled is not fetched again.
                        if (null != idRvFemale && isLoad && idRvMale.getAdapter().getItemCount() == 0 && idRvFemale.getAdapter().getItemCount() == 0) {
                            presenter.getPreference();
                        }
                    }
                }));
    }

    @Override
    public void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2678, new Class[0], Void.TYPE).isSupported){
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("调整口味");
        // Both toolbar actions are hidden first, and then only the one for the current flow is
        // shown: the gray skip text on first open, the back arrow otherwise.
        idImgToolbarBack.setVisibility(View.GONE);
        idTvRight.setVisibility(View.GONE);
        if (firstOpen) {
            idTvRight.setVisibility(View.VISIBLE);
            idTvRight.setText("跳过");
            idTvRight.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayD));
        } else {
            idImgToolbarBack.setVisibility(View.VISIBLE);
        }
        presenter.init(context, this, idRvMale, idRvFemale);
    }

    @Override
    public void initLoad() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2679, new Class[0], Void.TYPE).isSupported){
            return;
        }
        presenter.getPreference();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_custom;
    }

    @Override
    public void setCount(int count) {
        if(PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2680, new Class[]{int.class}, Void.TYPE).isSupported){
               return;
           }
        // The count drives the confirm button: a theme background above zero, gray at zero, and a
        // label showing the count out of ten. For example, a count of 3 gives 保存（3/10）.
        if (count > 0) {
            idTvConfirm.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_circle_theme));
        } else {
            idTvConfirm.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_circle_gray_d));
        }
        idTvConfirm.setText("保存（" + count + "/10）");
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_confirm, R.id.id_tv_right})
    public void onViewClicked(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2681, new Class[]{View.class}, Void.TYPE).isSupported){
             return;
         }
        switch (view.getId()) {
            case R.id.id_tv_confirm:
                presenter.confirm();
                break;
            case R.id.id_tv_right:
                // Skipping writes empty strings as custom data, then takes the same exit as the
                // back arrow.
                AppHelper.getInstance().setCustomData("", "");
                back();
                break;
            case R.id.id_img_toolbar_back:
                back();
                break;
        }
    }

    @Override
    public void back() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2682, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // On first open, leaving calls setFirstOpenTaste and opens MainActivity before finishing.
        // Otherwise the activity just finishes and returns to whatever opened it.
        if (firstOpen) {
            AppHelper.getInstance().setFirstOpenTaste();
            gotoActivity(MainActivity.class);
            finishThis();
        } else {
            finishThis();
        }
    }

    @Override
    public void confirmResult() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2683, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // After confirm on first open, the flow continues to RecommendActivity and passes
        // firstOpen on. Otherwise result code 99 is set before finishing, so the opener can tell
        // the screen was confirmed.
        if (firstOpen) {
            AppHelper.getInstance().setFirstOpenTaste();
            Intent intent = new Intent(this, RecommendActivity.class);
            intent.putExtra("firstOpen", firstOpen);
            startActivity(intent);
            finishThis();
        } else {
            setResult(99);
            finishThis();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 2684, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if(result.isSupported){
             return (Boolean) result.result;
        }
        // The back key is always consumed here. On first open it also clears custom data and sets
        // the local sex value to 1 before back(), so the hardware key acts like skip plus that
        // setting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击后退按钮
            if (firstOpen) {
                AppHelper.getInstance().setCustomData("", "");
                AppHelper.getInstance().setLocalSex(1);
                back();
            } else {
                back();
            }
            return true;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
