/*
 * Carries one book's popup actions back to the reading tab. Edit opens the book editor, delete
 * only opens a confirmation step, and confirming delete removes the book from storage. Recording
 * progress sets the read page and appends a timestamped note; each stored change is followed by
 * reloading the fragment's book list.
 */
package callback;

import flc.ast.activity.ManagerReadBookActivity;
import flc.ast.bean.*;
import flc.ast.fragment.ReadFragment;
import flc.ast.manager.ReadBookManager;

public class ReadDialogListener {
    private final ReadFragment fragment;
    private final ReadBookBean readBookBean;

    public ReadDialogListener(ReadFragment fragment, ReadBookBean readBookBean) {
        this.fragment = fragment;
        this.readBookBean = readBookBean;
    }

    public void onEdit() {
        ManagerReadBookActivity.start(fragment.getContext(), readBookBean);
    }

    public void onDelete() {
        ReadFragment.showDelete(fragment, readBookBean);
    }

    public void onDeleteConfirm() {
        ReadBookManager.get().del(readBookBean);
        ReadFragment.loadReadBooks(fragment);
    }

    public void onProgress(int pageNum, String note) {
        readBookBean.setBookReadCountPage(pageNum);
        readBookBean.getNotes().add(new ReadNoteBean(pageNum, System.currentTimeMillis(), note));
        // Both arguments are the same bean, so the stored entry with this book id is replaced by
        // the updated one.
        ReadBookManager.get().updateCollect(readBookBean, readBookBean);
        ReadFragment.loadReadBooks(fragment);
    }
}
