/*
 * Checks and posts one feedback entry. submit refuses empty text with a toast. Otherwise it builds
 * a sorted parameter map and posts it with the shared headers through OkGo as an RxJava observable
 * on the io scheduler, opening a loading dialog at subscription. The reply is handled on the main
 * thread: the dialog closes, a toast is shown and the view is told to close. Errors go to
 * OkGoUtil.exception and leave the view open. init must come first, because the dialog is built
 * from the stored context.
 */
package com.rennevan.ui.mine.setting.feedback;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * Set by init and used only to build the loading dialog.
     */
    private Context mContext;

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the feedback text and the optional contact. An empty text is refused with a toast.
     */
    public void submit(String content, String contact) {
        if (MyValidator.isEmpty(content)) {
            MyToastUtil.show("请输入您的反馈意见");
            return;
        }
        // A TreeMap hands the keys to OkGoUtil.getHttpParams in sorted order, so "contact" comes
        // before "content".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("content", content);
        // A null contact is sent as an empty string, so the contact key is always present.
        map.put("contact", contact == null ? "" : contact);
        OkGo.<HttpResponse>post(Urls.FEEDBACK_SYSTEMFEEDBACK)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // subscribeOn sits above doOnSubscribe, so this runs on the thread that
                        // calls subscribe, the click handler's main thread, and the dialog is
                        // created there before the request starts.
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        dialogHelper.dismissDialog();
                        // Shows the server's msg when there is one, otherwise a fixed thank-you
                        // text.
                        MyToastUtil.show(MyValidator.isEmpty(response.msg) ? "感谢您的反馈" : response.msg);
                        // The view can be detached by the time the reply arrives, so success is
                        // called only while it is set.
                        if (view != null) {
                            view.success();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // success is not called here, so the form stays open with the user's text;
                        // the dialog is still dismissed.
                        OkGoUtil.exception(e);
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
