/*
 * Defines a one-method binder callback that carries an int code and a message string to another
 * process. RecordCallBackStub receives onRecord transactions, checks the token, reads the int then
 * the string and calls the abstract onRecord. RecordCallBackProxy writes them in the same order
 * and waits for a reply that carries only the exception status. asInterface turns a binder
 * received from elsewhere, such as the one passed to UserCenterRemote.registerCallback, into
 * whichever of the two fits.
 */
package com.renrofen.plugin.usercenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RecordCallBack extends IInterface {

    void onRecord(int code, String message) throws RemoteException;

    public abstract static class RecordCallBackStub extends Binder implements com.renrofen.plugin.usercenter.RecordCallBack {
        private static final String DESCRIPTOR = "com.renrofen.plugin.usercenter.RecordCallBack";
        static final int TRANSACTION_onRecord = 1;

        /**
         * A null binder gives null; when no local object is found a new RecordCallBackProxy is
         * created on each call, so two calls for the same binder return different proxy objects.
         */
        public static com.renrofen.plugin.usercenter.RecordCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof com.renrofen.plugin.usercenter.RecordCallBack) {
                    return ((com.renrofen.plugin.usercenter.RecordCallBack) iin);
                } else {
                    return new RecordCallBackProxy(obj);
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    result = true;
                    break;
                case TRANSACTION_onRecord:
                    data.enforceInterface(DESCRIPTOR);
                    // The read order, int then string, must match the proxy's writeInt then
                    // writeString.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onRecord(_arg0, _arg1);
                    reply.writeNoException();
                    result = true;
                    break;
                default:
                    result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        private static final class RecordCallBackProxy implements RecordCallBack {
            private android.os.IBinder remote;

            RecordCallBackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onRecord(int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(message);

                    // Sent without FLAG_ONEWAY, so the caller blocks until the receiver's onRecord
                    // has returned and the reply is written.
                    remote.transact(TRANSACTION_onRecord, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
