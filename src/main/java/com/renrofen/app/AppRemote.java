package com.renrofen.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of the app (publib) service. Callers in this process get the local Stub through
 * asInterface and call it directly.
 */
public interface AppRemote extends IInterface {
    String getUuid() throws RemoteException;

    abstract class Stub extends Binder implements AppRemote {
        private static final String DESCRIPTOR = "com.renrofen.app.AppRemote";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static AppRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AppRemote ? (AppRemote) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
