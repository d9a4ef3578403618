/*
 * Lists the poems saved by the collect manager and opens a poem's detail page when its row is
 * tapped.
 */
package flc.ast.activity;

import flc.ast.R;
import flc.ast.adapter.PoemListAdapter;
import flc.ast.databinding.ActivityListBinding;
import flc.ast.manager.CollectManager;

import stark.common.basic.base.BaseNoModelActivity;

public class PoemCollectActivity extends BaseNoModelActivity<ActivityListBinding> {

    @Override
    protected int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        PoemListAdapter adapter = new PoemListAdapter();
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> PoemDetailActivity.start(this, adapter.getItem(position)));
        // The list is read once at setup, so later changes show only when this screen is created
        // again.
        adapter.setList(CollectManager.get().getCollectList());
    }
}
