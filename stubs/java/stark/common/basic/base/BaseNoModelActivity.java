package stark.common.basic.base;

import android.os.Bundle;

import androidx.databinding.*;
import androidx.fragment.app.FragmentActivity;

/** Stand-in for the maker's base activity (not served): shows onCreate()'s layout, bound. */
public abstract class BaseNoModelActivity<DB extends ViewDataBinding> extends FragmentActivity {
    protected DB mDataBinding;

    protected abstract int onCreate();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), onCreate(), null, false);
        setContentView(mDataBinding.getRoot());
        initView();
    }
}
