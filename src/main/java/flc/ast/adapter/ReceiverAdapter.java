/*
 * Binds received files into rows showing the file name, plus a line with the file's size, the
 * put_storage text and the last-modified time. All of it is read from the file system at bind
 * time.
 */
package flc.ast.adapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.bean.ReceiverBean;
import flc.ast.databinding.ItemRvReceiverStyleBinding;

import java.io.File;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ReceiverAdapter extends BaseDBRVAdapter<ReceiverBean, ItemRvReceiverStyleBinding> {
    public ReceiverAdapter() {
        super(R.layout.item_rv_receiver_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvReceiverStyleBinding> holder, ReceiverBean receiverBean) {
        super.convert(holder, receiverBean);
        ItemRvReceiverStyleBinding binding = holder.getDataBinding();
        binding.tvReceive.setText(FileUtils.getFileName(receiverBean.getFilePath()));
        File file = FileUtils.getFileByPath(receiverBean.getFilePath());
        // A path that gives no File object falls back to -1 ms, so a time string is still built
        // instead of dereferencing null. An existing file shows its lastModified formatted to the
        // minute.
        String time = FileUtils.getSize(receiverBean.getFilePath()) + "  " + getContext().getString(R.string.put_storage) + TimeUtils.millis2String(file == null ? -1L : file.lastModified(), "yyyy-MM-dd HH:mm");
        binding.tvReceiveTime.setText(time);
    }
}
