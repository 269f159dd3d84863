/*
 * A focusable grid cell that shows a poster image and reports its own grid position and size to
 * BlockViewGroup through GridItem. The constructor reads the size, offsets, focusability,
 * placeholder and tag prefix from XML attributes. It then adds three children in a fixed order: a
 * focus frame, the poster image and an empty FrameLayout container. Children are laid out and
 * drawn in that order, so the frame sits underneath the poster and shows around its edges through
 * its padding. Focus changes activate the frame and ask ScaleUtils to scale the cell unless
 * scaleLocked is set, and setData loads a Program's image into the poster.
 */
package tv.newtv.cboxtv.v2.poster;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renrofen.cms.bean.Program;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.util.ScaleUtils;
import com.qihoo360.replugin.c;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tv.newtv.cboxtv.v2.GridItem;
import tv.newtv.cboxtv.views.custom.RecycleImageView;
import tv.newtv.plugin.mainpage.R;

@NBSInstrumented
public class PosterItemView extends ViewGroup implements View.OnClickListener, GridItem {

    /**
     * Size and offset of the cell in pixels within the parent BlockViewGroup; each one is 0 when
     * its attribute is absent.
     */
    private int columnLength = 0;
    private int rowHeight = 0;
    private int rowPoint = 0;
    private int columnPoint = 0;

    private boolean focusEnabled = true;
    /**
     * When true, focus changes still toggle the focus frame but skip the ScaleUtils scaling calls.
     */
    private boolean scaleLocked = false;
    private String name;
    private int placeholderResId;
    private View posterView;
    private String tagPrefix;
    private View focusView;
    private int mode;

    public PosterItemView(Context context) {
        this(context, null);
    }

    public PosterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PosterItemView);

        if (typedArray != null) {
            // Dimensions default to 0 and focusEnabled defaults to true.
            columnLength = typedArray.getDimensionPixelSize(R.styleable.PosterItemView_poster_item_column_length, 0);
            columnPoint = typedArray.getDimensionPixelSize(R.styleable.PosterItemView_poster_item_column_point, 0);
            rowHeight = typedArray.getDimensionPixelSize(R.styleable.PosterItemView_poster_item_row_height, 0);
            rowPoint = typedArray.getDimensionPixelSize(R.styleable.PosterItemView_poster_item_row_point, 0);
            focusEnabled = typedArray.getBoolean(R.styleable.PosterItemView_poster_item_focusable, true);
            name = typedArray.getString(R.styleable.PosterItemView_poster_item_view_class);
            mode = typedArray.getInt(R.styleable.PosterItemView_poster_item_mode, 0);
            placeholderResId = typedArray.getResourceId(R.styleable.PosterItemView_poster_item_view_holder, 0);
            tagPrefix = typedArray.getString(R.styleable.PosterItemView_poster_item_tag);
            typedArray.recycle();
        }

        // View Init

        setTag(tagPrefix);
        setClipChildren(false);
        setClipToPadding(false);
        // Only focus-enabled cells become focusable and clickable and get this view as their click
        // listener; onFocusChanged also does nothing for the other cells.
        if (focusEnabled) {
            setFocusable(true);
            setClickable(true);
            setOnClickListener(PosterItemView.this);
        }

        // @@@ 外部焦点视图 @@@

        focusView = new View(context);
        // onLayout recognises the frame by this exact tag, so changing the tag means changing the
        // comparison there as well.
        focusView.setTag("tag:focus_view");

        StateListDrawable draw = new StateListDrawable();

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.layout_cell_focus_default);

        // The same drawable is used for the focused and the activated states; the frame is not
        // made focusable here, so in practice it appears when onFocusChanged activates it.
        draw.addState(new int[]{android.R.attr.state_focused}, drawable);

        draw.addState(new int[]{android.R.attr.state_activated}, drawable);

        focusView.setBackground(draw);

        // 按照添加的顺序布局和绘制
        addView(focusView);

        // @@@ 海报视图 @@@

        posterView = new RecycleImageView(getContext());
        ((ImageView) posterView).setImageResource(placeholderResId);

        // Example: a tag prefix of "row1" gives the tag "row1_poster"; a null prefix gives
        // "null_poster".
        posterView.setTag(String.format("%s_%s", tagPrefix, "poster"));

        addView(posterView);

        // 容器视图

        FrameLayout container = new FrameLayout(getContext());
        // onLayout finds this child by the "_container" substring in its tag.
        container.setTag(String.format("%s_container", tagPrefix));
        addView(container);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (focusEnabled) {
            if (focusView != null) {
                // Activating the frame switches its StateListDrawable to the focus drawable, and
                // deactivating it clears that drawable.
                focusView.setActivated(gainFocus);
            }

            if (!scaleLocked) {
                if (gainFocus) {
                    ScaleUtils.getInstance().onItemGetFocus(this);
                } else {
                    ScaleUtils.getInstance().onItemLoseFocus(this);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the parent's specs here, but onLayout ignores their
        // measured sizes and uses columnLength and rowHeight directly.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure sets this view's own size from the specs, which BlockViewGroup passes as
        // EXACTLY columnLength by rowHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // focus ----> poster ----> container

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // The frame covers the cell plus its own padding on every side; for example, padding
            // of 10 on a 300 by 200 cell lays it out from (-10,-10) to (310,210).
            if ("tag:focus_view".equals(child.getTag())) {
                // 外部焦点视图的边界是 rect.left = - child.getPaddingLeft();

                child.layout(-child.getPaddingLeft(),
                        -child.getPaddingTop(),
                        getColumnLength() + child.getPaddingRight(),
                        getRowHeight() + child.getPaddingBottom());
            } else if (child == posterView) {
                // The poster fills the cell starting at its top-left corner.
                child.layout(0, 0, columnLength, rowHeight);
            } else if (child.getTag() != null
                    && child.getTag() instanceof String
                    && ((String) child.getTag()).contains("_container")) {
                child.layout(0, 0, columnLength, rowHeight);
            }
        }

    }

    @Override
    public final void setData(Object data) {
        // For data that is not a Program, or a Program with an empty image, the poster keeps
        // whatever image it showed before.
        String imgUrl = null;
        if (data instanceof Program) {
            imgUrl = ((Program) data).getImg();
        }
        if (!TextUtils.isEmpty(imgUrl) && posterView instanceof ImageView) {
            // The placeholder resource is passed for both the loading image and the error image.
            ImageLoader.loadDrawable((ImageView) posterView,
                    c.a,
                    imgUrl,
                    placeholderResId,
                    placeholderResId,
                    true,
                    null);
        }
    }

    @Override
    public int getColumnLength() {
        return columnLength;
    }

    public void setColumnLength(int columnLength) {
        this.columnLength = columnLength;
    }

    @Override
    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    @Override
    public int getRowPoint() {
        return rowPoint;
    }

    public void setRowPoint(int rowPoint) {
        // The stored value is the argument plus 24, so setRowPoint(100) makes getRowPoint return
        // 124; the constructor stores the XML value without this offset.
        this.rowPoint = rowPoint + 24;
    }

    @Override
    public int getColumnPoint() {
        return columnPoint;
    }

    public void setColumnPoint(int columnPoint) {
        // The stored value is the argument plus 120, so setColumnPoint(0) makes getColumnPoint
        // return 120 and shifts the cell right by that amount in BlockViewGroup's layout; the
        // constructor stores the XML value without this offset.
        this.columnPoint = columnPoint + 120;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit calls run back to back, and a click does nothing apart from these
        // analytics reports.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
