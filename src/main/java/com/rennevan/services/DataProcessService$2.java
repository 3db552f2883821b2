/*
 * Passes each CollBookBean event unchanged to initBookList on the presenter of the service
 * captured at construction.
 */
package com.rennevan.services;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public
class DataProcessService$2
implements Consumer<CollBookBean> {

	DataProcessService$2(DataProcessService dataProcessService) {
		this.service = dataProcessService;
	}
	

	
	public void accept(CollBookBean collBookBean) throws Exception {
		if (PatchProxy.proxy(new Object[]{collBookBean}, this, changeQuickRedirect, false, 1302, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// There is no filtering, so every event reaches initBookList, unlike the Boolean handlers
		// that act only on true.
		this.service.presenter.initBookList(collBookBean);
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
	 final DataProcessService service;
}
