/*
 * Extends BaseActivity with a presenter bound to the screen, activity navigation helpers and
 * hide/show fragment switching inside one container. The presenter is created and attached before
 * BaseActivity.onCreate runs the init hooks. In onDestroy it is detached after the base teardown,
 * and views are unbound.
 */
package com.rennevan.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.rennevan.utils.MyToastUtil;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity {

    /**
     * 创建 presenter
     * @return presenter
     */
    public abstract T initPresenter();

    public T presenter;//初始化 的 presenter

    protected Fragment currentFragment;

    //Fragment 切换
    private int mFragmentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // initPresenter is called twice, so the stored presenter comes from the second call; the
        // unchecked cast assumes the subclass implements V.
        if (initPresenter() != null) {
            presenter = initPresenter();
            presenter.attachView((V) this);
        }
        // Attaching first lets initData and the other hooks called from the base onCreate use the
        // presenter.
        super.onCreate(savedInstanceState);
    }

    /**
     * activity 跳转
     * @param clazz
     */
    public void gotoActivity(Class< ? extends BaseActivity> clazz) {
        gotoActivity(clazz, null);
    }

    /**
     * 带 bundle 的跳转
     * @param clazz
     * @param bundle
     */
    public void gotoActivity(Class< ? extends BaseActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void setFragmentId(int fragmentId) {
        this.mFragmentId = fragmentId;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void toFragment(Fragment fragment) {
        // Needs setCurrentFragment and setFragmentId called beforehand; a missing fragment only
        // shows a toast.
        if (currentFragment == null) {
            MyToastUtil.show("mCurrentFragment is null");
            return;
        }
        if (fragment == null) {
            MyToastUtil.show("toFragment is null");
            return;
        }
        // An already added fragment is just shown; a new one is added to the mFragmentId container
        // and shown, and the current one is hidden either way. currentFragment is not updated
        // here.
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .add(mFragmentId, fragment)
                    .show(fragment)
                    .commit();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.detachDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }


    }

}
