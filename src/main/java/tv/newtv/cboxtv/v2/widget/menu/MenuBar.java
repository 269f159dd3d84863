/*
 * Menu strip built on XRecycleView whose items, layouts and holders come from a
 * MenuAdapterContract set through setMenuBuilder. Each bar owns a MenuBarObservable, which is
 * registered with the shared MenuObservable while the bar is attached. Item views that implement
 * Observer subscribe to it while attached and receive the bar's focus, size and level. Global
 * focus changes update the observable, and the inner adapter turns a newly bound selected item
 * into a delayed bindDataAt call on the builder. Keys stop LEFT and RIGHT at the ends, send DOWN
 * to the builder's root view, and send UP or BACK to level 1 unless this bar is first.
 */
package tv.newtv.cboxtv.v2.widget.menu;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.renrofen.cms.bean.Nav;
import com.renrofen.libs.MainLooper;
import com.renrofen.libs.util.ShakeUtil;

import java.util.List;
import java.util.Observer;

import tv.newtv.cboxtv.NavBroadcaster;
import tv.newtv.cboxtv.v2.lib.recycleview.ItemViewHolder;
import tv.newtv.cboxtv.v2.lib.recycleview.SelectableAdapter;
import tv.newtv.cboxtv.v2.lib.recycleview.XRecycleView;
import tv.newtv.plugin.mainpage.R;

public class MenuBar<Data, Holder extends ItemViewHolder>
        extends XRecycleView implements
        ViewTreeObserver.OnGlobalFocusChangeListener
{
    /**
     * Source of item data, layouts and holders, and receiver of bindDataAt. It is null until
     * setMenuBuilder runs, and until then DOWN keys only log.
     */
    MenuAdapterContract<Data, Holder> mMenuBuilder;
    private boolean initialized = false;
    /**
     * When false, UP and BACK broadcast level 1 and are consumed. When true, they go through
     * normal dispatch.
     */
    private boolean first = true;
    private MenuBarObservable mObservable;

    public void setFirst(boolean first) {
        this.first = first;
    }

    public MenuBar(Context context) {
        this(context, null);
    }

    public MenuBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        useCenterLayoutManager();
        // With clipping off, items can paint their focus backgrounds outside their own bounds, as
        // MenuImageView and MenuTextView do with padding offsets.
        setClipChildren(false);
        setClipToPadding(false);
        mObservable = new MenuBarObservable();
        int decorationOffset = getResources().getDimensionPixelSize(R.dimen.width_72px);
        // Every item, the last included, gets a right gap of width_72px.
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.right = decorationOffset;
            }
        });
        // The bar's drawable state then also reflects the states of its children, such as focus.
        setAddStatesFromChildren(true);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Only attached item views observe, so recycled views stop receiving state. addObserver
        // pushes the current state at once, so a newly attached view starts out consistent.
        if (child instanceof Observer) {
            mObservable.addObserver((Observer) child);
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (child instanceof Observer) {
            mObservable.deleteObserver((Observer) child);
        }
    }

    @Override
    public final boolean shouldScrollOnFocus() {
        return false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    /**
     * menuBuilder must not be null. Its getLevel() is the menu level, and level 1
     * starts out marked as focused.
     */
    public void setMenuBuilder(MenuAdapterContract<Data, Holder> menuBuilder) {
        mMenuBuilder = menuBuilder;
        // The level is written into the shared state before any notification, so observers see it
        // on their next update or when they subscribe.
        mObservable.level = mMenuBuilder.getLevel();
        mObservable.state.put("level", mObservable.level);
        if (mObservable.level == 1) {
            mObservable.setHasFocus(true);
        }
        if (mMenuBuilder != null) {
            // The adapter is created only once while the bar is attached. Later calls reuse it,
            // and it keeps the builder it was created with.
            if (getAdapter() == null) {
                setAdapter(new MenuBarAdapter<>(mMenuBuilder));
            }
            if (getAdapter() != null) {
                ((SelectableAdapter) getAdapter()).selectedPosition = mMenuBuilder.getSelectedPosition();
                getAdapter().notifyDataSetChanged();
                // Scrolls to the selection 500 ms later, reading the position again when it runs.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollToPosition(mMenuBuilder.getSelectedPosition());
                    }
                }, 500);
            }
        }
    }

    /**
     * Returns 0 when no SelectableAdapter is set, for example after the bar has been detached.
     */
    public int getSelectedIndex() {
        if (getAdapter() != null && getAdapter() instanceof SelectableAdapter) {
            return ((SelectableAdapter) getAdapter()).selectedPosition;
        } else {
            return 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("MenuBarObservable", "attach");
        // Paired with removal in onDetachedFromWindow, so a detached bar neither receives shared
        // updates nor tracks focus.
        MenuObservable.getInstance().addObserver(mObservable);
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("MenuBarObservable", "detach");
        MenuObservable.getInstance().deleteObserver(mObservable);
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        // With the adapter dropped, a reattached bar shows no items until setMenuBuilder runs
        // again.
        setAdapter(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, before any of the handling below consumes it.
        ShakeUtil.getInstance().checkNeedShake(this, this, event, false, false, true, true);
        // Only key-down events are steered; key-up events always reach the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // DOWN is always consumed. Focus moves to the builder's root view unless that view is
            // null or a RecyclerView, in which case focus stays where it is.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mMenuBuilder != null) {
                    View focusView = mMenuBuilder.getRootView();
                    if (focusView != null) {
                        if (!(focusView instanceof RecyclerView)) {
                            focusView.requestFocus();
                        }
                    } else {
                        Log.e("MenuBar", "找不到下方移动的焦点 focusView=null");
                    }
                } else {
                    Log.e("MenuBar", "找不到下方移动的焦点 mMenuBuilder = null");
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (getAdapter() != null) {
                    // LEFT on item 0 is consumed, so focus can't leave the bar on that side.
                    if (((SelectableAdapter) getAdapter()).selectedPosition == 0) {
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (getAdapter() != null) {
                    // RIGHT on the last item is consumed the same way: with 5 items and position 4
                    // selected, the key stops here.
                    if (((SelectableAdapter) getAdapter()).selectedPosition == getAdapter().getItemCount() - 1) {
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (!first) {
                    NavBroadcaster.sendNavLevel(1);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (hasFocus()) {
            mObservable.setHasFocus(true);
        } else {
            mObservable.setHasFocus(false);
        }
    }

    /**
     * Delegates layouts, data, holders and selection visuals to the builder. getItemViewType casts
     * each item to Nav, so Data must be Nav.
     */
    private static final class MenuBarAdapter<Data, Holder extends ItemViewHolder>
            extends SelectableAdapter<Data, Holder> {

        private MenuAdapterContract<Data, Holder> menuBuilder;

        /**
         * Set when the selected item was bound while the list was scrolling.
         */
        private boolean pendingSelect = false;

        MenuBarAdapter(MenuAdapterContract<Data, Holder> builder) {
            menuBuilder = builder;

        }

        @Override
        public final int getLayoutId(int viewType) {
            return menuBuilder.getLayoutIdAt(viewType);
        }

        @Override
        public final List<Data> getData() {
            return menuBuilder.getDataList();
        }

        @Override
        public final Holder createViewHolder(View itemView) {
            return menuBuilder.createHolder(itemView);
        }

        @Override
        public final void setItemSelected(Holder holder, boolean selected) {
            menuBuilder.setHolderSelected(holder, selected);
        }

        @Override
        public final int getItemViewType(int position) {
            Nav nav = (Nav) getItem(position);
            if (nav != null) {
                if (!TextUtils.isEmpty(nav.getFocusIcon())) {
                    return 2;
                } else if (!TextUtils.isEmpty(nav.getTitle())) {
                    return 1;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public final void onScrollStateChanged2(int newState) {
            super.onScrollStateChanged2(newState);
            if (menuBuilder != null && pendingSelect) {
                pendingSelect = false;
                //补做滚动期间推迟的数据绑定
                menuBuilder.bindDataAt(getItem(selectedPosition), selectedPosition);
            }
        }

        /**
         * Last position that triggered bindDataAt. It starts at -1, so the first selected bind
         * always triggers.
         */
        private int lastPosition = -1;

        @Override
        public final void onBindItem(final Holder holder, final Data data, final int position, boolean selected) {
            Log.d("MenuBar", "pos=" + position + " sel=" + selected);
            holder.itemView.setSelected(selected);
            menuBuilder.bindHolder(data, holder);
            if (selected && lastPosition != position) {
                lastPosition = position;

                // 空闲时延时绑定数据，滚动中则推迟到滚动结束
                if (recyclerView.getScrollState() == SCROLL_STATE_IDLE) {
                    MainLooper.get().postSingleDelayed(2453, new Runnable() {
                        @Override
                        public void run() {
                            menuBuilder.bindDataAt(data, position);
                        }
                    }, 300);
                } else {
                    //这里设置一个标记，待滚动停止后再做一次数据绑定
                    pendingSelect = true;
                }
            }
        }


        @Override
        public final void clearSelection(int position) {
            Log.d("MenuBar", "onItemChange =" + position);
        }
    }

}
