package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import com.bytedance.sdk.commonsdk.biz.proguard.z8.LogHelper;

/**
 * SystemProperties utils, reads by reflection first and falls back to the getprop command.
 */
@Deprecated
public final class SystemPropertiesUtils {
    public static final String TAG = "SystemPropertiesUtils";
    public static volatile boolean useReflection = true;
    public static SystemPropertiesProxy proxy = new SystemPropertiesProxy();

    /**
     * Get a system property
     *
     * @param propName the name of the property
     * @return the system property
     */
    public static String getSystemProperty(String propName) {
        if(useReflection){
            try {
                return proxy.get(propName);
            } catch (Throwable e) {
                LogHelper.logErrorThrowable(TAG,"android.os.SystemProperties reflect fail.", e);
                return CmdSystemProperties.readSystemProperty(propName);
            }
        }
        else{
            return CmdSystemProperties.readSystemProperty(propName);
        }
    }
}
