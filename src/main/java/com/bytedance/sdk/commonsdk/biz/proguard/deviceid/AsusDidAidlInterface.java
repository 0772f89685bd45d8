/*
 * Gives callers a typed handle on a binder. asInterface returns the in-process implementation when
 * the binder has one registered under DESCRIPTOR, and otherwise wraps the binder in a proxy. The
 * proxy declares no remote calls and only stores the binder for asBinder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AsusDidAidlInterface extends IInterface {

    abstract class AsusDidAidlInterfaceStub extends Binder implements AsusDidAidlInterface {

        public static class AsusDidAidlInterfaceProxy implements AsusDidAidlInterface {

            public IBinder remote;

            public AsusDidAidlInterfaceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }

        public static AsusDidAidlInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process under
            // the same descriptor, so no parcel marshalling is needed in that case.
            IInterface localInterFace = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterFace != null && (localInterFace instanceof AsusDidAidlInterface)) {
                return (AsusDidAidlInterface) localInterFace;
            }
            return new AsusDidAidlInterfaceProxy(iBinder);
        }

        private static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

    }

}
