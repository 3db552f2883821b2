/*
 * Callbacks the resource screen implements so the presenter can report source-list results and the
 * outcome of a source switch.
 */
package com.rennevan.module.book.ui.read.res;

import com.rennevan.module.book.db.entity.CollBookBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 换源view
 * </pre>
 */
public interface BookResourceView {

    void changeFail();
    void changeSuccess(String bookId,String siteId, CollBookBean mCollBook);
    void getResourceList(List<SourceBean> bean);
    void loadFail();
}
