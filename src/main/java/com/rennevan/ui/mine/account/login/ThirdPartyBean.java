/*
 * Carries a third-party login attempt that found no bound account from LoginPresenter to the view:
 * an int login type (LoginPresenter passes 1 for WeChat and 2 for QQ) and the profile JSON it
 * posted. It implements Parcelable, so it can be passed across Android components. writeToParcel
 * writes the int and then the String, and the Parcel constructor reads them back in that same
 * order.
 */
package com.rennevan.ui.mine.account.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 第三方登录用来传递openId等数据
 */
public class ThirdPartyBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilds instances from a Parcel through the Parcel constructor unless a patch handles the
     * call.
     */
    public static final Creator<ThirdPartyBean> CREATOR = new Creator<ThirdPartyBean>() {
        public ThirdPartyBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2270, new Class[]{Parcel.class}, ThirdPartyBean.class);
            if (result.isSupported) {
                return (ThirdPartyBean) result.result;
            }
            return new ThirdPartyBean(source);
        }

        public ThirdPartyBean[] newArray(int size) {
            return new ThirdPartyBean[size];
        }
    };
    private int type;
    private String json;

    public ThirdPartyBean(int type, String json) {
        this.type = type;
        this.json = json;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor; reordering these writes would read json
     * into type.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2269, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.type);
        dest.writeString(this.json);
    }

    public ThirdPartyBean(Parcel in) {
        this.type = in.readInt();
        this.json = in.readString();
    }
}
