/*
 * Reports login state and history records to listeners, driven by the "User" shared preferences.
 * Construction reads the current token and registers a static preference listener. A "token"
 * change re-reports login state; that report and each "history_update" change schedule a history
 * fetch. Each fetch runs 500 ms later on the main looper and returns through onResult, which
 * parses the JSON and passes the list, or null, to each listener.
 */
package tv.newtv.cboxtv.v2.provider.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.renrofen.UserCenter;
import com.renrofen.host.utils.Host;
import com.renrofen.libs.MainLooper;
import com.renrofen.libs.db.DBCallback;
import com.renrofen.libs.uc.UserCenterPageBean;
import com.renrofen.libs.util.GsonUtil;

import java.util.List;

import tv.newtv.cboxtv.v2.provider.NamedProvider;
import tv.newtv.cboxtv.v2.provider.ProviderRegistry;

public class UserCenterProvider implements DBCallback<String>, NamedProvider {

    public interface UserCenterListener {

        void onLoginStateChanged(int state);

        void onHistoryLoaded(@Nullable List<UserCenterPageBean.Bean> history);
    }

    /**
     * A static field keeps this listener reachable, because SharedPreferences holds registered
     * listeners only weakly. It updates only the instance found in ProviderRegistry and does
     * nothing if none is registered.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = ((sp, key) -> {
        Log.d("UserCenterProvider", "onPreferences change , key -> " + key);
        UserCenterProvider userCenterProvider = ProviderRegistry.getProvider(UserCenterProvider.class);

        if (userCenterProvider != null) {
            if ("token".equals(key))
                userCenterProvider.updateLoginState(sp);
            else if ("history_update".equals(key))
                userCenterProvider.requestHistory();
        }
    });

    /**
     * This stays null until a caller assigns it, so the report made during construction reaches no
     * listener.
     */
    public List<UserCenterListener> listeners;

    public UserCenterProvider() {
        Context context = Host.getContext();

        com.qihoo360.replugin.a_2.c("usercenter");

        SharedPreferences sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        updateLoginState(sp);

        sp.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    private void updateLoginState(SharedPreferences sp) {
        // Any non-empty token reports state 1; an empty or missing token reports 0.
        String token = sp.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            notifyLoginState(1);
        } else {
            notifyLoginState(0);
        }

        requestHistory();
    }

    private void notifyLoginState(int state) {
        if (listeners != null && listeners.size() > 0) {
            for (UserCenterListener listener : listeners) {
                listener.onLoginStateChanged(state);
            }
        }
    }

    private void notifyHistory(List<UserCenterPageBean.Bean> history) {
        if (listeners != null && listeners.size() > 0) {
            for (UserCenterListener listener : listeners) {
                listener.onHistoryLoaded(history);
            }
        }
    }

    /**
     * Calls are not merged: each one posts its own delayed fetch.
     */
    public final void requestHistory() {
        // 延迟 500ms 拉取历史记录
        MainLooper.get().postDelayed(
                () -> UserCenter.getUserRecords("history", this),
                500
        );
    }

    @Override
    public final String getName() {
        // Returns the canonical class name, the same key that ProviderRegistry.getProvider derives
        // from the class.
        return UserCenterProvider.class.getCanonicalName();
    }

    @Override
    public void onResult(int code, Object obj) {
        String result = (String) obj;
        Log.d("UserCenterProvider", "result=" + result);
        List<UserCenterPageBean.Bean> history = null;
        // If parsing fails, history stays null and listeners still receive null.
        try {
            history = GsonUtil.fromjson(result, new HistoryTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyHistory(history);
    }
}
