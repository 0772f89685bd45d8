/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as colon-separated
 * uppercase hex, and caches it in a static field. The getPackageInfo lookup is routed through
 * MethodAspect: getSignature packs its arguments and a join point into a PackageInfoClosure for
 * the aspect's around advice, and the closure's run calls back into the static getPackageInfo
 * here. The static initializer builds the join-point static part before any call can use it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calderia.cocoi007.aop.MethodAspect;

import java.security.MessageDigest;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SignatureUtil {
  public static JoinPoint.StaticPart staticPart;
  
  /**
   * Stays empty until the first successful computation, and a non-empty value short-circuits every
   * later call.
   */
  public static String cachedSignature;
  
  static {
    ajc$preClinit();
    cachedSignature = "";
  }
  
  public static String getSignature(Context paramContext) {
    try {
      if (!TextUtils.isEmpty(cachedSignature))
        return cachedSignature; 
      PackageManager packageManager = paramContext.getPackageManager();
      String str = paramContext.getPackageName();
      // 64 is PackageManager.GET_SIGNATURES, which is needed so that packageInfo.signatures is
      // filled in.
      JoinPoint joinPoint = Factory.makeJP(staticPart, (Object)null, packageManager, str, Conversions.intObject(64));
      MethodAspect methodAspect = MethodAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = packageManager;
      arrayOfObject[1] = str;
      arrayOfObject[2] = Conversions.intObject(64);
      arrayOfObject[3] = joinPoint;
      PackageInfo packageInfo = (PackageInfo)methodAspect.aroundCallGetPackageInfo((new PackageInfoClosure(arrayOfObject)).linkClosureAndJoinPoint(16));
      // Only the first signature is hashed. A null or empty signatures array throws here and ends
      // in the Exception handler, which returns null.
      byte[] arrayOfByte = packageInfo.signatures[0].toByteArray();
      MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
      messageDigest.update(arrayOfByte);
      byte[] digests = messageDigest.digest();
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < digests.length; i++) {
        String str1 = Integer.toHexString(digests[i] & 0xFF).toUpperCase(Locale.US);
        // toHexString drops the leading zero, so byte 0x0A gives "A", and the padding restores
        // "0A".
        if (str1.length() == 1)
          stringBuffer.append("0"); 
        stringBuffer.append(str1).append(":");
      } 
      String str2 = stringBuffer.toString();
      // Cuts the trailing colon: 20 SHA-1 bytes give 20 pairs joined by 19 colons, 59 characters.
      // Failures return null without caching, so later calls retry.
      return cachedSignature = str2.substring(0, str2.length() - 1);
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      nameNotFoundException.printStackTrace();
      return null;
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    } catch (Throwable throwable) {
      // Throwables that are not Exceptions are rethrown unchanged instead of becoming null.
      throw sneakyThrow(throwable);
    } 
  }
  
  public static void ajc$preClinit() {
    Factory factory = new Factory("SignatureUtil.java", SignatureUtil.class);
    // Describes the PackageManager.getPackageInfo(String, int) call site, so join points made in
    // getSignature carry that method signature.
    staticPart = factory.makeSJP("method-call", factory.makeMethodSig("401", "getPackageInfo", "android.content.pm.PackageManager", "java.lang.String:int", "arg0:arg1", "android.content.pm.PackageManager$NameNotFoundException", "android.content.pm.PackageInfo"), 24);
  }
  
  /**
   * The closure's run ends here to do the real lookup, and a checked NameNotFoundException escapes
   * through sneakyThrow.
   */
  public static final PackageInfo getPackageInfo(PackageManager paramPackageManager, String paramString, int paramInt, JoinPoint paramJoinPoint) {
    try {
      return paramPackageManager.getPackageInfo(paramString, paramInt);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
