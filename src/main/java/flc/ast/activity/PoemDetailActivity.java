/*
 * Shows one poem passed in the launch intent: its name and author as text, and the page at its URL
 * in a web view.
 */
package flc.ast.activity;

import android.content.*;

import flc.ast.R;
import flc.ast.databinding.ActivityPoemDetailBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.bean.StkResBean;

public class PoemDetailActivity extends BaseNoModelActivity<ActivityPoemDetailBinding> {

    /**
     * The poem is serialized under the "poem" extra, and initView expects that extra to be
     * present.
     */
    public static void start(Context context, StkResBean poem) {
        context.startActivity(new Intent(context, PoemDetailActivity.class).putExtra("poem", poem));
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_poem_detail;
    }

    @Override
    protected void initView() {
        StkResBean poem = (StkResBean) getIntent().getSerializableExtra("poem");
        mDataBinding.tvTitle.setText(poem.getName());
        mDataBinding.tvAuthor.setText(poem.getActor());
        mDataBinding.webView.loadUrl(poem.getUrl());
    }
}
