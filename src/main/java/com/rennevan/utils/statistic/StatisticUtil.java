/*
 * Reports usage events without blocking the caller. Each public method builds a sorted parameter
 * map and passes it to report, which posts it to one of two statistics URLs through OkGo and
 * adapts the call into an Observable that runs on the io scheduler. The reply itself is never
 * read, and nothing holds the subscription, so a report cannot be cancelled once it starts.
 */
package com.rennevan.utils.statistic;

import com.rennevan.base.Urls;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Usage statistics: page views and ad clicks are reported to the statistics endpoints. Reporting
 * never disturbs the user; a failed report is dropped.
 */
public class StatisticUtil {

    /**
     * Page ids; one of these is sent as the "page" parameter of statisticAppPage.
     */
    public static final String HOME_SHELF = "home_shelf";
    public static final String HOME_BOOK = "home_book";
    public static final String HOME_BOOK_DETAIL = "home_book_detail";
    public static final String HOME_BOOK_DETAIL_READ = "home_book_detail_read";
    public static final String HOME_BOOK_CATEGORY_DETAIL = "home_book_category_detail";
    public static final String HOME_BOOKLIST_DETAIL = "home_booklist_detail";
    public static final String HOME_MINE = "home_mine";
    public static final String HOME_MINE_LOGIN = "home_mine_login";
    public static final String HOME_MINE_PWD = "home_mine_pwd";
    public static final String HOME_MINE_HISTORY = "home_mine_history";
    public static final String HOME_MINE_CACHE = "home_mine_cache";
    public static final String HOME_MINE_ABOUT_STATEMENT = "home_mine_about_statement";
    public static final String HOME_MINE_ABOUT_PRIVACY = "home_mine_about_privacy";
    public static final String HOME_OTHER_SEARCH = "home_other_search";
    public static final String HOME_OTHER_RECOMMEND = "home_other_recommend";

    /** Reports one view of a page (one of the HOME_* ids). */
    public static void statisticAppPage(String page) {
        // A TreeMap iterates its keys in sorted order, so the parameters reach getHttpParams in a
        // fixed order whatever order they were put in.
        Map<String, String> params = new TreeMap<>();
        params.put("page", page);
        report(Urls.statistics_appPage, params);
    }

    /** Reports a click on an ad: where it was shown and its id. */
    public static void statisticAd(String name, String adId) {
        Map<String, String> params = new TreeMap<>();
        // Null arguments become "", so both keys are always present in the map.
        params.put("name", name == null ? "" : name);
        params.put("adId", adId == null ? "" : adId);
        report(Urls.statistics_ad, params);
    }

    private static void report(String url, Map<String, String> params) {
        // subscribeOn(Schedulers.io()) moves the subscription, and with it the network call, off
        // the calling thread, so page and click handlers on the main thread are not held up.
        OkGo.<HttpResponse>post(url)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The parsed reply is ignored. Nothing here looks at its code or data.
                    @Override
                    public void onNext(HttpResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed to OkGoUtil.exception with a second argument of false,
                        // unlike MyObserver, which uses the one-argument form.
                        OkGoUtil.exception(e, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
