/*
 * Shows one line of light text that scrolls as a marquee and takes its size from a neighbouring
 * image rather than from its text. On each measure pass it searches its parent's subtree
 * depth-first for the first RecycleImageView and uses that view's current width, falling back to
 * the parent's measured width; the height is always the height_40px dimension. The measure specs
 * passed in are ignored, and a view with no parent measures as zero by zero.
 */
package tv.newtv.cboxtv.views.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrofen.libs.util.DisplayUtils;

import tv.newtv.plugin.mainpage.R;

public class AutoSizeTextView extends TextView {
    private final static String TAG = AutoSizeTextView.class.getSimpleName();
    private int defaultWidth;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultWidth = getResources().getDimensionPixelOffset(R.dimen.width_66px);
        setPadding(DisplayUtils.translate(12, 0), 0, 0, 0);
        setSingleLine();
        setLines(1);
        setTextColor(Color.parseColor("#ededed"));
        DisplayUtils.adjustTextSize(getContext(), this,28);
        // A repeat limit of -1 loops the marquee indefinitely; the marquee only scrolls while the
        // view is selected or focused, which is how text wider than the borrowed width can still
        // be read.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            RecycleImageView view = findRecycleImageView(parent);
            if (view != null) {
                // getWidth is the image's size from its last layout pass, so while that image has
                // not yet been laid out this view is measured 0 pixels wide.
                setMeasuredDimension(view.getWidth(), getResources().getDimensionPixelSize(R.dimen.height_40px));
                requestLayout();
            } else {
                setMeasuredDimension(parent.getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.height_40px));
                requestLayout();
            }
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    // Depth-first search for the first RecycleImageView below the given parent.
    private RecycleImageView findRecycleImageView(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = parent.getChildAt(index);
            if (child instanceof RecycleImageView) {
                return (RecycleImageView) child;
            } else if (child instanceof ViewGroup) {
                RecycleImageView recycleImageView = findRecycleImageView((ViewGroup) child);
                if (recycleImageView != null) {
                    return recycleImageView;
                }
            }
        }
        return null;
    }
}
