/*
 * Receives one page of poems for the poem tab. A refresh replaces the list adapter's rows and a
 * load-more appends them. A failure leaves the rows as they are and shows the returned message as
 * a toast.
 */
package loader;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import flc.ast.fragment.PoemFragment;

import stark.common.api.StkResApi;
import stark.common.bean.StkResBean;

public class ListLoadListener implements StkResApi.IRetCallback<List<StkResBean>> {
    private final boolean isRefresh;
    private final PoemFragment fragment;

    public ListLoadListener(boolean isRefresh, PoemFragment fragment) {
        this.isRefresh = isRefresh;
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String msg, List<StkResBean> data) {
        if (!success) {
            ToastUtils.showShort(msg);
        } else if (isRefresh) {
            PoemFragment.getListAdapter(fragment).setList(data);
        } else {
            PoemFragment.getListAdapter(fragment).addData(data);
        }
    }
}
