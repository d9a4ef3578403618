package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Stand-in for XPopup's builder (not served): popups are plain dialogs. */
public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This setter and the four after it ignore their argument and return the builder
         * unchanged, unlike XPopup, which keeps each option for the popup.
         */
        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        public Builder hasBlurBg(boolean hasBlurBg) {
            return this;
        }

        public Builder atView(View atView) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return new BasePopupView(context) {
                @Override
                public BasePopupView show() {
                    new AlertDialog.Builder(context).setTitle(title).setMessage(content).setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm()).show();
                    return this;
                }
            };
        }
    }
}
