/*
 * Reads one Android system property by running getprop and returning the first line it prints. The
 * Runtime.exec call goes through MethodAspect twice. readSystemProperty hands ExecClosure to
 * aroundCallRuntimeExec, and that closure's run calls execCommandMac. execCommandMac hands
 * ExecMacClosure to aroundCallRuntimeExecMac, and that closure's run calls execCommand, which runs
 * runtime.exec. The static block must build execStaticPart before any join point is made from it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sysprop;

import com.calderia.cocoi007.aop.MethodAspect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通过 getprop 命令读取系统属性
 */
@Deprecated
public final class CmdSystemProperties {
    public static final String TAG = "CmdSystemProperties";
    public static final int BUFFER_SIZE = 1024;
    public static JoinPoint.StaticPart execStaticPart;

    static {
        initStaticParts();
    }

    // Runtime.exec() 调用经过 AOP 切面拦截
    public static String readSystemProperty(String propName) {
        BufferedReader input = null;
        Process p = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            // For propName "ro.build.id" the command is "getprop ro.build.id"; the name is
            // appended without quoting.
            String command = "getprop " + propName;
            JoinPoint joinPoint = Factory.makeJP(execStaticPart, null, runtime, command);
            MethodAspect aspect = MethodAspect.aspectOf();
            Object[] state = {runtime, command, joinPoint};
            AroundClosure closure = new ExecClosure(state);
            Object result = aspect.aroundCallRuntimeExec(closure.linkStackClosureAndJoinPoint(16));
            closure.unlink();
            p = (Process) result;

            input = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"), BUFFER_SIZE);
            // Only the first output line is returned; it is null if getprop printed nothing.
            final String line = input.readLine();
            input.close();

            return line;
        } catch (IOException ex) {
            // Only IOException maps to null; other exceptions propagate after the finally block
            // destroys the process.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
    }

    public static void initStaticParts() {
        Factory factory = new Factory("CmdSystemProperties.java", CmdSystemProperties.class);
        // Describes the Runtime.exec(String) call that both advice methods intercept, which throws
        // IOException and returns Process.
        execStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "exec", "java.lang.Runtime", "java.lang.String", "command",
                        "java.io.IOException", "java.lang.Process"), 28);
    }

    // 原始的 exec 调用，受检异常原样抛出
    public static final Process execCommand(Runtime runtime, String command, JoinPoint joinPoint) {
        try {
            return runtime.exec(command);
        } catch (Throwable t) {
            // sneakyThrow lets a checked IOException from exec leave this method undeclared and
            // unwrapped.
            throw sneakyThrow(t);
        }
    }

    public static final Process execCommandMac(Runtime runtime, String command, JoinPoint joinPoint) {
        MethodAspect aspect = MethodAspect.aspectOf();
        Object[] state = {runtime, command, joinPoint};
        AroundClosure closure = new ExecMacClosure(state);
        ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(16);
        Object result;
        try {
            result = aspect.aroundCallRuntimeExecMac(proceedingJoinPoint);
            // The closure is unlinked whether the advice returns or throws, and the same error is
            // rethrown.
            closure.unlink();
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
        return (Process) result;
    }

    /**
     * Java infers RuntimeException for T at each call, so any checked Throwable is rethrown as is
     * without a throws clause; the return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
