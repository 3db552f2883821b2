/*
 * Uploads a picked picture as the new avatar. init must be called first, because uploadAvatar uses
 * its Context for the cache dir, the content resolver and the loading dialog. uploadAvatar copies
 * the Uri's bytes to a cache file and then posts that file inside a flatMap, so both steps run on
 * the io scheduler and a failure in either reaches onError. On success it dismisses the dialog,
 * shows response.data and calls view.uploadSuccess.
 */
package com.rennevan.ui.mine.info.avatar;

import android.content.Context;
import android.net.Uri;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public class ModifyAvatarPresenter extends BasePresenter<ModifyAvatarView> {

    /**
     * Null until init is called, and uploadAvatar needs it.
     */
    private Context mContext;

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the picked picture into the cache dir and uploads it as the avatar (multipart "img"),
     * like UserInfoPresenter.requestUploadAvatar; the server's message is shown as a toast.
     */
    public void uploadAvatar(final Uri picture) {
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // The file name is fixed, so each upload overwrites the previous copy instead of
                // adding files to the cache.
                File file = new File(mContext.getCacheDir(), "avatar_upload.img");
                InputStream in = mContext.getContentResolver().openInputStream(picture);
                // openInputStream may return null; throwing here sends that case to onError rather
                // than uploading an empty file.
                if (in == null) {
                    throw new IllegalStateException("picture not readable");
                }
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks and stops once read returns a value that is not
                    // positive; end of stream returns -1.
                    for (int n; (n = input.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return file;
            }
        }).flatMap(new Function<File, ObservableSource<HttpResponse<String>>>() {
            @Override
            public ObservableSource<HttpResponse<String>> apply(File file) {
                // Posted as a multipart file part named "img", with the shared headers.
                return OkGo.<HttpResponse<String>>post(Urls.user_uploadAvatar)
                        .headers(OkGoUtil.getHttpHeaders())
                        .params("img", file)
                        .converter(new JsonCallback<HttpResponse<String>>() {
                        })
                        .adapt(new ObservableResponse<HttpResponse<String>>());
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits after subscribeOn, so this runs on the thread that
                        // subscribes, before the copy starts on the io scheduler.
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<String> response) {
                        // The dialog is dismissed on both the success and the error path.
                        dialogHelper.dismissDialog();
                        // response.data is the server's message text, shown to the user as a
                        // toast.
                        MyToastUtil.show(response.data);
                        if (view != null) {
                            view.uploadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // Errors are only logged and the dialog closed; the view is not told, so
                        // the screen stays open.
                        dialogHelper.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
