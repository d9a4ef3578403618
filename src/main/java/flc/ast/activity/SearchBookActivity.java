/*
 * Searches the stored reading list by book name when the search icon is tapped and shows the
 * matches in a vertical list.
 */
package flc.ast.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;

import java.util.stream.Collectors;

import flc.ast.R;
import flc.ast.adapter.ReadProgressAdapter2;
import flc.ast.databinding.ActivitySearchBookBinding;
import flc.ast.manager.ReadBookManager;

import stark.common.basic.base.BaseNoModelActivity;

public class SearchBookActivity extends BaseNoModelActivity<ActivitySearchBookBinding> {

    @Override
    protected int onCreate() {
        return R.layout.activity_search_book;
    }

    @Override
    protected void initView() {
        ReadProgressAdapter2 adapter = new ReadProgressAdapter2();
        mDataBinding.rvBook.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvBook.setAdapter(adapter);
        mDataBinding.ivSearch.setOnClickListener(v -> {
            String searchKey = mDataBinding.etSearch.getText().toString();
            // An empty query shows a hint toast and leaves the current results as they are.
            if (TextUtils.isEmpty(searchKey)) {
                ToastUtils.showShort(R.string.input_search_text);
            } else {
                // Matching is a case-sensitive substring test on the name, so the key "Wat"
                // matches a book named "Water Margin". The whole stored list is read again on each
                // search.
                adapter.setList(ReadBookManager.get().getCollectList().stream().filter(book -> book.getBookName().contains(searchKey)).collect(Collectors.toList()));
            }
        });
    }
}
