/*
 * Binds sort option labels into rows, marking the row at selectedPosition with an icon. Hint text
 * is chosen by position alone, not by the label.
 */
package flc.ast.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.databinding.ItemAllBookSortStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class SortAdapter extends BaseDBRVAdapter<String, ItemAllBookSortStyleBinding> {

    public int selectedPosition;

    public SortAdapter() {
        super(R.layout.item_all_book_sort_style, 0);
        // -1 matches no adapter position, so no option shows the select icon at first.
        selectedPosition = -1;
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemAllBookSortStyleBinding> holder, String s) {
        super.convert(holder, s);

        ItemAllBookSortStyleBinding binding = holder.getDataBinding();

        binding.ivSelect.setVisibility(selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);
        binding.tvSort.setText(s);

        // Position 1 gets a newest-first hint and position 2 a most-clicked-first hint. Every
        // other position hides the hint, so the hints depend on the caller's list order.
        if (holder.getAdapterPosition() == 1) {
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvDesc.setText("（最新在最前）");
        } else if (holder.getAdapterPosition() == 2) {
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvDesc.setText("（点击次数最多在最前)");
        } else {
            binding.tvDesc.setVisibility(View.GONE);
        }
    }
}
