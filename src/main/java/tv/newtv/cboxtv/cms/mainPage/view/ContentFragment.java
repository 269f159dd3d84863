/*
 * Loads a page's blocks from the cms by content id and shows them in a RecyclerView. The id
 * arrives through setArguments. onViewCreated starts the query, and each ok, parsed answer builds
 * a new UniversalAdapterV2 after destroying the earlier one. getFirstFocusView and isNoTopView let
 * the enclosing screen decide how focus moves at the page's edge. onDestroyView releases the
 * adapter.
 */
package tv.newtv.cboxtv.cms.mainPage.view;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.renrofen.cms.bean.ModelResult;
import com.renrofen.cms.bean.Page;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.cms.CmsCallback;
import com.renrofen.plugin.cms.CmsRemote;

import java.util.ArrayList;

import tv.newtv.cboxtv.MainPagePlugin;
import tv.newtv.cboxtv.cms.mainPage.viewholder.UniversalAdapterV2;
import tv.newtv.plugin.mainpage.R;

/**
 * The page of a nav (argument "content_id"): its blocks, loaded from the cms (queryById), shown
 * one row each through UniversalAdapterV2.
 */
public class ContentFragment extends BaseFragment {
    public static final String CONTENT_ID = "content_id";

    protected String contentId;
    private View contentView;
    private RecyclerView recyclerView;
    private UniversalAdapterV2 adapter;

    /** the fragment, given the page of contentId */
    public static <T extends ContentFragment> T withContentId(T fragment, String contentId) {
        Bundle args = new Bundle();
        args.putString(CONTENT_ID, contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        // Caching the id here catches every path that sets arguments, including the framework
        // restoring them on re-creation. Null arguments clear the id.
        contentId = args == null ? null : args.getString(CONTENT_ID);
        super.setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.layout_content_fragment, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.main_page_content);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query starts only once the view exists, so recyclerView is set before onPageResult
        // can use it.
        requestPage();
    }

    /** Without the cms plug-in, or without a content id, the page stays empty. */
    private void requestPage() {
        CmsRemote remote = MainPagePlugin.getInstance().getCmsRemote();
        if (remote == null || contentId == null) {
            return;
        }
        try {
            remote.queryById(MainPagePlugin.getInstance().getCmsToken(), contentId, new CmsCallback.CmsListener() {
                @Override
                public void onCmsResult(String json, long id) {
                    ModelResult<ArrayList<Page>> result = GsonUtil.fromjson(json,
                            new TypeToken<ModelResult<ArrayList<Page>>>() {}.getType());
                    // Unparseable JSON, a not-ok result and an answer that comes after the
                    // fragment was detached are all dropped. The isAdded check keeps a late answer
                    // from touching a detached fragment.
                    if (result != null && result.isOk() && isAdded()) {
                        onPageResult(result);
                    }
                }

                @Override
                public void onCmsError(long id, String code, String desc) {
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onPageResult(@NonNull ModelResult<ArrayList<Page>> result) {
        if (adapter != null) {
            // A repeated result replaces the adapter, so the old one is destroyed before it is
            // dropped.
            adapter.destroy();
        }
        adapter = new UniversalAdapterV2(getContext(), result.getData(), 0);
        adapter.setUUID(contentId);
        recyclerView.setAdapter(adapter);
    }

    public String getContentUUID() {
        return contentId;
    }

    public View getFirstFocusView() {
        // Null until rows have been laid out, so callers must handle a page that has not loaded
        // yet.
        return recyclerView == null || recyclerView.getChildCount() == 0 ? null : recyclerView.getChildAt(0);
    }

    /** true while the focus is in this page with nothing focusable above it: UP leaves the page */
    public boolean isNoTopView() {
        View focused = recyclerView == null ? null : recyclerView.findFocus();
        // All three must hold: a view in the list has focus, the list is at its top, and nothing
        // focusable lies above the focused view inside the list. For example, focus on the second
        // row with a focusable first row gives false.
        return focused != null && !recyclerView.canScrollVertically(-1)
                && FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_UP) == null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field keeps a later onPageResult from destroying this adapter a second time.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    @Override
    public String getPageName() {
        return contentId;
    }

    @Override
    public View getContentView() {
        return contentView;
    }
}
