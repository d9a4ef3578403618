package flc.ast.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.R;
import flc.ast.adapter.ReadNoteRecordAdapter;
import flc.ast.bean.ReadBookBean;
import flc.ast.databinding.ActivityReadNoteBinding;

import stark.common.basic.base.BaseNoModelActivity;

public class ReadNoteActivity extends BaseNoModelActivity<ActivityReadNoteBinding> {

    public static void start(Context context, ReadBookBean book) {
        context.startActivity(new Intent(context, ReadNoteActivity.class).putExtra("book", book));
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_read_note;
    }

    @Override
    protected void initView() {
        ReadNoteRecordAdapter adapter = new ReadNoteRecordAdapter();
        mDataBinding.rvNote.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvNote.setAdapter(adapter);
        adapter.setList(((ReadBookBean) getIntent().getSerializableExtra("book")).getNotes());
    }
}
