/*
 * Binds books being read into rows with a Glide-loaded cover, source, title, author, chapter count
 * and a percentage bar. The bar's value comes from pages read over total pages, and a
 * TouchLockListener is attached to it.
 */
package flc.ast.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import listener.TouchLockListener;

import flc.ast.R;
import flc.ast.bean.ReadBookBean;
import flc.ast.databinding.ItemRvReadProgressStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ReadProgressAdapter1 extends BaseDBRVAdapter<ReadBookBean, ItemRvReadProgressStyleBinding> {
    public ReadProgressAdapter1() {
        super(R.layout.item_rv_read_progress_style, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder<ItemRvReadProgressStyleBinding> holder, ReadBookBean readBookBean) {
        super.convert(holder, readBookBean);
        ItemRvReadProgressStyleBinding binding = holder.getDataBinding();

        Glide.with(getContext()).load(readBookBean.getBookCover()).into(binding.ivCover);

        String source = "来源：" + readBookBean.getBookReSource() + "  ";
        binding.tvReadSource.setText(source);

        binding.tvReadTitle.setText(readBookBean.getBookName());

        String author = "作者：" + readBookBean.getBookAuthor();
        binding.tvReadAuthor.setText(author);

        // Shows read over total followed by "章", for example "3/8章".
        String chapters = readBookBean.getBookReadCountPage() + "/" + readBookBean.getBookTotalPage() + "章";
        binding.tvReadChapters.setText(chapters);

        // Float division avoids integer truncation to zero, and the cast truncates toward zero: 3
        // of 8 gives 0.375 × 100 = 37.5, then 37. A total of 0 yields NaN or Infinity, which the
        // cast turns into 0 or Integer.MAX_VALUE.
        int progress = (int) ((readBookBean.getBookReadCountPage() * 1f / readBookBean.getBookTotalPage()) * 100F);
        binding.seekBarProgress.setProgress(progress);
        binding.seekBarProgress.setMax(100);
        binding.seekBarProgress.setOnTouchListener(new TouchLockListener());
    }
}
