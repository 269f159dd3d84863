package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.replugin.f;
import com.renrofen.libs.invoker.JumpScreenInvoker;
import com.renrofen.libs.invoker.LogUpLoadInvoker;
import com.renrofen.plugin.rounter.JumpScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LogService;

/** The shared library's calls into the router and publib plug-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void jumpsReachTheRouterWithTheirBundleKeys() {
        Application app = RuntimeEnvironment.getApplication();
        JumpScreenInvoker.activityJumpWithChildUUID(app, "uuid-1", "OPEN_DETAILS", "PS", "child-1");
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(JumpScreen.ACTION_JUMP, jump.getAction());
        Bundle extras = jump.getExtras();
        assertEquals("uuid-1", extras.getString("content_uuid"));
        assertEquals("OPEN_DETAILS", extras.getString("action_type"));
        assertEquals("PS", extras.getString("content_type"));
        assertEquals("child-1", extras.getString("content_child_uuid"));
        assertFalse(extras.getBoolean("action_ad_entry", true));
        assertFalse(JumpScreenInvoker.jumpExternal(app, "app.apk", "not.installed"));
    }

    @Test
    public void logCallsReachTheLogService() {
        LogUpLoadInvoker.uploadLog(1, "line");
        LogUpLoadInvoker.setLogFieldByKey("k", "v");
        LogUpLoadInvoker.uploadEnterAppLog();
        LogService log = (LogService) f.a().a.get("logRemote");
        assertTrue(log.lines.toString(), log.lines.toString().endsWith("1|line, k=v, flush]"));
    }
}
