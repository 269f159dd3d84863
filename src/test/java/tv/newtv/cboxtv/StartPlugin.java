/*
 * Starts the plug-in under Robolectric and prints what it registered: the plug-in class and name,
 * the binder names, the host navigation and block poster classes, the screeningActivity export and
 * the providers. It then opens MainActivity and lets it load for seven seconds of fake time. Next
 * it prints the texts of the menu and the page, and draws the decor view into
 * target/home-screen.png. It asserts nothing; its printed output and the image are the result.
 */
package tv.newtv.cboxtv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.qihoo360.replugin.f;
import com.renrofen.invoker.BlockPoster;
import com.renrofen.libs.Exports;
import com.renrofen.libs.PluginLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TreeSet;

import tv.newtv.cboxtv.v2.provider.ProviderRegistry;

/**
 * The start command (README): Robolectric, as the launcher's host, creates MainPageApplication from
 * the manifest, then the launcher activity (MainActivity) with the sample content; the run prints
 * what the plug-in registered and what the screen shows, and saves target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPlugin {

    @Test
    public void start() throws Exception {
        System.out.println("plugin: " + PluginLib.get().getPlugin().getClass().getName()
                + " (" + PluginLib.get().getPlugin().getPluginName() + ")");
        // The TreeSet sorts the binder names, so the printed list has a fixed order whatever the
        // map's order.
        System.out.println("binders: " + new TreeSet<>(f.a().a.keySet()));
        System.out.println("host navigation: " + com.renrofen.invoker.Navigation.get().getClass().getName());
        System.out.println("host block poster: " + BlockPoster.get().getClass().getName());
        // StartTest expects these parameters to be mainpage and the ScreeningActivity class name.
        System.out.println("export screeningActivity: " + String.join("|", Exports.getParams("screeningActivity")));
        System.out.println("providers: " + ProviderRegistry.providers.keySet());

        // a TV has no touch screen: the focused menu item shows
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // setup runs create, start and resume, so the screen is laid out before the looper is
        // advanced.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten idle steps of 700 ms move the main looper 7 seconds ahead, running delayed tasks
        // posted during loading, including tasks posted by earlier ones.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("menu:" + HomeScreenTest.texts(activity.findViewById(tv.newtv.plugin.mainpage.R.id.top_menu_bar)));
        System.out.println("page:" + HomeScreenTest.texts(activity.findViewById(tv.newtv.plugin.mainpage.R.id.content_framelayout)));

        // NATIVE graphics mode makes draw paint real pixels. The bitmap takes the decor view's
        // laid-out size, 1920 by 1080 pixels at mdpi from the qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // opening the stream throws.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getPath());
    }
}
