/*
 * Binds poem resources into list rows: title, author, a numbered label, and a highlight state
 * driven by the public selectedPosition field. Each bind also creates an off-screen WebView that
 * loads the poem's URL; the row binding goes to PoemWebViewClient, so the poem content reaches the
 * row through that client.
 */
package flc.ast.adapter;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import web.PoemWebViewClient;

import flc.ast.R;
import flc.ast.databinding.ItemRvPoemListStyleBinding;
import flc.ast.manager.CollectManager;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.bean.StkResBean;

public class PoemListAdapter extends BaseDBRVAdapter<StkResBean, ItemRvPoemListStyleBinding> {
    /**
     * Adapter positions start at 0, so -1 highlights no row until a caller assigns an index and
     * rebinds.
     */
    public int selectedPosition = -1;

    public PoemListAdapter() {
        super(R.layout.item_rv_poem_list_style, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void convert(BaseDataBindingHolder<ItemRvPoemListStyleBinding> holder, StkResBean stkResBean) {
        super.convert(holder, stkResBean);
        ItemRvPoemListStyleBinding binding = holder.getDataBinding();
        binding.tvPoemTitle.setText(stkResBean.getName());
        binding.tvPoemAuthor.setText(stkResBean.getActor());
        // The id is followed by the text of R.string.sn, so id 12 shows as "12" plus that text.
        String idStr = stkResBean.getId() + getContext().getString(R.string.sn);
        binding.tvPoemId.setText(idStr);

        // The label's selected state mirrors whether CollectManager holds this poem as collected.
        binding.tvPoemId.setSelected(CollectManager.get().isCollect(stkResBean));

        // Off-screen WebView; its client is handed the item binding
        WebView webView = new WebView(getContext());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(stkResBean.getUrl());

        // Only the row whose current adapter position equals selectedPosition is selected; every
        // other row is cleared, which undoes a recycled row's earlier highlight.
        binding.flPoemContent.setSelected(holder.getAdapterPosition() == selectedPosition);

        webView.setWebViewClient(new PoemWebViewClient(webView, binding));
    }
}
