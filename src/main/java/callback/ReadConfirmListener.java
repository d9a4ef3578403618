package callback;

import android.content.Intent;
import android.provider.Settings;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import flc.ast.fragment.ReadFragment;
import flc.ast.popup.ReadCountPopup;

/** Opens the usage-access settings when confirmed; a span chosen in ReadCountPopup reloads the usage time. */
public class ReadConfirmListener implements OnConfirmListener, ReadCountPopup.IListener {
    private final ReadFragment fragment;

    public ReadConfirmListener(ReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    @Override
    public void onSelectType(int readType) {
        ReadFragment.setReadType(fragment, readType);
        ReadFragment.loadTimeUse(fragment, readType);
    }
}
