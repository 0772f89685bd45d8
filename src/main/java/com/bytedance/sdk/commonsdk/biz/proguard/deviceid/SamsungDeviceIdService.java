/*
 * Turns a binder into a SamsungDeviceIdService and reads one string from it. asInterface uses an
 * in-process implementation when the descriptor matches, and otherwise a proxy. The proxy's
 * getOaid sends the interface token with call code 1, rethrows any remote exception and returns
 * the string reply. Unlike the other proxies with calls, it has no fallback implementation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SamsungDeviceIdService extends IInterface {
    abstract class SamsungDeviceIdServiceStub extends Binder implements SamsungDeviceIdService {

        public static class SamsungDeviceIdServiceProxy implements SamsungDeviceIdService {
            public IBinder remote;

            public SamsungDeviceIdServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public java.lang.String getOaid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    // The remote checks this token against its own descriptor before handling the
                    // call.
                    _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // 1 is the value of IBinder.FIRST_CALL_TRANSACTION, the first user call code,
                    // and flags 0 wait for the reply.
                    remote.transact(1, _data, _reply, 0);
                    // Must run before readString so that a remote failure is thrown and not read
                    // as data.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public static SamsungDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof SamsungDeviceIdService)) {
                return (SamsungDeviceIdService) iInterface;
            }
            return new SamsungDeviceIdServiceProxy(iBinder);
        }

        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
    }
}
