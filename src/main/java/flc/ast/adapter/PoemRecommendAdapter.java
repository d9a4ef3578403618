/*
 * Binds recommended poem resources into rows showing only the name and the actor (author). No
 * state is kept between binds.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.databinding.ItemRvPoemRecommendStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.bean.StkResBean;

public class PoemRecommendAdapter extends BaseDBRVAdapter<StkResBean, ItemRvPoemRecommendStyleBinding> {
    public PoemRecommendAdapter() {
        super(R.layout.item_rv_poem_recommend_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvPoemRecommendStyleBinding> holder, StkResBean stkResBean) {
        // The superclass bind runs first; this override then fills the two text views.
        super.convert(holder, stkResBean);
        ItemRvPoemRecommendStyleBinding binding = holder.getDataBinding();
        binding.tvRecommendTitle.setText(stkResBean.getName());
        binding.tvRecommendAuthor.setText(stkResBean.getActor());
    }
}
