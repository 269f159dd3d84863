/*
 * Floating caption card laid out by hand on top of a FrameLayout: a title and an optional subtitle
 * are stacked inside a background drawable, a one-line marquee label sits just above the card and
 * a play icon hangs off its top-right corner. The constructor reads sizes and colours from the
 * FloatTitle attributes and captures the background's padding, and the setters toggle child
 * visibility and request layout. onMeasure derives the card size from the visible text plus that
 * padding and writes negative margins into the view's own layout params so the card is centred
 * over, and extends past, its anchor. onLayout then repositions each child, overriding where
 * FrameLayout placed it.
 */
package tv.newtv.cboxtv.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.libs.util.DisplayUtils;

import tv.newtv.plugin.mainpage.R;

public class FloatTitle extends FrameLayout {

    /**
     * Subtracted from the content width in onMeasure to cap the width of the recent-text label.
     */
    int reservedWidth = 0;
    /**
     * baseWidth comes from float_width and horizontalInset from side_space; the text content is
     * baseWidth minus the inset on both sides, e.g. 300 and 10 give 280.
     */
    int baseWidth = 0;
    int horizontalInset = 0;
    private int innerPadding = 0;

    public TextView titleView;
    public TextView subTitleView;
    public TextView recentTextView;
    ImageView playIconView;

    /**
     * Recomputed on every measure pass; contentHeight is the summed height of the visible title
     * and subtitle only.
     */
    int contentWidth;
    int contentHeight;
    int iconWidth;
    int iconHeight;
    int recentTextGap;
    int iconOffsetY = 0;

    /**
     * Padding of the background drawable read once in the constructor; every size and position in
     * onMeasure and onLayout is offset by it, and it stays zero when no background attribute is
     * set.
     */
    Rect backgroundPadding;
    private int menuStyle;

    public FloatTitle(Context context) {
        this(context, null);
    }

    public FloatTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FloatTitle);
        int titleColor;
        int subTitleColor;
        int titleSize;
        int subTitleSize;
        int bg;
        int titleMaxLine = 2;
        int subTitleMaxLine = 2;

        if (array != null) {
            baseWidth = array.getDimensionPixelSize(R.styleable.FloatTitle_float_width, 0);
            titleColor = array.getColor(R.styleable.FloatTitle_title_text_color, 0xffffffff);
            subTitleColor = array.getColor(R.styleable.FloatTitle_subtitle_text_color, 0xffffffff);
            titleSize = array.getDimensionPixelSize(R.styleable.FloatTitle_title_text_size, 30);
            subTitleSize = array.getDimensionPixelSize(R.styleable.FloatTitle_subtitle_text_size, 30);
            bg = array.getResourceId(R.styleable.FloatTitle_float_background, 0);
            horizontalInset = array.getDimensionPixelSize(R.styleable.FloatTitle_side_space, 0);
            titleMaxLine = array.getInt(R.styleable.FloatTitle_title_max_line, 2);
            subTitleMaxLine = array.getInt(R.styleable.FloatTitle_subtitlt_max_line, 2);

            array.recycle();
        } else {
            titleColor = subTitleColor = 0xffffffff;
            titleSize = subTitleSize = 30;
            bg = 0;
        }

        innerPadding = context.getResources().getDimensionPixelSize(R.dimen.width_10px);
        reservedWidth = context.getResources().getDimensionPixelSize(R.dimen.width_76px);
        iconOffsetY = context.getResources().getDimensionPixelSize(R.dimen.height_50px);
        backgroundPadding = new Rect();
        // A resource id of 0 means the attribute was absent, so no background is set and the
        // padding stays zero.
        if (bg > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, bg);
            if (drawable != null) {
                drawable.getPadding(backgroundPadding);
            }
            setBackground(drawable);
        }

        recentTextGap = context.getResources().getDimensionPixelSize(R.dimen.height_12px);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        titleView.setTextColor(titleColor);
        // The app name is a placeholder until setTitle is called.
        titleView.setText(R.string.app_name);
        titleView.setMaxLines(titleMaxLine);
        LayoutParams layoutParams = new LayoutParams(
                baseWidth - horizontalInset * 2,
                LayoutParams.WRAP_CONTENT);
        titleView.setPadding(innerPadding, 0, innerPadding, 0);
        titleView.setLayoutParams(layoutParams);
        addView(titleView, layoutParams);

        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,subTitleSize);
        subTitleView.setTextColor(subTitleColor);
        subTitleView.setText(R.string.app_name);
        subTitleView.setMaxLines(subTitleMaxLine);
        // The subtitle shares the title's LayoutParams instance, so a change to one changes both.
        subTitleView.setLayoutParams(layoutParams);
        subTitleView.setPadding(innerPadding, 0, innerPadding, 0);
        // The subtitle stays hidden until setSubTitle receives non-empty text.
        subTitleView.setVisibility(GONE);
        addView(subTitleView, layoutParams);

        recentTextView = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        recentTextView.setMaxLines(1);
        recentTextView.setSingleLine();
        recentTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        recentTextView.setMarqueeRepeatLimit(-1);
        recentTextView.setTextColor(Color.WHITE);
        recentTextView.setBackgroundResource(R.drawable.update_item_black_bg);
        recentTextView.setLayoutParams(lp);
        DisplayUtils.adjustTextSize(context,recentTextView,22);
        addView(recentTextView, lp);

        iconWidth = context.getResources().getDimensionPixelSize(R.dimen.width_84px);
        iconHeight = context.getResources().getDimensionPixelSize(R.dimen.height_80px);

        playIconView = new ImageView(context);
        LayoutParams layoutParams1 = new LayoutParams(iconWidth,iconHeight);
        playIconView.setLayoutParams(layoutParams1);
        playIconView.setImageResource(R.drawable.cell_focus_play_default_v2);
        addView(playIconView,layoutParams1);
    }

    /**
     * Height of the visible title and subtitle from the last measure pass, without background
     * padding; 0 before the first measure.
     */
    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * Null or empty text hides the title, which drops it from contentHeight and from the stacking
     * in onLayout.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setText("");
                titleView.setVisibility(View.GONE);
            }
            requestLayout();
        }
    }

    /**
     * Empty text hides the label, so onMeasure and onLayout skip it.
     */
    public void setRecentText(String title) {
        if (recentTextView != null) {
            if (!TextUtils.isEmpty(title)) {
                recentTextView.setText(title);
                recentTextView.setVisibility(VISIBLE);
            } else {
                recentTextView.setText("");
                recentTextView.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            if (!TextUtils.isEmpty(subTitle)) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
            } else {
                subTitleView.setText("");
                subTitleView.setVisibility(View.GONE);
            }
            requestLayout();
        }
    }

    /**
     * Style 1 selects the VIP background and play icon, any other value the default pair; the icon
     * image is only swapped while the icon is visible. The layout math keeps using the padding
     * captured from the constructor's background.
     */
    public void setMenuStyle(int style){
        menuStyle = style;
        if(menuStyle == 1){
            setBackgroundResource(R.drawable.float_bg_thumb_vip);
            if(playIconView != null &&playIconView.getVisibility() == VISIBLE){
                playIconView.setImageResource(R.drawable.cell_focus_play_vip);
            }
        }else{
            setBackgroundResource(R.drawable.float_bg_thumb);
            if(playIconView != null &&playIconView.getVisibility() == VISIBLE){
                playIconView.setImageResource(R.drawable.cell_focus_play_default_v2);
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentWidth = baseWidth - horizontalInset * 2;
        contentHeight = 0;
        // Every child gets a first measurement from the parent's specs; the visible ones are
        // measured again below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (titleView != null && titleView.getVisibility() == VISIBLE) {
            // Because the title's layout params carry a fixed width, measureChild gives it exactly
            // that width whatever spec is passed as the argument.
            measureChild(titleView, contentWidth, heightMeasureSpec);
            contentHeight += titleView.getMeasuredHeight();
        }
        if (subTitleView != null && subTitleView.getVisibility() == VISIBLE) {
            measureChild(subTitleView, contentWidth, heightMeasureSpec);
            contentHeight += subTitleView.getMeasuredHeight();
        }

        if (playIconView != null && playIconView.getVisibility() == VISIBLE){
            measureChild(playIconView, iconWidth, iconHeight);
        }

        if (recentTextView != null
                && recentTextView.getVisibility() == VISIBLE) {
            measureChild(recentTextView, widthMeasureSpec, heightMeasureSpec);

            // Example: baseWidth 300, inset 10 and reserved 76 cap the label at 204 px; a label
            // measuring 250 has its layout params set to 204 and its current height, and the
            // remeasure gives it those exact sizes so the marquee handles the overflow.
            int maxWidth = baseWidth - horizontalInset * 2 - reservedWidth;
            int textWidth = recentTextView.getMeasuredWidth();
            if (textWidth > maxWidth) {
                ViewGroup.LayoutParams lp = recentTextView.getLayoutParams();
                lp.width = maxWidth;
                lp.height = recentTextView.getMeasuredHeight();
                measureChild(recentTextView, maxWidth, recentTextView.getMeasuredHeight());
            }
        }

        // Width is the content width plus the background's side padding, and height adds its top
        // and bottom padding plus innerPadding above and below the text, e.g. 280 + 20 + 20 = 320
        // wide.
        setMeasuredDimension(contentWidth + backgroundPadding.left + backgroundPadding.right,
                contentHeight + backgroundPadding.top + backgroundPadding.bottom + innerPadding * 2);

        // Negative margins let the floating title extend beyond the anchor view.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Half the amount by which the card is wider than baseWidth, e.g. (320 - 300) >> 1 = 10,
        // so left and right margins of -10 centre the wider card on the base width. These margins
        // are written during measure and only take effect when the parent next lays this view out.
        int offset = (contentWidth + backgroundPadding.left + backgroundPadding.right - baseWidth) >> 1;
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).leftMargin = -offset;
            ((MarginLayoutParams) layoutParams).topMargin = -(contentHeight >> 1) - backgroundPadding.top;
            ((MarginLayoutParams) layoutParams).rightMargin = -offset;
            ((MarginLayoutParams) layoutParams).bottomMargin = -((backgroundPadding.bottom + contentHeight) >> 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int top1 = innerPadding + backgroundPadding.top;
        int left1 = backgroundPadding.left;
        int width = baseWidth - horizontalInset * 2;

        int childCount = this.getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = this.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if(child == playIconView){
                // The icon's top is half the background's top padding minus iconOffsetY, which can
                // place it above this view's top edge; its right edge sits half the left padding
                // in from the measured width.
                int top2 = (backgroundPadding.top>>1) - iconOffsetY;
                int left2 = getMeasuredWidth() - (backgroundPadding.left>>1) - iconWidth;
                child.layout(left2,top2,left2+iconWidth,top2+iconHeight);
                continue;
            }
            if (child == recentTextView) {
                recentTextView.getMeasuredWidth();
                int widthPadding = recentTextView.getPaddingLeft();
                // The label goes above the card: its text lines up with the background's left
                // padding and its bottom sits recentTextGap above the background's top padding
                // edge. For example, top padding 20, label padding 0, height 30 and gap 12 give t
                // = -22, above this view.
                int l = backgroundPadding.left - widthPadding;
                int t = backgroundPadding.top - recentTextView.getPaddingTop();
                t = t - recentTextView.getMeasuredHeight() - recentTextGap;
                recentTextView.layout(l, t, l + recentTextView.getMeasuredWidth(), t + recentTextView.getMeasuredHeight());
            } else {
                // Title and then subtitle are stacked from innerPadding below the background's top
                // padding, following the order in which the children were added.
                child.layout(left1, top1, left1 + width, top1 + child.getMeasuredHeight());
                top1 += child.getMeasuredHeight();
            }
        }
    }
}
