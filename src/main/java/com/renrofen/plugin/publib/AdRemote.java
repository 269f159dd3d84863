package com.renrofen.plugin.publib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder contract of the ad (publib) service. Callers in this process get the local Stub through
 * asInterface and call it directly.
 */
public interface AdRemote extends IInterface {
    /** Asks for the ad of a slot to play now; the answer comes to the callback. */
    void playAd(String type, String adId, String contentId, String slot, String seriesId, String extend,
                IAdCallback callback) throws RemoteException;

    /** Asks for the ad of a slot (e.g. "<blockId>_<cellCode>"); the answer comes to the callback. */
    void getAd(String type, String adId, String contentId, String slot, String seriesId, String extend,
               IAdCallback callback) throws RemoteException;

    /** Asks for the ad of a slot with extra values; the answer comes to the callback. */
    void requestAd(String type, String slot, String seriesId, Map extend, IAdCallback callback)
            throws RemoteException;

    /** Reports that an ad item was shown. */
    void reportAdEvent(String mid, String aid, String id, String start, String end, String position,
                       String extend) throws RemoteException;

    /** the first-level panel (column) id of the screen shown now */
    String getColumnId() throws RemoteException;

    String getSecondColumnId() throws RemoteException;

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
