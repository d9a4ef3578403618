/*
 * Shows a screen of poem categories and a paged, pull-to-refresh list of poems from the category
 * that is selected. The category list is requested once when data is initialised, and both its
 * result and the refresh layout's refresh and load-more events go to a PoemDataCallback built on
 * this fragment. The static accessors let that callback and the other helper listeners read and
 * change the private page number, selected category and adapters. They can also trigger list loads
 * and searches. Tapping a category stores its hashid and starts an auto-refresh. Tapping a poem
 * toggles whether it is collected or opens its detail screen.
 */
package flc.ast.fragment;

import loader.ListLoadListener;

import text.UrlJoiner;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import editor.SearchEditorListener;

import flc.ast.HomeActivity;
import flc.ast.activity.PoemCollectActivity;
import flc.ast.activity.PoemDetailActivity;
import flc.ast.activity.SearchPoemActivity;
import flc.ast.adapter.PoemCategoryAdapter;
import flc.ast.adapter.PoemListAdapter;
import flc.ast.databinding.FragmentPoemBinding;
import flc.ast.manager.CollectManager;

import callback.PoemDataCallback;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class PoemFragment extends BaseNoModelFragment<FragmentPoemBinding> {

    /**
     * Hashid of the selected category, which becomes the last path segment of the list request
     * URL.
     */
    private String mHashId;
    /**
     * Page number sent with each list request at 20 items per page; it starts at 1 in initView and
     * is changed from outside through setPage.
     */
    private int mPage;

    private PoemCategoryAdapter poemCategoryAdapter;

    private PoemListAdapter poemListAdapter;

    // Accessors used by the callback classes
    public static String getHashId(PoemFragment fragment) {
        return fragment.mHashId;
    }

    public static int getPage(PoemFragment fragment) {
        return fragment.mPage;
    }

    public static PoemCategoryAdapter getCategoryAdapter(PoemFragment fragment) {
        return fragment.poemCategoryAdapter;
    }

    public static PoemListAdapter getListAdapter(PoemFragment fragment) {
        return fragment.poemListAdapter;
    }

    public static void setHashId(PoemFragment fragment, String mHashId) {
        fragment.mHashId = mHashId;
    }

    public static void setPage(PoemFragment fragment, int mPage) {
        fragment.mPage = mPage;
    }

    public static void loadPoemList(PoemFragment fragment, boolean isRefresh, String hashId) {
        fragment.getPoemListData(isRefresh, hashId);
    }

    public static void search(PoemFragment fragment) {
        fragment.searchContent();
    }

    private void getPoemCategoryData() {
        // Asks for the first page of up to 20 child tags; the fragment is passed as the request
        // owner and the result is handed to a PoemDataCallback.
        StkResApi.getChildTagList(this, "http://res-api.example/api/tag/getChildTagList/eTnZkHlWaoj", StkResApi.createParamMap(1, 20), true, new PoemDataCallback(this));
    }

    private void getPoemListData(boolean isRefresh, String hashId) {
        // The URL is the base path joined with hashId, and the current mPage goes into the
        // parameters, so callers must set mPage before calling; isRefresh is handed to the
        // ListLoadListener with the fragment.
        StkResApi.getTagResourceList(this, UrlJoiner.join("http://res-api.example/api/tag/getTagResourceList/", hashId), StkResApi.createParamMap(mPage, 20), new ListLoadListener(isRefresh, this));
    }

    private void searchContent() {
        String searchKey = mDataBinding.etSearch.getText().toString();
        // An empty query does not open the search screen and shows a short toast instead.
        if (!TextUtils.isEmpty(searchKey)) {
            SearchPoemActivity.start(mContext, searchKey);
        } else {
            ToastUtils.showShort(2131821390);
        }
    }

    @Override
    public int onCreate() {
        return 2131492994;
    }

    @Override
    public void initData() {
        // The category request is started before the refresh header, footer and listener are set
        // up, and its result arrives asynchronously.
        getPoemCategoryData();
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new PoemDataCallback(this));
    }

    @Override
    public void initView() {
        // Resets paging so the first list request after the view is built asks for page 1.
        mPage = 1;

        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);

        poemCategoryAdapter = new PoemCategoryAdapter();
        mDataBinding.rvPoemCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvPoemCategory.setAdapter(poemCategoryAdapter);
        poemCategoryAdapter.setOnItemClickListener(this);

        mDataBinding.rvPoemList.setLayoutManager(new LinearLayoutManager(mContext));
        poemListAdapter = new PoemListAdapter();
        mDataBinding.rvPoemList.setAdapter(poemListAdapter);
        poemListAdapter.setOnItemClickListener(this);
        // Two child views of each poem row report clicks on their own; onItemClickCallback tells
        // them apart by view id.
        poemListAdapter.addChildClickViewIds(2131296772, 2131296808);
        poemListAdapter.setOnItemChildClickListener(this);

        mDataBinding.ivSearch.setOnClickListener(this);
        mDataBinding.etSearch.setOnEditorActionListener(new SearchEditorListener(this, EditorInfo.IME_ACTION_GO));
        mDataBinding.ivPoemEntry.setOnClickListener(this);
        mDataBinding.ivPoemHead.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case 2131296785:
                startActivity(PoemCollectActivity.class);
                break;
            case 2131296799:
                searchContent();
                break;
            case 2131296784:
                ((HomeActivity) mContext).clickMine();
                break;
        }
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof PoemCategoryAdapter) {
            // The whole category list is redrawn because both the old and the new selected rows
            // change their look.
            poemCategoryAdapter.selectedPosition = position;
            poemCategoryAdapter.notifyDataSetChanged();
            // The hashid is stored before autoRefresh so that the refresh that follows loads poems
            // for the newly chosen category.
            mHashId = poemCategoryAdapter.getItem(position).getHashid();
            mDataBinding.refreshLayout.autoRefresh();
        } else if (adapter instanceof PoemListAdapter) {
            if (view.getId() == 2131296772) {
                // Toggles the collected state: a poem not yet collected is added, one already
                // collected is removed, and only that row is then redrawn to show the new state.
                if (!CollectManager.get().isCollect(poemListAdapter.getItem(position))) {
                    CollectManager.get().add(poemListAdapter.getItem(position));
                } else {
                    CollectManager.get().del(poemListAdapter.getItem(position));
                }
                poemListAdapter.notifyItemChanged(position);
            } else {
                PoemDetailActivity.start(mContext, poemListAdapter.getItem(position));
            }
        }
    }
}
