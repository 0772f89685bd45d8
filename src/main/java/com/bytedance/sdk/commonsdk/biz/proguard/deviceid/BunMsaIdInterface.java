/*
 * Turns a binder into a BunMsaIdInterface and reads one string from it. asInterface prefers an
 * in-process implementation and otherwise builds a proxy. The proxy's getOaid writes the interface
 * token, sends TRANSACTION_getOAID, rethrows any exception the remote side reported, and then
 * reads the string reply. The static instance field can hold a fallback, which is used only when
 * transact returns false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BunMsaIdInterface extends IInterface {
    abstract class BunMsaIdInterfaceStub extends Binder implements BunMsaIdInterface {

        public static class BunMsaIdInterfaceProxy implements BunMsaIdInterface {
            /**
             * Returned by getDefaultImpl and null until something assigns it. While it is null, a
             * failed transaction falls through to reading the reply.
             */
            public static BunMsaIdInterface instance;
            public IBinder remote;

            public java.lang.String getOaid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // Flags 0 make this a blocking two-way call, and false means the remote did
                    // not handle the code.
                    boolean _status = remote.transact(TRANSACTION_getOAID, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // the default implementation is expected to be a proxy
                        return ((BunMsaIdInterfaceProxy) BunMsaIdInterface.BunMsaIdInterfaceStub.getDefaultImpl()).getOaid();
                    }
                    // Rethrows on this thread an exception the service wrote into the reply, so it
                    // must come before reading the result.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public BunMsaIdInterfaceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public static BunMsaIdInterface getDefaultImpl() {
            return BunMsaIdInterfaceProxy.instance;
        }

        public static BunMsaIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof BunMsaIdInterface)) {
                return (BunMsaIdInterface) iInterface;
            }

            return new BunMsaIdInterfaceProxy(iBinder);
        }

        /**
         * The first user-defined call code, which the remote must map to this same call.
         */
        static final int TRANSACTION_getOAID = (FIRST_CALL_TRANSACTION + 0);
        private static final String DESCRIPTOR = "com.bun.lib.MsaIdInterface";
    }
}
