/*
 * Sets up the main-page plugin: onCreate, wrapped in NBS begin and end calls, installs a global
 * RxJava error handler that only logs. It registers the Navigation singleton and a
 * BlockPosterProxy with the invoker registries, exports ScreeningActivity under a name, and adds a
 * UserCenterProvider to the shared ProviderRegistry map. getPlugin hands the framework a new
 * MainPagePlugin bound to this application on each call.
 */
package tv.newtv.cboxtv;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renrofen.invoker.BlockPoster;
import com.renrofen.libs.AbstractPluginApplication;
import com.renrofen.libs.BasePlugin;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.LinkedHashMap;

import tv.newtv.cboxtv.v2.provider.NamedProvider;
import tv.newtv.cboxtv.v2.provider.ProviderRegistry;
import tv.newtv.cboxtv.v2.provider.usercenter.UserCenterProvider;

@NBSInstrumented
public class MainPageApplication extends AbstractPluginApplication {
    private static final String TAG = MainPageApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // The second call runs only when the first returns true for "publib".
        if (com.qihoo360.replugin.a_2.e("publib")) {
            com.qihoo360.replugin.a_2.c("publib");
        }
        // Replaces RxJava's default for errors it cannot deliver, which would pass them to the
        // thread's uncaught-exception handler; here they are only logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, "error=" + throwable.toString());
            }
        });

        com.renrofen.invoker.Navigation.registerInstance(Navigation.get());
        BlockPoster.registerInstance(new BlockPosterProxy());
        export("screeningActivity",ScreeningActivity.class);
        NamedProvider provider = new UserCenterProvider();
        // The registry map is created lazily and shared, and a provider whose name matches an
        // earlier one replaces it.
        if (ProviderRegistry.providers == null) {
            ProviderRegistry.providers = new LinkedHashMap<>();
        }
        ProviderRegistry.providers.put(provider.getName(), provider);
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    public BasePlugin getPlugin() {
        return new MainPagePlugin(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }
}
