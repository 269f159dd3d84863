package tv.newtv.cboxtv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.cms.bean.Program;
import com.renrofen.host.utils.ImageLoader;

import java.util.HashMap;

import tv.newtv.plugin.mainpage.R;

/**
 * A cell of a module layout that is a poster: it loads its own poster image (the child tagged
 * "<tag>_poster", else its first ImageView) with its placeholder (attribute block_poster_holder),
 * and writes the program's title into the views outside it that its outer text tags
 * (block_outer_text_tags, comma-separated) name.
 */
public class BlockPosterView extends FrameLayout {
    /** outer text tag to the view found for this cell */
    public HashMap<String, View> outerTextViews;
    /** the "广告" mark of an ad cell (the child tagged "<tag>_ad"), shown while adTagMode is 0 */
    public View adTagView;
    public int adTagMode;

    private final String[] outerTextTags;
    private final int placeHolder;
    private String pageUUID;
    private int position;
    private boolean hasModuleTitle;
    private int menuStyle;

    public BlockPosterView(Context context) {
        this(context, null);
    }

    public BlockPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BlockPosterView);
        String tags = array.getString(R.styleable.BlockPosterView_block_outer_text_tags);
        outerTextTags = TextUtils.isEmpty(tags) ? null : tags.split(",");
        placeHolder = array.getResourceId(R.styleable.BlockPosterView_block_poster_holder, 0);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adTagView = findViewWithTag(getTag() + "_ad");
    }

    public String[] getOuterTextTags() {
        return outerTextTags;
    }

    public void setPageUUID(String pageUUID) {
        this.pageUUID = pageUUID;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHasModuleTitle(boolean hasModuleTitle) {
        this.hasModuleTitle = hasModuleTitle;
    }

    public void setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
    }

    public void setData(Object data) {
        if (adTagView != null) {
            adTagView.setVisibility(View.GONE);
        }
        if (outerTextViews == null || !(data instanceof Program)) {
            return;
        }
        for (View view : outerTextViews.values()) {
            if (view instanceof TextView) {
                ((TextView) view).setText(((Program) data).getTitle());
            }
        }
    }

    public void loadPosterImage(String url, boolean animated) {
        View poster = findViewWithTag(getTag() + "_poster");
        if (!(poster instanceof ImageView)) {
            poster = null;
            for (int i = 0; i < getChildCount() && poster == null; i++) {
                poster = getChildAt(i) instanceof ImageView ? getChildAt(i) : null;
            }
        }
        if (poster != null) {
            ImageLoader.loadDrawable((ImageView) poster, getContext(), url, placeHolder, placeHolder, animated, null);
        }
    }
}
