package com.renrofen.plugin.publib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The ad service's answer: notifyEvent with the ad JSON, or notifyEventWithData with a code and a
 * description when there is no ad. The service in this process calls the Stub directly.
 */
public interface IAdCallback extends IInterface {
    void notifyEvent(String json) throws RemoteException;

    void notifyEventWithData(String code, String desc) throws RemoteException;

    abstract class AdCallbackStub extends Binder implements IAdCallback {
        private static final String DESCRIPTOR = "com.renrofen.plugin.publib.IAdCallback";

        public AdCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAdCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAdCallback ? (IAdCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
