/*
 * Forwards each BookRecordBean event to saveBookRecord on the presenter of the service captured at
 * construction.
 */
package com.rennevan.services;

import com.rennevan.module.book.db.entity.BookRecordBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public
class DataProcessService$4
implements Consumer<BookRecordBean> {

	DataProcessService$4(DataProcessService dataProcessService) {
		this.service = dataProcessService;
	}
	

	
	public void accept(BookRecordBean recordBean) throws Exception {
		// A supported PatchProxy result ends the call before the presenter sees the record.
		if (PatchProxy.proxy(new Object[]{recordBean}, this, changeQuickRedirect, false, 1304, new Class[]{BookRecordBean.class}, Void.TYPE).isSupported) {
			return;
		}
		this.service.presenter.saveBookRecord(recordBean);
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
	 final DataProcessService service;
}
