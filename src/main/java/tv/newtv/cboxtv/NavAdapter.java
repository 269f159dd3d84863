/*
 * Shows each Nav entry as a focusable circular tile and opens MainActivity on a panel when a tile
 * is confirmed. onCreateViewHolder inflates a tile and starts a background read of the stored
 * token into the shared token field. onBindViewHolder fills the title and either loads the focus
 * icon or shows the title as fallback text. Each NavViewHolder handles focus and key events for
 * four of its child views. Focus swaps colors and backgrounds and scales the view. Center or enter
 * finds the nav's key in navMap and starts MainActivity with it.
 */
package tv.newtv.cboxtv;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrofen.cms.bean.Nav;
import com.renrofen.host.libary.ActivityStacks;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.util.SharePreferenceUtils;

import java.util.List;
import java.util.Map;

import tv.newtv.plugin.mainpage.R;

/**
 * 导航栏适配器
 */
public final class NavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * One tile per entry. A null list gives an empty adapter, because getItemCount returns 0.
     */
    private List<Nav> navs;
    /**
     * Maps panel indexes to navs. When a clicked nav's id matches an entry, that key becomes the
     * panel index sent to MainActivity.
     */
    private Map<Integer,Nav> navMap;

    /**
     * Keeps the given list and map references without copying them.
     */
    public NavAdapter(Context context, List<Nav> navs, Map<Integer,Nav> navMap) {
        this.context = context;
        this.navs = navs;
        this.navMap = navMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.item_popu_nav, viewGroup,false);
        NavViewHolder viewHolder = new NavViewHolder(view);
        // The token is read off the main thread and written into the token field. Every new holder
        // starts another read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                token = SharePreferenceUtils.getToken(context.getApplicationContext());
            }
        }).start();
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(navs!=null){
            ((NavViewHolder)viewHolder).title.setText(navs.get(position).getTitle());
            ((NavViewHolder)viewHolder).frame.setBackgroundResource(R.drawable.circle_no);
            // A non-empty focus icon hides the text fallback and loads the image. Otherwise the
            // title is shown again in defaultTitle.
            if(!TextUtils.isEmpty(navs.get(position).getFocusIcon())){
                ((NavViewHolder)viewHolder).defaultTitle.setVisibility(View.GONE);
                ImageLoader.loadDrawable(((NavViewHolder)viewHolder).icon, com.qihoo360.replugin.c.a,
                        navs.get(position).getFocusIcon(), 0, 0, false, null);
            }else{
                ((NavViewHolder)viewHolder).defaultTitle.setVisibility(View.VISIBLE);
                ((NavViewHolder)viewHolder).defaultTitle.setText(navs.get(position).getTitle());
            }
        }
    }

    @Override
    public int getItemCount() {
        return navs!=null?navs.size():0;
    }

    /**
     * Written from the background threads started in onCreateViewHolder.
     */
    private String token;
    /**
     * Holds one tile's views and is the focus and key listener for paramsLayout, title, frame and
     * icon, so all four react alike.
     */
    final class NavViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener{

        private final TextView title;
        private final ImageView icon;
        private final TextView defaultTitle;
        private final LinearLayout paramsLayout;
        private final FrameLayout frame;

        public NavViewHolder(View itemView) {
            super(itemView);
            // The root is made focusable so D-pad navigation can land on the tile itself as well
            // as on its children.
            itemView.setFocusable(true);
            title = (TextView) itemView.findViewById(R.id.nav_name);
            icon = (ImageView) itemView.findViewById(R.id.nav_img);
            defaultTitle = (TextView) itemView.findViewById(R.id.id_defou_title);
            paramsLayout = (LinearLayout) itemView.findViewById(R.id.nav_params);
            frame = (FrameLayout) itemView.findViewById(R.id.nav_frame);
            paramsLayout.setOnFocusChangeListener(this);
            paramsLayout.setOnKeyListener(this);
            title.setOnFocusChangeListener(this);
            title.setOnKeyListener(this);
            frame.setOnFocusChangeListener(this);
            frame.setOnKeyListener(this);
            icon.setOnKeyListener(this);
            icon.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Marks the view that gained or lost focus as selected or not, so selector drawables
            // follow focus.
            if(v!=null)
                v.setSelected(hasFocus);
            if(hasFocus){
                // On focus, the title turns opaque white, the nav_frame found inside v gets the
                // focused circle, and v scales from 1 to 1.1 on both axes in 300 ms.
                title.setTextColor(Color.parseColor("#FFFFFF"));
                getAdapterPosition();
                FrameLayout frame = v.findViewById(R.id.nav_frame);
                frame.setBackgroundResource(R.drawable.circle_foucs);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator a = ObjectAnimator.ofFloat(v, "scaleX", 1,1.1f);
                ObjectAnimator b = ObjectAnimator.ofFloat(v, "scaleY", 1,1.1f);
                set.play(a).with(b);
                set.setDuration(300);
                set.start();
            }else {
                // On blur, the title goes to translucent white (alpha 0x80), the frame field
                // returns to the plain circle, and v scales from 1.1 back to 1. Both animations
                // start from fixed values, not the current scale.
                title.setTextColor(Color.parseColor("#80FFFFFF"));
                frame.setBackgroundResource(R.drawable.circle_no);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator a = ObjectAnimator.ofFloat(v, "scaleX", 1.1f,1);
                ObjectAnimator b = ObjectAnimator.ofFloat(v, "scaleY", 1.1f,1);
                set.play(a).with(b);
                set.setDuration(300);
                set.start();
            }
        }

        /**
         * Returning true consumes the event. Up events of any key but back are consumed. Non-up
         * events of center or enter open the panel. Any other event is passed on.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if(event.getAction() == KeyEvent.ACTION_UP){
                // 抬起事件：除返回键外都消费
                return keyCode != KeyEvent.KEYCODE_BACK;
            }else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    ||keyCode == KeyEvent.KEYCODE_ENTER){
                int position = getAdapterPosition();
                Nav nav = navs.get(position);
                // action starts as the adapter position. It is replaced by each navMap key whose
                // nav has the same id, so with several matches the last one iterated wins.
                int action = getAdapterPosition();
                // A nav without a title opens nothing, but the key is still consumed.
                if(nav !=null && !TextUtils.isEmpty(nav.getTitle())) {
                    String id = nav.getId();
                    for(Integer i : navMap.keySet()){
                        if(id.equals(navMap.get(i).getId())){
                            action = i;
                        }
                    }
                    // The params take the form "<action>&". For example, position 2 with id "x"
                    // and navMap {5: nav "x"} sends "5&"; with no match it sends "2&".
                    StringBuilder sb = new StringBuilder();
                    sb.append(action);
                    sb.append("&");
                    Intent intent = new Intent();
                    intent.putExtra("action","panel");
                    intent.putExtra("params",sb.toString());
                    intent.putExtra("action_from",false);
                    intent.setClass(context,MainActivity.class);
                    context.startActivity(intent);
                    // If ActivityStacks does not report being in the background, finishAllActivity
                    // runs after the start request.
                    if(!ActivityStacks.get().isBackGround()) {
                        if(MainActivity.class == MainActivity.class) {
                            ActivityStacks.get().finishAllActivity();
                        }
                    }
                }
                return true;
            }
            return false;
        }
    }
}
