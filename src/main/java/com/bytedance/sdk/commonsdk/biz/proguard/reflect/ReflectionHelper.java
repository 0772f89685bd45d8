/*
 * Finds and calls methods by name through reflection, routing each getDeclaredMethods call and
 * each callMethod invoke through MethodAspect's around advice. findMethod walks from a class up
 * through its superclasses, matching the name and parameter types with parametersMatch. callMethod
 * derives the types with getArgTypes, strips TypedValue wrappers with unwrapArgs, then invokes
 * through InvokeMethodClosure. Both join-point static parts are built once in the static
 * initializer and shared by every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import com.calderia.cocoi007.aop.MethodAspect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 反射辅助类
 */
public class ReflectionHelper {
    /**
     * Maps each wrapper class and each primitive class to its primitive type, so parametersMatch
     * can treat Integer and int as the same parameter type.
     */
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<>();
    /**
     * 需要动态创建 joinpoint
     */
    public static JoinPoint.StaticPart invokePoint;
    /**
     * Static part for the getDeclaredMethods call; it is set by initJoinPoints and passed to
     * Factory.makeJP in findMethod.
     */
    public static JoinPoint.StaticPart getDeclaredMethodsPoint;

    static {
        // Runs at class load, so both static parts are set before any public method can use them.
        initJoinPoints();
        wrapperToPrimitive.put(Boolean.class, boolean.class);
        wrapperToPrimitive.put(Byte.class, byte.class);
        wrapperToPrimitive.put(Character.class, char.class);
        wrapperToPrimitive.put(Short.class, short.class);
        wrapperToPrimitive.put(Integer.class, int.class);
        wrapperToPrimitive.put(Float.class, float.class);
        wrapperToPrimitive.put(Long.class, long.class);
        wrapperToPrimitive.put(Double.class, double.class);
        // Primitive keys map to themselves, so a primitive type from a declared parameter or a
        // TypedValue can be looked up as well.
        wrapperToPrimitive.put(boolean.class, boolean.class);
        wrapperToPrimitive.put(byte.class, byte.class);
        wrapperToPrimitive.put(char.class, char.class);
        wrapperToPrimitive.put(short.class, short.class);
        wrapperToPrimitive.put(int.class, int.class);
        wrapperToPrimitive.put(float.class, float.class);
        wrapperToPrimitive.put(long.class, long.class);
        wrapperToPrimitive.put(double.class, double.class);
    }


    /**
     * Pairs an argument value with the type to match it against: getArgTypes uses type and
     * unwrapArgs passes on value. This lets a caller pass null with a known type, or choose a
     * declared supertype.
     */
    public static class TypedValue<T> {
        public Class<? extends T> type;
        public T value;
    }


    /**
     * Returns a new array with every TypedValue replaced by its value. Null or empty input gives
     * null, not an empty array.
     */
    public static Object[] unwrapArgs(Object... originArgs) {
        Object[] resultArgs = null;
        if (originArgs != null && originArgs.length > 0) {
            resultArgs = new Object[originArgs.length];
            for (int i = 0; i < originArgs.length; i++) {
                Object val = originArgs[i];
                if (val != null && val instanceof TypedValue) {
                    resultArgs[i] = ((TypedValue) val).value;
                } else {
                    resultArgs[i] = val;
                }
            }
        }
        return resultArgs;
    }

    /**
     * 调用方法
     *
     * @throws NoSuchMethodException
     */
    public static <T> T callMethod(Class<?> clazz, String method, Object... args) throws NoSuchMethodException {
        // Types are taken from the original args before unwrapping, so any TypedValue types are
        // kept.
        Method jMethod = findMethod(clazz, method, getArgTypes(args));
        Object[] unwrappedArgs = unwrapArgs(args);
        // The receiver given to invoke is null, so the method found must be static.
        JoinPoint xlJoinPointExt = Factory.makeJP(invokePoint, null, jMethod, null, unwrappedArgs);
        // The closure hands MethodAspect the Method, the null receiver, the unwrapped arguments
        // and the join point. The result is cast to T without a check.
        return (T) MethodAspect.aspectOf().aroundCallGetMethod(new InvokeMethodClosure(new Object[]{jMethod, null, unwrappedArgs, xlJoinPointExt}).linkClosureAndJoinPoint(16));
    }

    /**
     * Called from InvokeMethodClosure.run; the join point is taken but not used.
     */
    public static final Object invokeReflective(Method jMethod, Object self, Object[] args, JoinPoint jp) throws IllegalAccessException, InvocationTargetException {
        return jMethod.invoke(self, args);
    }

    /**
     * 通过类名调用方法
     */
    public static <T> T invokeByClassName(String className, String method, Object... args) {
        // Any failure becomes a null result. This includes an unknown class name, no matching
        // method, or an exception thrown by the method.
        try{
            Class clazz = Class.forName(className);
            return callMethod(clazz, method, args);
        }catch (Exception ex){
            return null;
        }
    }

    /**
     * 调用对象的无参方法，失败时返回 null
     */
    public static <T> T invoke(Object target, String method) {
        try {
            // Searches the object's runtime class and its superclasses for a no-argument method.
            // This call goes straight to Method.invoke, not through the aspect, and a null target
            // gives null.
            return (T) findMethod(target.getClass(), method).invoke(target);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 找方法,递归向上找
     *
     * @throws NoSuchMethodException
     */
    public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        // Only methods declared on clazz itself are listed, so inherited ones are reached through
        // the recursion below. For example, for a method declared in A and called on subclass B,
        // B's list has no match and A's list does.
        JoinPoint xlJoinPointExt = Factory.makeJP(getDeclaredMethodsPoint, null, clazz);
        Method jMethod = findMatchingMethod((Method[]) MethodAspect.aspectOf().aroundCallGetDeclaredMethod(new GetDeclaredMethodsClosure(new Object[]{clazz, xlJoinPointExt}).linkClosureAndJoinPoint(16)), name, parameterTypes);
        if (jMethod == null) {
            // The search ends at a class with no superclass, such as Object, or at an interface.
            if (clazz.getSuperclass() == null) {
                throw new NoSuchMethodException();
            }
            return findMethod(clazz.getSuperclass(), name, parameterTypes);
        } else {
            // Allows private and protected matches to be invoked.
            jMethod.setAccessible(true);
            return jMethod;
        }
    }

    /**
     * Called from GetDeclaredMethodsClosure.run; the join point is not used.
     */
    public static final Method[] fetchDeclaredMethods(Class clazz, JoinPoint joinPoint) {
        return clazz.getDeclaredMethods();
    }


    /**
     * Returns the first method with this name whose parameters match, in the order
     * getDeclaredMethods gives them, which is not a fixed order. Returns null if none matches.
     */
    public static Method findMatchingMethod(Method[] jMethods, String name, Class<?>[] parameterTypes) {
        Objects.requireNonNull(name, "Method name must not be null.");
        for (Method eachMethod : jMethods) {
            if (eachMethod.getName().equals(name) && parametersMatch(eachMethod.getParameterTypes(), parameterTypes)) {
                return eachMethod;
            }
        }
        return null;
    }

    /**
     * 参数是否匹配
     */
    public static boolean parametersMatch(Class<?>[] doClazzs, Class<?>[] cArgs) {
        // A null type list counts as empty, so a call with no arguments (where getArgTypes returns
        // null) matches a parameterless method.
        if (doClazzs == null) {
            return cArgs == null || cArgs.length == 0;
        } else if (cArgs == null) {
            return doClazzs.length == 0;
        } else if (doClazzs.length != cArgs.length) {
            return false;
        } else {
            for (int i = 0; i < doClazzs.length; i++) {
                // A null argument matches any reference parameter but never a primitive one.
                // Otherwise the declared type must be assignable from the argument's class.
                // Example: declared int with argument Integer fails isAssignableFrom, but both map
                // to int below, so it matches.
                if (cArgs[i] == null ? doClazzs[i].isPrimitive() : !doClazzs[i].isAssignableFrom(cArgs[i])) {
                    if (wrapperToPrimitive.containsKey(doClazzs[i]) && wrapperToPrimitive.get(doClazzs[i]).equals(wrapperToPrimitive.get(cArgs[i]))) {
                        continue;
                    }
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 参数类型
     */
    public static Class<?>[] getArgTypes(Object... args) {
        // Uses the TypedValue's type or else the runtime class, leaving null for a null argument;
        // null or empty input gives null.
        Class<?>[] methodArgTypes = null;
        if (args != null && args.length > 0) {
            methodArgTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                Object val = args[i];
                if (val != null && val instanceof TypedValue) {
                    methodArgTypes[i] = ((TypedValue) val).type;
                } else {
                    methodArgTypes[i] = val == null ? null : val.getClass();
                }
            }
        }
        return methodArgTypes;
    }

    /**
     * 初始化 JoinPoint
     * 动态创建 关键在于 不能出现 签名里包含混淆相关的 字符，防止打包混淆后找不到 JoinPoint
     */
    public static void initJoinPoints() {
        // Both static parts name ReflectionHelper as their source class.
        Factory factory = new Factory("<Unknown>", ReflectionHelper.class);
        /**
         * getDeclaredMethods point
         */
        {
            String  method = "getDeclaredMethods";
            String type = "java.lang.Class";
            int modifiers = 1;
            String paramTypes = "";
            String paramNames = "";
            String exceptions = "java.lang.SecurityException";
            String returnType = "[Ljava.lang.reflect.Method;";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("method-call");
            JoinPoint.StaticPart point = factory.makeSJP(stringBuilder.toString(), factory.makeMethodSig("" + modifiers, method, type, paramTypes, paramNames, exceptions, returnType), 0);
            getDeclaredMethodsPoint = point;
        }

        /**
         * invoke point
         */
        {
            String  method = "invoke";
            String type = "java.lang.reflect.Method";
            int modifiers = 181;
            String paramTypes = "java.lang.Object:[Ljava.lang.Object;";
            String paramNames = "arg0:arg1";
            String exceptions = "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException";
            String returnType = "java.lang.Object";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("method-call");
            JoinPoint.StaticPart point = factory.makeSJP(stringBuilder.toString(), factory.makeMethodSig("" + modifiers, method, type, paramTypes, paramNames, exceptions, returnType), 0);
            // Set on each class load; callMethod reads it for every call.
            invokePoint = point;
        }
    }
}
