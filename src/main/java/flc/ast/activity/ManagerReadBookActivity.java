/*
 * Edits a reading-list book, either the one passed in the launch intent or a new empty one. The
 * fields are shown in text inputs and a cover image can be picked through a content chooser.
 * Saving writes the inputs back to the bean and stores it through the book manager before closing
 * the screen. An entry with the same id is updated; otherwise the book is added.
 */
package flc.ast.activity;

import android.content.*;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import flc.ast.R;
import flc.ast.bean.ReadBookBean;
import flc.ast.databinding.ActivityManagerReadBookBinding;
import flc.ast.manager.ReadBookManager;

import stark.common.basic.base.BaseNoModelActivity;

public class ManagerReadBookActivity extends BaseNoModelActivity<ActivityManagerReadBookBinding> {
    private ReadBookBean book;

    /**
     * The book travels serialized under the "book" extra; passing null opens the screen for a new
     * entry.
     */
    public static void start(Context context, ReadBookBean book) {
        context.startActivity(new Intent(context, ManagerReadBookActivity.class).putExtra("book", book));
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_manager_read_book;
    }

    @Override
    protected void initView() {
        book = (ReadBookBean) getIntent().getSerializableExtra("book");
        // Without an extra, the screen starts from a fresh bean whose id is its creation time.
        if (book == null) {
            book = new ReadBookBean();
        } else {
            mDataBinding.etName.setText(book.getBookName());
            mDataBinding.etAuthor.setText(book.getBookAuthor());
            mDataBinding.etSource.setText(book.getBookReSource());
            mDataBinding.etTotal.setText(String.valueOf(book.getBookTotalPage()));
            mDataBinding.etPath.setText(book.getBookPath());
            showCover(book.getBookCover());
        }
        mDataBinding.ivCover.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        mDataBinding.tvSave.setOnClickListener(v -> save());
    }

    private void save() {
        String name = mDataBinding.etName.getText().toString();
        String total = mDataBinding.etTotal.getText().toString();
        // Name and total pages are required; the other fields may stay empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(total)) {
            ToastUtils.showShort(R.string.book_name_total_needed);
            return;
        }
        book.setBookName(name);
        book.setBookAuthor(mDataBinding.etAuthor.getText().toString());
        book.setBookReSource(mDataBinding.etSource.getText().toString());
        book.setBookTotalPage(Integer.parseInt(total));
        book.setBookPath(mDataBinding.etPath.getText().toString());
        // Matching is by book id, so an edited copy replaces the stored book while a new bean is
        // appended.
        if (ReadBookManager.get().isCollect(book)) {
            ReadBookManager.get().updateCollect(book, book);
        } else {
            ReadBookManager.get().add(book);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is started here, so any successful result with data is the cover
        // pick, and its content URI string becomes the cover.
        if (resultCode == RESULT_OK && data != null) showCover(data.getDataString());
    }

    private void showCover(String uri) {
        book.setBookCover(uri);
        Glide.with(this).load(uri).into(mDataBinding.ivCover);
    }
}
