package androidx.databinding;

import android.view.View;

/** Stand-in for databinding-runtime's ViewDataBinding (not served). */
public abstract class ViewDataBinding {
    private final View root;

    /**
     * Takes only the root view, unlike the library's constructor, which also takes a binding
     * component and a count of local fields.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
        root.setTag(DataBindingUtil.TAG_KEY, this);
    }

    public View getRoot() {
        return root;
    }
}
