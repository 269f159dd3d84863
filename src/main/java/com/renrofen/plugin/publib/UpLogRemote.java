package com.renrofen.plugin.publib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of the log upload (publib) service. Callers in this process get the local Stub through
 * asInterface and call it directly.
 */
public interface UpLogRemote extends IInterface {
    void logWithLevel(int level, String message) throws RemoteException;

    void logMessage(String key, String value) throws RemoteException;

    void flush() throws RemoteException;

    abstract class Stub extends Binder implements UpLogRemote {
        private static final String DESCRIPTOR = "com.renrofen.plugin.publib.UpLogRemote";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static UpLogRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof UpLogRemote ? (UpLogRemote) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
