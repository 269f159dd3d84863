/*
 * Receives ad callbacks: a result string is logged and stored under the "ad_cache" preference key,
 * while an error code and description are only logged.
 */
package tv.newtv.cboxtv;

import com.renrofen.libs.util.LogUtils;
import com.renrofen.libs.util.SPrefUtils;
import com.renrofen.plugin.publib.IAdCallback.AdCallbackStub;

final class ActiveAuthAdCallback extends AdCallbackStub {
    final ActiveAuthService service;

    ActiveAuthAdCallback(ActiveAuthService service) {
        this.service = service;
    }

    @Override
    public final void notifyEvent(String result) {
        LogUtils.e("ActiveAuthService", "onAdResult result=" + result);
        // Each new result overwrites the previously stored one.
        SPrefUtils.setValue("ad_cache", result);
    }

    @Override
    public final void notifyEventWithData(String code, String errorDesc) {
        LogUtils.e("ActiveAuthService", "onAdError code=" + code + " desc=" + errorDesc);
    }
}
