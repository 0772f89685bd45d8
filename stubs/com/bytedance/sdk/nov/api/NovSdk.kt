// Stand-in for the novel SDK's entry (not served). The app registers its own widget factory and
// story service (cbp.nov.NovWidgetFactory / NovService) and NovSdk hands them out; the SDK counts
// as started once those are registered and the DJX base SDK has started.
package com.bytedance.sdk.nov.api

import com.bytedance.sdk.djx.DJXSdk

object NovSdk {
    @Volatile
    private var factory: INovWidgetFactory? = null

    @Volatile
    private var service: INovService? = null

    @JvmStatic
    fun register(factory: INovWidgetFactory, service: INovService) {
        this.factory = factory
        this.service = service
    }

    fun isStartSuccess(): Boolean = factory != null && service != null && DJXSdk.isStartSuccess()

    @JvmStatic
    fun factory(): INovWidgetFactory? = factory

    @JvmStatic
    fun service(): INovService? = service
}
