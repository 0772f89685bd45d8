/*
 * Gives callers a typed handle on a binder. asInterface returns null for a null binder, returns
 * the same-process implementation when the binder holds one under DESCRIPTOR, and otherwise
 * returns a proxy. The proxy defines no calls and only returns the stored binder from asBinder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UodisOpenDeviceIdentifierService extends IInterface {

    abstract class UodisOpenDeviceIdentifierServiceStub extends Binder implements UodisOpenDeviceIdentifierService {

        public static class UodisOpenDeviceIdentifierServiceProxy implements UodisOpenDeviceIdentifierService {

            public IBinder remote;

            public UodisOpenDeviceIdentifierServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public static UodisOpenDeviceIdentifierService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            // Only a binder created in this process can answer this lookup, so remote binders
            // always end up wrapped in the proxy.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof UodisOpenDeviceIdentifierService)) {
                return (UodisOpenDeviceIdentifierService) iInterface;
            }
            return new UodisOpenDeviceIdentifierServiceProxy(iBinder);
        }

        /**
         * Must match what the service registers, or the local lookup never succeeds.
         */
        private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    }
}
