package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;

import java.util.stream.Collectors;

import flc.ast.R;
import flc.ast.adapter.ReadProgressAdapter2;
import flc.ast.databinding.ActivitySearchBookBinding;
import flc.ast.manager.ReadBookManager;

import stark.common.basic.base.BaseNoModelActivity;

public class SearchBookActivity extends BaseNoModelActivity<ActivitySearchBookBinding> {
    private final ReadProgressAdapter2 adapter = new ReadProgressAdapter2();

    @Override
    protected int onCreate() {
        return R.layout.activity_search_book;
    }

    @Override
    protected void initView() {
        mDataBinding.rvBook.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvBook.setAdapter(adapter);
        mDataBinding.ivSearch.setOnClickListener(this);
    }

    @Override
    protected void onClickCallback(View v) {
        String searchKey = mDataBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showShort(R.string.input_search_text);
        } else {
            adapter.setList(ReadBookManager.get().getCollectList().stream().filter(book -> book.getBookName().contains(searchKey)).collect(Collectors.toList()));
        }
    }
}
