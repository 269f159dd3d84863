/*
 * A horizontal menu bar of Nav items, built on NewTvRecycleView with a circular horizontal item
 * mode. Focus changes arrive through onFocusChange, which recolours the item's title and, when an
 * item gains focus, records its position and posts a delayed message to a Handler on the main
 * looper. Any pending message is removed before the new one is posted, so when focus moves quickly
 * only the last item's message is delivered, 200 ms after focus stops moving. The same Handler
 * refreshes the adapter when it receives the other message code. getSelectedIndex reads the
 * adapter's own selection, not the selectedIndex field that the focus handler writes.
 */
package tv.newtv.cboxtv.v2.menu;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrofen.cms.bean.Nav;
import com.renrofen.libs.util.LogUtils;
import com.renrofen.libs.widget.AdapterListen;
import com.renrofen.libs.widget.BaseNewTvLooperAdapter;
import com.renrofen.libs.widget.NewTvRecycleView;
import com.renrofen.libs.widget.NewTvViewHolder;
import com.renrofen.libs.widget.mode.CircularHorizontalMode;

import java.util.List;

import tv.newtv.plugin.mainpage.R;

public class CircleMenuRecycleBar extends NewTvRecycleView implements AdapterListen<Nav> {

    /**
     * Position of the most recently focused item; onFocusChange writes it before posting the
     * delayed message, and the handler reads it when that message arrives.
     */
    private int selectedIndex = 0;
    private boolean autoRequestFocus = true;

    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread sends
     * them.
     */
    private Handler handler;

    private OnSelectListener listener;

    public CircleMenuRecycleBar(Context context) {
        this(context, null);
    }

    public CircleMenuRecycleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMenuRecycleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 2457: 选中项变化，2456: 刷新数据
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(final Message msg) {
                if (msg.what == 2457) {
                    LogUtils.d("MenuRecycleBar", "selecteIndex = " + selectedIndex);
                    if (listener != null) {
                        OnSelectListener selectListener = listener;
                        Object data = msg.obj;
                        int position = selectedIndex;
                    }
                } else if (msg.what == 2456) {
                    // On the refresh message, all rows are rebound by notifying the adapter;
                    // nothing happens when no adapter is attached.
                    RecyclerView.Adapter adapter = getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well, and on a plain
                // Handler that method does nothing.
                return false;
            }
        });
        setDirection(0, 0, 0);
        setAlign(2);
        setItemViewMode(new CircularHorizontalMode(120, 1.0f, 0.05f));

    }

    /**
     * Holds the title view and the Nav most recently bound to it, so onFocusChange can put the
     * focused item's Nav into the message it posts.
     */
    private static final class MenuViewHolder extends NewTvViewHolder {

        private TextView title;
        Nav nav;

        MenuViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_text);
        }
    }


    private static final class MenuAdapter extends BaseNewTvLooperAdapter<Nav, MenuViewHolder> {

        private List<Nav> items;
        private LayoutInflater inflater;
        private int layoutId;

        @Override
        protected NewTvViewHolder createViewHolder(int viewType, ViewGroup parent) {
            View item = inflater.inflate(layoutId, parent, false);
            return new MenuViewHolder(item);
        }

        @Override
        protected void onBind(Nav data, MenuViewHolder viewHolder, boolean selected) {
            if (data != null) {
                viewHolder.title.setText(data.getTitle());
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.nav = data;
            }
        }

        @Override
        protected int getItemFocusID() {
            return R.id.focus_layout;
        }

        @Override
        protected int getFocusDrawableID() {
            return 0;
        }

        @Override
        public List<Nav> getData() {
            return items;
        }
    }

    public int getSelectedIndex() {
        // The cast expects the attached adapter to be a MenuAdapter; any other adapter type makes
        // this throw ClassCastException.
        MenuAdapter adapter = (MenuAdapter) getAdapter();
        if (adapter != null) {
            return adapter.getSelectedIndex();
        }
        // Returns -1 when no adapter is attached.
        return -1;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
    }

    public void setAutoRequestFocus(boolean autoRequestFocus) {
        this.autoRequestFocus = autoRequestFocus;
    }

    @Override
    public void onFocusChange(View itemView, int position, boolean hasFocus, boolean firstFocus) {
        // The holder is null when the row at that position is not currently laid out; in that case
        // neither the colour nor the selection changes.
        MenuViewHolder viewHolder = (MenuViewHolder) findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            if (hasFocus) {
                viewHolder.title.setTextColor(Color.RED);
            } else {
                viewHolder.title.setTextColor(Color.WHITE);
            }

            if (hasFocus) {
                selectedIndex = position;
                // Removing the pending message first means that moving focus across three items
                // within 200 ms produces a single message, carrying the third item's Nav.
                handler.removeMessages(2457);
                Message message = handler.obtainMessage();
                message.what = 2457;
                message.obj = viewHolder.nav;
                handler.sendMessageDelayed(message, 200);
            }
        }
    }

    @Override
    public void onItemClick(Object itemData, int position) {
    }
}
