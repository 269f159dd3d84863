/*
 * Vertical list of fixed rows inflated from a layout, each row showing one Program's title and
 * optional subtitle. setData fills the rows from a list. Focus moving onto a row becomes a
 * selection through requestChildFocus and selectIndex, which toggle the selected state and report
 * the index and Program to an OnItemChangeListener. Clicks on filled rows go to the same listener.
 * The focused row is drawn last so that it overlaps its neighbours.
 */
package tv.newtv.cboxtv.v2.widget.block.eightSeven;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renrofen.cms.bean.Program;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import tv.newtv.plugin.mainpage.R;

@NBSInstrumented
public class RightListView extends LinearLayout implements View.OnClickListener {
    /**
     * Backs the rows. selectIndex reads from it, so it must hold an entry at every index that can
     * be selected.
     */
    List<Program> programs;

    public RightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Makes the framework call getChildDrawingOrder below, which moves the focused row to the
        // end of the draw order.
        setChildrenDrawingOrderEnabled(true);
        LayoutInflater.from(context).inflate(R.layout.login_right_layout, this, true);
    }

    public RightListView(Context context) {
        this(context,null);
    }

    /**
     * Receives both selection changes and clicks. It may stay null, and then both are dropped.
     */
    private OnItemChangeListener itemChangeListener;

    public RightListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public void setOnItemChange(OnItemChangeListener listener) {
        itemChangeListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Focus reaching any row turns into a selection of that row's index. force is false, so
        // refocusing the current row sends no event.
        int index = indexOfChild(child);
        selectIndex(index, false);
    }

    /**
     * Index of the selected child row, starting at row 0.
     */
    int selectedIndex = 0;
    private View selectedView;

    /**
     * Clears the old row's selected state before setting the new one, so this path leaves at most
     * one row selected. Focus is requested only while this list already holds focus, so a
     * selection from setData never pulls focus in from elsewhere.
     */
    final void selectIndex(int index, boolean force) {
        if(selectedIndex!=index||force){
            getChildAt(selectedIndex).setSelected(false);
            selectedIndex = index;
            View selectedView = getChildAt(selectedIndex);
            selectedView.setSelected(true);
            if (hasFocus()) {
                selectedView.requestFocus();
            }
            this.selectedView = selectedView;

            if (itemChangeListener != null)
                itemChangeListener.onItemChanged(selectedIndex, programs.get(selectedIndex));
        }
    }

    /**
     * Puts focus back on the selected row. Before any selection has run, it falls back to the
     * child at selectedIndex, which is row 0 by default.
     */
    public final boolean requestSelectedFocus(){
        if(selectedView==null){
            selectedView = getChildAt(selectedIndex);
        }
        return selectedView.requestFocus();
    }

    public void setData(List<Program> programs) {
        this.programs = programs;
        int childCount = getChildCount();
        // Walks the inflated rows, not the list. With 5 rows and 3 programs, rows 0 to 2 are
        // filled and get click handling, and rows 3 and 4 are hidden. Programs beyond the row
        // count are ignored.
        for (int i = 0; i < childCount; i++) {
            if (programs.size() > i) {
                View child = getChildAt(i);
                Program program = programs.get(i);
                TextView titleText = (TextView) child.findViewById(R.id.title_text);
                TextView sub_title_text = (TextView) child.findViewById(R.id.sub_title_text);
                titleText.setText(program.getTitle());
                String subtitle = program.getSubTitle();

                // An empty or null subtitle removes its view, so no blank line is left under the
                // title.
                if (!TextUtils.isEmpty(subtitle)) {
                    sub_title_text.setVisibility(VISIBLE);
                    sub_title_text.setText(subtitle);
                } else {
                    sub_title_text.setVisibility(GONE);
                }
                child.setOnClickListener(this);
            } else {
                getChildAt(i).setVisibility(GONE);
            }
        }
        // Re-applies the current index so the listener receives the program now at that position,
        // or row 0 when the new list is too short for it.
        selectIndex(selectedIndex < programs.size() ? selectedIndex : 0, true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit calls bracket the listener call for click instrumentation. The
        // listener learns only that a click happened, so it relies on the last onItemChanged to
        // know which row.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (itemChangeListener != null)
            itemChangeListener.onItemClick();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            drawingPosition = super.getChildDrawingOrder(childCount, drawingPosition);
        } else {
            final int index = indexOfChild(focusedChild);
            if(index<childCount-1){
                if(drawingPosition==childCount-1){
                    drawingPosition = index;
                }else if(index==drawingPosition){
                    drawingPosition=childCount-1;
                }
            }
        }
        return drawingPosition;
    }

    public interface OnItemChangeListener {
        void onItemClick();

        void onItemChanged(int index, Program program);
    }

}
