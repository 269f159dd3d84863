package standin;

import android.content.Context;

import com.renrofen.app.AppRemote;

import java.util.UUID;

/**
 * Stand-in for the publib plug-in's app service ("appRemote"): the device's UUID, made once and
 * kept in the host's "config" preferences under "uuid", where the plug-ins read it too.
 */
public class AppService extends AppRemote.Stub {
    @Override
    public String getUuid() {
        android.content.SharedPreferences config = com.qihoo360.replugin.c.b
                .getSharedPreferences("config", Context.MODE_PRIVATE);
        String uuid = config.getString("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            config.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
