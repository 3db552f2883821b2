/*
 * Base fragment that inflates the layout returned by initLayoutResID and binds its views with
 * ButterKnife. Once the view exists, it runs the subclass hooks initData, initView, initListener
 * and initLoad in that order. The binding is released in onDestroyView, so bound views are valid
 * only between view creation and view destruction.
 */
package com.rennevan.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates the layout, binds the views and runs the init hooks in the same
 * order as BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;

    public Activity activity, mActivity;

    public Context context, mContext;

    @LayoutRes
    public abstract int initLayoutResID();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both field pairs point to the same host activity and the same context, set on attach.
        this.activity = this.mActivity = getActivity();
        this.context = this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager add the view to the container itself.
        View view = inflater.inflate(initLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initListener();
        initLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder keeps a second onDestroyView from unbinding again.
            unbinder = null;
        }
    }
}
