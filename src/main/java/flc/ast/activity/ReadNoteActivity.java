/*
 * Lists the notes of one book, taken from the serialized copy in the launch intent. Notes added
 * after launch therefore appear only when the screen is opened again.
 */
package flc.ast.activity;

import android.content.*;

import flc.ast.R;
import flc.ast.adapter.ReadNoteRecordAdapter;
import flc.ast.bean.ReadBookBean;
import flc.ast.databinding.ActivityListBinding;

import stark.common.basic.base.BaseNoModelActivity;

public class ReadNoteActivity extends BaseNoModelActivity<ActivityListBinding> {

    /**
     * Callers pass the book whose notes are listed; initView expects the extra to be present.
     */
    public static void start(Context context, ReadBookBean book) {
        context.startActivity(new Intent(context, ReadNoteActivity.class).putExtra("book", book));
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        ReadNoteRecordAdapter adapter = new ReadNoteRecordAdapter();
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setList(((ReadBookBean) getIntent().getSerializableExtra("book")).getNotes());
    }
}
