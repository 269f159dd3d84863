/*
 * A list view whose adapter always reports 2000 items and builds every view holder through a
 * MenuFactory. The factory can be given to the view before or after the adapter: setMenuFactory
 * pushes it into an already attached CircleMenuAdapter, and setAdapter copies a previously stored
 * one into the new adapter.
 */
package tv.newtv.cboxtv.views.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.renrofen.cms.bean.Nav;
import com.renrofen.libs.widget.NewTvAdapter;
import com.renrofen.libs.widget.NewTvRecycleView;
import com.renrofen.libs.widget.NewTvViewHolder;

import java.util.List;

import tv.newtv.plugin.mainpage.R;

public class CircleMenuRecycleView extends NewTvRecycleView {


    public CircleMenuRecycleView(Context context) {
        this(context, null);
    }

    public CircleMenuRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMenuRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAlign(2);
    }

    private MenuFactory menuFactory;

    public void setMenuFactory(MenuFactory menuFactory) {
        this.menuFactory = menuFactory;
        Adapter adapter = getAdapter();
        // Only a CircleMenuAdapter has the factory field, so any other adapter is left untouched.
        if (adapter instanceof CircleMenuAdapter) {
            ((CircleMenuAdapter) adapter).menuFactory = menuFactory;
        }
    }

    public void setAdapter(CircleMenuAdapter adapter) {
        super.setNewTvAdapter(adapter);
        // A null factory on the view keeps whatever factory the adapter already holds.
        if (menuFactory != null) {
            adapter.menuFactory = menuFactory;
        }
    }

    public static final class CircleMenuAdapter extends NewTvAdapter<Nav, CircleMenuRecycleView.CircleMenuViewHolder> {



        private List<Nav> data;

        MenuFactory<Nav> menuFactory;

        protected CircleMenuAdapter() {
            super(null, null, false);
        }

        @Override
        protected int getItemFocusID() {
            return R.id.focus_layout;
        }

        @Override
        protected NewTvViewHolder createViewHolder(int viewType, ViewGroup parent) {
            // The factory must be set before the first holder is created, or this throws
            // NullPointerException; it must also return a CircleMenuViewHolder, or the cast throws
            // ClassCastException.
            return (CircleMenuViewHolder) menuFactory.createViewHolder2();
        }

        @Override
        protected void onBind(Object o, NewTvViewHolder holder, boolean isItem) {
            CircleMenuViewHolder holder1 = (CircleMenuViewHolder) holder;
            holder1.getAdapterPosition();
        }

        public List<Nav> getData() {
            return data;
        }


        @Override
        public int getItemCount() {
            // The count is fixed at 2000 and does not depend on data.
            return 2000;
        }

        @Override
        protected int getFocusDrawableID() {
            return 0;
        }
    }

    public interface MenuFactory<T> {
        RecyclerView.ViewHolder createViewHolder2();

    }

    /**
     * Holders must subclass this so the cast in createViewHolder succeeds.
     */
    public abstract static class CircleMenuViewHolder extends NewTvViewHolder {

        protected CircleMenuViewHolder() {
            super(null);
        }
    }
}
