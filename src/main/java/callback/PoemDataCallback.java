/*
 * Drives the poem tab's loading: a category result fills the category adapter and requests poems
 * for the first category, while pull-to-refresh and load-more request poems again for the stored
 * hash id. The page, hash id and adapters all live in the given fragment and are reached through
 * its static accessors.
 */
package callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import flc.ast.fragment.PoemFragment;

import stark.common.api.StkResApi;
import stark.common.bean.StkTagResBean;

public class PoemDataCallback implements StkResApi.IRetCallback<List<StkTagResBean>>, OnRefreshLoadMoreListener {
    private final PoemFragment fragment;

    public PoemDataCallback(PoemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String msg, List<StkTagResBean> data) {
        // A failed request or an empty category list leaves the tab unchanged.
        if (success && !data.isEmpty()) {
            PoemFragment.getCategoryAdapter(fragment).setList(data);
            PoemFragment.setHashId(fragment, data.get(0).getHashid());
            // The first category's hash id is stored before loading, so later refresh and
            // load-more calls ask for the same category.
            PoemFragment.loadPoemList(fragment, true, data.get(0).getHashid());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        PoemFragment.setPage(fragment, 1);
        PoemFragment.loadPoemList(fragment, true, PoemFragment.getHashId(fragment));
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The stored page moves forward by one before the request, e.g. from 1 to 2, while refresh
        // resets it to 1.
        PoemFragment.setPage(fragment, PoemFragment.getPage(fragment) + 1);
        PoemFragment.loadPoemList(fragment, false, PoemFragment.getHashId(fragment));
        refreshLayout.finishLoadMore();
    }
}
