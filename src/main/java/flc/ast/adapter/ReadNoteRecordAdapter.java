/*
 * Binds reading notes into rows showing the page, the creation time and the note text.
 */
package flc.ast.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.bean.ReadNoteBean;
import flc.ast.databinding.ItemReadNoteRecordStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ReadNoteRecordAdapter extends BaseDBRVAdapter<ReadNoteBean, ItemReadNoteRecordStyleBinding> {
    public ReadNoteRecordAdapter() {
        super(R.layout.item_read_note_record_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemReadNoteRecordStyleBinding> holder, ReadNoteBean readNoteBean) {
        super.convert(holder, readNoteBean);
        ItemReadNoteRecordStyleBinding binding = holder.getDataBinding();
        // The page number is followed by "页", so page 5 shows as "5页".
        binding.tvNoteRead.setText(readNoteBean.getPageNum() + "页");
        // createTime is read as epoch milliseconds and formatted to the second in the device's
        // time zone.
        String time = TimeUtils.millis2String(readNoteBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        binding.tvNoteTime.setText(time);
        binding.tvNoteContent.setText(readNoteBean.getContent());
    }
}
