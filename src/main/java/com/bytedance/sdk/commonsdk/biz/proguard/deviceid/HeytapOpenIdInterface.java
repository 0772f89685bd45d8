/*
 * Gives callers a typed handle on a binder. asInterface returns null for a null binder, returns
 * the in-process implementation when one is registered under DESCRIPTOR, and otherwise returns a
 * proxy that only keeps the binder for asBinder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface HeytapOpenIdInterface extends IInterface {

    abstract class HeytapOpenIdInterfaceStub extends Binder implements HeytapOpenIdInterface {
        public static class HeytapOpenIdInterfaceProxy implements HeytapOpenIdInterface {
            public IBinder remote;

            public HeytapOpenIdInterfaceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public static HeytapOpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null result here means same-process use, which skips parcel marshalling
            // entirely.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof HeytapOpenIdInterface)) {
                return (HeytapOpenIdInterface) iInterface;
            }
            return new HeytapOpenIdInterfaceProxy(iBinder);
        }

        /**
         * Used only for the local lookup, so it must equal the descriptor the service registers.
         */
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
    }
}
