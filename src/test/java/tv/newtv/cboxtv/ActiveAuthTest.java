/*
 * Tests what the home screen does when the licence check fails: it shows an alert dialog with the
 * error code, writes a log line, publishes the init_sdk bus events and leaves authSuccess false.
 * ActiveAuthService.failed is also called directly, to check the dialog and the logging apart from
 * start-up. Log lines are read from the LogService registered as logRemote.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tv.newtv.cboxtv.HomeScreenTest.open;

import android.app.Activity;
import android.app.AlertDialog;

import com.qihoo360.replugin.f;
import com.renrofen.libs.util.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import standin.CmsService;
import standin.LogService;
import tv.newtv.plugin.mainpage.R;

/** The device's licence check, which the stand-in auth server always refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ActiveAuthTest {

    /**
     * Expected dialog text: the auth-error string, a blank line, then the fixed message ending in
     * the error code.
     */
    private static String dialogMessage(Activity activity, String code) {
        return activity.getString(R.string.tip_text_auth_error) + "\n\n您的终端设备异常，错误码：" + code;
    }

    @Test
    public void startingTheHomeScreenShowsTheRefusal() {
        List<Object> bus = new ArrayList<>();
        // The test subscribes before opening, so every init_sdk event raised during start-up is
        // caught, and disposing right after keeps later events out.
        Disposable subscription = RxBus.get().toObservable("init_sdk").subscribe(bus::add);
        MainActivity activity = open(null);
        subscription.dispose();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialogMessage(activity, CmsService.AUTH_REFUSED),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        LogService log = (LogService) f.a().a.get("logRemote");
        // The refusal is logged in a line ending with its code.
        assertTrue(log.lines.contains("10|1,,," + CmsService.AUTH_REFUSED));
        // After a refused check, start-up publishes only the init_logsdk event.
        assertEquals("[init_logsdk]", bus.toString());
        assertFalse(ActiveAuthService.getInstance().authSuccess);
    }

    @Test
    public void failuresFromTheCheckItselfShowTheDialogOnly() {
        MainActivity activity = open(null);
        LogService log = (LogService) f.a().a.get("logRemote");
        int lines = log.lines.size();
        // Calling failed directly shows a dialog with code 7 but writes no log line, which the
        // unchanged line count confirms.
        ActiveAuthService.getInstance().failed(1, 7);
        assertEquals(dialogMessage(activity, "7"),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(lines, log.lines.size());
    }

    @Test
    public void noDialogWithoutAnXBaseActivity() {
        // A plain Activity is in front, not an XBaseActivity. Resetting clears dialogs from the
        // setup, so the null check only concerns this call, whose failure is still logged.
        Robolectric.buildActivity(Activity.class).setup();
        ShadowDialog.reset();
        ActiveAuthService.getInstance().failed(2, 9);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(((LogService) f.a().a.get("logRemote")).lines.contains("10|1,,,9"));
    }
}
