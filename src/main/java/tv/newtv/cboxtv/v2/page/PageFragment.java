/*
 * A support Fragment whose whole view is a newly created PageRecycleView; no adapter or layout
 * manager is set here. Each lifecycle override also reports to two analytics agents. NBS session
 * calls bracket onCreate, onCreateView, onStart and onResume with begin and end calls around the
 * superclass call, and onPause reports before super. The SensorsData helpers record hidden
 * changes, resume, view creation and visibility hints after the superclass call returns.
 */
package tv.newtv.cboxtv.v2.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tv.newtv.cboxtv.v2.list.PageRecycleView;

@NBSInstrumented
public class PageFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the recorded span includes the framework's own
        // work; the end call comes after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "tv.newtv.cboxtv.v2.page.PageFragment");
        // The view is built in code rather than inflated, so the inflater is not used and the
        // container is used only in the report to the agent.
        PageRecycleView rootView = new PageRecycleView(getContext());
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), container,
                "tv.newtv.cboxtv.v2.page.PageFragment");
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // The pause report runs before super.onPause and passes the value isVisible() has at that
        // moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "tv.newtv.cboxtv.v2.page.PageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "tv.newtv.cboxtv.v2.page.PageFragment");
        // SensorsData resume tracking runs after both NBS resume calls, once the fragment has
        // finished resuming.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "tv.newtv.cboxtv.v2.page.PageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "tv.newtv.cboxtv.v2.page.PageFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View creation is recorded after super, using the same view that onCreateView returned.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
