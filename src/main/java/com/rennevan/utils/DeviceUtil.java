package com.rennevan.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.rennevan.base.MyApp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device facts sent with requests and crash reports.
 */
public class DeviceUtil {

    private static final String SP_DEVICE_UUID = "device_uuid";

    public static String getPhoneModel() {
        return Build.MODEL == null ? "" : Build.MODEL.replace(" ", "");
    }

    /**
     * A stable id of this installation: derived from the Android id when there is one, else
     * random; kept in preferences so it never changes afterwards.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceUuidToString() {
        MySharedPreUtil sp = MySharedPreUtil.getInstance();
        String uuid = sp.getString(SP_DEVICE_UUID, "");
        if (!MyValidator.isEmpty(uuid)) {
            return uuid;
        }
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(MyApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (MyValidator.isEmpty(androidId)) {
            uuid = UUID.randomUUID().toString();
        } else {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        sp.putString(SP_DEVICE_UUID, uuid);
        return uuid;
    }
}
