/*
 * Serves as RandomReadBean's CREATOR, rebuilding beans from a Parcel and allocating typed arrays
 * for them.
 */
package com.rennevan.ui.find.tab.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RandomReadBean$1 implements Parcelable.Creator<RandomReadBean> {
   public static ChangeQuickRedirect changeQuickRedirect;

   RandomReadBean$1() {
   }

   @Override
   public RandomReadBean createFromParcel(Parcel in) {
      // If an installed patch handles the call, its result is returned. Otherwise the bean's
      // Parcel constructor reads the fields in the order writeToParcel wrote them.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 1796, new Class[]{Parcel.class}, RandomReadBean.class);
      return proxy.isSupported ? (RandomReadBean)proxy.result : new RandomReadBean(in);
   }

   @Override
   public RandomReadBean[] newArray(int size) {
      // Returns an array of the requested size with every slot null.
      return new RandomReadBean[size];
   }
}
