/*
 * Shows a focusable, full-width popup holding a horizontal list of navigation entries. The
 * constructor inflates the layout and asks a NavContract presenter for the entries. onNavResult
 * stores them, and setupList reorders them and binds an adapter; dismissing the window destroys
 * the presenter.
 */
package tv.newtv.cboxtv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renrofen.cms.bean.Nav;
import com.renrofen.cms.contract.NavContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.newtv.cboxtv.cms.mainPage.AiyaRecyclerView;
import tv.newtv.cboxtv.views.widget.SpaceItemDecoration;
import tv.newtv.plugin.mainpage.R;

public final class NavPopupWindow extends PopupWindow implements NavContract.View {

    List<Nav> navList;

    AiyaRecyclerView recyclerView;
    View contentView;

    private List<Nav> visibleNavs;
    /**
     * Maps each entry's position in navList to that entry, including entries moved within
     * visibleNavs; the adapter receives it next to visibleNavs.
     */
    private Map<Integer, Nav> navIndexMap;

    /** A row of the cms nav list (navigation_popu), filled when the list arrives; the caller shows it. */
    public NavPopupWindow(Context context) {
        // Inflated without a parent; the final true makes the popup focusable so it receives key
        // input.
        super(LayoutInflater.from(context).inflate(R.layout.navigation_popu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView = getContentView();
        recyclerView = (AiyaRecyclerView) contentView.findViewById(R.id.nav_recycle);
        NavContract.Presenter presenter = new NavContract.NavPresenter(context, this);
        setOnDismissListener(presenter::destroy);
        // Requested last, after recyclerView is assigned, because setupList uses it once the
        // result arrives.
        presenter.requestNav();
    }

    final void setupList(Context context) {
        visibleNavs = new ArrayList<>(navList.size());
        navIndexMap = new HashMap<>();
        Nav myNav = null;
        for (int i = 0; i < navList.size(); i++) {
            // Each entry titled "搜索" is inserted at the front, and only the last entry titled "我的"
            // is kept and appended after the loop. For titles [A, 搜索, 我的, B], visibleNavs becomes
            // [搜索, A, B, 我的] while navIndexMap holds {0:A, 1:搜索, 2:我的, 3:B}.
            if ("搜索".equals(navList.get(i).getTitle())) {
                visibleNavs.add(0, navList.get(i));
            } else if ("我的".equals(navList.get(i).getTitle())) {
                myNav = navList.get(i);
            } else {
                visibleNavs.add(navList.get(i));
            }
            navIndexMap.put(i, navList.get(i));
        }
        if (myNav != null) {
            visibleNavs.add(myNav);
        }
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        context.getResources().getDimensionPixelSize(R.dimen.width_72px)
                        , context.getResources().getDimensionPixelSize(R.dimen.width_72px)));
        NavAdapter adapter = new NavAdapter(context, visibleNavs, navIndexMap);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAlign(1);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(true);
    }

    @Override
    public void onNavResult(@NonNull Context context, @NonNull List<Nav> navList) {
        // Stored before setupList runs, since setupList builds both collections from this field.
        this.navList = navList;
        setupList(context);
    }

    public void tip(@NonNull Context context, @NonNull String tip) {

    }

    @Override
    public void onError(@NonNull Context context, @Nullable String url, @Nullable String error) {

    }
}
