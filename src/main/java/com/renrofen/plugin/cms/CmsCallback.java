package com.renrofen.plugin.cms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The cms service's answer to a request: the JSON result, or an error code and description, each
 * with the request id. A caller passes a Stub or a CmsListener; the service in this process calls
 * it directly.
 */
public interface CmsCallback extends IInterface {

    void onCmsResult(String json, long id) throws RemoteException;

    void onCmsError(long id, String code, String desc) throws RemoteException;

    /** A callback written as its two methods alone; asBinder wraps it in a Stub that forwards to it. */
    interface CmsListener extends CmsCallback {
        @Override
        default IBinder asBinder() {
            final CmsListener listener = this;
            return new Stub() {
                @Override
                public void onCmsResult(String json, long id) throws RemoteException {
                    listener.onCmsResult(json, id);
                }

                @Override
                public void onCmsError(long id, String code, String desc) throws RemoteException {
                    listener.onCmsError(id, code, desc);
                }
            };
        }
    }

    abstract class Stub extends Binder implements CmsCallback {
        private static final String DESCRIPTOR = "com.renrofen.plugin.cms.CmsCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static CmsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof CmsCallback ? (CmsCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
