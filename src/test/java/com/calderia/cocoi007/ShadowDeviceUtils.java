package com.calderia.cocoi007;

import com.blankj.utilcode.util.DeviceUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device profile of the start and the tests. Under Robolectric, utilcode's root and emulator
 * checks read the host machine (its /usr/bin/su, its "robolectric" build fields), not a phone's; this
 * shadow answers as the device under test: an ordinary phone unless a test says otherwise.
 */
@Implements(DeviceUtils.class)
public class ShadowDeviceUtils {
    public static boolean rooted;
    public static boolean emulator;

    @Implementation
    public static boolean isDeviceRooted() {
        return rooted;
    }

    @Implementation
    public static boolean isEmulator() {
        return emulator;
    }
}
