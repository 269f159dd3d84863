/*
 * Opens ScreeningActivity through the Intent that Exports builds for the name screeningActivity,
 * then checks the Wi-Fi views and the layout background. The helper open sets Robolectric's active
 * network first, then builds the activity and idles the main looper. The helper config writes a
 * terminal-config JSON under a temporary folder and points the CmsService content property at that
 * folder; it must run before open. The @After method clears the property again, so each test
 * starts without a config.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrofen.libs.Exports;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.CmsService;
import tv.newtv.plugin.mainpage.R;

/** The screening screen, opened the way the host opens it: through the exported Intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningActivityTest {
    /**
     * A new folder for each test, which config writes into; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    /**
     * Without this, the property set by config would outlive its test and point later tests at a
     * folder that has been deleted.
     */
    @After
    public void sampleContent() {
        System.clearProperty(CmsService.CONTENT_PROPERTY);
    }

    /**
     * A null wifiExtra leaves no active network at all. A non-null value becomes the extra info of
     * a connected Wi-Fi network.
     */
    private ScreeningActivity open(String wifiExtra) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (wifiExtra != null) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(info).setExtraInfo(wifiExtra);
        }
        // Set before the activity is built, so the network is already in place when the activity
        // starts.
        shadowOf(cm).setActiveNetworkInfo(info);
        ScreeningActivity activity = Robolectric.buildActivity(ScreeningActivity.class,
                Exports.createIntent("screeningActivity")).setup().get();
        // Runs main-looper work that was posted during setup, so its results are visible to the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void config(String json) throws Exception {
        // The file sits at queryTerminalConfig/sample-app/sample-channel.json under the root, with
        // the same sample-app and sample-channel names that the block tests see as appKey and
        // channelCode.
        File file = new File(content.getRoot(), "queryTerminalConfig/sample-app/sample-channel.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property holds the folder root, not the file, and is set only after the file is
        // written.
        System.setProperty(CmsService.CONTENT_PROPERTY, content.getRoot().getPath());
    }

    @Test
    public void showsWifiNameAndTerminalConfigBackground() {
        // The SSID is passed with surrounding quotes, as Android reports Wi-Fi extra info, and the
        // name view shows it without them; no config is written, so an image background is
        // expected.
        ScreeningActivity activity = open("\"Lobby\"");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_wifi).getVisibility());
        assertEquals("Lobby", ((TextView) activity.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.relative_layout).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void withoutNetworkOrConfigTheLayoutStays() throws Exception {
        // With an empty config file and no network, both Wi-Fi views are GONE and the background
        // stays a plain color drawable.
        config("");
        ScreeningActivity activity = open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_wifi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_wifi_name).getVisibility());
        assertTrue(activity.findViewById(R.id.relative_layout).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void configWithoutAppLanguageOrImageLeavesTheBackground() throws Exception {
        // A data object with no APP_LANGUAGE, and then one whose image1 is an empty string, both
        // leave the color background; the second config overwrites the same file before the second
        // open.
        config("{\"data\":{}}");
        assertTrue(open(null).findViewById(R.id.relative_layout).getBackground() instanceof ColorDrawable);
        config("{\"data\":{\"APP_LANGUAGE\":{\"image1\":\"\"}}}");
        assertTrue(open(null).findViewById(R.id.relative_layout).getBackground() instanceof ColorDrawable);
    }
}
