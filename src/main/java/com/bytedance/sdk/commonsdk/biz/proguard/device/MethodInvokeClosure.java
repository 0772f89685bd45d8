/*
 * Closure for around advice that passes a stored Method, target and argument array to
 * RomUtils.callMethodInvoke.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MethodInvokeClosure extends AroundClosure {

    public MethodInvokeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order: method, target, argument array, join point; args is ignored.
        Object[] state = this.state;
        return RomUtils.callMethodInvoke((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
