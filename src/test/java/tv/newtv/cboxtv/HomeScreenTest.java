/*
 * Drives the plug-in's main screen under Robolectric on a 1920x1080 landscape configuration and
 * checks what it shows and how it answers focus, keys and clicks. The static helpers are shared by
 * these tests and by other test classes. open builds MainActivity for key focus, settle runs
 * delayed main-looper work, texts flattens the visible text of a view tree into one comparable
 * string, panel builds the intent that opens a given nav, and press sends a key the way the system
 * would. Expected strings and cell tags come from the sample content the screen loads.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo360.replugin.f;
import com.renrofen.cms.bean.Page;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.rounter.JumpScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.LogService;
import tv.newtv.cboxtv.cms.mainPage.viewholder.UniversalAdapterV2;
import tv.newtv.cboxtv.v2.lib.recycleview.XRecycleView;
import tv.newtv.plugin.mainpage.R;

/** The home screen with the sample content: menu, pages, cells and their clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class HomeScreenTest {

    /**
     * Runs the activity through its full lifecycle and gives its window focus, because views only
     * take focus inside a focused window. settle then lets loading and layout finish before the
     * caller reads any view. A null intent opens the first nav, as the tests that pass null show.
     */
    public static MainActivity open(Intent intent) {
        // a TV has no touch screen: focus moves with the keys
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
        settle();
        return activity;
    }

    /**
     * Moves the main looper clock on by 700 ms ten times, 7 seconds in all, and runs the tasks due
     * at each step. Repeating the step lets tasks posted by earlier tasks, with delays of their
     * own, run too.
     */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
    }

    /**
     * Walks the tree depth-first and adds the text of each shown, non-empty TextView with a
     * leading space, so children reading "A" then "B" give " A B". isShown is false when the view
     * or any ancestor is hidden, so hidden cells drop out of the result.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * The params value "N&" selects menu index N. For example "3&" opens the fourth entry, 电视剧,
     * and "1&" opens 电影.
     */
    public static Intent panel(String params) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("action", "panel").putExtra("params", params);
    }

    @Test
    public void showsTheNavMenuAndTheFirstNavsBlocks() {
        MainActivity activity = open(null);
        assertEquals(" 首页 电影 搜索 电视剧 我的", texts(activity.findViewById(R.id.top_menu_bar)));
        // the block whose layout code is no number is an empty row; the blocks after it still show
        assertEquals(" 今日推荐 热播 山河 远方 归途 纪录 海洋 森林",
                texts(activity.findViewById(R.id.content_framelayout)));
        // The Navigation singleton records the selected page and title, so the state is checked as
        // well as the views.
        assertTrue(Navigation.get().isCurrentPage("page-home"));
        assertEquals("首页", ((Navigation) Navigation.get()).getCurrentNavTitle());
    }

    @Test
    public void panelIntentAndMenuFocusOpenOtherNavs() {
        MainActivity activity = open(panel("3&"));
        assertTrue(texts(activity.findViewById(R.id.content_framelayout)).startsWith(" 电视剧 长歌 大江"));
        // a nav with children shows their menu and the first child's page
        activity = open(panel("1&"));
        // For a nav with children, the sub-menu entries 最新 and 热门 come first, followed by the page
        // of the first child.
        assertEquals(" 最新 热门 最新电影 新片一 新片二 新片三 经典 黄河 长城 故乡 星空 田野 边城", texts(activity.findViewById(R.id.content_framelayout)));
        assertEquals("电影", ((Navigation) Navigation.get()).getCurrentNavTitle());

        // moving the focus along the menu (what the arrow keys do) selects that nav
        ((ViewGroup) activity.findViewById(R.id.top_menu_bar)).getChildAt(2).requestFocus();
        // settle lets the focus change reach the navigation state before the title is read.
        settle();
        assertEquals("搜索", ((Navigation) Navigation.get()).getCurrentNavTitle());
        assertTrue(Navigation.get().isCurrentPage("page-search"));
        assertEquals(" 热搜 热搜一", texts(activity.findViewById(R.id.content_framelayout)));

        // "nav level 1" (UP in a second menu, keys on the banner) gives the focus back to the top menu
        activity.getWindow().getDecorView().findViewWithTag("cell_003_1").requestFocus();
        // Focus is first placed on a content cell, so that the check shows the broadcast moving it
        // away. idle delivers the broadcast on the main looper.
        NavBroadcaster.sendNavLevel(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the nav that was selected, 搜索, so focus returns to the selected menu entry
        // and not to the first one.
        assertTrue(((ViewGroup) activity.findViewById(R.id.top_menu_bar)).getChildAt(2).isFocused());
    }

    /** presses a key of the remote control; focus moves as the system moves it */
    static void press(android.app.Activity activity, int keyCode) {
        // Dispatching through the view root, not to one view, makes the framework run its own
        // focus search, as on a device. The up event completes the press, and settle lets
        // scrolling and focus animations end.
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }

    @Test
    public void upFromAPagesFirstRowReachesTheMenuAbove() {
        MainActivity activity = open(null);
        View home = ((ViewGroup) activity.findViewById(R.id.top_menu_bar)).getChildAt(0);
        assertTrue(home.isFocused());
        // DOWN from the home menu entry lands on the first cell of the first row, and UP must come
        // back to the same entry.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.getWindow().getDecorView().findViewWithTag("cell_001_1").isFocused());
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(home.isFocused());

        // On a nav with a sub menu, the two DOWN presses go from the menu to the sub menu and then
        // to the first row. The first UP therefore stops at 最新, and only the second reaches 电影.
        activity = open(panel("1&"));
        View movie = ((ViewGroup) activity.findViewById(R.id.top_menu_bar)).getChildAt(1);
        View newest = ((ViewGroup) activity.findViewById(R.id.sub_list_view)).getChildAt(0);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(newest.isFocused());
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(movie.isFocused());
    }

    @Test
    public void aShakeAtTheMenusEdgeComesToRestWhenAnotherStarts() {
        MainActivity activity = open(null);
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.top_menu_bar);
        View home = menu.findFocus();
        android.view.ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // frames come as the clock moves, so a shake is seen halfway
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // LEFT on the first menu entry has no target, so the entry shakes. Four 16 ms frames run
        // only part of that animation, leaving a nonzero translation.
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        for (int frame = 0; frame < 4; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(home.getTranslationX() != 0f);
        // RIGHT on the last entry (index 4) starts a second shake, and the first entry must then
        // be back at zero rather than stuck halfway.
        menu.getChildAt(4).requestFocus();
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, home.getTranslationX(), 0f);
    }

    @Test
    public void downAtTheLastRowLaidOutScrollsTheListOn() {
        MainActivity activity = open(null);
        // A separate list of ten 50-px rows sits in a 100-px-high frame, so only two rows fit at
        // first. Three DOWN presses from row 0 can reach "row 3" only if the list scrolls new rows
        // into layout as focus moves.
        XRecycleView list = new XRecycleView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setFocusable(true);
                row.setLayoutParams(new ViewGroup.LayoutParams(200, 50));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list, new ViewGroup.LayoutParams(200, 100));
        settle();
        list.getChildAt(0).requestFocus();
        settle();
        for (int i = 0; i < 3; i++) {
            list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            settle();
        }
        assertEquals("row 3", ((TextView) list.getFocusedChild()).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFocusedMenuIconHasItsFocusImageCentredOnIt() {
        MainActivity activity = open(null);
        View item = LayoutInflater.from(activity).inflate(R.layout.top_menu_item_icon, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(item);
        View icon = item.findViewById(R.id.title_icon_nav);
        // the view's own drawing only, without the system's focus highlight
        icon.setDefaultFocusHighlightEnabled(false);
        icon.requestFocus();
        settle();
        Bitmap shot = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(),
                Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(shot));
        // The same opaque colour at the top-centre and bottom-centre pixels shows the focus image
        // spans the icon's full height and is centred on it horizontally.
        assertEquals(0xFF1E88E5, shot.getPixel(icon.getWidth() / 2, 0));
        assertEquals(0xFF1E88E5, shot.getPixel(icon.getWidth() / 2, icon.getHeight() - 1));
    }

    @Test
    public void cellClickLogsTheBlockAndJumpsToTheProgram() {
        MainActivity activity = open(null);
        LogService log = (LogService) f.a().a.get("logRemote");
        // The line count is taken before the click, so index lines is the first line the click
        // writes.
        int lines = log.lines.size();
        activity.getWindow().getDecorView().findViewWithTag("cell_003_2").performClick();

        // The single line written by the click carries the block id, layout code, cell tag,
        // program uuid, content type and action.
        assertEquals("18|0,b-home-2+003+cell_003_2,c-home-3,PS,OPEN_DETAILS,", log.lines.get(lines));
        // The jump leaves as an activity start with the router action. Its extras repeat the uuid
        // and action from the log line and add the cell's title.
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JumpScreen.ACTION_JUMP, jump.getAction());
        assertEquals("c-home-3", jump.getStringExtra("content_uuid"));
        assertEquals("OPEN_DETAILS", jump.getStringExtra("action_type"));
        assertEquals("远方", jump.getStringExtra("title"));
    }

    @Test
    public void blocksOfOtherModulesShowTheirCellsAndJump() {
        MainActivity activity = open(panel("1&"));
        View row = activity.getWindow().getDecorView().findViewWithTag("layout_005");
        // layout_005 belongs to another module, yet its title and all six cell titles show;
        // cell_005_6 is the last cell.
        assertEquals(" 经典 黄河 长城 故乡 星空 田野 边城", texts(row));
        row.findViewWithTag("cell_005_6").performClick();
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JumpScreen.ACTION_JUMP, jump.getAction());
        assertEquals("c-new-5-6", jump.getStringExtra("content_uuid"));
    }

    @Test
    public void offlineCellClickShowsNetErrorAndDoesNotJump() {
        MainActivity activity = open(null);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the click see no connection. The log size and the
        // started-activity queue are captured or cleared first, so the checks see only what the
        // click did.
        shadowOf(cm).setActiveNetworkInfo(null);
        LogService log = (LogService) f.a().a.get("logRemote");
        int lines = log.lines.size();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        activity.getWindow().getDecorView().findViewWithTag("cell_001_1").performClick();
        // Offline, the click shows the net_error toast, adds no log line and starts nothing.
        assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(lines, log.lines.size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void blocksGetTheirViewTypeFromTheLayoutCode() {
        // Five blocks: a search block, blockType 6 with layout_003, blockType 0 with layout_003,
        // blockType 0 with an unknown code, and blockType 0 with no code.
        String json = "[{\"blockType\":\"search\"},{\"blockType\":\"6\",\"layoutCode\":\"layout_003\"},"
                + "{\"blockType\":\"0\",\"layoutCode\":\"layout_003\"},{\"blockType\":\"0\",\"layoutCode\":\"layout_x\"},"
                + "{\"blockType\":\"0\"}]";
        List<Page> pages = GsonUtil.fromjson(json, new com.google.gson.reflect.TypeToken<List<Page>>() {}.getType());
        UniversalAdapterV2 adapter = new UniversalAdapterV2(RuntimeEnvironment.getApplication(), pages, 0);
        int[] types = new int[pages.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Traced: the search block gives 600, and blockType 6 gives 0 despite its layout.
        // layout_003 gives 3, the number in its code, while layout_x and a missing code both give
        // 0.
        assertEquals("[600, 0, 3, 0, 0]", java.util.Arrays.toString(types));

        // a page of one AI block of layout 004 starts at that block's first cell
        List<Page> ai = GsonUtil.fromjson("[{\"isAI\":\"1\",\"layoutCode\":\"layout_004\"}]",
                new com.google.gson.reflect.TypeToken<List<Page>>() {}.getType());
        assertEquals("cell_004_1", new UniversalAdapterV2(RuntimeEnvironment.getApplication(), ai, 0).getFirstViewId());
    }

    @Test
    public void rowsThatDetachAfterTheirAdapterIsDestroyedCauseNoCrash() {
        MainActivity activity = open(null);
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.main_page_content);
        ((UniversalAdapterV2) rows.getAdapter()).destroy();
        // The adapter is destroyed before the rows detach, so their detach callbacks run against a
        // destroyed adapter. The test passes if nothing throws and the list ends empty.
        rows.setAdapter(null);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void cellsWithoutProgramsHideAndSingleBlocksFillFromTheFirstCell() {
        MainActivity activity = open(null);
        View rows = ((ViewGroup) activity.findViewById(R.id.main_page_content));
        // Child 3 is the documentary block. Its third cell has no program, so it stays in the
        // layout as INVISIBLE and drops out of texts.
        ViewGroup documentary = (ViewGroup) ((ViewGroup) rows).getChildAt(3);
        assertEquals(" 纪录 海洋 森林", texts(documentary));
        assertEquals(View.INVISIBLE, documentary.findViewWithTag("cell_003_3").getVisibility());
        assertEquals(" 今日推荐", texts(((ViewGroup) rows).getChildAt(0)));
    }
}
