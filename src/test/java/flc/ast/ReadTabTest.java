package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.Calendar;
import java.util.TimeZone;

import flc.ast.activity.ManagerReadBookActivity;
import flc.ast.activity.ReadNoteActivity;
import flc.ast.activity.SearchBookActivity;
import flc.ast.bean.ReadBookBean;
import flc.ast.bean.WeekBean;
import flc.ast.manager.PunchCardManager;
import flc.ast.manager.ReadBookManager;

public class ReadTabTest extends AppTest {

    private void allowUsage(int mode, long usedMillis) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName(app.getPackageName()).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setTotalTimeInForeground(usedMillis).build());
    }

    private ReadBookBean addBook(String name) {
        ReadBookBean book = new ReadBookBean();
        book.setBookName(name);
        book.setBookAuthor("作者甲");
        book.setBookReSource("书店");
        book.setBookTotalPage(40);
        book.setBookReadCountPage(10);
        ReadBookManager.get().add(book);
        return book;
    }

    private View bookView(int id) {
        return row(view(R.id.rvReadBook), 0, id);
    }

    @Test
    public void showsThisAppsUsageTodayOrAsksForAccess() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        allowUsage(AppOpsManager.MODE_ALLOWED, 90 * 60_000);
        startHome();
        assertEquals("01:30", text(view(2131298040)));
        allowUsage(AppOpsManager.MODE_IGNORED, 0);
        startHome();
        assertEquals(home.getString(2131821378), text(view(2131298040)));
    }

    @Test
    public void theCountPopupReloadsTheWeekOrTheMonth() {
        allowUsage(AppOpsManager.MODE_ALLOWED, 26 * 3_600_000);
        startHome();
        click(view(2131298028));
        click(inDialog(R.id.tvWeek));
        assertEquals("1 天 2 小时", text(view(2131298040)));
        click(view(2131298028));
        click(inDialog(R.id.tvMonth));
        assertEquals("1 天 2 小时", text(view(2131298040)));
    }

    @Test
    public void tappingTheTimeWithoutAccessOffersTheSettings() {
        allowUsage(AppOpsManager.MODE_IGNORED, 0);
        startHome();
        click(view(2131298040));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(2131821395), shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void punchingTicksTodayOnceInAFreshWeek() {
        PunchCardManager.get().add(new WeekBean("一", "00"));
        startHome();
        RecyclerView week = view(R.id.rvPunchCard);
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals("今", text(row(week, today, R.id.tvNum)));
        click(view(2131298003));
        assertEquals(View.VISIBLE, row(week, today, R.id.ivTick).getVisibility());
        assertEquals(home.getString(2131821481), text(view(2131298003)));
        assertEquals(home.getString(2131821402), toast());
        click(view(2131298003));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void showsTheBooksOrTheAddPrompt() {
        startHome();
        assertEquals(View.VISIBLE, view(2131297536).getVisibility());
        click(view(2131297536));
        assertNull(nextStarted().getSerializableExtra("book"));
        addBook("红楼梦");
        startHome();
        assertEquals(View.GONE, view(2131297536).getVisibility());
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) view(R.id.rvReadBook)).getLayoutManager()).getSpanCount());
        assertEquals("红楼梦", text(bookView(R.id.tvReadTitle)));
        assertEquals("来源：书店  ", text(bookView(R.id.tvReadSource)));
        assertEquals("作者：作者甲", text(bookView(R.id.tvReadAuthor)));
        assertEquals("10/40章", text(bookView(R.id.tvReadChapters)));
        SeekBar progress = (SeekBar) bookView(R.id.seekBarProgress);
        assertEquals(25, progress.getProgress());
        assertTrue(progress.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 5, 0)));
        assertEquals(25, progress.getProgress());
    }

    @Test
    public void addsAndEditsABookButNotWithoutNameAndTotal() {
        ManagerReadBookActivity manager = start(ManagerReadBookActivity.class, null);
        click(manager.findViewById(R.id.tvSave));
        assertEquals(manager.getString(R.string.book_name_total_needed), toast());
        assertTrue(ReadBookManager.get().getCollectList().isEmpty());
        ((EditText) manager.findViewById(R.id.etName)).setText("水浒传");
        ((EditText) manager.findViewById(R.id.etTotal)).setText("100");
        click(manager.findViewById(R.id.tvSave));
        assertTrue(manager.isFinishing());
        ReadBookBean added = ReadBookManager.get().getCollectList().get(0);
        assertEquals(100, added.getBookTotalPage());
        manager = start(ManagerReadBookActivity.class, new Intent().putExtra("book", added));
        ((EditText) manager.findViewById(R.id.etName)).setText("西游记");
        click(manager.findViewById(R.id.tvSave));
        assertEquals(1, ReadBookManager.get().getCollectList().size());
        startHome();
        assertEquals("西游记", text(bookView(R.id.tvReadTitle)));
    }

    @Test
    public void theEditMenuEditsOrDeletesTheBook() {
        ReadBookBean book = addBook("三国演义");
        startHome();
        click(bookView(2131296775));
        click(inDialog(R.id.tvEdit));
        assertEquals(book.getBookId(), ((ReadBookBean) nextStarted().getSerializableExtra("book")).getBookId());
        click(bookView(2131296775));
        click(inDialog(R.id.tvDelete));
        click(inDialog(R.id.tvConfirm));
        assertTrue(ReadBookManager.get().getCollectList().isEmpty());
        assertEquals(View.VISIBLE, view(2131297536).getVisibility());
    }

    @Test
    public void progressSetsTheChapterAndKeepsTheNote() {
        addBook("三国演义");
        startHome();
        click(bookView(2131296764));
        ((EditText) inDialog(R.id.etPage)).setText("12");
        ((EditText) inDialog(R.id.etNote)).setText("桃园结义");
        click(inDialog(R.id.tvConfirm));
        ReadBookBean book = ReadBookManager.get().getCollectList().get(0);
        assertEquals(12, book.getBookReadCountPage());
        assertEquals("桃园结义", book.getNotes().get(0).getContent());
        assertEquals("12/40章", text(bookView(R.id.tvReadChapters)));
        click(bookView(2131297529));
        ReadNoteActivity notes = start(ReadNoteActivity.class, nextStarted());
        assertEquals("12页", text(row(notes.findViewById(R.id.rvNote), 0, R.id.tvNoteRead)));
        assertEquals("桃园结义", text(row(notes.findViewById(R.id.rvNote), 0, R.id.tvNoteContent)));
    }

    @Test
    public void searchListsBooksWhoseNameHoldsTheText() {
        addBook("三国演义");
        addBook("红楼梦");
        startHome();
        click(view(2131296799));
        SearchBookActivity search = start(SearchBookActivity.class, nextStarted());
        click(search.findViewById(R.id.ivSearch));
        assertEquals(search.getString(2131821390), toast());
        ((EditText) search.findViewById(R.id.etSearch)).setText("红楼");
        click(search.findViewById(R.id.ivSearch));
        RecyclerView found = search.findViewById(R.id.rvBook);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("红楼梦", text(row(found, 0, R.id.tvReadTitle)));
    }
}
