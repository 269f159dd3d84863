/*
 * Loads the nav list for this launcher's app key and channel from the cms and passes the parsed
 * entries, or the error, to the view. requestNav gets the service and token through cms(), then
 * queryNav replies on the listener. The listener parses the result JSON into a ModelResult holding
 * a list of Nav.
 */
package com.renrofen.cms.contract;

import android.content.Context;
import android.os.RemoteException;

import com.google.gson.reflect.TypeToken;
import com.renrofen.cms.CmsServicePresenter;
import com.renrofen.cms.ICmsPresenter;
import com.renrofen.cms.ICmsView;
import com.renrofen.cms.bean.ModelResult;
import com.renrofen.cms.bean.Nav;
import com.renrofen.libs.Libs;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.cms.CmsCallback;
import com.renrofen.plugin.cms.CmsRemote;

import java.util.List;

/** Loads the launcher's nav list (for its app key and channel) from the cms. */
public final class NavContract {
    public interface View extends ICmsView {
        void onNavResult(Context context, List<Nav> navList);
    }

    public interface Presenter extends ICmsPresenter {
        void requestNav();
    }

    public static class NavPresenter extends CmsServicePresenter<View> implements Presenter {
        public NavPresenter(Context context, View view) {
            super(context, view);
        }

        /** Without the cms plug-in, or without a token, the view hears nothing. */
        @Override
        public void requestNav() {
            try {
                CmsRemote cms = cms();
                if (cms == null) {
                    return;
                }
                cms.queryNav(token(), Libs.get().getAppKey(), Libs.get().getChannelId(),
                        new CmsCallback.CmsListener() {
                            @Override
                            public void onCmsResult(String json, long id) {
                                // Parsing runs before the view check, so a destroyed presenter
                                // still parses the answer but then tells nobody.
                                ModelResult<List<Nav>> result = GsonUtil.fromjson(json,
                                        new TypeToken<ModelResult<List<Nav>>>() {}.getType());
                                if (view == null) {
                                    return;
                                }
                                // Success needs errorCode "0" and a non-null data list; an empty
                                // list still passes and reaches onNavResult.
                                if (result != null && result.isOk() && result.getData() != null) {
                                    view.onNavResult(context, result.getData());
                                } else if (result != null) {
                                    view.onError(context, result.getErrorCode(), result.getErrorMessage());
                                }
                            }

                            @Override
                            public void onCmsError(long id, String code, String desc) {
                                if (view != null) {
                                    view.onError(context, code, desc);
                                }
                            }
                        });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
