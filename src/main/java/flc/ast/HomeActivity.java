package flc.ast;

import androidx.fragment.app.Fragment;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.*;

import stark.common.basic.base.BaseNoModelActivity;

public class HomeActivity extends BaseNoModelActivity<ActivityHomeBinding> {
    private final Fragment poemFragment = new PoemFragment();
    private final Fragment readFragment = new ReadFragment();

    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.flContainer, poemFragment).add(R.id.flContainer, readFragment).commitNow();
        showTab(poemFragment, readFragment);
        mDataBinding.tvPoem.setOnClickListener(v -> showTab(poemFragment, readFragment));
        mDataBinding.tvRead.setOnClickListener(v -> clickMine());
    }

    public void clickMine() {
        showTab(readFragment, poemFragment);
    }

    private void showTab(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commit();
    }
}
