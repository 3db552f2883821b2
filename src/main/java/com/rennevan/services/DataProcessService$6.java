/*
 * Handles a Boolean event by calling getNetBookShelf on the owning service's presenter, but only
 * when the value is true.
 */
package com.rennevan.services;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public
class DataProcessService$6
implements Consumer<Boolean> {

	DataProcessService$6(DataProcessService dataProcessService) {
		this.service = dataProcessService;
	}
	

	
	public void accept(Boolean isChanged) throws Exception {
		if (PatchProxy.proxy(new Object[]{isChanged}, this, changeQuickRedirect, false, 1306, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// A false value ends the call with no presenter work.
		if (isChanged) this.service.presenter.getNetBookShelf();
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
	 final DataProcessService service;
}
