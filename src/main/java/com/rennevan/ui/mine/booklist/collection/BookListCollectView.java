package com.rennevan.ui.mine.booklist.collection;

import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;

import java.util.List;

/**
 * View of the collected book lists screen.
 */
public interface BookListCollectView {
    void getMineBookListDatas(List<CollectBookListBean> list);

    void onRequestError(String msg);

    void empty();

    void bookListDel();
}
