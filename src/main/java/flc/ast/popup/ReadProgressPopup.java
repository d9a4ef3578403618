/*
 * Popup for recording reading progress. It shows the book title, fills the page field with
 * bookEndPage in advance, and on confirm passes the entered page and note to the listener.
 */
package flc.ast.popup;

import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.BasePopupView;

import callback.ReadDialogListener;

import flc.ast.R;
import flc.ast.databinding.PopupReadProgressBinding;

public class ReadProgressPopup extends BasePopupView {
    /**
     * Both public fields are read once in onCreate, so they must be set before the popup is first
     * shown.
     */
    public int bookEndPage;
    public String bookTitle;
    private ReadDialogListener listener;

    public ReadProgressPopup(Context context) {
        super(context);
    }

    public void setListener(ReadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_read_progress;
    }

    @Override
    protected void onCreate() {
        PopupReadProgressBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.tvTitle.setText(bookTitle);
        binding.etPage.setText(String.valueOf(bookEndPage));
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            // The page field must hold an integer for parseInt to succeed.
            listener.onProgress(Integer.parseInt(binding.etPage.getText().toString()), binding.etNote.getText().toString());
        });
    }
}
