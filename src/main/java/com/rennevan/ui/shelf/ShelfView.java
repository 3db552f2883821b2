/*
 * Callbacks a shelf presenter uses to drive the shelf tab: user info, a single book, the book list
 * and its edit mode, the select-all text, the announcement and the list-or-grid switch.
 */
package com.rennevan.ui.shelf;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.shelf.bean.AnnouncementBean;

/**
 * View of the shelf tab.
 */
public interface ShelfView {
    void setUserInfo(UserInfoBean userInfoBean);

    void bookInfo(CollBookBean collBook);

    void stopRefresh();

    void initBookList();

    void setShelfEdit(boolean isShowEdit);

    void setAdapterData(boolean isEdit);

    void setEditAllText(String str);

    void clearEditNum();

    void setAnnouncement(AnnouncementBean bean);

    void changeListView();
}
