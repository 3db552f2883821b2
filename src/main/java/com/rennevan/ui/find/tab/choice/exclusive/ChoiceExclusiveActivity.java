/*
 * Shows a screen of recommended books. initView fills the toolbar title, the current user's avatar
 * and name, and the day of the month, then attaches an empty ChoiceExclusiveAdapter to the
 * RecyclerView. initLoad shows the loading state and asks the presenter for data, which comes back
 * through setDatas. A tap on a row's delete icon goes to the presenter, and delete(int) drops a
 * row from the adapter. Every method except initLayoutResID first asks PatchProxy whether a
 * redirect takes the call; if it does, the body is skipped.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.widget.image.RoundImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @describe 发现-精选-专属推荐
 */
public class ChoiceExclusiveActivity extends BaseMvpActivity<ChoiceExclusiveView, ChoiceExclusivePresenter> implements ChoiceExclusiveView {
    /**
     * Shared by this class and its anonymous listeners. While it is null, every PatchProxy check
     * below is false and each body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_img_avatar)
    RoundImageView idImgAvatar;
    @BindView(R.id.id_tv_username)
    TextView idTvUsername;
    @BindView(R.id.id_tv_date)
    TextView idTvDate;

    /**
     * Created in initView and kept for the life of the screen. initListener, setDatas and delete
     * all dereference it, so initView must run before any of them.
     */
    private ChoiceExclusiveAdapter adapter;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice_exclusive;
    }

    @Override
    public ChoiceExclusivePresenter initPresenter() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1855, new Class[0], ChoiceExclusivePresenter.class)) {
            return (ChoiceExclusivePresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1855, new Class[0], ChoiceExclusivePresenter.class);
        }
        return new ChoiceExclusivePresenter();
    }

    @Override
    public void initData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1856, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1856, new Class[0], Void.TYPE);
            return;
        }
        hideStatusBar();
    }

    @Override
    public void initView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1857, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1857, new Class[0], Void.TYPE);
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        presenter.init(context, this, idLlLoading);

        idTvTitle.setText("专属推荐");
        // Reads the static MyApp.user directly, so the screen expects a user object to be present;
        // a null user throws here.
        MyGlideLoadUtil.getInstance().glideLoadAvatar(context, MyApp.user.getAvatar(), idImgAvatar);
        idTvUsername.setText(MyApp.user.getName());

        //日期
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Concatenating with "" turns the int into text. Passing the int alone would pick the
        // setText overload that takes a string resource id. On the 7th of the month the label
        // shows "7".
        idTvDate.setText(dayOfMonth + "");

        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The list starts empty, and rows appear only after setDatas adds them.
        adapter = new ChoiceExclusiveAdapter(context, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1858, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1858, new Class[0], Void.TYPE);
            return;
        }
        // Tapping the loading layout's state view reruns initLoad, which shows the loading state
        // again and requests data again.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1863, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1863, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                initLoad();
            }
        });

        //取消
        adapter.setOnClickListener(new ChoiceExclusiveAdapter.OnClickListener() {
            @Override
            public void delete(String id, int position, ImageView imageView) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{id, new Integer(position), imageView}, this, changeQuickRedirect, false, 1864, new Class[]{String.class, Integer.TYPE, ImageView.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{id, new Integer(position), imageView}, this, changeQuickRedirect, false, 1864, new Class[]{String.class, Integer.TYPE, ImageView.class}, Void.TYPE);
                    return;
                }
                presenter.showPopupWindow(id, position, imageView);
            }
        });
    }


    @Override
    public void initLoad() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1859, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1859, new Class[0], Void.TYPE);
            return;
        }
        idLlLoading.showLoading();
        presenter.initDatas();
    }


    @OnClick({R.id.id_img_toolbar_back})
    public void onViewClicked(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1860, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 1860, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the back button is bound to this method, so the check holds for every click that
        // reaches it.
        if (view.getId() == R.id.id_img_toolbar_back) {
            finishThis();
        }
    }

    @Override
    public void setDatas(List<ExclusiveBean> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 1861, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 1861, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty result is ignored and any rows already shown stay. A non-empty list is
        // appended to the adapter's current rows, not swapped in; for example, two rows shown plus
        // a three-item result gives five rows.
        if (list != null && list.size() > 0) {
            adapter.setDatas(list);
        }
    }

    @Override
    public void delete(int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1862, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1862, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // position is an adapter index. A value outside 0..size-1 makes the list removal throw
        // IndexOutOfBoundsException.
        adapter.removeData(position);
    }
}
