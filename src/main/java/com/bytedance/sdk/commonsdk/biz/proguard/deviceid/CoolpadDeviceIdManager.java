/*
 * Turns a binder into a CoolpadDeviceIdManager and asks it for an id string for a package name.
 * asInterface returns the in-process implementation when the descriptor matches, and otherwise a
 * proxy. The proxy's getDeviceId writes the token and then pkgName, sends TRANSACTION_getDeviceId,
 * rethrows any remote exception and reads a string back. When transact returns false and the
 * static instance is set, the call is passed to that fallback with the same pkgName.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CoolpadDeviceIdManager extends IInterface {
    abstract class CoolpadDeviceIdManagerStub extends Binder implements CoolpadDeviceIdManager {

        public static class CoolpadDeviceIdManagerProxy implements CoolpadDeviceIdManager {
            public static CoolpadDeviceIdManager instance;
            public IBinder remote;

            public java.lang.String getDeviceId(java.lang.String pkgName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    // The service reads the token first and then this string, so the write order
                    // must match its read order.
                    _data.writeString(pkgName);
                    // A false status with no fallback set still goes on to read the reply below.
                    boolean _status = remote.transact(TRANSACTION_getDeviceId, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // the default implementation is expected to be a proxy
                        return ((CoolpadDeviceIdManagerProxy) CoolpadDeviceIdManager.CoolpadDeviceIdManagerStub.getDefaultImpl()).getDeviceId(pkgName);
                    }
                    // Any exception the remote recorded surfaces here, before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // The finally block recycles both parcels on every path, including the early
                    // fallback return.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public CoolpadDeviceIdManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public static CoolpadDeviceIdManager getDefaultImpl() {
            return CoolpadDeviceIdManagerProxy.instance;
        }

        public static CoolpadDeviceIdManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof CoolpadDeviceIdManager)) {
                return (CoolpadDeviceIdManager) iInterface;
            }
            return new CoolpadDeviceIdManagerProxy(iBinder);
        }

        private static final String DESCRIPTOR = "com.coolpad.deviceidsupport.IDeviceIdManager";
        /**
         * FIRST_CALL_TRANSACTION + 1 is the second user call code, so the remote must assign this
         * method that number and not the first.
         */
        static final int TRANSACTION_getDeviceId = (FIRST_CALL_TRANSACTION + 1);
    }
}
