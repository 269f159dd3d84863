/*
 * Tests the home screen's ads through the service registered as adRemote: the top banner, ad cells
 * inside blocks, the ad poster of a list block, the full-screen popup and the ad parser. Ads come
 * from the sample answers unless CONTENT_PROPERTY points at the temporary folder, and sampleAds
 * clears that property after each test. The service's reports show which materials were shown, and
 * started intents show where clicks lead. Tests that swap the adRemote binder restore it in
 * finally, so later tests get the usual service.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.newtv.cboxtv.HomeScreenTest.open;
import static tv.newtv.cboxtv.HomeScreenTest.settle;
import static tv.newtv.cboxtv.HomeScreenTest.texts;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.qihoo360.replugin.f;
import com.renrofen.libs.ad.AD;
import com.renrofen.libs.ad.ADParser;
import com.renrofen.plugin.publib.IAdCallback;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.AdService;
import tv.newtv.cboxtv.views.BullyingScreenAdPopup;
import tv.newtv.plugin.mainpage.R;

/** The ads of the home screen: top banner, ad cells and the full-screen popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class AdsTest {
    @Rule
    public TemporaryFolder ads = new TemporaryFolder();

    @After
    public void sampleAds() {
        System.clearProperty(AdService.CONTENT_PROPERTY);
    }

    private static AdService adService() {
        // The binder registered as adRemote is cast back to AdService to read what it recorded.
        return (AdService) f.a().a.get("adRemote");
    }

    @Test
    public void topBannerShowsTheAdOfItsSlotAndAClickJumps() {
        MainActivity activity = open(null);
        TopAdBanner banner = (TopAdBanner) activity.findViewById(R.id.top_ad_banner);
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        assertTrue(banner.isFocusable());
        // Reports join mid, aid and material id, as in the popup answer (m-p, a-p, p-1 gives
        // "m-p,a-p,p-1"), so this shows the top material counted as shown.
        assertTrue(adService().reports.contains("m-top,a-top,t-1"));
        // Earlier starts are cleared so that the next started activity is the one from the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        banner.performClick();
        assertEquals("c-ad-top", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("content_uuid"));

        // without an ad for the slot the banner is cleared
        System.setProperty(AdService.CONTENT_PROPERTY, ads.getRoot().getPath());
        // The temporary folder is empty, so the slot has no ad. The banner drops its image and
        // stops taking focus, yet the service still records nav-tv as the column asked for.
        banner.loadAd("nav-tv", 1);
        settle();
        assertNull(banner.getDrawable());
        assertFalse(banner.isFocusable());
        assertEquals("nav-tv", adService().getColumnId());

        // a second-level nav asks with both panels
        System.clearProperty(AdService.CONTENT_PROPERTY);
        // A second-level nav's request carries the parent nav as its column and the child as its
        // second column.
        open(HomeScreenTest.panel("1&"));
        assertEquals("nav-movie", adService().getColumnId());
        assertEquals("nav-movie-new", adService().getSecondColumnId());
    }

    @Test
    public void adCellShowsTheAdAndItsClickJumpsToTheAd() {
        MainActivity activity = open(null);
        // The fourth row's cell tagged cell_003_2 is an ad cell. Its poster follows the
        // "<tag>_poster" naming that BlockPosterView looks up.
        ViewGroup cell = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_page_content)).getChildAt(3)
                .findViewWithTag("cell_003_2");
        ImageView poster = (ImageView) cell.findViewWithTag("cell_003_2_poster");
        // The pixel check shows that the ad's bitmap, not a placeholder, reached the poster.
        assertEquals(0xFF00838F, ((BitmapDrawable) poster.getDrawable()).getBitmap().getPixel(0, 0));
        assertTrue(adService().reports.contains("m-cell,a-cell,k-1"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cell.performClick();
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("c-ad-cell", jump.getStringExtra("content_uuid"));
        // The jump carries the ad's content id and its play time.
        assertEquals(5, jump.getIntExtra("play_time", 0));
    }

    @Test
    public void adCellsAskWithThePanelsOfTheirNav() {
        List<String> asked = new ArrayList<>();
        // The wrapper records each request's slot and extend text, then answers as usual. put
        // returns the previous binder so that finally can restore it.
        android.os.IBinder service = f.a().a.put("adRemote", new AdService() {
            @Override
            public void getAd(String type, String adId, String contentId, String slot, String seriesId,
                              String extend, IAdCallback callback) {
                asked.add(slot + " " + extend);
                super.getAd(type, adId, contentId, slot, seriesId, extend, callback);
            }
        });
        try {
            // Panel 1 opens a second-level nav before panel 3. The check below makes sure the
            // later nav's cells name only their own panel, with no secondpanel carried over.
            open(HomeScreenTest.panel("1&"));
            open(HomeScreenTest.panel("3&"));
        } finally {
            f.a().a.put("adRemote", service);
        }
        // get() throws if no b-tv-1_ request was made, which fails the test.
        String cell = asked.stream().filter(a -> a.startsWith("b-tv-1_")).findFirst().get();
        assertTrue(cell, cell.contains("panel=nav-tv") && !cell.contains("secondpanel"));
    }

    @Test
    public void posterOfAnAdProgramShowsItsAd() {
        MainActivity activity = open(HomeScreenTest.panel("4&"));
        ViewGroup block = (ViewGroup) activity.getWindow().getDecorView().findViewWithTag("cell_087_1");
        tv.newtv.cboxtv.v2.widget.block.eightSeven.RightListView list =
                (tv.newtv.cboxtv.v2.widget.block.eightSeven.RightListView) block.findViewById(R.id.list_container);
        // Focusing the third list item makes the block poster show that program's ad once 100 ms
        // of posted work has run.
        list.getChildAt(2).requestFocus();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ImageView poster = (ImageView) ((ViewGroup) block.findViewWithTag("block_poster")).getChildAt(0);
        assertEquals(0xFF00838F, ((BitmapDrawable) poster.getDrawable()).getBitmap().getPixel(0, 0));
        assertTrue(adService().reports.contains("m-poster,a-poster,q-1"));
    }

    /** the popup ad of 5 s that the ad service answers, with its image */
    private void popupAd(String filePath) throws Exception {
        File popup = new File(ads.getRoot(), "popup/_.json");
        popup.getParentFile().mkdirs();
        // The popup answer holds mid m-p, aid a-p and one material p-1 with the given image and
        // playTime 5.
        Files.write(popup.toPath(), ("{\"adspaces\":{\"popup\":[{\"mid\":\"m-p\",\"aid\":\"a-p\",\"materials\":"
                + "[{\"id\":\"p-1\",\"filePath\":\"" + filePath + "\",\"playTime\":5}]}]}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(AdService.CONTENT_PROPERTY, ads.getRoot().getPath());
    }

    /** the latest popup window once it shows, or null */
    private static PopupWindow shownPopup() {
        PopupWindow window = null;
        // The helper polls at most 20 times at 100 ms each, so a popup has 2 s of looper time to
        // appear.
        for (int i = 0; i < 20 && (window == null || !window.isShowing()); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        return window != null && window.isShowing() ? window : null;
    }

    /** the home screen showing a popup ad of 5 s: the first nav shown asks for it */
    private MainActivity showPopupAd() throws Exception {
        popupAd("stubs/content/images/ad_cell.png");
        // adShowing is static and outlives a single test, so it is reset to let this screen show
        // its popup.
        BullyingScreenAdPopup.adShowing = false;
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup()
                .windowFocusChanged(true).get();
        assertTrue(shownPopup().isShowing());
        return activity;
    }

    @Test
    public void popupAdCountsDownAndClosesItself() throws Exception {
        showPopupAd();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The countdown starts at 5s and reads 3s after 2 s, one second per step. settle then runs
        // out the rest, and the popup closes itself.
        assertTrue(texts(window.getContentView()), texts(window.getContentView()).startsWith(" 广告5s"));
        assertTrue(adService().reports.contains("m-p,a-p,p-1"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertTrue(texts(window.getContentView()), texts(window.getContentView()).startsWith(" 广告3s"));
        settle();
        assertFalse(window.isShowing());
    }

    @Test
    public void backClosesThePopupAdAndTheHomeScreenStays() throws Exception {
        MainActivity activity = showPopupAd();
        HomeScreenTest.press(activity, android.view.KeyEvent.KEYCODE_BACK);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Back only closes the popup; the activity does not finish.
        assertFalse(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image fails to load, as on a device
    public void aPopupAdWhoseImageFailsOrThatClosedLetsTheNextOneShow() throws Exception {
        popupAd(new File(ads.getRoot(), "none.png").getPath());
        BullyingScreenAdPopup.adShowing = false;
        MainActivity activity = open(null);
        // A missing image file means no popup shows.
        assertNull(shownPopup());
        // the next nav asks again
        popupAd("stubs/content/images/ad_cell.png");
        ((ViewGroup) activity.findViewById(R.id.top_menu_bar)).getChildAt(1).requestFocus();
        // Focusing the second top-menu item shows another nav, which asks for the popup again and
        // now finds a loadable image.
        assertTrue(shownPopup().isShowing());
        HomeScreenTest.press(activity, android.view.KeyEvent.KEYCODE_BACK);
        assertNull(shownPopup());
        // the next home screen shows its ad
        org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        // A new home screen shows its popup, so a popup closed earlier does not block later ones.
        assertTrue(shownPopup().isShowing());
    }

    @Test
    public void withoutTheAdPluginTheScreenStillWorks() {
        // remove returns the binder so that finally can put it back. Without the service the
        // banner has no image, but the content still loads.
        android.os.IBinder service = f.a().a.remove("adRemote");
        try {
            MainActivity activity = open(null);
            assertNull(((TopAdBanner) activity.findViewById(R.id.top_ad_banner)).getDrawable());
            assertTrue(texts(activity.findViewById(R.id.content_framelayout)).contains("热播 山河 远方 归途"));
        } finally {
            f.a().a.put("adRemote", service);
        }
    }

    @Test
    public void adParserReadsEveryMaterialAndRefusesOtherJson() {
        // Text that is not JSON, and a space whose entries have no materials, both give null.
        assertNull(ADParser.parseADString(null, "not json"));
        assertNull(ADParser.parseADString(null, "{\"adspaces\":{\"desk\":[{\"mid\":\"m\"}]}}"));
        AD ad = ADParser.parseADString(null, "{\"adspaces\":{\"desk\":[{\"mid\":\"m\",\"aid\":\"a\",\"materials\":"
                + "[{\"id\":\"1\",\"filePath\":\"x.png\",\"playTime\":3}]}],\"popup\":[{\"materials\":[{\"id\":\"2\"}]}]}}");
        // Materials from every space land in one list in the order the spaces appear, desk's then
        // popup's. The popup's material carries only an id.
        assertEquals(2, ad.adItems.size());
        assertEquals("m", ad.adItems.get(0).mid);
        assertEquals("x.png", ad.adItems.get(0).AdUrl);
        assertEquals(3, ad.adItems.get(0).PlayTime);
        assertEquals("2", ad.adItems.get(1).id);
    }
}
