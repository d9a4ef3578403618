/*
 * Renders poem category tabs and marks as selected the row whose adapter position equals
 * selectedPosition.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.databinding.ItemRvPoemTabStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.bean.StkTagResBean;

public class PoemCategoryAdapter extends BaseDBRVAdapter<StkTagResBean, ItemRvPoemTabStyleBinding> {
    /**
     * The default of 0 shows the first category as selected. Rows pick up a new value only when
     * they are bound again.
     */
    public int selectedPosition;

    public PoemCategoryAdapter() {
        super(R.layout.item_rv_poem_tab_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvPoemTabStyleBinding> holder, StkTagResBean stkTagResBean) {
        super.convert(holder, stkTagResBean);
        ItemRvPoemTabStyleBinding binding = holder.getDataBinding();
        binding.tvTypeTitle.setText(stkTagResBean.getName());
        binding.tvTypeTitle.setSelected(selectedPosition == holder.getAdapterPosition());
    }
}
