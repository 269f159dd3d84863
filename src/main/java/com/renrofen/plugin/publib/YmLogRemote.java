/*
 * Declares the Umeng log calls of a publib service, each able to throw RemoteException, together
 * with a Binder Stub for them. The Stub registers itself under its descriptor when built, and
 * asInterface finds it again through queryLocalInterface with no proxy path, so only a stub living
 * in this process is ever returned.
 */
package com.renrofen.plugin.publib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder contract of the Umeng log (publib) service. Callers in this process get the local Stub through
 * asInterface and call it directly.
 */
public interface YmLogRemote extends IInterface {
    void logEventWithParams(String pageName, String componentId, Map<String, Object> params) throws RemoteException;

    void onEventStart(String spm) throws RemoteException;

    void onEventEnd(String pageName) throws RemoteException;

    void logEventMap(String event, Map<String, Object> params) throws RemoteException;

    void setCommonParams(Map<String, Object> params) throws RemoteException;

    void logEventMapWithId(String eventId, Map<String, Object> params) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onAppStart() throws RemoteException;

    void onAppStop() throws RemoteException;

    void onFlush() throws RemoteException;

    void beginMineCommonPage(String preComponent, String refer) throws RemoteException;

    void pausePageEnd() throws RemoteException;

    void setUserId(String userId) throws RemoteException;

    void onClear() throws RemoteException;

    void onPageStart(String pageName) throws RemoteException;

    void onPageEnd(String pageName) throws RemoteException;

    abstract class YmLogRemoteStub extends Binder implements YmLogRemote {
        /**
         * Used both to register the stub and to look it up, so the two always agree.
         */
        private static final String DESCRIPTOR = "com.renrofen.plugin.publib.YmLogRemote";

        public YmLogRemoteStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and for any binder whose local interface under this
         * descriptor is absent or not a YmLogRemote.
         */
        public static YmLogRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof YmLogRemote ? (YmLogRemote) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so asBinder followed by asInterface gives back the same
            // object.
            return this;
        }
    }
}
