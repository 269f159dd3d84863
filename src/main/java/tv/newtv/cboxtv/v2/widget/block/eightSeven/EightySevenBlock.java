/*
 * Builds a block with a poster on one side, a list of up to four programs on the right and a login
 * state view. Selecting a list item rebinds the poster, and when playback finishes the list moves
 * to the next item, wrapping to the first. onKeyEvent steers D-pad focus between the poster
 * container and the list. refresh removes the login listener from the user center provider and
 * drops the poster and login view references.
 */
package tv.newtv.cboxtv.v2.widget.block.eightSeven;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Program;
import com.renrofen.libs.callback.ScreenListener;

import tv.newtv.cboxtv.cms.mainPage.MainPageRefresher;
import tv.newtv.cboxtv.cms.mainPage.MainPageView;
import tv.newtv.cboxtv.cms.mainPage.model.AutoSuggest;
import tv.newtv.cboxtv.cms.mainPage.model.SensorAutoData;
import tv.newtv.cboxtv.cms.mainPage.viewholder.ViewHolderDelegate;
import tv.newtv.cboxtv.v2.provider.ProviderRegistry;
import tv.newtv.cboxtv.v2.provider.usercenter.UserCenterProvider;
import tv.newtv.plugin.mainpage.R;

public class EightySevenBlock extends FrameLayout implements MainPageRefresher, MainPageView, ProgramSelectListener {

    private RightListView listView;
    private LoginStateView loginStateView;
    private PosterView posterView;
    private View posterContainer;
    private Page page;
    private ViewHolderDelegate blockBuilder;

    public EightySevenBlock(Context context) {
        this(context, null);
    }

    public EightySevenBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EightySevenBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this frame; every child lookup below depends on its ids and tags.
        LayoutInflater.from(context).inflate(R.layout.layout_87_view, this, true);
        listView = (RightListView) findViewById(R.id.list_container);
        // Each list change rebinds the poster using the page and blockBuilder held at that moment,
        // so setData and setBlockBuilder must run before items change.
        listView.setOnItemChange(new RightListView.OnItemChangeListener() {
            @Override
            public void onItemChanged(int index, Program program) {
                posterView.bindData(page, program, index, blockBuilder);
            }

            @Override
            public void onItemClick() {
                posterView.performClick();
            }
        });
        loginStateView = (LoginStateView) findViewById(R.id.login_state);
        loginStateView.setCellListener(this);
        posterView = (PosterView) findViewWithTag("block_poster");

        // The poster and its container both send clicks to onPosterClick, and the container's
        // focus drives the poster's focused look.
        posterView.setOnClickListener(v -> posterView.onPosterClick(v));
        posterContainer = findViewWithTag("block_poster_container");
        posterContainer.setOnClickListener(v -> posterView.onPosterClick(v));
        posterContainer.setOnFocusChangeListener((v, hasFocus) -> posterView.setFocusChange(hasFocus));

        // When playback completes, move to the next list item, wrapping to the first
        posterView.setCompleteListener(() -> {
            int next = listView.selectedIndex + 1;
            // Example: with 3 programs listed and selectedIndex 2, next is 3, which is at least 3, so
            // item 0 is selected.
            listView.selectIndex(next >= listView.programs.size() ? 0 : next, false);
        });
        posterView.setScreenListener(new ScreenListener() {
            @Override
            public void enterFullScreen() {
            }

            // Focusability is switched on only for the focus request and switched off again
            // afterwards, so focus returns to the selected list item.
            @Override
            public void exitFullScreen(boolean fromClick) {
                if (listView.hasFocus()) {
                    listView.setFocusable(true);
                    listView.requestFocus();
                    listView.requestSelectedFocus();
                    listView.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void showAutoSuggest(Page page, AutoSuggest autoSuggest) {

    }

    @Override
    public void showSensorData(Page page, SensorAutoData autoData) {

    }

    @Override
    public void refresh() {
        if (loginStateView != null) {
            LoginStateView stateView = loginStateView;
            UserCenterProvider provider = (UserCenterProvider) ProviderRegistry.getProvider(UserCenterProvider.class);
            if (stateView.listener != null && provider != null) {
                UserCenterProvider.UserCenterListener listener = stateView.listener;
                if (provider.listeners != null) {
                    provider.listeners.remove(listener);
                }
                stateView.listener = null;
            }
            loginStateView = null;
        }
        if (posterView != null) {
            PosterView poster = posterView;
            poster.isFocusedOrForced();
            poster.page = null;
            poster.program = null;
            poster.viewHolderCallback = null;
            poster.completeListener = null;
            poster.screenListener = null;
            posterView = null;
        }
    }

    @Override
    public View getFirstFocusView() {
        return posterContainer;
    }

    @Override
    public void setData(Page page) {
        this.page = page;
        // Needs at least two programs. Program 0 goes to the login view, and the programs from 1
        // onward feed the list. Example: size 4 gives subList(1, 4), which is items 1 to 3. Size
        // 8 gives items 1 to 4. Size 2 gives item 1.
        if (page != null && page.getPrograms() != null && page.getPrograms().size() > 1) {
            listView.setData(page.getPrograms().subList(1,
                    page.getPrograms().size() < 5 ? page.getPrograms().size() : 5));
            // The poster starts on program 1 at list index 0, because the list's first entry is
            // program 1.
            posterView.bindData(page, page.getPrograms().get(1), 0, blockBuilder);
            if (loginStateView != null) {
                loginStateView.setLastBlockData(page.getPrograms().get(0));
            }
        }
    }

    @Override
    public void onItemSelected(String pageUUID, String blockId, String moduleCode) {
        posterView.setPageUUID(pageUUID);
    }

    @Override
    public void setBlockBuilder(ViewHolderDelegate blockBuilder) {
        this.blockBuilder = blockBuilder;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (!listView.hasFocus() && !posterContainer.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (posterContainer != null && posterContainer.hasFocus()) {
                        if (listView != null) {
                            listView.requestSelectedFocus();
                            return true;
                        }
                    } else if (listView != null && listView.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (posterContainer.hasFocus()) {
                        return false;
                    }
                    if (!hasFocus()) {
                        posterContainer.requestFocus();
                        return true;
                    }
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onProgramSelected(Program program) {
        page.getBlockTitle();
        blockBuilder.openContent(program);
    }
}
