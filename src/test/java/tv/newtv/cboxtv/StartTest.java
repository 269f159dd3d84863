/*
 * Checks what MainPageApplication's start leaves behind when Robolectric creates it from the
 * manifest before each test: the plug-in instance, the resourceRemote binder, the host navigation
 * and block poster, the screeningActivity export and the user-center provider. One test follows
 * the trim-memory log that the application writes when its last activity closes. Another checks
 * how getRemote and Exports answer names that were never registered.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qihoo360.replugin.f;
import com.renrofen.invoker.BlockPoster;
import com.renrofen.libs.BasePlugin;
import com.renrofen.libs.Exports;
import com.renrofen.libs.PluginLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.newtv.cboxtv.v2.provider.ProviderRegistry;
import tv.newtv.cboxtv.v2.provider.usercenter.UserCenterProvider;

/** The plug-in's start, as Robolectric creates MainPageApplication from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRegistersPluginBindersInvokersExportsAndProviders() throws Exception {
        BasePlugin plugin = PluginLib.get().getPlugin();
        assertTrue(plugin instanceof MainPagePlugin);
        assertSame(plugin, MainPagePlugin.getInstance());

        // asInterface wraps the binder registered under resourceRemote; an unknown nav name then
        // answers false rather than throwing.
        ILayoutRemote layout = ILayoutRemote.Stub.asInterface(f.a().a.get("resourceRemote"));
        assertNotNull(layout);
        assertFalse(layout.hasNav("unknown"));

        // The plug-in's Navigation and the host's invoker Navigation must be one object, so a
        // single registration serves both.
        assertSame(Navigation.get(), com.renrofen.invoker.Navigation.get());
        assertTrue(BlockPoster.get() instanceof BlockPosterProxy);
        assertArrayEquals(new String[]{"mainpage", "tv.newtv.cboxtv.ScreeningActivity"},
                Exports.getParams("screeningActivity"));
        assertTrue(ProviderRegistry.getProvider(UserCenterProvider.class) instanceof UserCenterProvider);
    }

    @Test
    public void closingTheLastActivityTrimsMemory() {
        // Built directly by class, without the exported Intent.
        org.robolectric.android.controller.ActivityController<ScreeningActivity> screen =
                org.robolectric.Robolectric.buildActivity(ScreeningActivity.class).setup();
        // No trim is logged while the activity is still open.
        assertTrue(trims().isEmpty());
        // Destroying the only activity logs exactly one trim, at level 20, which is
        // ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN.
        screen.pause().stop().destroy();
        assertEquals("[onTrimMemory level=20]", trims().toString());
    }

    /**
     * Collects, in logged order, the messages under the PluginApplication tag that begin with
     * onTrimMemory; the list is empty when there are none.
     */
    private static java.util.List<String> trims() {
        java.util.List<String> trims = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("PluginApplication")) {
            if (item.msg.startsWith("onTrimMemory")) {
                trims.add(item.msg);
            }
        }
        return trims;
    }

    @Test
    public void remoteLookupFindsOwnBinderAndRefusesUnknownNames() throws Exception {
        BasePlugin plugin = PluginLib.get().getPlugin();
        ILayoutRemote remote = plugin.getRemote(BasePlugin.BINDER_RESOURCE_REMOTE);
        // An empty nav name gives an empty list, not null.
        assertEquals(0, remote.getNavList("").size());
        try {
            plugin.getRemote("noSuchRemote");
            fail("an unknown binder name must not be found");
        } catch (BasePlugin.PluginNotFoundException expected) {
            // The exception message begins with the binder name that was asked for.
            assertTrue(expected.getMessage().startsWith("noSuchRemote"));
        }
        assertNotNull(Exports.createIntent("screeningActivity"));
        // A name that was never exported gives null params, not an exception.
        assertEquals(null, Exports.getParams("neverExported"));
    }
}
