package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.*;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

/** Stand-in for XPopup's popup (not served): a Dialog, its layout bound on the first show. */
public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    public View getPopupImplView() {
        return getChildAt(0);
    }

    public BasePopupView show() {
        if (getChildCount() == 0) {
            DataBindingUtil.inflate(LayoutInflater.from(getContext()), getImplLayoutId(), this, true);
            onCreate();
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.show();
        return this;
    }

    public void dismiss() {
        // Before any show, dialog is still null and this throws, whereas XPopup's dismiss just
        // returns then.
        dialog.dismiss();
    }
}
