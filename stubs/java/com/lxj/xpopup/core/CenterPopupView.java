package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's centred popup (the library is not served). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
