package tv.newtv.cboxtv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qihoo360.replugin.f;
import com.renrofen.cms.bean.Nav;
import com.renrofen.invoker.BlockPoster;
import com.renrofen.libs.Exports;
import com.renrofen.libs.PluginLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

import tv.newtv.cboxtv.v2.provider.ProviderRegistry;

/**
 * The start command (README): Robolectric, as the launcher's host, creates MainPageApplication from
 * the manifest; this prints what the plug-in registered.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPlugin {

    @Test
    public void start() throws Exception {
        System.out.println("plugin: " + PluginLib.get().getPlugin().getClass().getName()
                + " (" + PluginLib.get().getPlugin().getPluginName() + ")");
        System.out.println("binders: " + new TreeSet<>(f.a().a.keySet()));
        ILayoutRemote layout = ILayoutRemote.Stub.asInterface(f.a().a.get("resourceRemote"));
        layout.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder navs = new StringBuilder();
        for (Object nav : layout.getNavList("")) {
            navs.append(' ').append(((Nav) nav).getTitle());
        }
        System.out.println("resourceRemote navs (" + layout.getNavCount(0) + "):" + navs);
        System.out.println("host navigation: " + com.renrofen.invoker.Navigation.get().getClass().getName());
        System.out.println("host block poster: " + BlockPoster.get().getClass().getName());
        System.out.println("export screeningActivity: " + Arrays.toString(Exports.getParams("screeningActivity")));
        System.out.println("providers: " + ProviderRegistry.providers.keySet());
    }
}
