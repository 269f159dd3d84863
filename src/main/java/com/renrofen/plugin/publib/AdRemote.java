package com.renrofen.plugin.publib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of the ad (publib) service. Callers in this process get the local Stub through
 * asInterface and call it directly.
 */
public interface AdRemote extends IInterface {

    abstract class AdRemoteStub extends Binder implements AdRemote {
        private static final String DESCRIPTOR = "com.renrofen.plugin.publib.AdRemote";

        public AdRemoteStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static AdRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AdRemote ? (AdRemote) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
