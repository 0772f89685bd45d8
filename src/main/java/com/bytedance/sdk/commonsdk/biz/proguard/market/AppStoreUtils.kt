/*
 * Builds and starts app-store intents that open a package's store details or comment page.
 * getMarketIntent tries vendor deep links on matching ROMs, then resolves a generic market details
 * URI and pins it to one store package, optionally keeping Google Play. The launch methods start
 * activities directly: launchComment tries the comment channels in MarketCommentSupport first and
 * falls back to launchMarketApp, which picks a store from a fixed priority list. Nothing is
 * cached, and each call queries the package manager again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
class AppStoreUtils {
companion object {


    /**
     * Google Play's store package; getMarketIntent treats it apart from other stores, and
     * launchGooglePlay pins its first intent to it.
     */
    const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
    const val TAG = "AppStoreUtils"

    // FIXME maybe all unable to install
    fun getMarketIntent(packageName: String): Intent? {
        // Passes flag false, so Google Play is returned only if it is the first resolver and no
        // other resolving store counts as installed.
        return getMarketIntent(packageName, false)
    }

    // FIXME maybe all unable to install
    fun getSelfMarketIntent(): Intent? {
        val app = Utils.getApp()
        return getMarketIntent(app.packageName, false)
    }

    fun getSelfMarketIntentWithFlag(flag: Boolean): Intent? {
        val app = Utils.getApp()
        return getMarketIntent(app.packageName, flag)
    }


    /**
     * Linear scan of resolver results; TextUtils.equals compares by value and accepts nulls, so a
     * null activity package simply never matches.
     */
    private fun containsPackage(infos: List<ResolveInfo>, marketPkg: String): Boolean {
        for (info in infos) {
            if (TextUtils.equals(info.activityInfo.packageName, marketPkg)) {
                return true
            }
        }
        return false
    }

    /**
     * flag : 是否使用GooglePlay
     */
    fun getMarketIntent(packageName: String, flag: Boolean): Intent? {
        // Vendor deep links come first, but each is used only if its explicit component resolves;
        // otherwise control falls through to the generic market URI.
        if (RomUtils.isSamsung()) {
            val samsungIntent = buildSamsungIntent(packageName)
            if (samsungIntent != null) {
                return samsungIntent
            }
        }

        if (RomUtils.isLeeco()) {
            val letvIntent = buildLetvIntent(packageName)
            if (letvIntent != null) {
                return letvIntent
            }
        }
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent().apply {
            data = uri
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val resolves = Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // No store handles the market URI, so there is nothing to pin and null is returned.
        if (resolves.isEmpty()) {
            return null
        }
        var hasGoogleMarket = false
        // The first resolver that is not Google Play and that AppUtils reports as installed wins
        // immediately. Example: resolvers [storeB (not reported installed), Google Play] give
        // Google Play when flag is true, and give storeB via resolves[0] when flag is false;
        // resolvers [Google Play, storeA (installed)] give storeA either way.
        for (info in resolves) {
            val marketPkg = info.activityInfo.packageName
            if (GOOGLE_PLAY_PACKAGE != marketPkg) {
                if (AppUtils.isAppInstalled(marketPkg)) {
                    intent.setPackage(marketPkg)
                    return intent
                }
            } else {
                hasGoogleMarket = true
                // Pinning here lets the flag branch below return the Google Play intent; a later
                // matching store overwrites the package before it is returned.
                intent.setPackage(GOOGLE_PLAY_PACKAGE)
            }
        }
        if (flag && hasGoogleMarket) {
            return intent
        }
        // Fallback: pin to whichever store the package manager listed first, which may be Google
        // Play.
        val marketPkg: String? = resolves[0].activityInfo.packageName
        intent.setPackage(marketPkg)
        return intent
    }

    /**
     * 计算可启动的Activity的数量
     * @return the number of Activities that are launch-able for the provided Intent
     */
    private fun countResolvingActivities(intent: Intent): Int {
        val info = Utils.getApp().packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        return info.size
    }

    /**
     * Builds a deep link Intent to the Letv app store client.
     * @return an Intent, or null if no Activity resolves it
     */
    private fun buildLetvIntent(appPackageName: String): Intent? {
        val result = Intent().apply {
            setClassName("com.letv.app.appstore",
                    "com.letv.app.appstore.appmodule.details.DetailsActivity")
            action = "com.letv.app.appstore.appdetailactivity"
            putExtra("packageName", appPackageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (countResolvingActivities(result) > 0) return result
        return null
    }

    /**
     * Builds a deep link Intent to the Samsung apps client.
     * @return an Intent, or null if no Activity resolves it
     */
    private fun buildSamsungIntent(appPackageName: String): Intent? {
        val result = Intent().apply {
            setClassName("com.sec.android.app.samsungapps",
                    "com.sec.android.app.samsungapps.Main")
            // The app id travels in the query string of an http URI addressed to the explicit
            // component.
            data = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$appPackageName")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (countResolvingActivities(result) > 0) return result
        return null
    }

    /**
     * Success needs no follow-up; when no comment channel is installed or launching fails, the
     * plain store page is opened instead and its result is ignored.
     */
    fun launchComment(context: Context, packageName: String) {
        MarketCommentSupport.launch(context, packageName, object : MarketCallback {
            override fun onSuccess(marketName: String) {
            }

            override fun onFailure() {
                launchMarketApp(context, packageName)
            }
        })
    }

    /**
     * Any exception from openScheme, including ActivityNotFoundException, triggers the store
     * fallback; an empty scheme starts nothing and does not fall back.
     */
    fun launchWithFallback(context: Context, scheme: String, packageName: String) {
        try {
            openScheme(context, scheme)
        } catch (ex: Exception) {
            launchMarketApp(context, packageName)
        }
    }

    /**
     * Tries the Google Play app first, then the https web listing for any handler such as a
     * browser; returns true once an activity starts, and false if neither resolves or an exception
     * is caught and logged.
     */
    fun launchGooglePlay(context: Context, packageName: String): Boolean {
        try {
            val market = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$packageName")
                `package` = GOOGLE_PLAY_PACKAGE
            }
            if (market.resolveActivity(context.packageManager) != null) {
                context.startActivity(market)
                return true
            }
            val web = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName") }
            if (web.resolveActivity(context.packageManager) != null) {
                context.startActivity(web)
                return true
            }
            LogUtils.i(TAG, "launchGooglePlay 没有Google Play 也没有浏览器")
        } catch (e: Exception) {
            LogUtils.d(TAG, "launchGooglePlay exception.", e)
        }
        return false
    }

    /**
     * Queries every activity that handles the market URI, pins the intent to the first package of
     * allMarket found among them, and starts it; if no listed store resolves, the intent stays
     * unpinned and the system picks a handler. Returns false only when startActivity throws.
     */
    fun launchMarketApp(context: Context, packageName: String): Boolean {
        val HuaWei = "com.huawei.appmarket"
        val Xiaomi = "com.xiaomi.market"
        val Xiu = "zte.com.market"
        val Meizu = "com.meizu.mstore"
        val Coolpad = "com.yulong.android.coolmart"
        val Nduo = "cn.goapk.market"
        val Lenovo = "com.lenovo.leos.appstore"
        val Google = "com.android.vending"
        val Anzhi = "com.hiapk.marketpho"
        val Kupai = "com.tencent.android.qqdownloader"
        val Tengxun = "com.tencent.qqpimsecure"
        val Yyh = "com.yingyonghui.market"
        val Mumayi = "com.mappn.gfan"
        val Wandoujia = "com.wandoujia.phoenix2"
        val Yalantis = "com.pp.assistant" // pp助手

        val Oppo = "com.oppo.market"
        val HeyTap = "com.heytap.market"
        val Qihoo = "com.qihoo.appstore"
        val BaiDu = "com.baidu.appsearch"
        val Bbk = "com.bbk.appstore"
        val Panda = "com.dragon.android.pandaspace"
        val Coolapk = "com.coolapk.market" // 酷安网
        // Array order sets the priority, independent of declaration order; when several listed
        // stores resolve, the one earliest in this array is pinned.
        val allMarket = arrayOf(Xiaomi, HuaWei, Bbk, Oppo, HeyTap, Xiu, Meizu,
                Kupai, Qihoo, BaiDu, Google, Wandoujia, Panda, Anzhi, Yyh, Tengxun, Mumayi, Yalantis, Nduo,
                Coolpad, Lenovo, Coolapk)
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://details?id=$packageName") }

        val infos = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)


        for (pkg in allMarket) {
            if (containsPackage(infos, pkg)) {
                intent.setPackage(pkg)
                break
            }
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

    }


    /**
     * A null marketPackage leaves the intent unpinned so any store may handle it; if nothing
     * resolves, the ActivityNotFoundException from startActivity reaches the caller.
     */
    fun launchMarket(context: Context, marketPackage: String?, appPackage: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=$appPackage")
            if (marketPackage != null) {
                `package` = marketPackage
            }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }


    @Throws(ActivityNotFoundException::class)
    fun openScheme(context: Context, uri: String?) {
        // A null or empty uri is a silent no-op; otherwise the intent carries no NEW_TASK flag, so
        // context must be able to start activities directly.
        if (!TextUtils.isEmpty(uri)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context.startActivity(intent)
        }
    }



}
}
