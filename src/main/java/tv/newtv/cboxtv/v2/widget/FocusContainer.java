package tv.newtv.cboxtv.v2.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.newtv.plugin.mainpage.R;

/**
 * Draws the layout_pos_background drawable and enlarges its layout params by that drawable's
 * padding, so the background can extend past the content area.
 */
public class FocusContainer extends FrameLayout {

    private Rect padding = new Rect();

    private ViewGroup.LayoutParams saveLP;

    public FocusContainer(Context context) {
        this(context, null);
    }

    public FocusContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable's padding is read once here. Every later size and margin adjustment uses
        // these values.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.layout_pos_background);
        if (drawable != null) {
            drawable.getPadding(padding);
        }

        setBackgroundResource(R.drawable.layout_pos_background);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The adjustment runs only once. The first MarginLayoutParams get enlarged and stored, and
        // every later call re-applies those stored params instead of the ones passed in. Params
        // without margins, before any were stored, are used as given.
        if (saveLP == null && params instanceof ViewGroup.MarginLayoutParams) {
            // Example: with padding 10 on every side, a width of 200 becomes 220, and leftMargin
            // moves by -10 so the content stays where it was.
            params.width += padding.left + padding.right;
            params.height += padding.top + padding.bottom;
            ((ViewGroup.MarginLayoutParams) params).leftMargin -= padding.left;
            ((ViewGroup.MarginLayoutParams) params).topMargin -= padding.top;
            saveLP = params;
        }
        super.setLayoutParams(saveLP != null ? saveLP : params);
    }
}
