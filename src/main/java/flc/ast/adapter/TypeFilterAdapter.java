/*
 * Binds filter-type labels into rows, showing a flag on the row at selectedPosition.
 */
package flc.ast.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.databinding.ItemRvTypeFilterStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class TypeFilterAdapter extends BaseDBRVAdapter<String, ItemRvTypeFilterStyleBinding> {
    /**
     * Defaults to 0, so the first row is flagged until a caller changes it.
     */
    public int selectedPosition;

    public TypeFilterAdapter() {
        super(R.layout.item_rv_type_filter_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvTypeFilterStyleBinding> holder, String s) {
        super.convert(holder, s);
        ItemRvTypeFilterStyleBinding binding = holder.getDataBinding();
        binding.tvFilterType.setText(s);
        // INVISIBLE keeps the flag's space in unflagged rows, so labels stay aligned.
        binding.ivFilterFlag.setVisibility(selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
    }
}
