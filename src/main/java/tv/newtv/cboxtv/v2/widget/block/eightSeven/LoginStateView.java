/*
 * Drives a TV home-page block that shows a loading spinner, a tip with a login button, or up to
 * two watch-history rows plus an "all history" row, depending on data from the user-center
 * provider. On attach it registers a listener with the provider, reports a login state read from
 * the saved token, then asks the provider for history; the listener's callbacks feed setLoginState
 * and setData in that order, so labels and click targets match the login state. viewState records
 * which layout the container holds, so a layout is inflated again only when the state changes.
 * Before the container's children are swapped, focus is parked on this view itself, and
 * resetFocus2 later hands it back to a child. Clicks on tagged children are routed by their tag in
 * onClick.
 */
package tv.newtv.cboxtv.v2.widget.block.eightSeven;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renrofen.IImageLoader;
import com.renrofen.RecordManager;
import com.renrofen.cms.bean.Program;
import com.renrofen.host.utils.Host;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.Exports;
import com.renrofen.libs.invoker.JumpScreenInvoker;
import com.renrofen.libs.uc.UserCenterPageBean;
import com.renrofen.logger.LoggerManager;
import com.renrofen.logger.LoggerMap;
import com.qihoo360.replugin.a_2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import tv.newtv.cboxtv.ThrottleClickListener;
import tv.newtv.cboxtv.v2.provider.ProviderRegistry;
import tv.newtv.cboxtv.v2.provider.usercenter.UserCenterProvider;
import tv.newtv.plugin.mainpage.R;

@NBSInstrumented
public class LoginStateView extends FrameLayout implements View.OnClickListener {

    /**
     * Child that held focus before a layout swap; resetFocus2 returns focus to it if it is still
     * attached and shown, then clears it.
     */
    private View focusedView;
    private FrameLayout container;
    /**
     * Layout currently in the container: -1 before construction, 0 spinner, 1 tip layout, 2
     * history layout.
     */
    private int viewState = -1;
    /**
     * 1 when logged in, 0 otherwise; setData and onClick branch on it, so it must be set before
     * history arrives.
     */
    private int loginState = 0;
    /**
     * Kept so a click on the collect view can hand this program to cellListener.
     */
    private Program lastBlockData;
    private ProgramSelectListener cellListener;
    /**
     * Non-null while registered with the provider; onAttachedToWindow skips registration when it
     * is set, and onDetachedFromWindow removes and clears it.
     */
    UserCenterProvider.UserCenterListener listener;

    public void setCellListener(ProgramSelectListener cellListener) {
        this.cellListener = cellListener;
    }

    public LoginStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attach set to true, so the findViewById and findViewWithTag lookups below
        // search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.login_state_layout, this, true);
        ProviderRegistry.getProvider(UserCenterProvider.class);
        container = findViewById(R.id.container);
        View my_collect = findViewWithTag("my_collect");
        if (my_collect != null) {
            my_collect.setOnClickListener(this);
        }
        // In the layout editor only the login state is set; at runtime viewState is still -1 here,
        // so the spinner branch always runs.
        if (isInEditMode()) {
            setLoginState(0);
        } else if (viewState != 0) {
            viewState = 0;
            // If focus is inside the block, it moves to this view before the children are removed,
            // so focus stays within the block.
            if (hasFocus()) {
                setFocusable(true);
                requestFocus();
            }
            container.removeAllViews();
            // Spinner is a square progress bar sized by the width_50px dimension, centered in a
            // RelativeLayout that fills the container.
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            int size = getResources().getDimensionPixelSize(R.dimen.width_50px);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(layoutParams);
            relativeLayout.addView(progressBar, layoutParams);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(layoutParams1);
            container.addView(relativeLayout, layoutParams1);
        }
    }

    public LoginStateView(Context context) {
        this(context, null);
    }

    public LoginStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * blockData must be non-null, and collect_title must exist whenever collect_poster does. An
     * OPEN_COLLECTION action shows the fixed "my collect" label with no image; any other action
     * type clears the label and loads blockData.getImg() stretched to fit.
     */
    public void setLastBlockData(Program blockData) {
        this.lastBlockData = blockData;
        ImageView imageView = findViewById(R.id.collect_poster);
        View my_collect = findViewWithTag("my_collect");
        TextView collect_title = (TextView) findViewWithTag("collect_title");
        if (imageView != null) {
            if ("OPEN_COLLECTION".equals(blockData.getL_actionType())) {
                imageView.setImageDrawable(null);
                collect_title.setText(R.string.my_collect);
            } else {
                collect_title.setText("");
                ImageLoader.loadImage(new IImageLoader.Builder(getContext(), imageView, blockData.getImg())
                        .setHasCorner(false)
                        .setScaleType(ImageView.ScaleType.FIT_XY));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off the screen it hears no more; the next attach registers again.
        UserCenterProvider provider = ProviderRegistry.getProvider(UserCenterProvider.class);
        if (provider != null && provider.listeners != null) {
            provider.listeners.remove(listener);
        }
        listener = null;
    }

    /**
     * Brings the focused grandchild to the front of its parent, so the focused item draws above
     * its siblings.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child instanceof ViewGroup) {
            ViewGroup po = (ViewGroup) child;
            po.bringChildToFront(po.getFocusedChild());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UserCenterProvider provider = ProviderRegistry.getProvider(UserCenterProvider.class);
        if (provider != null && listener == null) {
            UserCenterProvider.UserCenterListener userCenterListener =
                    new UserCenterProvider.UserCenterListener() {
                        @Override
                        public void onHistoryLoaded(@Nullable List<UserCenterPageBean.Bean> data) {
                            setData(data);
                        }

                        @Override
                        public void onLoginStateChanged(int state) {
                            setLoginState(state);
                        }
                    };
            listener = userCenterListener;
            if (provider.listeners == null) {
                provider.listeners = new ArrayList<>();
            }
            provider.listeners.add(userCenterListener);
            // Logged in means a non-empty "token" in the "User" shared preferences; the result
            // goes through the listener, so loginState is set before the history request below
            // returns.
            boolean logged = !TextUtils.isEmpty(Host.getContext().getSharedPreferences("User", Context.MODE_PRIVATE).getString("token", ""));
            if (logged) {
                listener.onLoginStateChanged(1);
            } else {
                listener.onLoginStateChanged(0);
            }
            // History comes back through onHistoryLoaded, which calls setData.
            provider.requestHistory();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d("LoginStateView", "onFinishInflate");
    }

    public void setLoginState(int _state) {
        loginState = _state;
        Log.d("LoginStateView", "currentState=" + _state);
    }

    /**
     * Losing window focus saves the focused child and parks focus on this view; regaining it asks
     * for fresh history, and setData then restores focus through resetFocus2.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            if (hasFocus()) {
                focusedView = findFocus();
                setFocusable(true);
                requestFocus();
            }
        } else {
            UserCenterProvider provider = ProviderRegistry.getProvider(UserCenterProvider.class);
            if (provider != null) {
                provider.requestHistory();
            }
        }
        Log.d("LoginStateView", "hasWindowFocus=" + hasWindowFocus + " onWindowFocusChanged=" + hasFocus());
    }

    /**
     * Restores focus after a layout swap: to the saved child when it is attached and shown,
     * otherwise to this view's first child. Making the view unfocusable afterwards stops it from
     * holding focus itself.
     */
    private void resetFocus2() {
        Log.d("LoginStateView", "resetFocus()");
        if (focusedView != null && focusedView.getParent() != null) {//原先有焦点缓存
            if (focusedView.isShown()) {//能获焦
                focusedView.requestFocus();
            } else {//获焦的那个隐藏了
                getChildAt(0).requestFocus();
            }
        } else {//之前没有焦点缓存
            getChildAt(0).requestFocus();
        }
        focusedView = null;
        setFocusable(false);
    }

    /**
     * Focus is parked on this view before removeAllViews, so removing the focused child does not
     * push focus out of the block.
     */
    private void inflateLayout(int id, String tag) {
        Log.d("LoginStateView", "inflate =" + tag);
        if (hasFocus()) {
            setFocusable(true);
            requestFocus();
        }
        container.removeAllViews();
        LayoutInflater.from(getContext()).inflate(id, container, true);
    }

    /**
     * empty_layout is inflated only when switching from another state; the message and the login
     * button's listener are set on every call.
     */
    private void showTipMessage(String message) {
        if (viewState != 1) {
            inflateLayout(R.layout.empty_layout, "empty_layout");
            viewState = 1;
        }
        TextView tip_message = findViewById(R.id.tip_message);
        if (tip_message != null) {
            tip_message.setText(message);
        }
        View loginButton = findViewWithTag("login_btn");
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
    }

    /**
     * Null or empty data shows the tip layout, with text chosen by loginState; otherwise the
     * history layout is shown with one or two rows.
     */
    public void setData(List<UserCenterPageBean.Bean> data) {
        if (data == null || data.size() == 0) {
            if (loginState == 1) {
                showTipMessage("快去看看剧吧");
            } else {
                showTipMessage("登录同步观看记录");
            }
            if (hasFocus()) {
                resetFocus2();
            }
        } else {
            // Saves the focused child only when this view is not already holding focus, so a child
            // saved earlier by onWindowFocusChanged is not overwritten by this view.
            if (hasFocus() && !isFocusable()) {
                focusedView = findFocus();
                setFocusable(true);
                requestFocus();
            }
            Log.d("LoginStateView", "buildHistoryItems =" + data);
            if (viewState != 2) {
                inflateLayout(R.layout.login_layout, "login_layout");
                viewState = 2;
            }
            if (data.size() > 0) {
                // At most two rows are filled, history_item_0 and history_item_1. For example, 5
                // entries give 2 rows and 1 entry gives 1 row. With one entry, the second row
                // hides.
                int size = data.size() >= 2 ? 2 : 1;
                for (int i = 0; i < size; i++) {
                    // Row tags are "history_item_0" and "history_item_1"; each row is made visible
                    // again, because an earlier one-entry call may have hidden the second.
                    View viewWithTag = findViewWithTag(String.format(Locale.getDefault(), "history_item_%d", i));
                    final UserCenterPageBean.Bean bean = data.get(i);
                    if (viewWithTag != null) {
                        viewWithTag.setVisibility(View.VISIBLE);
                        final TextView titleView = viewWithTag.findViewWithTag("history_item_title");
                        TextView progressView = viewWithTag.findViewWithTag("history_item_progress");
                        // Progress text is set only when a title view exists, and the row then
                        // also needs a progress view.
                        if (titleView != null) {
                            titleView.setText(bean.get_title_name());
                            String progress = RecordManager.getInstance().getWatchProgress(bean.getPlayPosition(), bean.getDuration());
                            progressView.setText(progress);
                            // The title's selected state follows the row's focus.
                            viewWithTag.setOnFocusChangeListener(new OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    titleView.setSelected(hasFocus);
                                }
                            });
                            // Each click logs a history-click record, with empty strings for blank
                            // fields, and then opens the content.
                            viewWithTag.setOnClickListener(new ThrottleClickListener() {
                                @Override
                                public void onThrottledClick(View view) {
                                    LoggerMap.get().put("playSource", "观看记录");
                                    try {
                                        JSONObject obj = new JSONObject();
                                        String _contenttype = bean.get_contenttype();

                                        obj.put("substanceid", TextUtils.isEmpty(bean.getContentId()) ? "" : bean.getContentId());//唯一ID
                                        obj.put("substancename", TextUtils.isEmpty(bean.get_title_name()) ? "" : bean.get_title_name());
                                        obj.put("firstLevelProgramType", TextUtils.isEmpty(bean.getVideoType()) ? "" : bean.getVideoType());//一级节目类型
                                        obj.put("secondLevelProgramType", "");//二级节目类型
                                        obj.put("contentType", TextUtils.isEmpty(_contenttype) ? "" : _contenttype);//内容类型

                                        LoggerManager.get().myHistoryClick(obj);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // contentId is preferred over the content uuid: contentId "A"
                                    // with uuid "B" gives "A", and an empty contentId gives "B".
                                    // The chosen value is used both as the content uuid and as the
                                    // page uuid.
                                    String contentUUID = bean.get_contentuuid();
                                    contentUUID = !TextUtils.isEmpty(bean.getContentId()) ?
                                            bean.getContentId() : contentUUID;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content_type", bean.get_contenttype());
                                    bundle.putString("content_uuid", contentUUID);
                                    bundle.putString("page_uuid", contentUUID);
                                    bundle.putString("action_type", bean.get_actiontype());
                                    bundle.putString("action_uri", "");
                                    bundle.putBoolean("from_history", true);
                                    bundle.putBoolean("action_from", false);
                                    bundle.putBoolean("action_ad_entry", false);
                                    JumpScreenInvoker.activityJump(bundle);
                                }
                            });
                        }
                    }
                }
                // With one entry only the first row was filled, so the second row is hidden.
                View second = findViewWithTag("history_item_1");
                if (size == 1 && second != null) {
                    second.setVisibility(View.GONE);
                }
                View history_item_all = findViewWithTag("history_item_all");
                if (history_item_all != null) {
                    history_item_all.setVisibility(View.VISIBLE);
                    history_item_all.setOnClickListener(this);
                    // A single row uses patch_login_btn_selector and two rows use gk_selector for
                    // the "all" row's background.
                    history_item_all.setBackgroundResource(size == 1 ? R.drawable.patch_login_btn_selector : R.drawable.gk_selector);
                    TextView titleTextView = history_item_all.findViewWithTag("history_item_title");
                    // When logged in the "all" row offers the full history, otherwise cloud sync
                    // through login; onClick follows the same split.
                    if (loginState == 1) {
                        titleTextView.setText("全部观看记录");
                    } else {
                        titleTextView.setText("登录同步云端历史");
                    }
                }
            }
            // Focus was parked on this view while the layout was rebuilt; it goes back to a child
            // here.
            if (hasFocus()) {
                resetFocus2();
            }
        }
    }

    /**
     * Routes clicks by view tag. A null intent from Exports is skipped, and intents get
     * FLAG_ACTIVITY_NEW_TASK because they start from a view's context.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the whole body and must stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if ("history_item_all".equals(v.getTag())) {
            if (loginState == 1) {//在登录的情况下显示全部观看记录, 否则为登录界面
                Intent intent = Exports.createIntent("usercenter");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The "target" extra of "history" asks the user-center screen to open on the
                    // watch history.
                    intent.putExtra("target", "history");
                    a_2.a(getContext(), intent);
                }
            } else {
                Intent intent = Exports.createIntent("ucLoginActivity");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    a_2.a(getContext(), intent);
                }
            }
        } else if ("my_collect".equals(v.getTag())) {
            // Needs setLastBlockData and setCellListener to have been called; otherwise the click
            // does nothing.
            if (lastBlockData != null && cellListener != null) {
                cellListener.onProgramSelected(lastBlockData);
            }
        } else if ("login_btn".equals(v.getTag())) {
            // The tip's login button acts only when logged out.
            if (loginState == 0) {
                Intent intent = Exports.createIntent("ucLoginActivity");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    a_2.a(getContext(), intent);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
