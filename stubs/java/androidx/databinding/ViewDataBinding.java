package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Stand-in for databinding-runtime's ViewDataBinding (not served). */
public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
        root.setTag(DataBindingUtil.TAG_KEY, this);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
