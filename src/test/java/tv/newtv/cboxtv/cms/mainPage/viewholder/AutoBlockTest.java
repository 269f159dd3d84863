/*
 * Opens the home screen on the sample TV panel through HomeScreenTest.open. It checks the auto
 * blocks in rows 1 and 2 and the title bar of row 0. The 2160dp-tall screen keeps these rows laid
 * out, so their view holders can be found by adapter position. A further test calls appendParams
 * directly to see which query parameters each block type gets.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static tv.newtv.cboxtv.HomeScreenTest.open;
import static tv.newtv.cboxtv.HomeScreenTest.panel;
import static tv.newtv.cboxtv.HomeScreenTest.texts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrofen.cms.bean.Page;
import com.renrofen.libs.Constant;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.libs.util.SPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.newtv.cboxtv.HomeScreenTest;
import tv.newtv.cboxtv.MainActivity;
import tv.newtv.plugin.mainpage.R;

/** Auto blocks (block types 6 and 8) of the sample TV page, and the title of a block. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h2160dp-land-mdpi")
public class AutoBlockTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the cast
     * works only for rows whose item view is an AutoBlockTypeV2.
     */
    private static AutoBlockTypeV2 autoBlock(MainActivity activity, int position) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.main_page_content);
        return (AutoBlockTypeV2) rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void autoBlocksShowTheRowsOfTheirDataUrl() {
        MainActivity activity = open(panel("3&"));
        // As in every texts result here, each word is preceded by a space; the first word is the
        // block title and the rest are the rows loaded from the block's data URL.
        assertEquals(" 猜你喜欢 古城 长河 远山 雪原", texts(autoBlock(activity, 1)));
        assertEquals(" 相关推荐 星河 晨光 暮雪 春潮", texts(autoBlock(activity, 2)));

        // the same URL again is not asked for again: the row keeps its content
        AutoBlockTypeV2 block = autoBlock(activity, 1);
        // The child is captured before the rebind; after rebinding row 1 with the same data, the
        // very same view must still be there.
        View row = block.getChildAt(0);
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.main_page_content);
        ((UniversalAdapterV2) rows.getAdapter()).onBindViewHolder(
                (UniversalViewHolder) rows.findViewHolderForAdapterPosition(1), 1);
        // Runs any loading the rebind might have started, so the identity check sees its outcome.
        HomeScreenTest.settle();
        assertSame(row, block.getChildAt(0));

        block.refresh();
        assertEquals(0, block.getChildCount());
        assertNull(block.presenter);
        assertNull(block.cellHolder);
    }

    @Test
    public void aTitleIconShowsAgainAfterAPageWithoutOne() {
        RecyclerView rows = (RecyclerView) open(panel("3&")).findViewById(R.id.main_page_content);
        UniversalViewHolder holder = (UniversalViewHolder) rows.findViewHolderForAdapterPosition(0);
        // The icon view is taken once, as the first child of the title bar, and is checked after
        // all three updates.
        ImageView titleIcon = (ImageView) ((ViewGroup) holder.itemView.findViewById(R.id.title_bar)).getChildAt(0);
        Page icon = GsonUtil.fromjson("{\"haveBlockTitle\":\"1\",\"blockTitle\":\"电视剧\","
                + "\"blockImg\":\"stubs/content/images/poster_red.png\"}", Page.class);
        // The order is icon, then a title without blockImg, then the icon again; the middle update
        // must not stop the view from showing the image later.
        holder.updateTitle(icon);
        holder.updateTitle(GsonUtil.fromjson("{\"haveBlockTitle\":\"1\",\"blockTitle\":\"电视剧\"}", Page.class));
        holder.updateTitle(icon);
        assertNotNull(titleIcon.getDrawable());
    }

    @Test
    public void appendParamsAddsTheChannelValuesOnlyForType8() {
        MainActivity activity = open(panel("3&"));
        AutoBlockTypeV2 block = autoBlock(activity, 1);
        // The UUID is stored before appendParams runs; it appears only in the type-8 URL with a
        // sceneType.
        SPrefUtils.setValue(Constant.UUID_KEY, "device-1");
        Page type6 = GsonUtil.fromjson("{\"blockType\":\"6\"}", Page.class);
        Page type8 = GsonUtil.fromjson("{\"blockType\":\"8\"}", Page.class);

        // Type 6 gets nothing appended, with either flag value.
        assertEquals("u?a=1", block.appendParams(type6, "u?a=1", true));
        // Type 8 with false adds only appKey and channelCode.
        assertEquals("u?a=1&appKey=sample-app&channelCode=sample-channel", block.appendParams(type8, "u?a=1", false));
        // Type 8 with true and a sceneType URL adds version (empty here), uuid, channelCode and a
        // field built from the scene type: sceneType=7 gives content_7.
        assertEquals("u?sceneType=7&version=&uuid=device-1&channelCode=sample-channel&field=content_7",
                block.appendParams(type8, "u?sceneType=7", true));
    }
}
