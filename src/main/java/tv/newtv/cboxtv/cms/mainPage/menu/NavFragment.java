/*
 * Shows a nav's children as a second-level menu, with the page of the selected child below it.
 * newInstance stores the children in the arguments, and onCreateView reads them back into a
 * level-2 MenuController whose listener is this fragment. Each selection loads that child's
 * top-banner ad, logs its id and puts a ContentFragment for the child's content id into
 * list_container. dispatchKeyEvent is not called by the framework; the host must call it, and it
 * sends UP from the child page back to the menu.
 */
package tv.newtv.cboxtv.cms.mainPage.menu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.renrofen.cms.bean.Nav;
import com.renrofen.libs.invoker.BaseFragmentInvoker;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.logger.LoggerMap;

import java.util.List;

import tv.newtv.cboxtv.TopAdBanner;
import tv.newtv.cboxtv.cms.mainPage.view.BaseFragment;
import tv.newtv.cboxtv.cms.mainPage.view.ContentFragment;
import tv.newtv.cboxtv.v2.widget.menu.MenuBar;
import tv.newtv.cboxtv.v2.widget.menu.MenuItemViewHolder;
import tv.newtv.plugin.mainpage.R;

/** The page of a nav with children: a second menu of the children, and the page of the chosen one. */
public class NavFragment extends BaseFragment implements MenuController.OnNavSelectedListener {
    private static final String CHILDREN = "children";

    private View contentView;
    private MenuBar<Nav, MenuItemViewHolder> menuBar;

    public static NavFragment newInstance(Nav nav) {
        NavFragment fragment = new NavFragment();
        Bundle args = new Bundle();
        // The children are stored as JSON text and parsed back in onCreateView with a TypeToken
        // for List<Nav>, so the list travels inside the fragment arguments.
        args.putString(CHILDREN, GsonUtil.toJson(nav.getChild()));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.nav_fragment, container, false);
        List<Nav> children = GsonUtil.fromjson(getArguments().getString(CHILDREN),
                new TypeToken<List<Nav>>() {}.getType());
        menuBar = (MenuBar<Nav, MenuItemViewHolder>) contentView.findViewById(R.id.sub_list_view);
        menuBar.setFirst(false);
        // Index 0 is selected first, so the first child's page loads as soon as MenuBar selects
        // it. list_container is both the target of DOWN and the place where child pages go.
        menuBar.setMenuBuilder(new MenuController(2, children, 0,
                contentView.findViewById(R.id.list_container), this));
        return contentView;
    }

    @Override
    public void onNavSelected(Nav nav, int position) {
        // A selection can arrive after the fragment is detached, when getActivity would give null
        // and getChildFragmentManager would throw, so it is ignored then.
        if (isAdded()) {
            // the top banner's ad for the second-level panel
            TopAdBanner banner = (TopAdBanner) getActivity().findViewById(R.id.top_ad_banner);
            if (banner != null) {
                // Level 2 asks for the ad of a second-level panel, keyed by the child nav's id.
                banner.loadAd(nav.getId(), 2);
            }
            LoggerMap.get().put("secondLevelPanelID", nav.getId());
            // Each selection replaces the previous child page rather than stacking it.
            // commitAllowingStateLoss lets the swap run even after the state has been saved.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.list_container, ContentFragment.withContentId(new ContentFragment(), nav.getContentID()))
                    .commitAllowingStateLoss();
        }
    }

    /** UP with nothing above it in the chosen child's page: focus to this second menu (the home screen asks) */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && BaseFragmentInvoker.isNoTopView(getChildFragmentManager().findFragmentById(R.id.list_container))) {
            // Setting the index it already has focuses the current child in the menu without
            // picking another. Returning true consumes the key, so the caller does not move focus
            // as well.
            menuBar.setSelectedIndex(menuBar.getSelectedIndex());
            return true;
        }
        return false;
    }

    @Override
    public String getPageName() {
        // A fixed name for this container, whereas ContentFragment names its page by content id.
        return "nav";
    }

    @Override
    public View getContentView() {
        return contentView;
    }
}
