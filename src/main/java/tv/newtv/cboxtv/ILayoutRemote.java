/*
 * Defines a Binder interface for navigation queries and updates across processes, with a Stub on
 * the receiving side and a Proxy on the calling side. Stub.asInterface turns an IBinder into this
 * interface: it returns the Stub itself when that Stub is in the same process and a Proxy
 * otherwise. Each Proxy method writes the token and its arguments and calls transact with a fixed
 * code. Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation, and writes no-exception and then the result.
 */
package tv.newtv.cboxtv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ILayoutRemote extends IInterface {

    /**
     * The result travels through Parcel.writeList and readArrayList, so every element must be a
     * type Parcel can write and the Proxy's class loader can load.
     */
    List getNavList(String preId) throws RemoteException;

    int getNavCount(int level) throws RemoteException;

    String getNavId(int level) throws RemoteException;

    int getNavIndex(String preId) throws RemoteException;

    /**
     * nowId is written before preId, and Stub reads them in that order; swapping the order on one
     * side alone swaps the arguments.
     */
    boolean updateNav(String nowId, String preId) throws RemoteException;

    boolean hasNav(String nav) throws RemoteException;

    String getNavUrl(String navId) throws RemoteException;

    /**
     * Carries no arguments and no result, yet the caller still blocks until the remote side
     * returns, because the Proxy passes flags 0 rather than FLAG_ONEWAY.
     */
    void refresh() throws RemoteException;

    abstract class Stub extends Binder implements ILayoutRemote {
        /**
         * Every Proxy call writes this string as the interface token, and enforceInterface checks
         * it on receipt, so both processes must use the identical string.
         */
        private static final String DESCRIPTOR = "tv.newtv.cboxtv.ILayoutRemote";

        /**
         * The codes are consecutive offsets from FIRST_CALL_TRANSACTION. A peer that numbers them
         * differently gets its calls run by the wrong method; for example, FIRST_CALL_TRANSACTION
         * + 4 always runs updateNav here.
         */
        final static int TRANSACTION_getNavList = (IBinder.FIRST_CALL_TRANSACTION + 0);
        final static int TRANSACTION_getNavCount = (IBinder.FIRST_CALL_TRANSACTION + 1);
        final static int TRANSACTION_getNavId = (IBinder.FIRST_CALL_TRANSACTION + 2);
        final static int TRANSACTION_getNavIndex = (IBinder.FIRST_CALL_TRANSACTION + 3);
        final static int TRANSACTION_updateNav = (IBinder.FIRST_CALL_TRANSACTION + 4);
        final static int TRANSACTION_hasNav = (IBinder.FIRST_CALL_TRANSACTION + 5);
        final static int TRANSACTION_getNavUrl = (IBinder.FIRST_CALL_TRANSACTION + 6);
        final static int TRANSACTION_refresh = (IBinder.FIRST_CALL_TRANSACTION + 7);

        public Stub() {
            // Registering under DESCRIPTOR makes queryLocalInterface return this object, which
            // lets asInterface skip the Proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILayoutRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface p = binder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface gives null for a binder from another process, so that case, or a
            // local object of another type, is wrapped in a Proxy that marshals each call.
            if (p == null || !(p instanceof ILayoutRemote)) {
                return new Stub.Proxy(binder);
            }
            return (ILayoutRemote) p;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * code selects the method, and each case reads and writes its parcels in exactly the order
         * its Proxy method uses; returning true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            List navList = null;
            String nav = "";
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getNavList: {
                    // Rejects a call whose sender did not write DESCRIPTOR first, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    navList = getNavList(data.readString());
                    // writeNoException must come before the result, because the Proxy calls
                    // readException before reading anything. If the implementation throws, both
                    // writes here are skipped.
                    reply.writeNoException();
                    reply.writeList(navList);
                    return true;
                }
                case TRANSACTION_getNavCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int count = getNavCount(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(count);
                    return true;
                }
                case TRANSACTION_getNavId: {
                    data.enforceInterface(DESCRIPTOR);
                    nav = getNavId(data.readInt());
                    reply.writeNoException();
                    reply.writeString(nav);
                    return true;
                }
                case TRANSACTION_getNavIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int index = getNavIndex(data.readString());
                    reply.writeNoException();
                    reply.writeInt(index);
                    return true;
                }
                case TRANSACTION_updateNav: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = updateNav(data.readString(), data.readString());
                    reply.writeNoException();
                    // Writes the boolean as 1 or 0, which the Proxy decodes with readInt() != 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasNav: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = hasNav(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getNavUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String navUrl = getNavUrl(data.readString());
                    reply.writeNoException();
                    reply.writeString(navUrl);
                    return true;
                }
                case TRANSACTION_refresh: {
                    data.enforceInterface(DESCRIPTOR);
                    // There is no result, but writeNoException is still needed because the Proxy
                    // calls readException.
                    refresh();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds the remote IBinder and turns each method call into one blocking transact on it.
         */
        private static final class Proxy implements ILayoutRemote {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public List getNavList(String preId) throws RemoteException {
                // Both parcels come from Parcel's pool and return to it in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(preId);
                    // Flags 0 makes this a two-way call, so reply holds the Stub's output when
                    // transact returns; a dead remote process surfaces here as a RemoteException.
                    mRemote.transact(TRANSACTION_getNavList, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, and must come
                    // before the list is read.
                    reply.readException();
                    // The list is unparcelled with this class's loader, so element classes must be
                    // visible to that loader.
                    ClassLoader cl = this.getClass().getClassLoader();
                    List result = reply.readArrayList(cl);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getNavCount(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    mRemote.transact(TRANSACTION_getNavCount, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getNavId(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    mRemote.transact(TRANSACTION_getNavId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getNavIndex(String preId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(preId);
                    mRemote.transact(TRANSACTION_getNavIndex, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean updateNav(String nowId, String preId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(nowId);
                    data.writeString(preId);
                    mRemote.transact(TRANSACTION_updateNav, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasNav(String nav) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(nav);
                    mRemote.transact(TRANSACTION_hasNav, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getNavUrl(String navId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(navId);
                    mRemote.transact(TRANSACTION_getNavUrl, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void refresh() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_refresh, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
