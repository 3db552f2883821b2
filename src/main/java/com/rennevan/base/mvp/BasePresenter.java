package com.rennevan.base.mvp;

import com.rennevan.utils.dialog.LoaddingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds the attached view and the requests' subscriptions, so they end
 * with the screen, and the loading dialog the presenters show while a request runs.
 */
public abstract class BasePresenter<V> {

    protected V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The one loading dialog of a presenter, under each name the presenters use for it.
     */
    public LoaddingDialog loaddingDialog = new LoaddingDialog();
    public LoaddingDialog dialogHelper = loaddingDialog, dialogUtil = loaddingDialog, dialogUtils = loaddingDialog,
            loadingDialog = loaddingDialog, loadingDialogHelper = loaddingDialog, loadingDialogUtil = loaddingDialog,
            b = loaddingDialog, mView = loaddingDialog;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachDisposable() {
        disposables.clear();
    }
}
