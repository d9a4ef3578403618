package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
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

/** Each job from HomeActivity, as the app joins it, on a screen tall enough to show all; other adapters in a plain list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = HomeActivityTest.LoadingWebView.class)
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

    /** Starts the app and takes tab 0 (poems) or 1 (reading) as the screen. */
    private void home(int tab) {
        start(HomeActivity.class, null);
        if (tab == 1) ((HomeActivity) activity).clickMine();
        idle();
        screen = ((HomeActivity) activity).getSupportFragmentManager().getFragments().get(tab).getView();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void startNext(Class<? extends Activity> activityClass) {
        Intent next = next();
        assertEquals(activityClass.getName(), next.getComponent().getClassName());
        start(activityClass, next);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private <T extends View> T view(int id) {
        return screen.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(view(id));
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** The texts shown in a view and its children, each followed by "|". */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        String texts = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts += texts(((ViewGroup) view).getChildAt(i));
        return texts;
    }

    private String text(int id) {
        return texts(view(id));
    }

    private static String toast() {
        return texts(ShadowToast.getLatestToast().getView());
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id) + "|";
    }

    private <T extends View> T row(int listId, int position, int id) {
        return ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private int count(int listId) {
        return ((RecyclerView) view(listId)).getAdapter().getItemCount();
    }

    private StkResBean poem(int position) {
        return (StkResBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) view(R.id.rvPoemList)).getAdapter()).getItem(position);
    }

    /** Also the README's start: prints what the poem tab shows and draws it to target/home.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsOnThePoemTabAndSwitchesTabs() throws Exception {
        home(0);
        System.out.println(texts(screen));
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
        click(activity.findViewById(R.id.tvRead));
        assertFalse(screen.isShown());
        click(activity.findViewById(R.id.tvPoem));
        click(2131296784);
        assertFalse(screen.isShown());
    }

    @Test
    public void listsTheCategoriesWithTheFirstSelectedAndItsFirstPage() {
        home(0);
        assertTrue(texts(screen).startsWith("我的|搜索|收藏|唐诗|宋词|元曲|静夜思|李白|1号|收藏|春晓|"));
        assertTrue(row(R.id.rvPoemCategory, 0, R.id.tvTypeTitle).isSelected());
        assertEquals(20, count(R.id.rvPoemList));
    }

    @Test
    public void aTappedCategoryIsSelectedAndListed() {
        home(0);
        click(row(R.id.rvPoemCategory, 1, R.id.tvTypeTitle));
        assertTrue(row(R.id.rvPoemCategory, 1, R.id.tvTypeTitle).isSelected());
        assertTrue(text(R.id.rvPoemList).startsWith("水调歌头|苏轼|22号|收藏|如梦令|"));
    }

    @Test
    public void loadMoreAddsAPageAndRefreshReloadsTheFirst() {
        home(0);
        ((SmartRefreshLayout) view(R.id.refreshLayout)).autoLoadMore();
        idle();
        assertEquals(21, count(R.id.rvPoemList));
        ((SmartRefreshLayout) view(R.id.refreshLayout)).autoRefresh();
        idle();
        assertEquals(20, count(R.id.rvPoemList));
    }

    @Test
    public void aRowShowsItsPoemAndCollectedStateThenItsPage() {
        home(0);
        CollectManager.get().add(poem(1));
        ((RecyclerView) view(R.id.rvPoemList)).getAdapter().notifyDataSetChanged();
        idle();
        assertTrue(row(R.id.rvPoemList, 1, R.id.tvPoemId).isSelected() && !row(R.id.rvPoemList, 0, R.id.tvPoemId).isSelected());
        WebView page = (WebView) ((ViewGroup) row(R.id.rvPoemList, 0, 2131296808)).getChildAt(0);
        assertEquals(poem(0).getUrl(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theCollectViewAddsThenRemoves() {
        home(0);
        click(row(R.id.rvPoemList, 0, 2131296772));
        assertTrue(CollectManager.get().isCollect(poem(0)));
        click(row(R.id.rvPoemList, 0, 2131296772));
        assertTrue(CollectManager.get().getCollectList().isEmpty());
    }

    @Test
    public void aTappedRowOpensThePoem() {
        home(0);
        click(((RecyclerView) view(R.id.rvPoemList)).getChildAt(3));
        startNext(PoemDetailActivity.class);
        assertTrue(texts(screen).startsWith("相思|王维|"));
    }

    @Test
    public void searchListsMatchesOrAsksForText() {
        home(0);
        click(2131296799);
        assertEquals(string(2131821390), toast());
        type(R.id.etSearch, "李白");
        ((TextView) view(R.id.etSearch)).onEditorAction(2);
        startNext(SearchPoemActivity.class);
        assertEquals("静夜思|李白|望庐山瀑布|李白|早发白帝城|李白|", texts(screen));
    }

    @Test
    public void theEntryViewListsTheCollection() {
        home(0);
        CollectManager.get().add(poem(4));
        click(2131296785);
        startNext(PoemCollectActivity.class);
        assertTrue(texts(screen).startsWith("江雪|柳宗元|5号|"));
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
        home(1);
        assertEquals("01:30|", text(2131298040));
        usage(AppOpsManager.MODE_IGNORED, 0);
        home(1);
        assertEquals(string(2131821378), text(2131298040));
    }

    @Test
    public void theCountPopupReloadsTheWeekOrTheMonth() {
        usage(AppOpsManager.MODE_ALLOWED, 26 * 3_600_000);
        home(1);
        click(2131298028);
        click(inDialog(R.id.tvWeek));
        assertEquals("1 天 2 小时|", text(2131298040));
        type(2131298040, "");
        click(2131298028);
        click(inDialog(R.id.tvMonth));
        assertEquals("1 天 2 小时|", text(2131298040));
    }

    @Test
    public void tappingTheTimeWithoutAccessOffersItsSettings() {
        usage(AppOpsManager.MODE_IGNORED, 0);
        home(1);
        click(2131298040);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(2131821395), shadowOf(dialog).getMessage() + "|");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());
    }

    @Test
    public void punchingTicksTodayOnceInAFreshWeek() {
        PunchCardManager.get().add(new WeekBean("一", "00"));
        home(1);
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(7, count(R.id.rvPunchCard));
        assertEquals("今|", texts(row(R.id.rvPunchCard, today, R.id.tvNum)));
        click(2131298003);
        click(2131298003);
        assertTrue(row(R.id.rvPunchCard, today, R.id.ivTick).isShown());
        assertEquals(string(2131821481), text(2131298003));
        assertEquals(string(2131821402), toast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void showsTheBooksOrTheAddPrompt() {
        home(1);
        click(2131297536);
        startNext(ManagerReadBookActivity.class);
        addBook("红楼梦").setBookReSource("书店");
        home(1);
        assertFalse(view(2131297536).isShown());
        assertTrue(text(R.id.rvReadBook).startsWith("来源：null  |红楼梦|作者：null|10/40章|"));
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
        home(1);
        assertEquals(1, count(R.id.rvReadBook));
        assertTrue(text(R.id.rvReadBook).contains("|西游记|作者：|0/100章|"));
    }

    @Test
    public void aBooksMenuEditsOrDeletesIt() {
        long id = addBook("三国演义").getBookId();
        home(1);
        click(book(2131296775));
        click(inDialog(R.id.tvEdit));
        assertEquals(id, ((ReadBookBean) next().getSerializableExtra("book")).getBookId());
        click(book(2131296775));
        click(inDialog(R.id.tvDelete));
        click(inDialog(R.id.tvConfirm));
        assertTrue(ReadBookManager.get().getCollectList().isEmpty());
        assertTrue(view(2131297536).isShown());
    }

    @Test
    public void progressSetsTheChapterAndItsNoteIsListed() {
        addBook("三国演义");
        home(1);
        click(book(2131296764));
        ((TextView) inDialog(R.id.etPage)).setText("12");
        ((TextView) inDialog(R.id.etNote)).setText("桃园结义");
        click(inDialog(R.id.tvConfirm));
        assertTrue(text(R.id.rvReadBook).contains("|12/40章|"));
        click(book(2131297529));
        startNext(ReadNoteActivity.class);
        assertTrue(texts(screen).startsWith("12页|") && texts(screen).endsWith("|桃园结义|"));
    }

    @Test
    public void bookSearchListsTheNamesHoldingTheText() {
        addBook("三国演义");
        addBook("红楼梦");
        home(1);
        click(2131296799);
        startNext(SearchBookActivity.class);
        click(R.id.ivSearch);
        assertEquals(string(2131821390), toast());
        type(R.id.etSearch, "红楼");
        click(R.id.ivSearch);
        assertEquals(1, count(R.id.rvBook));
        assertTrue(text(R.id.rvBook).contains("|红楼梦|"));
    }

    @SafeVarargs
    private static <T> View list(BaseQuickAdapter<T, ?> adapter, T... items) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(items));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void fileRowsShowNameSizeTimeAndFlag() throws Exception {
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), new byte[1536]);
        String year = "|1.500KB  存入于" + Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(texts(list(new ReceiverAdapter(), new ReceiverBean(file.getPath()))).startsWith(file.getName() + year));
        View sent = list(new TransferAdapter(), new FileBean(file.getPath(), true), new FileBean(file.getPath(), false));
        assertEquals(file.getName() + "|1.500KB|" + file.getName() + "|1.500KB|", texts(sent));
        assertTrue(sent.findViewById(R.id.ivTransferFlag).isSelected());
    }

    @Test
    public void sortRowsOneAndTwoCarryDescriptionsAndTheFilterFlagsItsRow() {
        assertEquals("默认|时间|（最新在最前）|热度|（点击次数最多在最前)|", texts(list(new SortAdapter(), "默认", "时间", "热度")));
        TypeFilterAdapter filter = new TypeFilterAdapter();
        filter.selectedPosition = 1;
        ViewGroup types = (ViewGroup) list(filter, "全部", "文本");
        assertEquals(View.INVISIBLE, types.getChildAt(0).findViewById(R.id.ivFilterFlag).getVisibility());
        assertEquals(View.VISIBLE, types.getChildAt(1).findViewById(R.id.ivFilterFlag).getVisibility());
    }
}
