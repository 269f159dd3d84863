/*
 * Defines a binder service contract through which another process fetches a token string and
 * registers or unregisters a RecordCallBack. UserCenterStub is the serving side: onTransact checks
 * the token and either writes getToken's result into the reply or reads a callback binder, wraps
 * it with RecordCallBackStub.asInterface and passes it to the abstract register or unregister
 * method. UserCenterProxy is the calling side, sending each request as a blocking transaction and
 * recycling its parcels afterwards. Callbacks cross as binder objects, so the service can later
 * call onRecord in the registering process.
 */
package com.renrofen.plugin.usercenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UserCenterRemote extends IInterface {

    String getToken() throws RemoteException;

    void registerCallback(RecordCallBack callback) throws RemoteException;

    void unregisterCallback(RecordCallBack callback) throws RemoteException;

    public abstract static class UserCenterStub extends Binder implements com.renrofen.plugin.usercenter.UserCenterRemote {
        private static final String DESCRIPTOR = "com.renrofen.plugin.usercenter.IUserCenterRemote";
        static final int TRANSACTION_getToken = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unregisterCallback = 3;

        public static com.renrofen.plugin.usercenter.UserCenterRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof com.renrofen.plugin.usercenter.UserCenterRemote) {
                    return ((com.renrofen.plugin.usercenter.UserCenterRemote) iin);
                } else {
                    return new UserCenterProxy(obj);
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
                case TRANSACTION_getToken:
                    data.enforceInterface(DESCRIPTOR);
                    // getToken runs only after the token check passes; a null result is carried by
                    // writeString and comes back as null from readString in the proxy.
                    String target = getToken();
                    reply.writeNoException();
                    reply.writeString(target);
                    result = true;
                    break;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder; asInterface yields null for a null binder
                    // and otherwise may give a fresh proxy each time, so an implementation that
                    // matches unregister against register should compare asBinder() rather than
                    // the callback objects.
                    this.registerCallback(RecordCallBack.RecordCallBackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    result = true;
                    break;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(RecordCallBack.RecordCallBackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    result = true;
                    break;

                default:
                    result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        private static final class UserCenterProxy implements UserCenterRemote {
            private android.os.IBinder remote;

            UserCenterProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public String getToken() throws RemoteException {
                // Assigned only inside the try; if transact or readException throws, the exception
                // leaves the method before the return.
                String token;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    remote.transact(TRANSACTION_getToken, data, reply, 0);

                    reply.readException();
                    token = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return token;
            }

            @Override
            public void registerCallback(RecordCallBack recordCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder and reaches the stub's
                    // registerCallback as null; otherwise the callback's binder is written so the
                    // service can call back into this process.
                    data.writeStrongBinder((recordCallBack != null ? recordCallBack.asBinder() : null));

                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(RecordCallBack recordCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((recordCallBack != null ? recordCallBack.asBinder() : null));

                    // Same layout as registerCallback with a different code, so the stub routes it
                    // to unregisterCallback.
                    remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
