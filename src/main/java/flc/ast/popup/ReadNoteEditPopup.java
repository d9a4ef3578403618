/*
 * Popup with edit and delete choices for one book. Each button closes the popup first and then
 * hands the choice to the listener, which must be set beforehand. Delete only leads to the
 * separate confirmation popup, not to removal.
 */
package flc.ast.popup;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BasePopupView;

import callback.ReadDialogListener;

import flc.ast.R;
import flc.ast.databinding.PopupReadNoteEditBinding;

public class ReadNoteEditPopup extends BasePopupView {
    private ReadDialogListener listener;

    public ReadNoteEditPopup(Context context) {
        super(context);
    }

    public void setListener(ReadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_read_note_edit;
    }

    @Override
    protected void onCreate() {
        PopupReadNoteEditBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.tvEdit.setOnClickListener(v -> {
            dismiss();
            listener.onEdit();
        });
        binding.tvDelete.setOnClickListener(v -> {
            dismiss();
            listener.onDelete();
        });
    }
}
