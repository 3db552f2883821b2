/*
 * Drives a taste-tag picker made of two three-column grids, one built with the tag "boy" and one
 * with "girl". init must run first: it loads the locally saved ids, builds both adapters over
 * lists this class owns, and installs click handlers that cap the combined selection at ten and
 * report the running total to the view. getPreference fetches the tag lists, pre-checks tags whose
 * ids were saved locally, and refreshes the grids. confirm checks the selection, saves the joined
 * ids and names locally, and for a logged-in user posts the ids through syncPreference before
 * calling back to the view.
 */
package com.rennevan.ui.mine.taste;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.taste.bean.PreferenceBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AdjustTastePresenter extends BasePresenter<AdjustTasteView> {
    Context mContext;
    AdjustTasteView mView;
    private RecyclerView idRvMale;
    private RecyclerView idRvFemale;
    AdjustTastAdapter maleAdapter;
    AdjustTastAdapter femaleAdapter;

    /**
     * Number of fetched tags pre-checked from the saved ids. It is reset only in init, not between
     * the male and female passes of convertDatas, so after both lists load it holds the total
     * across both.
     */
    private int count;
    /**
     * These backing lists are handed to the adapters and later cleared and refilled in place, so
     * each adapter keeps seeing the same list object.
     */
    List<PreferenceBean.ListBean> maleList;
    List<PreferenceBean.ListBean> femaleList;

    private List<String> mPreferenceList; //本地已存的个性化偏好
    private final String MALE = "boy";
    private final String FEMALE = "girl";

    /**
     * Must be called before getPreference or confirm, which both use the adapters and lists
     * created here. The order inside matters: initAdapter needs the lists, and initAdapterListener
     * needs both adapters to exist.
     */
    public void init(Context c, AdjustTasteView view, RecyclerView rvMale, RecyclerView rvFemale){
        this.mContext = c;
        this.mView = view;
        this.idRvMale = rvMale;
        this.idRvFemale =rvFemale;
        count = 0;
        maleList = new ArrayList<>();
        femaleList = new ArrayList<>();
        initLocalPreference();
        initAdapter();
        initAdapterListener();
    }

    /**
     *本地个性化偏好
     */
    private void initLocalPreference(){
        // Splits the stored string on commas. Arrays.asList returns a fixed-size list, which
        // convertDatas only reads.
        mPreferenceList = Arrays.asList(AppHelper.getInstance().getCustomData().split(","));
    }

    private void initAdapter() {
        // Each grid gets its own adapter, backing list and "boy" or "girl" tag.
        idRvMale.setLayoutManager(new GridLayoutManager(mContext, 3));
        maleAdapter = new AdjustTastAdapter(mContext,MALE, maleList);
        idRvMale.setAdapter(maleAdapter);

        idRvFemale.setLayoutManager(new GridLayoutManager(mContext, 3));
        femaleAdapter = new AdjustTastAdapter(mContext,FEMALE, femaleList);
        idRvFemale.setAdapter(femaleAdapter);
    }

    private void initAdapterListener(){
        maleAdapter.setOnClickListener(new AdjustTastAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int pos, boolean isFill) {
                // Total selected across both grids before this tap, so the limit counts both sexes
                // together. For example, with 6 male and 3 female selected, a fill tap makes 10.
                // At 10 the tap is refused with a toast and nothing changes.
                int size = maleAdapter.getSelectDatas().size() + femaleAdapter.getSelectDatas().size();
                if (isFill) {
                    if (size >= 10) {
                        MyToastUtil.show("啊欧，最多选十个标签哦");
                        return;
                    } else {
                        maleList.get(pos).setChecked(true);
                        size++;
                        mView.setCount(size);
                        maleAdapter.notifyDataSetChanged();
                    }
                } else if (size > 0){
                    maleList.get(pos).setChecked(false);
                    size--;
                    mView.setCount(size);
                    maleAdapter.notifyDataSetChanged();
                }

            }
        });

        femaleAdapter.setOnClickListener(new AdjustTastAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int pos, boolean isFill) {
                // Same rule as the male handler, so selections in the male grid can block a tap
                // here.
                int size = maleAdapter.getSelectDatas().size() + femaleAdapter.getSelectDatas().size();
                if (isFill){
                    if (size >= 10) {
                        MyToastUtil.show("啊欧，最多选十个标签哦");
                        return;
                    } else {
                        femaleList.get(pos).setChecked(true);
                        size++;
                        mView.setCount(size);
                        femaleAdapter.notifyDataSetChanged();
                    }
                } else if (size > 0){
                    femaleList.get(pos).setChecked(false);
                    size--;
                    mView.setCount(size);
                    femaleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void getPreference(){
        Map<String, String> params = new TreeMap<>();
        OkGo.<HttpResponse<PreferenceBean>>get(Urls.CATEGORY_LIST)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<PreferenceBean>>(){})
                .adapt(new ObservableResponse<HttpResponse<PreferenceBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<PreferenceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<PreferenceBean> preferenceBeanHttpResponse) {
                        // A list that comes back null or empty is skipped, and that grid keeps its
                        // previous contents.
                        PreferenceBean bean = preferenceBeanHttpResponse.data;
                        if (bean != null){
                            if (bean.getMale() != null && bean.getMale().size() > 0) {
                                maleList.clear();
                                maleList.addAll(convertDatas(bean.getMale()));
                                maleAdapter.notifyDataSetChanged();
                            }

                            if (bean.getFemale() != null && bean.getFemale().size() > 0){
                                femaleList.clear();
                                femaleList.addAll(convertDatas(bean.getFemale()));
                                femaleAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and passed to OkGoUtil.exception. Both grids stay as
                        // they were.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 判断已选中的偏好，做标记
     */
    final List<PreferenceBean.ListBean> convertDatas(List<PreferenceBean.ListBean>  list){
        // Each fetched tag is compared with the saved ids until the first match, which checks the
        // tag and adds one to count. For example, saved ids "3,7" and tags with ids 1, 3 and 7
        // check two tags and raise count by 2.
        if (mPreferenceList != null && mPreferenceList.size() > 0){
            for (int i = 0; i < list.size(); i++){
                for (int j = 0; j < mPreferenceList.size(); j++){
                    if (list.get(i).getId().equals(mPreferenceList.get(j))){
                        list.get(i).setChecked(true);
                        count++;
                        break;
                    }
                }
            }
            // Because count carries over, the second call reports the matches from both lists.
            mView.setCount(count);
            return list;
        }
        return list;
    }

    /**
     * 获取选中的偏好列表，返回id，逗号分隔
     */
    public String getSelectDatas() {
        // Male ids come first, then female. For example, male ids 2 and 5 with female id 9 give
        // "2,5,9". With nothing selected the result stays the empty string.
        String str = "";
        if ((maleAdapter.getSelectDatas() .size() + femaleAdapter.getSelectDatas().size()) > 0) {
            if (maleAdapter.getSelectDatas().size() > 0) {
                str = traversingList(str, maleAdapter.getSelectDatas());
            }

            if (femaleAdapter.getSelectDatas().size() > 0) {
                str = traversingList(str, femaleAdapter.getSelectDatas());
            }
        }
        return str;
    }

    /**
     * 遍历选中的集合
     */
    private String traversingList(String str, List<PreferenceBean.ListBean> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            PreferenceBean.ListBean bean = selectList.get(i);
            // The string passed in can already hold ids from the male pass. The separator is
            // skipped only while the string is still empty, so the female pass continues the male
            // string without a leading comma.
            if (MyValidator.isEmpty(str)) {
                str = str + bean.getId();
            } else {
                str = str + "," + bean.getId();
            }
        }
        return str;
    }

    /**
     * 获取选中的偏好值，用、分隔
     */
    public String getSelectValueDatas() {
        // Joins tag names the same way as getSelectDatas, but with 、 as the separator.
        String str = "";
        if ((maleAdapter.getSelectDatas() .size() + femaleAdapter.getSelectDatas().size()) > 0) {
            if (maleAdapter.getSelectDatas().size() > 0) {
                str = traversingListForValue(str, maleAdapter.getSelectDatas());
            }

            if (femaleAdapter.getSelectDatas().size() > 0) {
                str = traversingListForValue(str, femaleAdapter.getSelectDatas());
            }
        }
        return str;
    }

    /**
     * 遍历选中的集合
     */
    private String traversingListForValue(String str, List<PreferenceBean.ListBean> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            PreferenceBean.ListBean bean = selectList.get(i);
            if (MyValidator.isEmpty(str)) {
                str = str +  bean.getName();
            } else {
                str = str + "、" +bean.getName();
            }
        }
        return str;
    }



    /**
     * 确定
     */
    public void confirm(){
        int size = maleAdapter.getSelectDatas().size() + femaleAdapter.getSelectDatas().size();
        // These checks run before anything is saved, so an empty or oversized selection leaves
        // local data unchanged.
        if (size <= 0) {
            MyToastUtil.show("至少要选择一个口味哦~");
            return;
        }

        if (size > 10) {
            MyToastUtil.show("啊欧，最多选十个标签哦");
            return;
        }

        Integer sexInt = AppHelper.getInstance().getLocalSex();
        // A negative stored value is replaced based on the selection. It becomes 1 when male
        // selections are at least as many as female, including ties, and 0 otherwise. For example,
        // 3 male and 3 female gives 1.
        if (sexInt < 0) {
            if (maleAdapter.getSelectDatas().size() >= femaleAdapter.getSelectDatas().size()) {
                AppHelper.getInstance().setLocalSex(1);
            } else {
                AppHelper.getInstance().setLocalSex(0);
            }
        }

        String preferenceIds = getSelectDatas(); //获取选中的Ids
        String hobbyName = getSelectValueDatas(); //获取展示性的展示
        // Saved locally before any request, so a failed sync still keeps the new choice on the
        // device.
        AppHelper.getInstance().setCustomData(preferenceIds,hobbyName);//本地记录
        // A logged-out user goes straight to confirmResult and no request is sent.
        if (LoginHelper.getInstance().isLogin()){
            syncPreference(preferenceIds, true);//网络同步
        } else {
            mView.confirmResult();
        }
    }

    public void syncPreference(String preferences, boolean isConfirm){
        Map<String, String> params = new TreeMap<>();
        params.put("preferences",preferences);
        // Posts the comma-joined ids under the key "preferences".
        OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>(){})
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog is shown when the request is subscribed and dismissed
                        // in both onNext and onError.
                        dialogHelper.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the presenter's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        dialogHelper.dismissDialog();
                        if (isConfirm){
                            mView.confirmResult();
                        } else {
                            mView.back();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e,false);
                        dialogHelper.dismissDialog();
                        // An error ends the same way as a success, so the screen never waits on
                        // the sync. isConfirm picks confirmResult over back.
                        if (isConfirm){
                            mView.confirmResult();
                        } else {
                            mView.back();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
