package tv.newtv.cboxtv;

import android.os.RemoteException;

import com.renrofen.libs.AbstractPluginApplication;
import com.renrofen.libs.BasePlugin;
import com.renrofen.plugin.cms.CmsRemote;

import tv.newtv.cboxtv.bridge.PageDataBridge;

public final class MainPagePlugin extends BasePlugin {
    /**
     * Set when the constructor runs. Until then getInstance returns null.
     */
    private static MainPagePlugin instance;
    private CmsRemote cmsRemote;
    private Long cmsToken = 0L;

    MainPagePlugin(AbstractPluginApplication application) {
        super(application);
        instance = this;
    }

    public static MainPagePlugin getInstance() {
        return instance;
    }

    @Override
    public String getPluginName() {
        return "mainpage";
    }

    @Override
    public void bindBinders() {

        registerBinder("resourceRemote", new PageDataBridge());
    }

    /**
     * If the plugin is not found, the error is logged and null is returned. The lookup is tried
     * again on the next call.
     */
    public CmsRemote getCmsRemote() {
        if (cmsRemote == null) {
            try {
                cmsRemote = (CmsRemote) instance.getRemote("cmsRemote");
            } catch (PluginNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cmsRemote;
    }

    /**
     * Zero means "not fetched". When the token is 0, or the remote is missing or throws, each
     * call repeats the remote lookup and the IPC. For example, a token of 0 is never cached.
     */
    public Long getCmsToken() {
        if (cmsToken == 0) {
            if (cmsRemote == null) {
                getCmsRemote();
            }
            if (cmsRemote != null) {
                try {
                    cmsToken = cmsRemote.requestToken();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return cmsToken;
    }
}
