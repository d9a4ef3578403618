/*
 * Binds a week of punch-card days into rows, comparing each day's number with the public todayNum
 * field to style the current day. A tick marks days whose bean is flagged as selected.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.bean.WeekBean;
import flc.ast.databinding.ItemRvPunchCardStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PunchCardAdapter extends BaseDBRVAdapter<WeekBean, ItemRvPunchCardStyleBinding> {

    /**
     * Must be assigned before any row binds, since convert calls equals on it and a null value
     * would throw.
     */
    public String todayNum;

    public PunchCardAdapter() {
        super(R.layout.item_rv_punch_card_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvPunchCardStyleBinding> holder, WeekBean weekBean) {
        super.convert(holder, weekBean);
        ItemRvPunchCardStyleBinding binding = holder.getDataBinding();

        binding.tvWeek.setText(weekBean.getWeek());

        // Today's row gets a selected card, white text and the character "今" in place of its
        // number. Other rows get grey week text and their own number in black.
        if (todayNum.equals(weekBean.getNum())) {
            binding.tvWeek.setTextColor(Color.parseColor("#ffffff"));
            binding.flCard.setSelected(true);
            binding.tvNum.setText("今");
            binding.tvNum.setTextColor(Color.parseColor("#ffffff"));
        } else {
            binding.tvWeek.setTextColor(Color.parseColor("#ACACAC"));
            binding.flCard.setSelected(false);
            binding.tvNum.setTextColor(Color.parseColor("#000000"));
            binding.tvNum.setText(weekBean.getNum());
        }

        // INVISIBLE rather than GONE keeps the tick's space, so rows stay aligned whether or not
        // they are ticked.
        binding.ivTick.setVisibility(weekBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
