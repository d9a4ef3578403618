/*
 * Shows the poems that match a keyword from the launch intent. They are fetched with one
 * tag-resource request, and tapping a row opens the poem's detail page.
 */
package flc.ast.activity;

import android.content.*;

import java.util.Map;

import flc.ast.R;
import flc.ast.adapter.PoemRecommendAdapter;
import flc.ast.databinding.ActivityListBinding;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelActivity;

public class SearchPoemActivity extends BaseNoModelActivity<ActivityListBinding> {

    /**
     * The keyword travels as the "key" extra and becomes the request's "keyword" parameter.
     */
    public static void start(Context context, String searchKey) {
        context.startActivity(new Intent(context, SearchPoemActivity.class).putExtra("key", searchKey));
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        PoemRecommendAdapter adapter = new PoemRecommendAdapter();
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> PoemDetailActivity.start(this, adapter.getItem(position)));
        Map<String, Object> params = StkResApi.createParamMap(1, 100);
        params.put("keyword", getIntent().getStringExtra("key"));
        // The callback hands the result to the adapter as it is, whatever the success flag says.
        StkResApi.getTagResourceList(this, "http://res-api.example/api/tag/getTagResourceList/eTnZkHlWaoj", params,
                (success, msg, data) -> adapter.setList(data));
    }
}
