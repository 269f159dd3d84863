/*
 * Fetches a data URL's content through the cms service and hands the raw JSON to the view together
 * with a private copy of the caller's values. request gets the service and token through cms(),
 * then load answers later on the listener. Each listener method first checks that destroy has not
 * already cleared the view.
 */
package com.renrofen.cms.contract;

import android.content.Context;
import android.os.RemoteException;

import com.renrofen.cms.CmsServicePresenter;
import com.renrofen.cms.ICmsPresenter;
import com.renrofen.cms.ICmsView;
import com.renrofen.plugin.cms.CmsCallback;
import com.renrofen.plugin.cms.CmsRemote;

import java.util.HashMap;
import java.util.Map;

/** Fetches the content of a data URL through the cms; the view gets it with the request's own values. */
public final class DefaultConstract {
    public interface View extends ICmsView {
        void onResult(String result, HashMap<?, ?> ext);
    }

    public interface Presenter extends ICmsPresenter {
        void request(String url, Map<String, String> ext);
    }

    public static class DefaultPresenter extends CmsServicePresenter<View> implements Presenter {
        public DefaultPresenter(Context context, View view) {
            super(context, view);
        }

        /** Without the cms plug-in, or without a token, the view hears nothing. */
        @Override
        public void request(final String url, Map<String, String> ext) {
            // Copies ext now, so the values handed back stay the same if the caller later changes
            // its map; a null ext becomes an empty map.
            final HashMap<String, String> values = ext == null ? new HashMap<String, String>() : new HashMap<>(ext);
            try {
                CmsRemote cms = cms();
                if (cms == null) {
                    return;
                }
                cms.load(token(), url, new CmsCallback.CmsListener() {
                    @Override
                    public void onCmsResult(String json, long id) {
                        if (view != null) {
                            view.onResult(json, values);
                        }
                    }

                    @Override
                    public void onCmsError(long id, String code, String desc) {
                        if (view != null) {
                            // The url goes in the code argument of onError, so the view can tell
                            // which request failed.
                            view.onError(context, url, desc);
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
