/*
 * Binds books into rows like ReadProgressAdapter1, but the source line carries an entry date. No
 * touch listener is attached to the progress bar. Progress is pages read over total pages as a
 * 0–100 value.
 */
package flc.ast.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.bean.ReadBookBean;
import flc.ast.databinding.ItemRvReadProgressStyle2Binding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ReadProgressAdapter2 extends BaseDBRVAdapter<ReadBookBean, ItemRvReadProgressStyle2Binding> {

    public ReadProgressAdapter2() {
        super(R.layout.item_rv_read_progress_style2, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvReadProgressStyle2Binding> holder, ReadBookBean readBookBean) {
        super.convert(holder, readBookBean);
        ItemRvReadProgressStyle2Binding binding = holder.getDataBinding();

        Glide.with(getContext()).load(readBookBean.getBookCover()).into(binding.ivCover);

        // The book id is used as an epoch-millisecond timestamp, formatted as yyyy-MM-dd and
        // followed by "录入".
        String source = "来源：" + readBookBean.getBookReSource() + "  " + TimeUtils.millis2String(readBookBean.getBookId(), "yyyy-MM-dd") + "录入";
        binding.tvReadSource.setText(source);

        binding.tvReadTitle.setText(readBookBean.getBookName());

        String author = "作者：" + readBookBean.getBookAuthor();
        binding.tvReadAuthor.setText(author);

        // Read over total pages followed by "章", for example "12/40章".
        String chapters = readBookBean.getBookReadCountPage() + "/" + readBookBean.getBookTotalPage() + "章";
        binding.tvReadChapters.setText(chapters);

        // The percentage truncates: 12 of 40 gives 0.3 × 100 = 30. A zero total makes the float
        // division NaN or Infinity, which the int cast maps to 0 or Integer.MAX_VALUE.
        int progress = (int) ((readBookBean.getBookReadCountPage() * 1f / readBookBean.getBookTotalPage()) * 100F);
        binding.seekBarProgress.setProgress(progress);
        binding.seekBarProgress.setMax(100);
    }
}
