/*
 * Opens the sample page at panel 4& and finds the 087 block by its cell_087_1 tag. It checks the
 * right-hand program list, the poster that follows the selection, the collect slot and the
 * login-state view. Login state and history come from the User shared preferences: tests write
 * token and history there, settle, and expect the view to redraw. One test removes the view and
 * adds it back, to check that it leaves and then rejoins the user-center provider's listener list.
 */
package tv.newtv.cboxtv.v2.widget.block.eightSeven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.newtv.cboxtv.HomeScreenTest.open;
import static tv.newtv.cboxtv.HomeScreenTest.panel;
import static tv.newtv.cboxtv.HomeScreenTest.settle;
import static tv.newtv.cboxtv.HomeScreenTest.texts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import com.renrofen.cms.bean.Page;
import com.renrofen.libs.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import tv.newtv.cboxtv.MainActivity;
import tv.newtv.cboxtv.v2.provider.ProviderRegistry;
import tv.newtv.cboxtv.v2.provider.usercenter.UserCenterProvider;
import tv.newtv.plugin.mainpage.R;

/** The 087 block of the sample "我的" page: poster, program list and the user's login state and history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class EightySevenBlockTest {
    /**
     * There are two history records. The first has no contentId and played 600000 of 2400000 ms,
     * which shows as 25%. The second has contentId c-2 and a zero position, so no percentage is
     * shown.
     */
    private static final String HISTORY = "[{\"_contentuuid\":\"u-1\",\"_contenttype\":\"TV\",\"_actiontype\":\"OPEN_DETAILS\","
            + "\"_title_name\":\"长歌\",\"playPosition\":\"600000\",\"duration\":\"2400000\"},"
            + "{\"_contentuuid\":\"u-2\",\"contentId\":\"c-2\",\"_contenttype\":\"PS\",\"_actiontype\":\"OPEN_DETAILS\","
            + "\"_title_name\":\"大江\",\"playPosition\":\"0\",\"duration\":\"100\"}]";

    /**
     * The login view follows the token and history that the tests write into these preferences.
     */
    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    /**
     * Searches the whole decor view, so the block's row position is not needed.
     */
    private static EightySevenBlock block(MainActivity activity) {
        return (EightySevenBlock) activity.getWindow().getDecorView().findViewWithTag("cell_087_1");
    }

    @Test
    public void listsPrograms1To4AndSelectingOneRebindsThePoster() {
        EightySevenBlock block = block(open(panel("4&")));
        RightListView list = (RightListView) block.findViewById(R.id.list_container);
        // Program 0 of the page, the collection, is left out of the list, so the rows are programs
        // 1 to 4.
        assertEquals(" 节目一 节目二 节目三 节目四", texts(list));
        PosterView poster = (PosterView) block.findViewWithTag("block_poster");
        // the poster shows the selected program (the stand-in player plays none, so it moves on every 5 s)
        assertEquals(" 节目" + "一二三四".charAt(list.selectedIndex), " " + poster.program.getTitle());
        list.selectIndex(2, false);
        assertEquals("节目三", poster.program.getTitle());
        // program 0 (a collection) fills the collect slot
        assertEquals(block.getContext().getString(R.string.my_collect),
                texts(block.findViewWithTag("my_collect")).trim());

        // a page of three programs lists programs 1 and 2, and the selection (row 2) goes back to row 0
        block.setData(GsonUtil.fromjson("{\"programs\":[{\"title\":\"合集\"},{\"title\":\"节目一\"},{\"title\":\"节目二\"}]}", Page.class));
        assertEquals(" 节目一 节目二", texts(list));
        assertEquals(0, list.selectedIndex);
    }

    @Test
    public void aShortListWrapsAfterItsLastProgram() {
        EightySevenBlock block = block(open(panel("4&")));
        RightListView list = (RightListView) block.findViewById(R.id.list_container);
        block.setData(GsonUtil.fromjson("{\"programs\":[{\"title\":\"合集\"},{\"title\":\"节目一\"},"
                + "{\"title\":\"节目二\"},{\"title\":\"节目三\"}]}", Page.class));
        // Restarting from row 0 makes the sequence independent of how far the selection advanced
        // while the screen opened.
        list.selectIndex(0, false);
        StringBuilder rows = new StringBuilder();
        // With three listed rows, each step just over 5 s moves the selection one row: 1, 2, then
        // back to 0, then 1.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
            rows.append(list.selectedIndex);
        }
        assertEquals("1201", rows.toString());
    }

    @Test
    public void aPosterBoundWithoutAPageStillOpensItsProgram() {
        PosterView poster = (PosterView) block(open(panel("4&"))).findViewWithTag("block_poster");
        // Rebinds with a null page, the poster's own program, position 0 and the existing
        // callback; a click must still start the program.
        poster.bindData(null, poster.program, 0, poster.viewHolderCallback);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        poster.performClick();
        // The started Intent carries the program's l_uuid as content_uuid.
        assertEquals(poster.program.getL_uuid(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("content_uuid"));
    }

    @Test
    public void loggedOutWithoutHistoryShowsTheLoginTip() {
        LoginStateView state = (LoginStateView) block(open(panel("4&"))).findViewById(R.id.login_state);
        // The rendered text is the failure message, so a failing run shows what the view
        // displayed.
        assertTrue(texts(state), texts(state).contains("登录同步观看记录"));
    }

    @Test
    public void loggedInHistoryShowsRecordsAndAClickJumpsFromHistory() {
        // commit writes synchronously before the block is opened, so the view starts with a
        // logged-in user and two records.
        user().edit().putString("token", "t-1").putString("history", HISTORY).commit();
        LoginStateView state = (LoginStateView) block(open(panel("4&"))).findViewById(R.id.login_state);
        assertTrue(texts(state), texts(state).contains(" 长歌 观看至25% 大江 全部观看记录"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // history_item_1 is the second record; its contentId c-2, not its _contentuuid u-2,
        // becomes content_uuid, and the jump is marked from_history.
        state.findViewWithTag("history_item_1").performClick();
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("c-2", jump.getStringExtra("content_uuid"));
        assertTrue(jump.getBooleanExtra("from_history", false));

        // the history shrinks to one record: the second row goes
        user().edit().putString("history", HISTORY.substring(0, HISTORY.indexOf("},{") + 1) + "]")
                .putString("token", "t-3").commit();
        // Runs the work triggered by the preference change before the text is read again.
        settle();
        assertTrue(texts(state), texts(state).contains(" 长歌 观看至25% 全部观看记录"));
    }

    @Test
    public void offTheScreenTheLoginViewHearsNoMoreAndBackOnItHearsAgain() {
        LoginStateView state = (LoginStateView) block(open(panel("4&"))).findViewById(R.id.login_state);
        // The provider's listener list is read directly to see whether the view is registered.
        List<UserCenterProvider.UserCenterListener> heard =
                ProviderRegistry.<UserCenterProvider>getProvider(UserCenterProvider.class).listeners;
        UserCenterProvider.UserCenterListener listener = state.listener;
        ViewGroup parent = (ViewGroup) state.getParent();
        // Removing the view detaches it from the window; the old listener must then be absent from
        // the list.
        parent.removeView(state);
        assertFalse(heard.contains(listener));
        parent.addView(state);
        // state.listener is read again after re-adding, so the check also holds if attaching
        // creates a new listener.
        assertTrue(heard.contains(state.listener));
    }

    @Test
    public void aTokenChangeUpdatesTheView() {
        LoginStateView state = (LoginStateView) block(open(panel("4&"))).findViewById(R.id.login_state);
        // A token with no history replaces the login tip with the prompt for an empty history.
        user().edit().putString("token", "t-2").commit();
        settle();
        assertTrue(texts(state), texts(state).contains("快去看看剧吧"));
    }
}
