/*
 * Shows NavPopupWindow over a plain activity and checks its nav row and key handling. show builds
 * the caller activity, shows the popup at the top of its decor view and settles. onNavResult
 * replaces the nav list with known data, so the order rule and the focus-icon case can be traced.
 * Entries are reordered so search comes first and mine last, and ENTER starts MainActivity with a
 * panel intent for the entry's position.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.newtv.cboxtv.HomeScreenTest.settle;
import static tv.newtv.cboxtv.HomeScreenTest.texts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renrofen.cms.bean.Nav;
import com.renrofen.libs.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.newtv.plugin.mainpage.R;

/** The nav popup, shown by a caller (another screen of the launcher) as the host would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class NavPopupWindowTest {

    private static NavPopupWindow show() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavPopupWindow popup = new NavPopupWindow(caller);
        popup.showAtLocation(caller.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        settle();
        return popup;
    }

    @Test
    public void showsTheCmsNavsWithSearchFirstAndMineLast() {
        NavPopupWindow popup = show();
        // Each entry shows its title in two text views, so every title appears twice.
        assertEquals(" 搜索 搜索 首页 首页 电影 电影 电视剧 电视剧 我的 我的", texts(popup.getContentView()));
    }

    @Test
    public void enterOpensTheHomeScreenAtThatPanelAndOtherKeysUpAreConsumed() {
        NavPopupWindow popup = show();
        // Search and mine sit in the middle of this input, and C has a focus icon.
        List<Nav> navs = GsonUtil.fromjson("[{\"id\":\"a\",\"title\":\"A\"},{\"id\":\"s\",\"title\":\"搜索\"},"
                + "{\"id\":\"b\",\"title\":\"B\"},{\"id\":\"m\",\"title\":\"我的\"},{\"id\":\"c\",\"title\":\"C\","
                + "\"focusIcon\":\"stubs/content/images/poster_red.png\"}]", new TypeToken<List<Nav>>() {}.getType());
        popup.onNavResult(popup.getContentView().getContext(), navs);
        settle();
        RecyclerView row = (RecyclerView) popup.getContentView().findViewById(R.id.nav_recycle);
        // After reordering, the row reads 搜索, A, B, C, 我的. C shows its title once because one of
        // its text views is gone.
        assertEquals(" 搜索 搜索 A A B B C 我的 我的", texts(row));
        // C has a focus icon: the image shows instead of the text
        View c = row.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.GONE, c.findViewById(R.id.id_defou_title).getVisibility());

        // the keys of the focused entry
        View.OnKeyListener b = (View.OnKeyListener) row.findViewHolderForAdapterPosition(2);
        View view = row.findViewHolderForAdapterPosition(2).itemView;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(b.onKey(view, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("panel", start.getStringExtra("action"));
        // B sits at position 2 in the reordered row, so params is "2&".
        assertEquals("2&", start.getStringExtra("params"));

        // A key-up of UP is consumed, but BACK returns false and is left to other handlers.
        assertTrue(b.onKey(view, KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)));
        assertFalse(b.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
    }
}
