package com.rennevan.utils.okgo;

import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.logger.Logger;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.response.ServerException;
import com.rennevan.utils.user.LoginHelper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Common request parts and error reporting for every OkGo call.
 */
public class OkGoUtil {

    /**
     * Headers sent with every request: the device id, and who is signed in (userId and token; no
     * request passes the user itself). A signed-out user sends neither.
     */
    public static HttpHeaders getHttpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("platform", "android");
        headers.put("deviceId", DeviceUtil.getDeviceUuidToString());
        LoginHelper login = LoginHelper.getInstance();
        if (login.isLogin()) {
            headers.put("userId", login.getUserId());
            headers.put("token", login.getToken());
        }
        return headers;
    }

    /**
     * The caller's parameters, each value as text, in the map's own order (TreeMaps stay sorted).
     * Null values are left out.
     */
    public static HttpParams getHttpParams(Map<String, ?> map) {
        HttpParams params = new HttpParams();
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return params;
    }

    public static void exception(Throwable e) {
        exception(e, true);
    }

    /**
     * Reports a failed request; with showToast the user sees why: the server's own message for a
     * refused request, otherwise a short description of the network or data fault.
     */
    public static void exception(Throwable e, boolean showToast) {
        if (e == null) return;
        Logger.e(e, "request failed");
        // A request cancelled on purpose (OkGo.cancelTag) is not the user's concern.
        if (!showToast || (e instanceof IOException && "Canceled".equals(e.getMessage()))) return;
        String msg;
        if (e instanceof ServerException) {
            msg = e.getMessage();
            if (msg == null || msg.isEmpty()) msg = "请求失败";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            msg = "当前网络异常，请稍后再试";
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            msg = "网络连接超时，请稍后再试";
        } else if (e instanceof HttpException) {
            msg = "服务器异常，请稍后再试";
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            msg = "数据解析错误";
        } else {
            msg = "请求失败，请稍后再试";
        }
        MyToastUtil.show(msg);
    }
}
