package com.bytedance.sdk.djx.proguard2.api

import android.os.SystemClock
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.bytedance.sdk.djx.utils.LG

/**
 * Implements Mapper so an instance can be passed straight to flatMap, as executeSync does.
 */
abstract class BaseRequest<T : Any, O : Any> : Function<T, SingleSource<O>> {

    /**
     * Runs the request and waits for its result.
     *
     * @param data request input
     * @return request result
     */
    fun executeSync(`data`: T): O {
        // Blocks the caller until the source produced by apply emits a result.
        return Single.just(data)
            .flatMap(this)
            .blockingGet()
    }

    override fun apply(`data`: T): SingleSource<O> {
        return object : SingleSource<O> {
            override fun subscribe(observer: SingleObserver<in O>) {
                // Only the time spent inside request() is measured. Work that request hands off
                // and finishes after returning is not counted toward the 200 ms check.
                val start = SystemClock.elapsedRealtime()
                request(`data`, observer)
                val end = SystemClock.elapsedRealtime()
                val cost = end - start
                // warn when a single request blocks for more than 200 ms
                if (cost > 200) {
                    LG.e(getTag(), "request is cost too long!!")
                }
            }
        }
    }

    /**
     * 耗时操作的实现。
     *
     * @param upstream 上游 data。
     * @param observer 下游 observer
     */
    abstract fun request(
        upstream: T,
        observer: SingleObserver<in O>
    )

    /** 日志打印 tag */
    abstract fun getTag(): String
}
