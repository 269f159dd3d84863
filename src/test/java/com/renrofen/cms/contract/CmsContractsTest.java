/*
 * Robolectric tests of the search page and of the search, filter and recommend presenters, run on
 * a 1920x1080 landscape screen against the answers of the CmsService in the test sources.
 * SearchView turns each callback into a string in heard, so one comparison of the list string
 * checks both the order and the content of the callbacks. settle from HomeScreenTest runs pending
 * work before each check. One test points the cms content at a temporary folder through a system
 * property so that the server answers not-ok.
 */
package com.renrofen.cms.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.newtv.cboxtv.HomeScreenTest.settle;

import android.content.Context;
import android.widget.FrameLayout;

import com.renrofen.cms.bean.FilterItem;
import com.renrofen.cms.bean.ModelResult;
import com.renrofen.cms.bean.Nav;
import com.renrofen.cms.bean.SubContent;
import com.renrofen.plugin.cms.bean.SearchCondition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.CmsService;
import tv.newtv.cboxtv.HomeScreenTest;
import tv.newtv.cboxtv.MainActivity;
import tv.newtv.cboxtv.cms.search.SearchFragmentNew;
import tv.newtv.plugin.mainpage.R;

/** The search page, and the cms contracts that other plug-ins call (search, filter, recommend). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class CmsContractsTest {
    /**
     * Callbacks are appended in arrival order. JUnit creates a new test instance for each test, so
     * each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    private final class SearchView implements NewSearchContent.LoadingView {
        @Override
        public void searchResult(long requestID, ArrayList<SubContent> result, Integer total) {
            StringBuilder titles = new StringBuilder();
            for (SubContent content : result) {
                titles.append(content.getTitle()).append(' ');
            }
            // For example, results 长歌行 and 长河落日 with total 3 give "result 长歌行 长河落日 of 3". Each
            // title is followed by a space, which is why there is one before "of".
            heard.add("result " + titles + "of " + total);
        }

        @Override
        public void onLoading() {
            heard.add("loading");
        }

        @Override
        public void loadingFinish() {
            heard.add("finished");
        }

        @Override
        public void onError(Context context, String code, String desc) {
            heard.add("error " + code);
        }
    }

    /**
     * rows is the page size of the search. videoType is set to an empty string rather than left
     * null.
     */
    private static SearchCondition condition(String keyword, String rows) {
        SearchCondition condition = new SearchCondition();
        condition.keyword = keyword;
        condition.rows = rows;
        condition.videoType = "";
        return condition;
    }

    @Test
    public void theSearchNavShowsTheSearchBarFirstThenItsBlocks() {
        MainActivity activity = HomeScreenTest.open(HomeScreenTest.panel("2&"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_framelayout)
                instanceof SearchFragmentNew);
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) activity
                .findViewById(R.id.main_page_content);
        // View type 600 is the search bar row, which must come before the blocks.
        assertEquals(600, rows.getAdapter().getItemViewType(0));
        // no search plug-in here: its row is an empty frame
        assertEquals(FrameLayout.class, rows.getChildAt(0).getClass());
        // The rows after the empty frame carry the titles 热搜 and 热搜一.
        assertEquals(" 热搜 热搜一", HomeScreenTest.texts(rows));
    }

    @Test
    public void searchFindsTheMatchingContentWithItsTotalAndLoadingCalls() {
        NewSearchContent.NewSearchPresenter presenter =
                new NewSearchContent.NewSearchPresenter(RuntimeEnvironment.getApplication(), new SearchView());
        // Rows "2" caps the page at two titles while the total still counts all three matches, so
        // the result lists two titles but reports 3.
        presenter.search(condition("长", "2"));
        settle();
        assertEquals("[loading, finished, result 长歌行 长河落日 of 3]", heard.toString());

        heard.clear();
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("videoType", "电视剧");
        params.put("area", "内地");
        // The map form searches by any parameters. Here a type and an area narrow the matches to
        // two.
        presenter.search(params);
        settle();
        assertEquals("[loading, finished, result 长歌行 大江大河 of 2]", heard.toString());
    }

    @Test
    public void aSearchTheServerAnswersNotOkEndsItsLoading() throws IOException {
        File answers = content.newFolder("queryByParams");
        // The only answer in the folder holds just errorCode 500, so neither search gets an ok
        // result.
        Files.write(new File(answers, "x.json").toPath(), "{\"errorCode\":\"500\"}".getBytes(StandardCharsets.UTF_8));
        // The property is cleared in finally; otherwise later tests would keep reading answers
        // from this folder.
        System.setProperty(CmsService.CONTENT_PROPERTY, content.getRoot().getPath());
        try {
            NewSearchContent.NewSearchPresenter presenter =
                    new NewSearchContent.NewSearchPresenter(RuntimeEnvironment.getApplication(), new SearchView());
            presenter.search(condition("x", ""));
            presenter.search(Collections.<String, Object>singletonMap("keyword", "x"));
            settle();
        } finally {
            System.clearProperty(CmsService.CONTENT_PROPERTY);
        }
        // Both searches report loading before either answer arrives. Each then reports its error
        // and still finishes, so loading ends even on a not-ok answer.
        assertEquals("[loading, loading, error 500, finished, error 500, finished]", heard.toString());
    }

    @Test
    public void filterGivesTheCategorysItemsAndErrorsReachOnError() {
        final List<FilterItem> items = new ArrayList<>();
        FilterContract.FilterPresenter presenter = new FilterContract.FilterPresenter(
                RuntimeEnvironment.getApplication(), new FilterContract.View() {
            @Override
            public void onFilterResult(Context context, ModelResult<List<FilterItem>> result) {
                items.addAll(result.getData());
            }

            @Override
            public void onError(Context context, String code, String desc) {
                heard.add("error " + code);
            }
        });
        // movie has a filter category with two items, the first keyed area. none has no category
        // and reaches onError with 404.
        presenter.getFilter("movie");
        presenter.getFilter("none");
        settle();
        assertEquals(2, items.size());
        assertEquals("area", items.get(0).getKey());
        assertEquals("[error 404]", heard.toString());
    }

    @Test
    public void blockRecommendGivesNavs() {
        final List<Nav> navs = new ArrayList<>();
        RecommendContract.RecommendPresenter presenter = new RecommendContract.RecommendPresenter(
                RuntimeEnvironment.getApplication(), new RecommendContract.View() {
            @Override
            public void onRecommendResult(Context context, List<? extends Nav> result) {
                navs.addAll(result);
            }
        });
        // The blockId in the map picks the recommendation list. Its answer holds two navs, the
        // second titled 推荐二.
        presenter.blockRecommend(Collections.<Object, Object>singletonMap("blockId", "block-1"));
        settle();
        assertEquals(2, navs.size());
        assertEquals("推荐二", navs.get(1).getTitle());
    }

    @Test
    public void conditionFieldsAreSentUnderTheSearchNames() {
        SearchCondition condition = new SearchCondition();
        condition.categoryId = "drama";
        condition.rows = "1";
        condition.orderby = "hot";
        NewSearchContent.NewSearchPresenter presenter =
                new NewSearchContent.NewSearchPresenter(RuntimeEnvironment.getApplication(), new SearchView());
        // categoryId is searched as secondCategoryId, rows as the page size
        presenter.search(condition);
        settle();
        // Only one title comes back although the total is 2, because rows is 1. This shows that
        // categoryId and rows reach the search under their search names.
        assertEquals("[loading, finished, result 长歌行 of 2]", heard.toString());
    }
}
