/*
 * Reads an Android system property by calling the static android.os.SystemProperties.get(String)
 * through reflection, routing the Method.invoke call through MethodAspect.aroundCallGetMethod. get
 * builds the join point and the state array, ReflectInvokeClosure unpacks them, and invokeMethod
 * makes the actual invoke. The static block must set invokeStaticPart before get runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import com.calderia.cocoi007.aop.MethodAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通过反射调用 android.os.SystemProperties，Method.invoke() 调用经过 AOP 切面拦截
 */
@Deprecated
public final class SystemPropertiesProxy {
    public static JoinPoint.StaticPart invokeStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Get a property.
     * @param name the name of the property
     * @return The property
     */
    public String get(String name) throws Throwable {
        // If the class or method is absent, the lookup throws a checked exception out of get,
        // which declares Throwable.
        Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        Object[] args = {name};
        JoinPoint joinPoint = Factory.makeJP(invokeStaticPart, this, method, null, args);
        MethodAspect aspect = MethodAspect.aspectOf();
        // The target is null because SystemProperties.get is static; ReflectInvokeClosure depends
        // on this exact order of five entries.
        Object[] state = {this, method, null, args, joinPoint};
        return (String) aspect.aroundCallGetMethod(new ReflectInvokeClosure(state).linkClosureAndJoinPoint(4112));
    }

    public static void initStaticParts() {
        Factory factory = new Factory("SystemPropertiesProxy.java", SystemPropertiesProxy.class);
        invokeStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method",
                        "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 28);
    }

    public static final Object invokeMethod(SystemPropertiesProxy proxy, Method method, Object object, Object[] objects, JoinPoint joinPoint) {
        // Call the method
        try {
            return method.invoke(object, objects);
        } catch (Throwable t) {
            // Rethrows InvocationTargetException and the other checked exceptions as they are,
            // without a throws clause.
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
