/*
 * Defines a three-call binder contract to route to a path in a module, optionally with a params
 * string, or to ask whether that route is possible. RouterStub is the receiving side: onTransact
 * checks the interface token, reads the strings in the order the proxy wrote them, calls the
 * matching abstract method and writes the boolean back as an int. RouterProxy is the calling side,
 * making a blocking transact with the matching code and reading back the exception status and
 * result.
 */
package com.renrofen.plugin.router;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRouter extends IInterface {

    boolean route(String module, String targetPath) throws RemoteException;

    boolean routeWithParam(String module, String targetPath, String params) throws RemoteException;

    boolean canRoute(String module, String targetPath) throws RemoteException;

    public abstract static class RouterStub extends Binder implements com.renrofen.plugin.router.IRouter {
        /**
         * Interface token written by the proxy and checked by enforceInterface in the stub; both
         * sides must use this exact string.
         */
        private static final String DESCRIPTOR = "com.renrofen.plugin.rounter.IRouter";
        /**
         * Transaction codes shared by proxy and stub; a code the stub does not handle falls
         * through to Binder.onTransact.
         */
        static final int TRANSACTION_route = 1;
        static final int TRANSACTION_routeWithParam = 2;
        static final int TRANSACTION_canRoute = 3;

        /**
         * Returns null for a null binder, the local object when queryLocalInterface yields an
         * IRouter, and otherwise a new RouterProxy that marshals every call over the binder.
         */
        public static com.renrofen.plugin.router.IRouter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof com.renrofen.plugin.router.IRouter) {
                    return ((com.renrofen.plugin.router.IRouter) iin);
                } else {
                    return new RouterProxy(obj);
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
                case TRANSACTION_route:
                    // Rejects the call unless the proxy's token matches; the readString calls must
                    // keep the proxy's write order of module then targetPath.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _callback = this.route(_arg0, _arg1);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false; the proxy maps
                    // any non-zero value back to true.
                    reply.writeInt(_callback ? 1 : 0);
                    result = true;
                    break;
                case TRANSACTION_routeWithParam:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg00 = data.readString();
                    String _arg11 = data.readString();
                    String _arg2 = data.readString();
                    boolean _callback1 = this.routeWithParam(_arg00, _arg11, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_callback1 ? 1 : 0);
                    result = true;
                    break;
                case TRANSACTION_canRoute:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg000 = data.readString();
                    String _arg111 = data.readString();
                    boolean _callback2 = this.canRoute(_arg000, _arg111);
                    reply.writeNoException();
                    reply.writeInt(_callback2 ? 1 : 0);
                    result = true;
                    break;
                default:
                    result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        private static final class RouterProxy implements IRouter {
            private IBinder remote;

            RouterProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean route(String module, String targetPath) throws RemoteException {
                boolean canRoute = false;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    data.writeString(targetPath);

                    // Flags 0 makes this a blocking two-way call, so the reply Parcel is filled
                    // before transact returns.
                    remote.transact(TRANSACTION_route, data, reply, 0);

                    // Rethrows an exception the remote side recorded in the reply; after
                    // writeNoException nothing is thrown and the int result follows.
                    reply.readException();
                    canRoute = reply.readInt() != 0;
                } finally {
                    // Both parcels come from a pool via obtain and are returned in finally, even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return canRoute;
            }

            @Override
            public boolean routeWithParam(String module, String targetPath, String params) throws RemoteException {
                boolean canRoute = false;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    data.writeString(targetPath);
                    data.writeString(params);

                    remote.transact(TRANSACTION_routeWithParam, data, reply, 0);

                    reply.readException();
                    canRoute = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return canRoute;
            }

            @Override
            public boolean canRoute(String module, String targetPath) throws RemoteException {
                boolean canRoute = false;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    data.writeString(targetPath);

                    remote.transact(TRANSACTION_canRoute, data, reply, 0);

                    reply.readException();
                    canRoute = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return canRoute;
            }
        }
    }
}
