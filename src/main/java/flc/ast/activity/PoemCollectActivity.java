package flc.ast.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.R;
import flc.ast.adapter.PoemListAdapter;
import flc.ast.databinding.ActivityPoemCollectBinding;
import flc.ast.manager.CollectManager;

import stark.common.basic.base.BaseNoModelActivity;

public class PoemCollectActivity extends BaseNoModelActivity<ActivityPoemCollectBinding> {

    @Override
    protected int onCreate() {
        return R.layout.activity_poem_collect;
    }

    @Override
    protected void initView() {
        PoemListAdapter adapter = new PoemListAdapter();
        mDataBinding.rvCollect.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvCollect.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> PoemDetailActivity.start(this, adapter.getItem(position)));
        adapter.setList(CollectManager.get().getCollectList());
    }
}
