package com.renrofen.cms.contract;

import android.content.Context;
import android.os.RemoteException;

import com.renrofen.cms.CmsServicePresenter;
import com.renrofen.cms.ICmsPresenter;
import com.renrofen.cms.ICmsView;
import com.renrofen.libs.Libs;
import com.renrofen.plugin.cms.CmsCallback;
import com.renrofen.plugin.cms.CmsRemote;

/**
 * The device's activation and authentication with the launcher's auth server, through the cms
 * plug-in. The view hears activeResult and authResult when the server accepts the device, or
 * failed(from, code): from 1 when the check could not be made (no cms plug-in or token, code -1),
 * from 2 when the server refused the device with its code.
 */
public final class ActiveAuthContract {
    public interface View extends ICmsView {
        void authResult();

        void activeResult();

        void failed(int from, int authCode);
    }

    public interface Presenter extends ICmsPresenter {
        void request();
    }

    public static class ActiveAuthPresenter extends CmsServicePresenter<View> implements Presenter {
        public ActiveAuthPresenter(Context context, View view) {
            super(context, view);
        }

        @Override
        public void request() {
            try {
                CmsRemote cms = cms();
                if (cms == null) {
                    view.failed(1, -1);
                    return;
                }
                check(cms, token());
            } catch (RemoteException e) {
                e.printStackTrace();
                view.failed(1, -1);
            }
        }

        private void check(CmsRemote cms, long token) throws RemoteException {
            cms.syncById(token, Libs.get().getAppKey(), Libs.get().getChannelId(), new CmsCallback.CmsListener() {
                @Override
                public void onCmsResult(String json, long id) {
                    view.activeResult();
                    view.authResult();
                }

                @Override
                public void onCmsError(long id, String code, String desc) {
                    int authCode;
                    try {
                        authCode = Integer.parseInt(code);
                    } catch (NumberFormatException e) {
                        authCode = -1;
                    }
                    view.failed(2, authCode);
                }
            });
        }
    }
}
