package callback;

import flc.ast.activity.ManagerReadBookActivity;
import flc.ast.bean.ReadBookBean;
import flc.ast.bean.ReadNoteBean;
import flc.ast.fragment.ReadFragment;
import flc.ast.manager.ReadBookManager;
import flc.ast.popup.DeletePopup;
import flc.ast.popup.ReadNoteEditPopup;
import flc.ast.popup.ReadProgressPopup;

/** Carries out what a book's popups ask for: edit, delete, and record progress with a note. */
public class ReadDialogListener implements DeletePopup.IListener, ReadNoteEditPopup.IListener, ReadProgressPopup.IListener {
    private final ReadFragment fragment;
    private final ReadBookBean readBookBean;

    public ReadDialogListener(ReadFragment fragment, ReadBookBean readBookBean) {
        this.fragment = fragment;
        this.readBookBean = readBookBean;
    }

    @Override
    public void onEdit() {
        ManagerReadBookActivity.start(fragment.getContext(), readBookBean);
    }

    @Override
    public void onDelete() {
        ReadFragment.showDelete(fragment, readBookBean);
    }

    @Override
    public void onDeleteConfirm() {
        ReadBookManager.get().del(readBookBean);
        ReadFragment.loadReadBooks(fragment);
    }

    @Override
    public void onProgress(int pageNum, String note) {
        readBookBean.setBookReadCountPage(pageNum);
        readBookBean.getNotes().add(new ReadNoteBean(pageNum, System.currentTimeMillis(), note));
        ReadBookManager.get().updateCollect(readBookBean, readBookBean);
        ReadFragment.loadReadBooks(fragment);
    }
}
