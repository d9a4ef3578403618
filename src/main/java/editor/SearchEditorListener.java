/*
 * Runs the poem search when the editor action id equals the configured search action. It reports
 * the event as handled only in that case, so other actions keep their default handling.
 */
package editor;

import android.view.KeyEvent;
import android.widget.TextView;

import flc.ast.fragment.PoemFragment;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    private final PoemFragment fragment;
    private final int searchAction;

    public SearchEditorListener(PoemFragment fragment, int searchAction) {
        this.fragment = fragment;
        this.searchAction = searchAction;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == searchAction) PoemFragment.search(fragment);
        return actionId == searchAction;
    }
}
