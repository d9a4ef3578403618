/*
 * Confirmation popup for deleting a book. Its confirm button closes the popup and then calls the
 * listener's delete-confirm action, so setListener must be called before the button is tapped.
 */
package flc.ast.popup;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BasePopupView;

import callback.ReadDialogListener;

import flc.ast.R;
import flc.ast.databinding.PopupDeleteBinding;

public class DeletePopup extends BasePopupView {
    private ReadDialogListener listener;

    public DeletePopup(Context context) {
        super(context);
    }

    public void setListener(ReadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_delete;
    }

    @Override
    protected void onCreate() {
        PopupDeleteBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            listener.onDeleteConfirm();
        });
    }
}
