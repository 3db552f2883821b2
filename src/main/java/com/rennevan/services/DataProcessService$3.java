/*
 * Forwards each list of TxtChapter items from an event to saveBookChapters on the presenter of the
 * service captured at construction.
 */
package com.rennevan.services;

import com.rennevan.module.book.widget.page.TxtChapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public
class DataProcessService$3
implements Consumer<List<TxtChapter>> {

	DataProcessService$3(DataProcessService dataProcessService) {
		this.service = dataProcessService;
	}
	

	
	public void accept(List<TxtChapter> chapters) throws Exception {
		// When PatchProxy reports the call as supported, this body does not save the chapters.
		if (PatchProxy.proxy(new Object[]{chapters}, this, changeQuickRedirect, false, 1303, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		this.service.presenter.saveBookChapters(chapters);
	}
	
	public static ChangeQuickRedirect changeQuickRedirect;
	 final DataProcessService service;
}
