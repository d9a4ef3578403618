/*
 * Binds files offered for transfer into rows showing the name and size from the path, and a flag
 * reflecting the bean's selection.
 */
package flc.ast.adapter;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.bean.FileBean;
import flc.ast.databinding.ItemRvTransferStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class TransferAdapter extends BaseDBRVAdapter<FileBean, ItemRvTransferStyleBinding> {
    public TransferAdapter() {
        super(R.layout.item_rv_transfer_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvTransferStyleBinding> holder, FileBean fileBean) {
        super.convert(holder, fileBean);
        ItemRvTransferStyleBinding binding = holder.getDataBinding();
        binding.tvTransferName.setText(FileUtils.getFileName(fileBean.getFilePath()));
        binding.tvTransferInfo.setText(FileUtils.getSize(fileBean.getFilePath()));
        // The flag's selected state follows the bean, so a rebind after toggling the bean updates
        // the flag.
        binding.ivTransferFlag.setSelected(fileBean.isSelected());
    }
}
