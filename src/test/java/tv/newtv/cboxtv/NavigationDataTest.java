/*
 * Reads nav data through the layout remote found under "resourceRemote" and checks the Navigation
 * singleton's listener calls. layoutRemote refreshes the remote and idles the main looper, so the
 * answers come from the loaded CMS nav list. Uuid changes reach listeners later, and only the
 * latest one arrives. Title changes arrive before setCurrentNavTitle returns, and a detached
 * listener hears neither.
 */
package tv.newtv.cboxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qihoo360.replugin.f;
import com.renrofen.cms.bean.Nav;
import com.renrofen.libs.callback.NavigationChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The nav data that other plug-ins read through the layout remote, and the navigation state. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDataTest {

    private static ILayoutRemote layoutRemote() throws Exception {
        // asInterface wraps the looked-up object, and idle runs any main-looper work that refresh
        // started before the queries.
        ILayoutRemote remote = ILayoutRemote.Stub.asInterface(f.a().a.get("resourceRemote"));
        remote.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        return remote;
    }

    @Test
    public void layoutRemoteAnswersFromTheCmsNavList() throws Exception {
        ILayoutRemote remote = layoutRemote();
        // An empty id gives the five top-level navs. nav-movie has two children and nav-home none.
        // getNavCount counts by level, and getNavIndex gives the position within the nav's own
        // list: 1 for nav-movie-hot, 3 for nav-tv.
        List<?> top = remote.getNavList("");
        assertEquals(5, top.size());
        assertEquals("电影", ((Nav) top.get(1)).getTitle());
        assertEquals(2, remote.getNavList("nav-movie").size());
        assertEquals(0, remote.getNavList("nav-home").size());
        assertEquals(5, remote.getNavCount(0));
        assertEquals(2, remote.getNavCount(1));
        assertEquals(1, remote.getNavIndex("nav-movie-hot"));
        assertEquals(3, remote.getNavIndex("nav-tv"));
    }

    @Test
    public void updateNavAndHasNavKnowOnlyRealNavs() throws Exception {
        ILayoutRemote remote = layoutRemote();
        // updateNav is true only when the child belongs to that parent; hasNav and getNavIndex
        // reject unknown or empty ids.
        assertTrue(remote.updateNav("nav-movie", "nav-movie-new"));
        assertFalse(remote.updateNav("nav-movie", "nav-tv"));
        assertFalse(remote.updateNav("nav-home", "nav-movie-new"));
        assertTrue(remote.hasNav("nav-movie-hot"));
        assertFalse(remote.hasNav("nav-unknown"));
        assertFalse(remote.hasNav(""));
        assertEquals(-1, remote.getNavIndex("nav-unknown"));
    }

    @Test
    public void navUrlIsTheFirstProgramDataUrl() throws Exception {
        ILayoutRemote remote = layoutRemote();
        // getNavUrl walks blocks and programs in order and returns the first dataUrl. Blocks
        // without programs and programs without dataUrl are skipped, and no match gives "".
        assertEquals("", remote.getNavUrl(""));
        assertEquals("", remote.getNavUrl("[{\"blockId\":\"1\"}]"));
        assertEquals("file:///auto/1.json", remote.getNavUrl("[{\"programs\":[{\"title\":\"a\"}]},"
                + "{\"programs\":[{\"dataUrl\":\"file:///auto/1.json\"},{\"dataUrl\":\"x\"}]}]"));
    }

    @Test
    public void navigationTellsAttachedListenersUuidAndTitle() {
        final List<String> heard = new ArrayList<>();
        NavigationChange listener = new NavigationChange() {
            @Override
            public void onChange(String uuid) {
                heard.add("uuid:" + uuid);
            }

            @Override
            public void onTitleChange(String title) {
                heard.add("title:" + title);
            }
        };
        Navigation.get().attach(listener);
        // Cleared after attach, so only the changes below are counted.
        heard.clear();
        Navigation.get().setCurrentUUID("page-a");
        Navigation.get().setCurrentUUID("page-b");
        // Neither uuid has reached the listener yet; after 100 ms only page-b arrives, since
        // page-a was replaced.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Navigation.get().setCurrentNavTitle("电影");
        assertEquals("[uuid:page-b, title:电影]", heard.toString());
        // NavigationProxy answers from the same current page.
        assertTrue(NavigationProxy.isCurrentPage("page-b"));

        Navigation.get().detach(listener);
        // After detach, neither a uuid nor a title change reaches the listener.
        heard.clear();
        Navigation.get().setCurrentUUID("page-c");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Navigation.get().setCurrentNavTitle("首页");
        assertTrue(heard.isEmpty());
    }
}
