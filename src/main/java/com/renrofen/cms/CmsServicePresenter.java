package com.renrofen.cms;

import android.content.Context;
import android.os.RemoteException;

import com.renrofen.libs.BasePlugin;
import com.renrofen.libs.PluginLib;
import com.renrofen.plugin.cms.CmsRemote;

/**
 * Base of the cms presenters: the context they answer with and the view they tell, until destroyed,
 * and the cms service with the token their requests carry.
 */
public abstract class CmsServicePresenter<V extends ICmsView> implements ICmsPresenter {
    protected Context context;
    protected V view;
    private CmsRemote remote;
    private long token;

    public CmsServicePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /** the cms service, once it gave a token (see token()); null without the cms plug-in or a token */
    protected CmsRemote cms() throws RemoteException {
        if (remote == null) {
            try {
                remote = PluginLib.get().getPlugin().getRemote(BasePlugin.BINDER_CMS_REMOTE);
            } catch (BasePlugin.PluginNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        if (token == 0) {
            token = remote.requestToken();
        }
        return token > 0 ? remote : null;
    }

    protected long token() {
        return token;
    }

    /** Lets go of the view, and releases the token that cms() got. */
    @Override
    public void destroy() {
        view = null;
        if (remote != null && token > 0) {
            remote.release(token);
        }
        token = 0;
        remote = null;
    }
}
