/*
 * Opens the sample TV panel and finds the block tagged cell_008_1 inside row 3. It checks the
 * block's program texts, the first poster's top-left pixel, and the Intent started by a click on
 * the second program.
 */
package tv.newtv.cboxtv.v2.widget.block.eight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tv.newtv.cboxtv.HomeScreenTest.open;
import static tv.newtv.cboxtv.HomeScreenTest.panel;
import static tv.newtv.cboxtv.HomeScreenTest.texts;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.renrofen.plugin.rounter.JumpScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.newtv.plugin.mainpage.R;

/** The 008 block of the sample TV page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h2160dp-land-mdpi")
public class EightBlockTest {

    @Test
    public void showsEachProgramsTitleAndPosterAndAClickJumps() {
        RecyclerView rows = (RecyclerView) open(panel("3&")).findViewById(R.id.main_page_content);
        // The tag is looked up inside row 3's item view, which must be laid out; the 2160dp-tall
        // screen allows that.
        EightBlock block = (EightBlock) rows.findViewHolderForAdapterPosition(3).itemView.findViewWithTag("cell_008_1");
        // 岁月 has a recent message and a grade, 归途 a message with a dash but no date
        assertEquals(" 山河 更新至12集 9.1 岁月 第1-40集 归途", texts(block));

        RecyclerView list = (RecyclerView) block.getChildAt(0);
        ImageView poster = (ImageView) list.getChildAt(0).findViewById(R.id.poster_image);
        // Reading a pixel proves that the image was really decoded into the view, not just that
        // some drawable is set.
        assertEquals(0xFF6A1B9A, ((BitmapDrawable) poster.getDrawable()).getBitmap().getPixel(0, 0));

        // Clearing first makes getNextStartedActivity return the click's Intent, not one started
        // while the screen opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(1).performClick();
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JumpScreen.ACTION_JUMP, jump.getAction());
        // The second list item carries the content id c-tv8-2.
        assertEquals("c-tv8-2", jump.getStringExtra("content_uuid"));
    }
}
