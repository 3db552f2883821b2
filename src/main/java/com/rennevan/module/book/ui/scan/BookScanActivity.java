/*
 * Lets the user scan device storage for local book files, check some of them and add them to the
 * book collection. Tapping the scan text asks for write-storage permission; once it is granted,
 * the presenter searches and reports back through addNewBook for each file found and searchFinish
 * at the end, which stops the spinner and turns on checking in the adapter. Check events from the
 * adapter show or hide the add button. Tapping that button converts the adapter's selected entries
 * through the presenter and saves them with CollBookHelper.
 */
package com.rennevan.module.book.ui.scan;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.victor.loading.rotate.RotateLoading;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BookScanActivity extends BaseMvpActivity<BookScanView, BookScanPresenter> implements BookScanView {

    private static String TAG = "BookScanActivity";

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_rl_loading)
    RotateLoading idRlLoading;
    @BindView(R.id.id_tv_count)
    TextView idTvCount;
    @BindView(R.id.id_tv_scan)
    TextView idTvScan;


    private BookScanAdapter adapter;


    /**
     * Receives every file passed to addNewBook, in arrival order, alongside the adapter's own
     * list.
     */
    private List<ScanFileBean> datas;


    @Override
    public BookScanPresenter initPresenter() {
        return new BookScanPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        datas = new ArrayList<>();
    }

    @Override
    public void initView() {

        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // The add button starts out GONE and appears only after the check listener reports a
        // nonzero value.
        idTvRight.setVisibility(View.GONE);
        idTvTitle.setText("本地小说");
        idTvRight.setText("添加书籍");

        // Gives the presenter this activity as its BookScanView, which is how search results reach
        // addNewBook and searchFinish.
        presenter.init(this);

        idRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its own empty list, separate from datas, and is filled one row at a
        // time through addNewBook.
        adapter = new BookScanAdapter(new ArrayList<ScanFileBean>());
        idRv.setAdapter(adapter);


    }

    @Override
    public void initLoad() {


    }

    @Override
    public void initListener() {
        adapter.setOnItemCheckListener(new BookScanAdapter.OnCheckBookListener() {
            @Override
            public void checkBook(int position) {

                // Zero hides the button with INVISIBLE, so it keeps its layout space, unlike the
                // GONE set in initView; any other value, such as 2, shows it.
                idTvRight.setVisibility(position != 0 ? View.VISIBLE : View.INVISIBLE);

            }
        });
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_scan;
    }

    @Override
    public void addNewBook(ScanFileBean bean) {
        datas.add(bean);
        adapter.addData(bean);
        // The count shown is adapter.getItemCount(), so after the third file is added the format
        // string receives "3".
        idTvCount.setText(String.format(getString(R.string.book_scan_importbook_count), String.valueOf(adapter.getItemCount())));
    }

    @Override
    public void searchFinish() {
        idRlLoading.stop();
        idRlLoading.setVisibility(View.INVISIBLE);
        // Checking is switched on only here, once the search has ended.
        adapter.setCanCheck(true);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_right, R.id.id_tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_right:
                // An empty selection still goes through: an empty list is passed to saveBooks and
                // the toast reports 0 books.
                List<CollBookBean> infos = presenter.convertCollBook(adapter.getSelectDatas());
                CollBookHelper.getsInstance().saveBooks(infos);
                MyToastUtil.show(getResources().getString(R.string.book_scan_add_succeed, infos.size()));
                break;
            case R.id.id_tv_scan:
                RxPermissions permission = new RxPermissions(this);
                // requestEach emits one Permission for each permission asked for, and only one is
                // asked for here.
                permission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only the granted branch does anything, so after a denial the scan text
                        // stays visible and can be tapped again.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            presenter.searchLocalBook();
                            // 执行操作
                            idTvScan.setVisibility(View.INVISIBLE);
                            idRlLoading.start();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        }

                    }
                });
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics library sees each period the
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
