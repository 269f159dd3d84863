/*
 * Checks that the shared library's static helpers reach the plug-ins behind them. Jumps become
 * router activity starts, plug-in lookups read the UUID preference and files under a content
 * folder, and Umeng log calls reach both a local logger and a remote object. The fragment invoker
 * reads a page fragment, and log uploads append lines to the log service. Each test calls a
 * library entry point, then inspects the receiving object, found by key or in the started-activity
 * queue.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import android.view.ViewGroup;

import com.qihoo360.replugin.f;
import com.renrofen.libs.BasePlugin;
import com.renrofen.libs.Constant;
import com.renrofen.libs.PluginLib;
import com.renrofen.libs.invoker.BaseFragmentInvoker;
import com.renrofen.libs.util.SPrefUtils;
import com.renrofen.libs.util.YswUmLogUtils;
import com.renrofen.libs.invoker.JumpScreenInvoker;
import com.renrofen.libs.invoker.LogUpLoadInvoker;
import com.renrofen.plugin.rounter.JumpScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.CmsService;
import standin.YmLogService;
import tv.newtv.plugin.mainpage.R;

import standin.LogService;

/** The shared library's calls into the router and publib plug-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LibraryCallsTest {
    /**
     * The temporary folder serves as the content root for the lookup test; JUnit creates it before
     * each test and deletes it after.
     */
    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    @Test
    public void jumpsReachTheRouterWithTheirBundleKeys() {
        Application app = RuntimeEnvironment.getApplication();
        // The four arguments become the content_uuid, action_type, content_type and
        // content_child_uuid extras.
        JumpScreenInvoker.activityJumpWithChildUUID(app, "uuid-1", "OPEN_DETAILS", "PS", "child-1");
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(JumpScreen.ACTION_JUMP, jump.getAction());
        Bundle extras = jump.getExtras();
        assertEquals("uuid-1", extras.getString("content_uuid"));
        assertEquals("OPEN_DETAILS", extras.getString("action_type"));
        assertEquals("PS", extras.getString("content_type"));
        assertEquals("child-1", extras.getString("content_child_uuid"));
        // The default passed is true, so a false result means the key was set to false, not
        // missing.
        assertFalse(extras.getBoolean("action_ad_entry", true));
        // jumpExternal returns false when the named package is not installed.
        assertFalse(JumpScreenInvoker.jumpExternal(app, "app.apk", "not.installed"));
    }

    @Test
    public void pluginLookupsReachThePublibAndCmsServices() throws Exception {
        BasePlugin plugin = PluginLib.get().getPlugin();
        String uuid = plugin.getUUID();
        // The UUID has 36 characters, is stored under UUID_KEY, and a second call returns the same
        // value instead of a new one.
        assertEquals(36, uuid.length());
        assertEquals(uuid, SPrefUtils.getValue(Constant.UUID_KEY, ""));
        assertEquals(uuid, plugin.getUUID());

        File folder = content.newFolder("lookupKey");
        // A boot guide value for key K is read from <root>/lookupKey/K.json, with the root taken
        // from the system property.
        Files.write(new File(folder, "MARK_VIPPRODUCTID.json").toPath(), "https://vip/%s".getBytes(StandardCharsets.UTF_8));
        System.setProperty(CmsService.CONTENT_PROPERTY, content.getRoot().getPath());
        try {
            assertEquals("https://vip/%s", plugin.getBootGuideValue("MARK_VIPPRODUCTID"));
            // A key without a file gives null.
            assertNull(plugin.getBootGuideValue("NO_SUCH_KEY"));
        } finally {
            // The property is cleared in finally, so later tests never see this root.
            System.clearProperty(CmsService.CONTENT_PROPERTY);
        }
    }

    @Test
    public void umengLogCallsReachPublibsRemoteAndItsLoggerClass() {
        Application app = RuntimeEnvironment.getApplication();
        YswUmLogUtils.getInstance().onResume(app);
        YswUmLogUtils.getInstance().beginMineCommonPage(app, "home", "menu");
        YswUmLogUtils.getInstance().onPageStart("home");
        // The publib logger records bare method names, and the remote records each call with its
        // arguments in parentheses.
        List<String> logger = com.renrofen.plugin.publib.util.YswUmLogUtils.getInstance().calls;
        assertTrue(logger.toString(), logger.contains("onResume"));
        YmLogService remote = (YmLogService) f.a().a.get("ymLogRemote");
        assertTrue(remote.calls.toString(), remote.calls.contains("beginMineCommonPage(home,menu)"));
        assertTrue(remote.calls.toString(), remote.calls.contains("onPageStart(home)"));
    }

    @Test
    public void fragmentInvokerReadsTheProgramsPages() {
        MainActivity activity = HomeScreenTest.open(null);
        Object page = activity.getSupportFragmentManager().findFragmentById(R.id.content_framelayout);
        // getContentUUID returns the page's uuid, and the first focus view is row 0 of the page's
        // list. Any object that is not a page gives "".
        assertEquals("page-home", BaseFragmentInvoker.getContentUUID(page));
        assertSame(((ViewGroup) activity.findViewById(R.id.main_page_content)).getChildAt(0),
                BaseFragmentInvoker.getFirstFocusView(page));
        assertEquals("", BaseFragmentInvoker.getContentUUID(new Object()));
    }

    @Test
    public void logCallsReachTheLogService() {
        LogUpLoadInvoker.uploadLog(1, "line");
        LogUpLoadInvoker.setLogFieldByKey("k", "v");
        LogUpLoadInvoker.uploadEnterAppLog();
        LogService log = (LogService) f.a().a.get("logRemote");
        // The upload is written as "1|line", the field as "k=v" and the enter-app log as "flush".
        // Only the end of the list is checked, so lines already present do not matter.
        assertTrue(log.lines.toString(), log.lines.toString().endsWith("1|line, k=v, flush]"));
    }
}
