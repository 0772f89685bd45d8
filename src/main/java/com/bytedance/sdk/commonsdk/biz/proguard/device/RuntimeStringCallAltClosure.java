/*
 * Closure for around advice that passes a stored Runtime and string to
 * RomUtils.callRuntimeExecAlt.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RuntimeStringCallAltClosure extends AroundClosure {

    public RuntimeStringCallAltClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order: runtime, string, join point; args is ignored.
        Object[] state = this.state;
        return RomUtils.callRuntimeExecAlt((Runtime) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
