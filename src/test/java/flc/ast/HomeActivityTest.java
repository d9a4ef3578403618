package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import flc.ast.activity.ManagerReadBookActivity;
import flc.ast.activity.PoemCollectActivity;
import flc.ast.activity.PoemDetailActivity;
import flc.ast.activity.ReadNoteActivity;
import flc.ast.activity.SearchBookActivity;
import flc.ast.activity.SearchPoemActivity;
import flc.ast.adapter.ReceiverAdapter;
import flc.ast.adapter.SortAdapter;
import flc.ast.adapter.TransferAdapter;
import flc.ast.adapter.TypeFilterAdapter;
import flc.ast.bean.FileBean;
import flc.ast.bean.ReadBookBean;
import flc.ast.bean.ReceiverBean;
import flc.ast.bean.WeekBean;
import flc.ast.manager.CollectManager;
import flc.ast.manager.PunchCardManager;
import flc.ast.manager.ReadBookManager;

import stark.common.bean.StkResBean;

/** Each job, from HomeActivity as the app joins it; the adapters whose screens lie elsewhere in a plain list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeActivityTest.LoadingWebView.class)
public class HomeActivityTest {

    /** A WebView whose pages finish loading. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }
    }

    private Activity activity;
    private View screen;

    @Before
    public void freshStore() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
    }

    private void start(Class<? extends Activity> activityClass, Intent intent) {
        activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        idle();
    }

    private void home(boolean readTab) {
        start(HomeActivity.class, null);
        screen = ((HomeActivity) activity).getSupportFragmentManager().getFragments().get(readTab ? 1 : 0).getView();
    }

    private void startNext(Class<? extends Activity> activityClass) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), next.getComponent().getClassName());
        start(activityClass, next);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private <T extends View> T view(int id) {
        return screen.findViewById(id);
    }

    private void click(int id) {
        click(view(id));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private String text(int id) {
        return text(view(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static <T extends View> T row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private <T extends View> T row(int listId, int position, int id) {
        return row((RecyclerView) view(listId), position, id);
    }

    private int count(int listId) {
        return ((RecyclerView) view(listId)).getAdapter().getItemCount();
    }

    private StkResBean poem(int position) {
        return (StkResBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) view(R.id.rvPoemList)).getAdapter()).getItem(position);
    }

    private static String toast() {
        return text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startsOnThePoemTabThenTabViewsAndTheHeadViewSwitch() {
        home(false);
        Fragment poemTab = ((HomeActivity) activity).getSupportFragmentManager().getFragments().get(0);
        assertTrue(poemTab.isVisible());
        click(activity.findViewById(R.id.tvRead));
        assertTrue(poemTab.isHidden());
        click(activity.findViewById(R.id.tvPoem));
        click(2131296784);
        assertTrue(poemTab.isHidden());
    }

    @Test
    public void listsCategoriesWithTheFirstSelectedAndItsFirstPage() {
        home(false);
        assertEquals(3, count(R.id.rvPoemCategory));
        assertTrue(row(R.id.rvPoemCategory, 0, R.id.tvTypeTitle).isSelected());
        assertEquals(20, count(R.id.rvPoemList));
        assertEquals("静夜思", poem(0).getName());
    }

    @Test
    public void aTappedCategoryIsSelectedAndListed() {
        home(false);
        click(row(R.id.rvPoemCategory, 1, R.id.tvTypeTitle));
        assertTrue(row(R.id.rvPoemCategory, 1, R.id.tvTypeTitle).isSelected());
        assertEquals("苏轼", poem(0).getActor());
    }

    @Test
    public void loadMoreAppendsAPageAndRefreshReloadsTheFirst() {
        home(false);
        ((SmartRefreshLayout) view(R.id.refreshLayout)).autoLoadMore();
        idle();
        assertEquals(21, count(R.id.rvPoemList));
        ((SmartRefreshLayout) view(R.id.refreshLayout)).autoRefresh();
        idle();
        assertEquals(20, count(R.id.rvPoemList));
    }

    @Test
    public void aRowShowsItsPoemThenItsPage() {
        home(false);
        CollectManager.get().add(poem(1));
        ((RecyclerView) view(R.id.rvPoemList)).getAdapter().notifyDataSetChanged();
        assertEquals("静夜思李白1号", text(row(R.id.rvPoemList, 0, R.id.tvPoemTitle)) + text(row(R.id.rvPoemList, 0, R.id.tvPoemAuthor))
                + text(row(R.id.rvPoemList, 0, R.id.tvPoemId)));
        assertTrue(row(R.id.rvPoemList, 1, R.id.tvPoemId).isSelected() && !row(R.id.rvPoemList, 0, R.id.tvPoemId).isSelected());
        idle();
        WebView page = (WebView) ((FrameLayout) row(R.id.rvPoemList, 0, 2131296808)).getChildAt(0);
        assertEquals(poem(0).getUrl(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theCollectViewAddsThenRemoves() {
        home(false);
        click(row(R.id.rvPoemList, 0, 2131296772));
        assertTrue(CollectManager.get().isCollect(poem(0)));
        click(row(R.id.rvPoemList, 0, 2131296772));
        assertTrue(CollectManager.get().getCollectList().isEmpty());
    }

    @Test
    public void aTappedRowOpensThePoem() {
        home(false);
        click((View) row(R.id.rvPoemList, 3, R.id.flPoemContent).getParent());
        startNext(PoemDetailActivity.class);
        assertEquals("相思", text(R.id.tvTitle));
    }

    @Test
    public void searchListsMatchesOrAsksForText() {
        home(false);
        click(2131296799);
        assertEquals(string(2131821390), toast());
        type(R.id.etSearch, "李白");
        ((TextView) view(R.id.etSearch)).onEditorAction(2);
        startNext(SearchPoemActivity.class);
        assertEquals(3, count(R.id.rvSearch));
        assertEquals("望庐山瀑布李白", text(row(R.id.rvSearch, 1, R.id.tvRecommendTitle)) + text(row(R.id.rvSearch, 1, R.id.tvRecommendAuthor)));
    }

    @Test
    public void theEntryViewListsTheCollection() {
        home(false);
        CollectManager.get().add(poem(4));
        click(2131296785);
        startNext(PoemCollectActivity.class);
        assertEquals("江雪", text(row(R.id.rvCollect, 0, R.id.tvPoemTitle)));
    }

    private static void usage(int mode, long usedMillis) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName(app.getPackageName()).setFirstTimeStamp(now - 1).setLastTimeStamp(now).setTotalTimeInForeground(usedMillis).build());
    }

    private static ReadBookBean addBook(String name) {
        ReadBookBean book = new ReadBookBean();
        book.setBookName(name);
        book.setBookReSource("书店");
        book.setBookTotalPage(40);
        book.setBookReadCountPage(10);
        ReadBookManager.get().add(book);
        return book;
    }

    private View book(int id) {
        return row(R.id.rvReadBook, 0, id);
    }

    @Test
    public void showsTodaysUsageOrThatAccessIsOff() {
        // a duration shown as a time of day reads right in UTC only
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        usage(AppOpsManager.MODE_ALLOWED, 90 * 60_000);
        home(true);
        assertEquals("01:30", text(2131298040));
        usage(AppOpsManager.MODE_IGNORED, 0);
        home(true);
        assertEquals(string(2131821378), text(2131298040));
    }

    @Test
    public void theCountPopupReloadsTheWeekOrTheMonth() {
        usage(AppOpsManager.MODE_ALLOWED, 26 * 3_600_000);
        home(true);
        click(2131298028);
        click(inDialog(R.id.tvWeek));
        assertEquals("1 天 2 小时", text(2131298040));
        type(2131298040, "");
        click(2131298028);
        click(inDialog(R.id.tvMonth));
        assertEquals("1 天 2 小时", text(2131298040));
    }

    @Test
    public void tappingTheTimeWithoutAccessOffersItsSettings() {
        usage(AppOpsManager.MODE_IGNORED, 0);
        home(true);
        click(2131298040);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(2131821395), shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void punchingTicksTodayOnceInAFreshWeek() {
        PunchCardManager.get().add(new WeekBean("一", "00"));
        home(true);
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(7, count(R.id.rvPunchCard));
        assertEquals("今", text(row(R.id.rvPunchCard, today, R.id.tvNum)));
        click(2131298003);
        click(2131298003);
        assertEquals(View.VISIBLE, row(R.id.rvPunchCard, today, R.id.ivTick).getVisibility());
        assertEquals(string(2131821481), text(2131298003));
        assertEquals(string(2131821402), toast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void showsTheBooksOrTheAddPrompt() {
        home(true);
        click(2131297536);
        startNext(ManagerReadBookActivity.class);
        addBook("红楼梦");
        home(true);
        assertEquals(View.GONE, view(2131297536).getVisibility());
        assertEquals("来源：书店  红楼梦10/40章", text(book(R.id.tvReadSource)) + text(book(R.id.tvReadTitle)) + text(book(R.id.tvReadChapters)));
        book(R.id.seekBarProgress).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 5, 0));
        assertEquals(25, ((ProgressBar) book(R.id.seekBarProgress)).getProgress());
    }

    @Test
    public void addsOrEditsABookWithANameAndATotal() {
        start(ManagerReadBookActivity.class, null);
        type(R.id.etName, "水浒传");
        click(R.id.tvSave);
        assertEquals(string(R.string.book_name_total_needed), toast());
        type(R.id.etTotal, "100");
        click(R.id.tvSave);
        start(ManagerReadBookActivity.class, new Intent().putExtra("book", ReadBookManager.get().getCollectList().get(0)));
        type(R.id.etName, "西游记");
        click(R.id.tvSave);
        home(true);
        assertEquals(1, count(R.id.rvReadBook));
        assertEquals("西游记", text(book(R.id.tvReadTitle)));
    }

    @Test
    public void aBooksMenuEditsOrDeletesIt() {
        long id = addBook("三国演义").getBookId();
        home(true);
        click(book(2131296775));
        click(inDialog(R.id.tvEdit));
        assertEquals(id, ((ReadBookBean) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("book")).getBookId());
        click(book(2131296775));
        click(inDialog(R.id.tvDelete));
        click(inDialog(R.id.tvConfirm));
        assertTrue(ReadBookManager.get().getCollectList().isEmpty());
        assertEquals(View.VISIBLE, view(2131297536).getVisibility());
    }

    @Test
    public void progressSetsTheChapterAndItsNoteIsListed() {
        addBook("三国演义");
        home(true);
        click(book(2131296764));
        ((TextView) inDialog(R.id.etPage)).setText("12");
        ((TextView) inDialog(R.id.etNote)).setText("桃园结义");
        click(inDialog(R.id.tvConfirm));
        assertEquals("12/40章", text(book(R.id.tvReadChapters)));
        click(book(2131297529));
        startNext(ReadNoteActivity.class);
        assertEquals("12页桃园结义", text(row(R.id.rvNote, 0, R.id.tvNoteRead)) + text(row(R.id.rvNote, 0, R.id.tvNoteContent)));
    }

    @Test
    public void bookSearchListsTheNamesHoldingTheText() {
        addBook("三国演义");
        addBook("红楼梦");
        home(true);
        click(2131296799);
        startNext(SearchBookActivity.class);
        click(R.id.ivSearch);
        assertEquals(string(2131821390), toast());
        type(R.id.etSearch, "红楼");
        click(R.id.ivSearch);
        assertEquals(1, count(R.id.rvBook));
        assertEquals("红楼梦", text(row(R.id.rvBook, 0, R.id.tvReadTitle)));
    }

    @SafeVarargs
    private static <T> RecyclerView list(BaseQuickAdapter<T, ?> adapter, T... items) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(items));
        return list;
    }

    @Test
    public void fileRowsShowNameSizeTimeAndFlag() throws Exception {
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), new byte[1536]);
        RecyclerView received = list(new ReceiverAdapter(), new ReceiverBean(file.getPath()));
        assertEquals(file.getName(), text(row(received, 0, R.id.tvReceive)));
        assertTrue(text(row(received, 0, R.id.tvReceiveTime)).startsWith("1.500KB  存入于" + Calendar.getInstance().get(Calendar.YEAR)));
        RecyclerView sent = list(new TransferAdapter(), new FileBean(file.getPath(), true), new FileBean(file.getPath(), false));
        assertEquals(file.getName() + "1.500KB", text(row(sent, 0, R.id.tvTransferName)) + text(row(sent, 0, R.id.tvTransferInfo)));
        assertTrue(row(sent, 0, R.id.ivTransferFlag).isSelected() && !row(sent, 1, R.id.ivTransferFlag).isSelected());
    }

    @Test
    public void sortRowsOneAndTwoCarryDescriptions() {
        RecyclerView sorts = list(new SortAdapter(), "默认", "时间", "热度");
        assertEquals(View.GONE, row(sorts, 0, R.id.tvDesc).getVisibility());
        assertEquals("时间（最新在最前）", text(row(sorts, 1, R.id.tvSort)) + text(row(sorts, 1, R.id.tvDesc)));
        assertEquals("（点击次数最多在最前)", text(row(sorts, 2, R.id.tvDesc)));
    }

    @Test
    public void typeFilterFlagsTheSelectedRowOnly() {
        TypeFilterAdapter adapter = new TypeFilterAdapter();
        adapter.selectedPosition = 1;
        RecyclerView types = list(adapter, "全部", "文本");
        assertEquals("文本", text(row(types, 1, R.id.tvFilterType)));
        assertEquals(View.INVISIBLE, row(types, 0, R.id.ivFilterFlag).getVisibility());
        assertEquals(View.VISIBLE, row(types, 1, R.id.ivFilterFlag).getVisibility());
    }
}
