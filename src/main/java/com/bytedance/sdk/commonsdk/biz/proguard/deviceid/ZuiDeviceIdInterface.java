/*
 * Gives callers a typed handle on a binder. asInterface returns null for a null binder, returns
 * the in-process implementation when one is registered under DESCRIPTOR, and otherwise wraps the
 * binder in a proxy that only stores it for asBinder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ZuiDeviceIdInterface extends IInterface {

    abstract class ZuiDeviceIdInterfaceStub extends Binder implements ZuiDeviceIdInterface {
        public static class ZuiDeviceIdInterfaceProxy implements ZuiDeviceIdInterface {

            public IBinder remote;

            public ZuiDeviceIdInterfaceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }

        public static ZuiDeviceIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The instanceof check guards the cast in case the registered local object is of
            // another type.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof ZuiDeviceIdInterface)) {
                return (ZuiDeviceIdInterface) iInterface;
            }
            return new ZuiDeviceIdInterfaceProxy(iBinder);
        }
        private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
    }

}
