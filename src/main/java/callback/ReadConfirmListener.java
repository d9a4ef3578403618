/*
 * Relays two choices from the reading tab's dialogs back to the fragment. Confirming opens the
 * system usage-access settings screen, and picking a period stores it as the read type and reloads
 * usage time for it.
 */
package callback;

import android.content.Intent;
import android.provider.Settings;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import flc.ast.fragment.ReadFragment;

public class ReadConfirmListener implements OnConfirmListener {
    private final ReadFragment fragment;

    public ReadConfirmListener(ReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public void onSelectType(int readType) {
        ReadFragment.setReadType(fragment, readType);
        ReadFragment.loadTimeUse(fragment, readType);
    }
}
