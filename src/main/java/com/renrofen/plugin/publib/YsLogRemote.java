package com.renrofen.plugin.publib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of the YS log (publib) service. Callers in this process get the local Stub through
 * asInterface and call it directly.
 */
public interface YsLogRemote extends IInterface {

    abstract class Stub extends Binder implements YsLogRemote {
        private static final String DESCRIPTOR = "com.renrofen.plugin.publib.YsLogRemote";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static YsLogRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof YsLogRemote ? (YsLogRemote) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
