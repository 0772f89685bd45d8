/*
 * Reads the Android ID setting and a network interface's MAC address through AspectJ around
 * advice, caching the first non-empty answer in a shared static map. Each getter checks the cache,
 * then locks on its key constant and checks again. If fewer than two attempts have been made, it
 * builds a join point and a closure and passes them to the MethodAspect around method, whose
 * return value becomes the result. The closures call back into the read helpers here, which make
 * the real platform call. The join point static parts are created by the static initializer before
 * any getter can run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.privacy;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessUtils;
import com.calderia.cocoi007.aop.MethodAspect;

import java.net.NetworkInterface;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivacyCaller {
    public static final String TAG = "PrivacyCaller";

    // 值缓存
    public static final Map<String, Object> valueCache = new ConcurrentHashMap<>(16);
    // 缓存key
    public static final String ANDROID_ID_KEY = "KEY_ANDROID_ID";
    public static final String HARDWARE_ADDRESS_KEY = "KEY_HARDWARE_ADDRESS";
    
    // 重试次数记录
    public static final Map<String, Integer> retryCounts = new ConcurrentHashMap<>(16);
    
    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 2;

    /**
     * 获取android id（Settings.Secure），使用内存缓存
     * @param resolver 上下文resolver
     * @return 获得的android id，超过重试次数时返回空字符串
     */
    public static String getSecureAndroidId(ContentResolver resolver) {
        // Fast path without the lock; the concurrent map allows this read from any thread.
        String cachedAndroidId = getCachedString(ANDROID_ID_KEY);
        if (cachedAndroidId != null) {
            return cachedAndroidId;
        }
        
        try {
            // Both Android ID getters lock on the same constant, so their reads are serialised
            // against each other.
            synchronized (ANDROID_ID_KEY) {
                // 再次查询
                cachedAndroidId = getCachedString(ANDROID_ID_KEY);
                // Another thread may have filled the cache while this one waited for the lock.
                if (cachedAndroidId != null) {
                    return cachedAndroidId;
                }

                //取出重试数
                int retryCount = getRetryCount(ANDROID_ID_KEY);
                
                // Example: the first call sees count 0 and reads; if the result is empty, the
                // count becomes 1. The second call reads again and the count becomes 2. The third
                // call skips this block and returns "".
                if (retryCount < MAX_RETRY_COUNT) {
                    //未超过重试次数，执行方法（经切面调用，闭包执行实际读取）
                    JoinPoint joinPoint = Factory.makeJP(secureAndroidIdPoint, null, null, resolver, Settings.Secure.ANDROID_ID);
                    MethodAspect aspect = MethodAspect.aspectOf();
                    Object[] closureState = {resolver, Settings.Secure.ANDROID_ID, joinPoint};
                    // The closure carries the resolver, the setting name and the join point;
                    // whatever the aspect returns is taken as the value.
                    String result = (String) aspect.aroundCallGetSecureAndroidID(new SecureAndroidIdClosure(closureState).linkClosureAndJoinPoint(0));
                    
                    //方法执行正常则缓存
                    if (result != null && !TextUtils.isEmpty(result)) {
                        // Null and empty results are not cached, so a later call tries again while
                        // attempts remain.
                        valueCache.put(ANDROID_ID_KEY, result);
                    }
                    
                    //更新加1
                    retryCounts.put(ANDROID_ID_KEY, retryCount + 1);
                    // Returns the raw result, which on this path may be null or empty rather than
                    // "".
                    return result;
                }
            }
        }catch (Exception ignored){

        }
        
        // Reached when attempts are used up, or when the read threw; an exception skips the count
        // update, so a throwing read does not use up an attempt.
        return "";
    }

    /**
     * Same flow as getSecureAndroidId, but through the System-settings join point, closure and
     * around method. It shares the cache entry and the attempt count, so a value found by either
     * getter is returned by both.
     */
    public static String getAndroidId(ContentResolver resolver) {
        String cachedAndroidId = getCachedString(ANDROID_ID_KEY);
        if (cachedAndroidId != null) {
            return cachedAndroidId;
        }

        try {
            synchronized (ANDROID_ID_KEY) {
                // 再次查询
                cachedAndroidId = getCachedString(ANDROID_ID_KEY);
                if (cachedAndroidId != null) {
                    return cachedAndroidId;
                }

                //取出重试数
                int retryCount = getRetryCount(ANDROID_ID_KEY);

                if (retryCount < MAX_RETRY_COUNT) {
                    //未超过重试次数，执行方法（经切面调用，闭包执行实际读取）
                    JoinPoint joinPoint = Factory.makeJP(systemAndroidIdPoint, null, null, resolver, Settings.Secure.ANDROID_ID);
                    MethodAspect aspect = MethodAspect.aspectOf();
                    Object[] closureState = {resolver, Settings.Secure.ANDROID_ID, joinPoint};
                    String result = (String) aspect.aroundCallGetAndroidID(new SystemAndroidIdClosure(closureState).linkClosureAndJoinPoint(0));

                    //方法执行正常则缓存
                    if (result != null && !TextUtils.isEmpty(result)) {
                        valueCache.put(ANDROID_ID_KEY, result);
                    }

                    //更新加1
                    retryCounts.put(ANDROID_ID_KEY, retryCount + 1);
                    return result;
                }
            }
        }catch (Exception ignored){

        }

        return "";
    }

    /**
     * 优先获取ANDROID_ID, 如果获取不到则返回默认值
     * @param context 上下文
     * @param defaultAndroidId android_id默认值
     * @return 获得的android id
     */
    public static String getAndroidIdOrDefault(Context context, String defaultAndroidId) {
        try {
            String androidId = getSecureAndroidId(context.getContentResolver());
            // A null result, an empty one (including "" after attempts run out) and an exception
            // all lead to the default.
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        } catch (Exception e) {
        }
        return defaultAndroidId;
    }

    /**
     * 获取重试数
     * @param key 加锁的key
     * @return 重试数
     */
    public static int getRetryCount(String key) {
        Integer count = retryCounts.get(key);
        // A key with no entry counts as zero attempts.
        return count == null ? 0 : count;
    }

    /**
     * 从缓存获取字节数组
     * @param key 缓存key
     * @return 字节数组或null
     */
    @Nullable
    public static byte[] getCachedBytes(@NonNull String key) {
        Object cached = valueCache.get(key);
        if (cached instanceof byte[]) {
            byte[] bytes = (byte[]) cached;
            // 确保字节数组不是空数组
            if (bytes.length > 0) {
                return bytes;
            }
        }
        return null;
    }

    /**
     * 从缓存获取字符串
     * @param key 缓存key
     * @return 字符串或null
     */
    @Nullable
    public static String getCachedString(@NonNull String key) {
        Object value = valueCache.get(key);
        if (value instanceof String) {
            String stringValue = (String) value;
            // Same rule for strings: an empty string counts as missing.
            if (!TextUtils.isEmpty(stringValue)) {
                return stringValue;
            }
        }
        return null;
    }

    /**
     * 获取MAC地址，使用缓存
     * @param networkInterface 网络接口
     * @return MAC地址字节数组，如果获取失败，返回null
     */
    public static byte[] getHardwareAddress(NetworkInterface networkInterface) {
        if (networkInterface == null) {
            return null;
        }
        
        // Outside the main process no read is made and no attempt is counted; null is returned
        // without touching the cache.
        if (!ProcessUtils.isInMainProcess()) {
            com.blankj.utilcode.util.LogUtils.w(TAG, "getHardwareAddress sIsInMainProcess:false, return null");
            return null;
        }

        byte[] cachedHardwareAddress = getCachedBytes(HARDWARE_ADDRESS_KEY);
        if (cachedHardwareAddress != null) {
            return cachedHardwareAddress;
        }
        
        try {
            synchronized (HARDWARE_ADDRESS_KEY) {
                // 再次查询
                byte[] cachedBytes = getCachedBytes(HARDWARE_ADDRESS_KEY);
                if (cachedBytes != null) {
                    return cachedBytes;
                }

                // 取出重试数
                int retryCount = getRetryCount(HARDWARE_ADDRESS_KEY);

                if (retryCount < MAX_RETRY_COUNT) {
                    // 未超过重试次数，执行方法（经切面调用，闭包执行实际读取）
                    JoinPoint joinPoint = Factory.makeJP(hardwareAddressPoint, null, networkInterface);
                    MethodAspect aspect = MethodAspect.aspectOf();
                    Object[] closureState = {networkInterface, joinPoint};
                    byte[] result = (byte[]) aspect.aroundGetHardwareAddress(new HardwareAddressClosure(closureState).linkClosureAndJoinPoint(16));

                    // 方法执行正常则缓存
                    if (result != null && result.length > 0) {
                        // Only a non-empty address is cached; null or empty leaves room for
                        // another attempt.
                        valueCache.put(HARDWARE_ADDRESS_KEY, result);
                    }

                    // 更新加1
                    retryCounts.put(HARDWARE_ADDRESS_KEY, retryCount + 1);
                    return result;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when attempts are exhausted or the read threw; as with the Android ID, a thrown
        // read is not counted.
        return null;
    }

    // 切面调用点的静态信息
    public static JoinPoint.StaticPart hardwareAddressPoint;
    /**
     * Set by initJoinPoints during class initialisation; each getter passes one of these to
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart secureAndroidIdPoint;
    public static JoinPoint.StaticPart systemAndroidIdPoint;

    static {
        // Runs once when the class initialises, so the static parts exist before any getter builds
        // a join point.
        initJoinPoints();
    }

    /**
     * Does the actual MAC read for HardwareAddressClosure; the join point is not read. A checked
     * SocketException passes through rethrow without being wrapped.
     */
    public static final byte[] readHardwareAddress(NetworkInterface linkLayer, JoinPoint jp) {
        try {
            return linkLayer.getHardwareAddress();
        } catch (Throwable cause) {
            throw rethrow(cause);
        }
    }

    public static String identity(String value) {
        return value;
    }

    /**
     * Does the actual read for SecureAndroidIdClosure; the join point parameter is not read, and
     * SystemAndroidIdClosure uses the sibling readSystemSetting.
     */
    public static final String readSecureSetting(ContentResolver contentResolver, String name, JoinPoint jp) {
        return Settings.Secure.getString(contentResolver, name);
    }

    public static final String readSystemSetting(ContentResolver contentResolver, String name, JoinPoint jp) {
        return Settings.System.getString(contentResolver, name);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PrivacyCaller.java", PrivacyCaller.class);
        // Each static part records the kind "method-call" and a signature built from the
        // intercepted call's modifiers, name, declaring type, parameter types and names,
        // exceptions and return type.
        hardwareAddressPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getHardwareAddress", "java.net.NetworkInterface", "", "", "java.net.SocketException", "[B"), 119);
        secureAndroidIdPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "getString", "android.provider.Settings$Secure", "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 152);
        systemAndroidIdPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "getString", "android.provider.Settings$System", "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 184);
    }

    // 不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception be thrown from a method that declares none;
        // the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
