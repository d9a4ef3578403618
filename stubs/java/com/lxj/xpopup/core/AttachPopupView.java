package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's popup shown at a view (the library is not served); here a plain dialog. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
