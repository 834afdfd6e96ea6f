package com.daldelin.isabel.isabel.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceUtils {

    /**
     * An id built from the build properties, so it needs no context or permission: the same on
     * every call on one device, e.g. "3f2a...c1" (32 hex digits).
     */
    public static String getPhoneDeviceId() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // A name-based (MD5) UUID with its dashes removed leaves 32 hex digits. Devices with
        // identical build properties get the same id.
        return UUID.nameUUIDFromBytes(info.getBytes()).toString().replace("-", "");
    }
}
