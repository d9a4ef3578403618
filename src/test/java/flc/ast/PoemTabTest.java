package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import flc.ast.activity.PoemCollectActivity;
import flc.ast.activity.PoemDetailActivity;
import flc.ast.activity.SearchPoemActivity;
import flc.ast.adapter.PoemCategoryAdapter;
import flc.ast.adapter.PoemListAdapter;
import flc.ast.manager.CollectManager;

import stark.common.bean.StkResBean;

@Config(shadows = PoemTabTest.LoadingWebView.class)
public class PoemTabTest extends AppTest {

    /** A WebView whose pages finish loading. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }
    }

    private RecyclerView poems() {
        return view(R.id.rvPoemList);
    }

    private StkResBean poem(int position) {
        return ((PoemListAdapter) poems().getAdapter()).getItem(position);
    }

    @Test
    public void listsCategoriesAndTheFirstOnesFirstPage() {
        startHome();
        PoemCategoryAdapter categories = (PoemCategoryAdapter) ((RecyclerView) view(R.id.rvPoemCategory)).getAdapter();
        assertEquals(3, categories.getItemCount());
        assertEquals(0, categories.selectedPosition);
        assertEquals(20, poems().getAdapter().getItemCount());
        assertEquals("静夜思", poem(0).getName());
    }

    @Test
    public void tappingACategoryListsItsPoems() {
        startHome();
        click(row(view(R.id.rvPoemCategory), 1, R.id.tvTypeTitle));
        assertEquals(1, ((PoemCategoryAdapter) ((RecyclerView) view(R.id.rvPoemCategory)).getAdapter()).selectedPosition);
        assertEquals(3, poems().getAdapter().getItemCount());
        assertEquals("苏轼", poem(0).getActor());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshReloadsTheFirst() {
        startHome();
        SmartRefreshLayout refreshLayout = view(R.id.refreshLayout);
        refreshLayout.autoLoadMore();
        idle();
        assertEquals(22, poems().getAdapter().getItemCount());
        refreshLayout.autoRefresh();
        idle();
        assertEquals(20, poems().getAdapter().getItemCount());
    }

    @Test
    public void aRowShowsItsPoemAndItsPageOnceLoaded() {
        startHome();
        CollectManager.get().add(poem(1));
        poems().getAdapter().notifyDataSetChanged();
        assertEquals("静夜思", text(row(poems(), 0, R.id.tvPoemTitle)));
        assertEquals("李白", text(row(poems(), 0, R.id.tvPoemAuthor)));
        assertEquals("1号", text(row(poems(), 0, R.id.tvPoemId)));
        assertFalse(row(poems(), 0, R.id.tvPoemId).isSelected());
        assertTrue(row(poems(), 1, R.id.tvPoemId).isSelected());
        idle();
        WebView page = (WebView) ((FrameLayout) row(poems(), 0, R.id.flPoemContent)).getChildAt(0);
        assertEquals(poem(0).getUrl(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theCollectViewAddsThenRemovesThePoem() {
        startHome();
        click(row(poems(), 0, 2131296772));
        assertTrue(CollectManager.get().isCollect(poem(0)));
        click(row(poems(), 0, 2131296772));
        assertFalse(CollectManager.get().isCollect(poem(0)));
    }

    @Test
    public void tappingARowOpensThePoem() {
        startHome();
        click((View) row(poems(), 3, R.id.tvPoemTitle).getParent().getParent());
        PoemDetailActivity detail = start(PoemDetailActivity.class, nextStarted());
        assertEquals("相思", text(detail.findViewById(R.id.tvTitle)));
    }

    @Test
    public void searchListsMatchesOrAsksForText() {
        startHome();
        EditText search = view(R.id.etSearch);
        click(view(2131296799));
        assertEquals(home.getString(2131821390), toast());
        assertNull(nextStarted());
        search.setText("李白");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        SearchPoemActivity found = start(SearchPoemActivity.class, nextStarted());
        RecyclerView list = found.findViewById(R.id.rvSearch);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("望庐山瀑布", text(row(list, 1, R.id.tvRecommendTitle)));
        assertEquals("李白", text(row(list, 1, R.id.tvRecommendAuthor)));
    }

    @Test
    public void theEntryViewListsTheCollection() {
        startHome();
        CollectManager.get().add(poem(4));
        click(view(2131296785));
        PoemCollectActivity collection = start(PoemCollectActivity.class, nextStarted());
        assertEquals("江雪", text(row(collection.findViewById(R.id.rvCollect), 0, R.id.tvPoemTitle)));
    }

    @Test
    public void theHeadViewShowsTheReadingTab() {
        startHome();
        click(view(2131296784));
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertFalse(home.getSupportFragmentManager().getFragments().get(1).isHidden());
    }
}
