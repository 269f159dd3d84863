/*
 * Floating caption built from an inflated title block (title and subtitle), plus a play-icon
 * layout and a grade label that only appear while the view is selected and has text. The setters
 * store the title, subtitle and recent message and all go through updateViews, which shows or
 * hides the text fields, sets hasContent and picks backgrounds by menu style. setSelected adds or
 * removes the icon and grade views according to hasContent, and onMeasure writes negative margins
 * derived from the title block into this view's own layout params. onLayout pins the grade label
 * above the block, and child clipping is off so that label can draw outside the bounds.
 */
package tv.newtv.cboxtv.views.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.newtv.plugin.mainpage.R;

public class FloatTitleText extends RelativeLayout {

    /**
     * Holds the margins computed in the last onMeasure so the getters can report them; all four
     * are 0 before the first measure.
     */
    private Rect margin = new Rect();
    /**
     * Padding of the default thumb background, read once; used by getSpace, the empty-state
     * padding and the grade placement.
     */
    private Rect backgroundPadding = new Rect();
    private View titleLayout;
    private View iconLayout;
    private TextView gradeView;
    private TextView titleText;
    private TextView subTitleText;
    private String title;
    private String subTitle;
    private String recentMsg;
    /**
     * The width_12px dimension, used as the horizontal overhang and vertical spacing in the margin
     * and grade math.
     */
    private int offset;
    public boolean hasContent = false;
    private int menuStyle;

    public FloatTitleText(Context context) {
        this(context, null);
    }

    public FloatTitleText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatTitleText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        offset = context.getResources().getDimensionPixelOffset(R.dimen.width_12px);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.float_bg_thumb);
        if (drawable != null) {
            drawable.getPadding(backgroundPadding);
        }
        setClipChildren(false);
        setClipToPadding(false);
        titleLayout = LayoutInflater.from(context).inflate(R.layout.float_title_layout, this, false);
        iconLayout = LayoutInflater.from(context).inflate(R.layout.float_icon_view, this, false);
        // menuStyle still holds its default 0 here, so the default icon and background apply until
        // setMenuStyle runs updateViews.
        if(1==menuStyle){
            iconLayout.setBackgroundResource(R.drawable.cell_focus_play_vip);
            titleLayout.setBackgroundResource(R.drawable.float_bg_thumb_vip);
        }else{
            iconLayout.setBackgroundResource(R.drawable.cell_focus_play_default_v2);
            titleLayout.setBackgroundResource(R.drawable.float_bg_thumb);
        }
        // The icon and grade views are inflated without being attached; setSelected adds and
        // removes them.
        gradeView = (TextView) LayoutInflater.from(context).inflate(R.layout.float_grade_view, this, false);

        this.titleLayout.setVisibility(VISIBLE);
        this.titleText = (TextView) titleLayout.findViewById(R.id.float_title);
        this.subTitleText = (TextView) titleLayout.findViewById(R.id.float_sub_title);
        addView(titleLayout);
    }

    public int getMenuStyle() {
        return menuStyle;
    }

    public void setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
        updateViews();
    }

    /**
     * Horizontal space that the background padding adds beyond the offset on each side, e.g.
     * padding 20 and 20 with offset 12 gives 16.
     */
    public int getSpace() {
        if (backgroundPadding != null) {
            return backgroundPadding.left + backgroundPadding.right - offset * 2;
        }
        return 0;
    }

    private void updateViews() {
        boolean event = TextUtils.isEmpty(title);

        titleText.setVisibility(!event ? VISIBLE : GONE);
        if (!event) {
            titleText.setText(title);
        }

        event = TextUtils.isEmpty(subTitle);

        subTitleText.setVisibility(!event ? VISIBLE : GONE);
        if (!event) {
            subTitleText.setText(subTitle);
        }
        event = TextUtils.isEmpty(title);
        boolean event2 = TextUtils.isEmpty(subTitle);
       // With neither text, the block keeps a minimum height and takes the background padding as
       // plain padding, keeping the framed insets but showing no background; hasContent false
       // stops setSelected from showing it.
       if (event && event2) {
            hasContent = false;
            titleLayout.setMinimumHeight(getContext().getResources().getDimensionPixelOffset(R.dimen.height_100px));
            titleLayout.setPadding(backgroundPadding.left, backgroundPadding.top, backgroundPadding.right, backgroundPadding.bottom);
            titleLayout.setBackground(null);
        } else {
            hasContent = true;
            titleLayout.setMinimumHeight(0);
            if(1==menuStyle){
                titleLayout.setBackgroundResource(R.drawable.float_bg_thumb_vip);
            }else{
                titleLayout.setBackgroundResource(R.drawable.float_bg_thumb);
            }
        }
       if(1==menuStyle){
           iconLayout.setBackgroundResource(R.drawable.cell_focus_play_vip);
       }else{
           iconLayout.setBackgroundResource(R.drawable.cell_focus_play_default_v2);
       }
        this.postInvalidate();
    }

    /**
     * The message is only read in setSelected, so a new message shows on the next selection.
     */
    public void setRecentMsg(String s) {
        recentMsg = s;

        updateViews();
    }

    public void setTitle(String s) {
        title = s;

        updateViews();
    }

    public void setSubTitle(String s) {
        subTitle = s;
        updateViews();

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selecting without text hides the title block and icon, so an empty card never appears;
        // each extra view is added only when it has no parent, so repeated selection does not add
        // it twice.
        if (selected && hasContent) {
            titleLayout.setVisibility(VISIBLE);
            if (iconLayout.getParent() == null) {
                addView(iconLayout);
            }
            if (!TextUtils.isEmpty(recentMsg)) {
                gradeView.setText(recentMsg);
                gradeView.setSelected(selected);
                if (gradeView.getParent() == null) {
                    addView(gradeView);
                }
            }
        } else {
            titleLayout.setVisibility(GONE);
            removeView(iconLayout);
            gradeView.setSelected(selected);
            if (gradeView.getParent() != null) {
                removeView(this.gradeView);
            }
        }
    }

    public int getMarginTop() {
        int event = this.margin.top;

        return event;
    }

    public Rect getMargin() {
        return margin;
    }

    public int getMarginLeft() {
        int event = margin.left;

        return event;

    }

    public int getMarginRight() {
        int event = margin.right;

        return event;
    }

    public int getMarginBottom() {
        int event = margin.bottom;

        return event;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (margin == null) {
            margin = new Rect();
        }

        this.margin.top = 0;
        this.margin.left = 0;
        this.margin.right = 0;
        this.margin.bottom = 0;
        // Shift binds looser than subtraction: top is minus half of (height minus top padding),
        // e.g. 120 and 20 give -50, and bottom is (offset + height) / 2, e.g. 12 and 120 give 66.
        // The side margins are offset minus the side padding, e.g. 12 - 20 = -8, so the block
        // overhangs its anchor.
        this.margin.top = -(this.titleLayout.getMeasuredHeight() - this.titleLayout.getPaddingTop() >> 1);
        this.margin.left = offset - titleLayout.getPaddingLeft();
        this.margin.right = offset - titleLayout.getPaddingRight();
        this.margin.bottom = offset + this.titleLayout.getMeasuredHeight() >> 1;
        // The margins go into this view's own layout params and apply on the parent's next layout
        // pass.
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).topMargin = this.margin.top;
            ((MarginLayoutParams) layoutParams).leftMargin = this.margin.left;
            ((MarginLayoutParams) layoutParams).rightMargin = this.margin.right;
            ((MarginLayoutParams) layoutParams).bottomMargin = this.margin.bottom;
        }

        if (this.gradeView.getParent() != null) {
            LayoutParams layoutParams1 = (LayoutParams) this.gradeView.getLayoutParams();
            // This top margin only feeds the next RelativeLayout measure; onLayout below positions
            // the grade label directly.
            layoutParams1.topMargin = -this.gradeView.getMeasuredHeight() - this.titleLayout.getPaddingTop();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.gradeView.getVisibility() == VISIBLE) {
            this.gradeView.getLayoutParams();
            // The label sits above the block at minus (background top padding + its own top
            // padding + offset), e.g. -(20 + 4 + 12) = -36, with its text lined up with the
            // block's left padding; clipping is off, so it still draws.
            int top1 = -backgroundPadding.top - gradeView.getPaddingTop() - offset;
            int left1 = titleLayout.getPaddingLeft() - gradeView.getPaddingLeft();
            this.gradeView.layout(left1, top1, left1 + this.gradeView.getMeasuredWidth(), top1 + this.gradeView.getMeasuredHeight());
        }
    }
}
