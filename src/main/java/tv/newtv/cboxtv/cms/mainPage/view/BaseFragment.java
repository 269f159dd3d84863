/*
 * Delays two jobs by 600 ms on the root view's message queue: a lazyLoad call posted each time the
 * view is created, and a page-show report to PageRouter posted whenever the fragment becomes
 * visible. Visibility comes from attach and detach when lazyLoadEnabled is false, or from
 * setUserVisibleHint when it is true. onDestroy removes both pending callbacks and drops the view,
 * after which scheduling posts nothing.
 */
package tv.newtv.cboxtv.cms.mainPage.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.renrofen.host.utils.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tv.newtv.cboxtv.MainPagePlugin;
import tv.newtv.cboxtv.PageRouter;
import tv.newtv.cboxtv.cms.mainPage.menu.NavFragment;

public abstract class BaseFragment extends Fragment {

    protected boolean visibleToUser = false;
    /**
     * Read in onAttach, onDetach and setUserVisibleHint, so a subclass must set it before the
     * fragment is attached for it to choose where visibility comes from.
     */
    public boolean lazyLoadEnabled = false;

    private boolean firstLoad = true;
    private View rootView;

    private Runnable lazyLoadRunnable = new Runnable() {
        @Override
        public void run() {
            lazyLoad();
        }
    };

    protected boolean isReportEnabled() {
        return false;
    }

    private Runnable pageJumpRunnable = new Runnable() {
        @Override
        public void run() {
            // The hint is checked again when the runnable runs, because it may have changed during
            // the 600 ms delay; NavFragment instances never send the report.
            if (getUserVisibleHint() && !(BaseFragment.this instanceof NavFragment)) {
                PageRouter.getInstance().onPageShow(getContext(), getPageName(), false, "", true, isReportEnabled());
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            scheduleLazyLoad();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelLazyLoad();

        if (rootView != null) {
            rootView.removeCallbacks(lazyLoadRunnable);
            rootView.removeCallbacks(pageJumpRunnable);
            lazyLoadRunnable = null;
            rootView = null;
            pageJumpRunnable = null;
        }

        ImageLoader.clearMemory(com.qihoo360.replugin.c.a);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must be stored before anything is posted, since both runnables are queued on this view;
        // onAttach runs earlier, so on a first attach its scheduleLazyLoad finds rootView null and
        // posts nothing.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) {
            rootView.postDelayed(lazyLoadRunnable, 600);
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void cancelLazyLoad() {
        if (rootView != null) {
            rootView.removeCallbacks(lazyLoadRunnable);
        }
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        // Falls back to the MainPagePlugin context when the fragment has none, for example when a
        // delayed runnable fires after detach.
        return context == null ? MainPagePlugin.getInstance().getContext() : context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!lazyLoadEnabled) {
            visibleToUser = true;
            scheduleLazyLoad();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!lazyLoadEnabled) {
            visibleToUser = false;
            onUserInvisible();
        }
    }

    public final boolean isUserVisible() {
        return visibleToUser;
    }

    public void onLazyReady() {

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lazyLoadEnabled) {
            this.visibleToUser = isVisibleToUser;
            if (visibleToUser) {
                scheduleLazyLoad();
            } else {
                onUserInvisible();
            }
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Each call queues another report, so two calls within 600 ms give two onPageShow calls if the
     * hint stays true.
     */
    protected void scheduleLazyLoad() {
        if (rootView != null) {
            rootView.postDelayed(pageJumpRunnable, 600);
        }
    }

    public void lazyLoad() {
        Log.d(BaseFragment.class.getSimpleName(), "lazyload()");
    }

    /**
     * Removes only the pending lazyLoad callback; a page-show report that is already queued still
     * runs, though it checks the visibility hint first.
     */
    public void onUserInvisible() {
        cancelLazyLoad();
    }

    public abstract String getPageName();

    public abstract View getContentView();

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
