/*
 * Declares the contract for an adaptive bitrate controller built on the abrmodule types. An
 * implementation is initialised with parameters and a play-state supplier, given device info,
 * viewport size and parameter updates, started and stopped, and asked for its current or previous
 * ABRResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.abr;

import com.bytedance.vcloud.abrmodule.ABRResult;
import com.bytedance.vcloud.abrmodule.IABRInfoListener;
import com.bytedance.vcloud.abrmodule.IDeviceInfo;
import com.bytedance.vcloud.abrmodule.IInitParams;
import com.bytedance.vcloud.abrmodule.IPlayStateSupplier;

import java.util.Map;

public interface AbrController {
    void setViewport(int width, int height);

    void init(IInitParams initParams, IPlayStateSupplier playStateSupplier);
    void release();

    void setDeviceInfo(IDeviceInfo deviceInfo);

    void setInfoListener(IABRInfoListener infoListener);

    void start();

    void stop();

    void updateParams(Map<String, Object> params, Map<String, Object> extras);

    ABRResult getResult();

    ABRResult getLastResult();
}
