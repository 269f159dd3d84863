package tv.newtv.cboxtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.renrofen.cms.bean.Nav;
import com.renrofen.cms.contract.NavContract;
import com.renrofen.libs.XBaseActivity;
import com.renrofen.libs.invoker.BaseFragmentInvoker;
import com.renrofen.logger.LoggerMap;

import java.util.List;

import tv.newtv.cboxtv.cms.mainPage.menu.MenuController;
import tv.newtv.cboxtv.cms.mainPage.menu.NavFragment;
import tv.newtv.cboxtv.cms.mainPage.view.ContentFragment;
import tv.newtv.cboxtv.cms.search.SearchFragmentNew;
import tv.newtv.cboxtv.v2.widget.menu.MenuBar;
import tv.newtv.cboxtv.v2.widget.menu.MenuItemViewHolder;
import tv.newtv.cboxtv.views.BullyingScreenAdPopup;
import tv.newtv.plugin.mainpage.R;

/**
 * The home screen: the top ad banner, the menu of the cms nav list and the page of the chosen nav.
 * Started with extras action "panel" and params "<index>&", it opens the nav at that index.
 */
public class MainActivity extends XBaseActivity implements NavContract.View, MenuController.OnNavSelectedListener {
    private NavContract.Presenter presenter;
    private MenuBar<Nav, MenuItemViewHolder> menuBar;
    private TopAdBanner topAdBanner;
    private BullyingScreenAdPopup adPopup;
    /** "com.renrofen.nav.top" level 1 (sent by the banner and the second menu): focus back to the top menu */
    private final BroadcastReceiver navTopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("level", 0) == 1) {
                menuBar.setSelectedIndex(menuBar.getSelectedIndex());
            }
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        topAdBanner = (TopAdBanner) findViewById(R.id.top_ad_banner);
        menuBar = (MenuBar<Nav, MenuItemViewHolder>) findViewById(R.id.top_menu_bar);
        // asks for a full-screen ad whenever the nav changes
        adPopup = new BullyingScreenAdPopup(this, findViewById(android.R.id.content));
        LocalBroadcastManager.getInstance(com.qihoo360.replugin.c.a)
                .registerReceiver(navTopReceiver, new IntentFilter("com.renrofen.nav.top"));
        presenter = new NavContract.NavPresenter(this, this);
        presenter.requestNav();
        // the device's licence check; a refusal shows its dialog on this screen
        ActiveAuthService auth = ActiveAuthService.getInstance();
        if (!auth.authSuccess && !auth.authInProgress) {
            auth.authInProgress = true;
            auth.presenter.request();
        }
    }

    @Override
    public void onNavResult(Context context, List<Nav> navList) {
        final int index = panelIndex(navList.size());
        menuBar.setMenuBuilder(new MenuController(1, navList, index, findViewById(R.id.content_framelayout), this));
        // focus selects a menu item: the panel's, not the first focusable one
        menuBar.post(() -> menuBar.setSelectedIndex(index));
    }

    /** the index of the "panel" extras ("<index>&"), or 0 */
    private int panelIndex(int count) {
        String params = getIntent().getStringExtra("params");
        if (!"panel".equals(getIntent().getStringExtra("action")) || TextUtils.isEmpty(params)) {
            return 0;
        }
        try {
            int index = Integer.parseInt(params.split("&")[0]);
            return index >= 0 && index < count ? index : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onNavSelected(Nav nav, int position) {
        Navigation.get().setCurrentUUID(nav.getContentID());
        Navigation.get().setCurrentNavTitle(nav.getTitle());
        topAdBanner.loadAd(nav.getId(), 1);
        // the panels that ad cells ask with; a child nav puts the second one
        LoggerMap.get().put("firstLevelPanelID", nav.getId());
        LoggerMap.get().put("secondLevelPanelID", "");
        Fragment page;
        if (nav.getChild() != null && !nav.getChild().isEmpty()) {
            page = NavFragment.newInstance(nav);
        } else if ("搜索".equals(nav.getTitle())) {
            // the search nav's page starts with the search bar
            page = ContentFragment.withContentId(new SearchFragmentNew(), nav.getContentID());
        } else {
            page = ContentFragment.withContentId(new ContentFragment(), nav.getContentID());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_framelayout, page)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_framelayout);
        if (BaseFragmentInvoker.dispatchKeyEvent(event, page)) {
            return true;
        }
        // UP with nothing above it in the page: focus back to the top menu
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && BaseFragmentInvoker.isNoTopView(page)) {
            menuBar.setSelectedIndex(menuBar.getSelectedIndex());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // the popup ad's label says Back closes it: the home screen stays
        if (adPopup.isShowing()) {
            adPopup.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        adPopup.close();
        LocalBroadcastManager.getInstance(com.qihoo360.replugin.c.a).unregisterReceiver(navTopReceiver);
    }
}
