/*
 * Base type for store comment channels: subclasses decide whether their store is installed and
 * launch its comment page, returning a market name or an empty string. getVersionCode reads a
 * package's version code by routing the getPackageInfo call through MethodAspect's around advice.
 * It uses a join point that the companion builds once, when the class is first initialised.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.calderia.cocoi007.aop.MethodAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

abstract class MarketChannel {



    abstract fun isInstalled(context: Context): Boolean
    abstract fun launchComment(context: Context, packageName: String): String
    /**
     * Subclasses pass this as the startActivityForResult request code.
     */
    protected val minVersionCode: Int = 100

    /** 获取版本号 */
    fun getVersionCode(context: Context, packageName: String): Long {
        try {
            val packageManager = context.packageManager
            // 通过 MethodAspect 切面调用 getPackageInfo
            val joinPoint = Factory.makeJP(
                packageInfoJoinPoint,
                this,
                packageManager,
                packageName,
                Conversions.intObject(PackageManager.GET_META_DATA)
            )
            val args = arrayOf<Any?>(
                this,
                packageManager,
                packageName,
                Conversions.intObject(PackageManager.GET_META_DATA),
                joinPoint
            )
            // The result is cast as a nullable PackageInfo, so a null from the advice becomes -1
            // below.
            val info = MethodAspect.aspectOf()
                .aroundCallGetPackageInfo(PackageInfoClosure(args).linkClosureAndJoinPoint(4112)) as PackageInfo?
            return info?.run {
                // longVersionCode exists only from P onward; older devices use the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()
            } ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            // Returning -1 keeps any non-negative threshold check false, so a missing store is
            // reported as not installed.
            return -1
        }
    }

    companion object{
        //region
        lateinit var packageInfoJoinPoint: JoinPoint.StaticPart
        
        /**
         * Runs once, on first access to the companion, so packageInfoJoinPoint is assigned before
         * getVersionCode reads it.
         */
        init {
            initJoinPoints()
        }
        
        @JvmStatic
        fun initJoinPoints() {
            val factory = Factory(
                "MarketCommentSupport.kt",
                MarketChannel::class.java
            )
            
            packageInfoJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "401",
                    "getPackageInfo",
                    "android.content.pm.PackageManager",
                    "java.lang.String:int",
                    "arg0:arg1",
                    "android.content.pm.PackageManager\$NameNotFoundException",
                    "android.content.pm.PackageInfo"
                ),
                65
            )



        }

        @JvmStatic
        fun callGetPackageInfo(
            channel: MarketChannel,
            packageManager: PackageManager,
            packageName: String,
            flags: Int,
            joinPoint: JoinPoint
        ): PackageInfo {
            return packageManager.getPackageInfo(packageName, flags)
        }
        //endregion
    }
}
