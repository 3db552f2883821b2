/*
 * Shows one of two texts, a statement or a privacy text, chosen by the "type" intent extra and
 * fetched from the server as HTML. initData reads the extras and initView sets the toolbar title.
 * initLoad records a page statistic, builds a GET request with the shared headers and params, and
 * renders the returned content into idTv on the main thread. The back arrow closes the activity,
 * and onResume and onPause report the page to the analytics agent.
 */
package com.rennevan.ui.mine.setting;

import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.setting.bean.SysPrivacyBean;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.statistic.StatisticUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * @描述 关于声明、关于隐私
 */
public class AboutTextActivity extends BaseMvpActivity {


    /**
     * These are the values of the "type" extra; only ABOUT_STATEMENT is tested, so any other
     * value, 2 included, loads the privacy text.
     */
    public static int ABOUT_STATEMENT = 1;
    public static int ABOUT_PRIVACY = 2;

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv)
    TextView idTv;

    private int type;
    private String title;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_about_text;
    }

    @Override
    public void initData() {
        hideStatusBar();
        // A missing extra defaults to 1, which selects the statement page.
        type = getIntent().getIntExtra("type", 1);
        title = getIntent().getStringExtra("title");

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText(title);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {

        finishThis();
    }

    @Override
    public void initLoad() {
        String url;
        String cacheKey;
        if (type == ABOUT_STATEMENT) {
            //  关于披露
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_ABOUT_STATEMENT);
            url = Urls.SYS_DISDAIMER;
            cacheKey = "cache_sys_disclaimer";
        } else {
            //  关于隐私
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_ABOUT_PRIVACY);
            url = Urls.SYS_PRIVACY;
            cacheKey = "chace_sys_privacy";
        }

        // The params start from an empty TreeMap, and REQUEST_FAILED_READ_CACHE tries the network
        // first and falls back to the copy stored under cacheKey only when the request fails, so
        // each page keeps its own cached text.
        Observable<Response<SysPrivacyBean>> observable = OkGo.<SysPrivacyBean>get(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(new TreeMap<String,String>()))
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConvert<SysPrivacyBean>() {
                })
                .adapt(new ObservableResponse<>());
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where idTv may be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SysPrivacyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SysPrivacyBean> response) {
                        // A response whose data is null leaves the text as it was.
                        if (response.body().getData() != null) {
                            // idTv is set to null when the view bindings are unbound, so a
                            // response that arrives late returns here instead of failing.
                            if (idTv == null) {  // 防空
                                return;
                            }
                            // The content is parsed as HTML, so its markup shows as styled text
                            // rather than raw tags.
                            idTv.setText(Html.fromHtml(response.body().getData().getContent()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // Errors are only logged and handed to OkGoUtil.exception; idTv is not
                        // changed.
                        OkGoUtil.exception(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
