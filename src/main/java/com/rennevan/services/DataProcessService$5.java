/*
 * Forwards each CollBookBean event to saveBookRecord on the presenter of the service captured at
 * construction.
 */
package com.rennevan.services;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public
class DataProcessService$5
implements Consumer<CollBookBean> {

	DataProcessService$5(DataProcessService dataProcessService) {
		this.service = dataProcessService;
	}
	

	
	public void accept(CollBookBean collBookBean) throws Exception {
		if (PatchProxy.proxy(new Object[]{collBookBean}, this, changeQuickRedirect, false, 1305, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Unlike the other CollBookBean handler, which calls initBookList, this one stores the
		// bean through saveBookRecord.
		this.service.presenter.saveBookRecord(collBookBean);
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
	 final DataProcessService service;
}
