/*
 * Shows a focusable poster image for a program and, when the live player accepts that program, a
 * player view stacked on top of it. bindData clears earlier state, creates a new player, loads the
 * poster either directly or through an ad request, then hands the program as JSON to the player.
 * If the player rejects it, the player is removed and hideTask tells completeListener after 5
 * seconds. Each bind is stamped with dataTimestamp so that ad results from an older bind are
 * ignored. Player and screen callbacks are forwarded to completeListener and screenListener, and
 * onPosterClick chooses between an ad jump, a player click and openContent.
 */
package tv.newtv.cboxtv.v2.widget.block.eightSeven;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renrofen.IImageLoader;
import com.renrofen.IVideoPlayer;
import com.renrofen.LivePlayerView;
import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Program;
import com.renrofen.host.libary.ActivityStacks;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.invoker.LivePlayer;
import com.renrofen.libs.ad.ADItem;
import com.renrofen.libs.ad.AdEventContent;
import com.renrofen.libs.callback.PlayerCallback;
import com.renrofen.libs.callback.ScreenListener;
import com.renrofen.libs.invoker.JumpScreenInvoker;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.publib.AdRemote;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

import tv.newtv.cboxtv.MainPagePlugin;
import tv.newtv.cboxtv.PosterAdLoader;
import tv.newtv.cboxtv.PosterAdCallback;
import tv.newtv.cboxtv.cms.mainPage.viewholder.ViewHolderDelegate;
import tv.newtv.cboxtv.v2.widget.FocusRelativeLayout;
import tv.newtv.plugin.mainpage.R;

@NBSInstrumented
public class PosterView extends FocusRelativeLayout implements PlayerCallback, ScreenListener {
    /**
     * Null whenever no player is shown; isUseScale then returns true, so focus scaling applies
     * only to plain posters.
     */
    private LivePlayerView playerView;
    private ImageView posterImage;

    private String pageUUID;

    Page page;
    Program program;
    ViewHolderDelegate viewHolderCallback;
    CompleteListener completeListener;

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    ScreenListener screenListener;

    public void setScreenListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    public PosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added first and filling the view, so a player added later stacks above it.
        posterImage = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        posterImage.setLayoutParams(layoutParams);
        addView(posterImage, layoutParams);
    }

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean isUseScale() {
        return playerView == null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean visible = visibility == View.VISIBLE;
        removeCallbacks(hideTask);
        if (playerView != null) {
            playerView.dispatchWindowVisibilityChanged(visible ? View.VISIBLE : View.INVISIBLE);
        } else if (visible) {
            postDelayed(hideTask, 5000);
        }
    }

    /**
     * Destroys the player, detaches it and clears the field; safe to call when no player exists.
     */
    final void isFocusedOrForced() {
        if (playerView != null) {
            playerView.destroy();
            removeView(playerView);
            playerView = null;
        }
    }

    public void setPageUUID(String pageUUID) {
        this.pageUUID = pageUUID;
    }

    private int position = 0;

    /**
     * data must be non-null. setPageUUID must be called before this, because the page uuid is
     * copied into the new player only here.
     */
    public final void bindData(Page page, Program data, int position, ViewHolderDelegate callback) {
        Log.d("PosterView", "setData name=" + data.getTitle());
        this.viewHolderCallback = callback;
        this.page = page;
        this.program = data;
        // Cleared so that a click before the new ad result arrives cannot use the previous ad.
        adItem = null;
        removeCallbacks(hideTask);
        this.position = position;
        posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
        posterImage.setImageResource(R.drawable.focus_816_480);
        if (playerView != null) {
            isFocusedOrForced();
        }
        if (playerView == null) {
            playerView = LivePlayer.createVideoPlayer(getContext());
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            playerView.setLayoutParams(layoutParams1);
            playerView.setPageUUID(pageUUID);
            playerView.setPlayerCallback(this);
            playerView.attachScreenListener(this);
            addView(playerView, layoutParams1);
        }
        // Example: binding A at time 100 starts an ad request, and binding B at 200 changes the
        // stamp, so A's result arriving with 100 is dropped.
        dataTimestamp = System.currentTimeMillis();
        PosterAdLoader.AdResultListener adResultListener = new PosterAdLoader.AdResultListener() {
            @Override
            public void onAdResult(@Nullable String poster, @Nullable ADItem adItem, long timestamp) {
                if (dataTimestamp == timestamp) {//时间戳没变化
                    PosterView.this.adItem = adItem;
                    ImageLoader.loadImage(new IImageLoader.Builder(getContext(), posterImage, poster)
                            .setScaleType(ImageView.ScaleType.FIT_XY)
                            .setPlaceHolder(R.drawable.focus_816_480)
                            .setErrorHolder(R.drawable.focus_816_480)
                            .setHasCorner(true));
                }
            }
        };
        long timestamp = dataTimestamp;
        // Programs that are not ads, or that have no page, use their own image at once. Ads are
        // requested for slot "desk" keyed by blockId_cellCode, for example block "B1" and cell "3"
        // give "B1_3", and any exception falls back to the program image.
        if (data.isAd() != 1) {
            adResultListener.onAdResult(data.getImg(), null, timestamp);
        } else if (data == null) {
            adResultListener.onAdResult(null, null, timestamp);
        } else if (page == null) {
            adResultListener.onAdResult(data.getImg(), null, timestamp);
        } else {
            try {
                ((AdRemote) MainPagePlugin.getInstance().getRemote("adRemote"))
                        .requestAd("desk", page.getBlockId() + "_" + data.getCellCode(), "", (Map) null,
                                new PosterAdCallback(data, adResultListener, timestamp));
            } catch (Exception e) {
                e.printStackTrace();
                adResultListener.onAdResult(data.getImg(), null, timestamp);
            }
        }
        // A rejected program leaves only the poster, with completion reported after 5 seconds; an
        // accepted one resets the scale animation.
        if (!playerView.setProgramInfo(GsonUtil.toJson(data))) {
            isFocusedOrForced();
            if (playerView != null) {
                removeView(playerView);
                playerView = null;
            }
            postDelayed(hideTask, 5000);
        } else {
            animateScale(false);
        }
    }

    private long dataTimestamp;

    @Override
    public void onEpisodeChange(int index, int position) {

    }

    private ADItem adItem;

    @Override
    public void onPlayerClick(IVideoPlayer player) {

    }

    @Override
    public void programChange() {

    }

    @Override
    public void allPlayComplete(boolean error, String errorMessage, IVideoPlayer player) {
        // Posted whether playback ended with an error or not, so completion always comes through
        // hideTask.
        post(hideTask);
    }

    public interface CompleteListener {
        void onComplete();
    }

    /**
     * A single shared instance, so removeCallbacks(hideTask) cancels any countdown scheduled
     * earlier.
     */
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    };

    @Override
    public void enterFullScreen() {
        if (screenListener != null) {
            screenListener.enterFullScreen();
        }
    }

    @Override
    public void exitFullScreen(boolean fromClick) {
        if (screenListener != null) {
            screenListener.exitFullScreen(fromClick);
        }
    }

    /**
     * Needs bindData to have set program and viewHolderCallback. An ad whose event content parses
     * jumps to the ad's target; otherwise an OPEN_VIDEO program with a player lets the player
     * handle the click with the current activity, and anything else is opened through openContent.
     */
    @SensorsDataInstrumented
    public final void onPosterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        boolean jumped = false;
        if (adItem != null) {
            try {
                AdEventContent adEventContent = GsonUtil.fromjson(adItem.eventContent, AdEventContent.class);
                JumpScreenInvoker.activityJump(getContext(), adEventContent.actionType,
                        adEventContent.contentType, adEventContent.contentUUID, adEventContent.actionURI, adEventContent.defaultUUID);
                jumped = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!jumped) {
            if (TextUtils.equals(program.getL_actionType(), "OPEN_VIDEO") && playerView != null) {
                playerView.dispatchClick(ActivityStacks.get().getCurrentActivity());
            } else {
                if (page != null) {
                    page.getBlockTitle();
                }
                viewHolderCallback.openContent(program);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
