/*
 * Handles a Boolean event by calling handleProcess on the presenter of the service given to the
 * constructor, but only when the value is true.
 */
package com.rennevan.services;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public
class DataProcessService$1
implements Consumer<Boolean> {

	DataProcessService$1(DataProcessService dataProcessService) {
		this.service = dataProcessService;
	}
	

	
	public void accept(Boolean isChanged) throws Exception {
		if (PatchProxy.proxy(new Object[]{isChanged}, this, changeQuickRedirect, false, 1301, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// A false value ends the call with no presenter work, and each true event triggers
		// handleProcess again.
		if (isChanged) this.service.presenter.handleProcess();
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
	 final DataProcessService service;
}
