/*
 * Popup offering three usage periods. Tapping one closes it and passes the period to the listener
 * as 0 for today, 1 for week or 2 for month. These codes match the type values UsageStatsQuery
 * checks. The listener must be set before any choice is tapped.
 */
package flc.ast.popup;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BasePopupView;

import callback.ReadConfirmListener;

import flc.ast.R;
import flc.ast.databinding.PopupReadCountBinding;

public class ReadCountPopup extends BasePopupView {
    private ReadConfirmListener listener;

    public ReadCountPopup(Context context) {
        super(context);
    }

    public void setListener(ReadConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_read_count;
    }

    @Override
    protected void onCreate() {
        PopupReadCountBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.tvToday.setOnClickListener(v -> select(0));
        binding.tvWeek.setOnClickListener(v -> select(1));
        binding.tvMonth.setOnClickListener(v -> select(2));
    }

    private void select(int readType) {
        dismiss();
        listener.onSelectType(readType);
    }
}
