/*
 * Hosts the poem and reading tabs as two fragments stacked in one container and switches between
 * them by hiding one and showing the other.
 */
package flc.ast;

import androidx.fragment.app.Fragment;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.*;

import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;

public class HomeActivity extends BaseNoModelActivity<ActivityHomeBinding> {
    private Fragment poemFragment;
    private Fragment readFragment;

    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // a recreated activity gets its tabs back
        if (getSupportFragmentManager().getFragments().isEmpty()) {
            // commitNow makes both fragments available at once for the lookup below.
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, new PoemFragment()).add(R.id.flContainer, new ReadFragment()).commitNow();
        }
        // The tabs are taken by position, so the poem fragment must stay the first one added and
        // the reading fragment the second.
        List<Fragment> tabs = getSupportFragmentManager().getFragments();
        poemFragment = tabs.get(0);
        readFragment = tabs.get(1);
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
