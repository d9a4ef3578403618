/*
 * Robolectric tests that drive the app through its screens. They start activities, click views,
 * type text, and check visible texts, toasts, dialogs and started intents. Preferences are cleared
 * before each test, so every stored collection starts empty. Web views are shadowed so that
 * loading a URL fires the page-load callbacks. The last test binds several adapters in a detached
 * RecyclerView.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.blankj.utilcode.util.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

import flc.ast.activity.*;
import flc.ast.adapter.*;
import flc.ast.bean.*;
import flc.ast.manager.*;

/** HomeActivity's jobs on a tall screen; other adapters in a list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = HomeActivityTest.LoadingWebView.class)
public class HomeActivityTest {

    /**
     * Fires the success callbacks before recording the URL, so a client such as PoemWebViewClient
     * runs onPageFinished as it would on a real load.
     */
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
        // Clearing preferences empties every manager's stored list before each test.
        SPUtils.getInstance().clear();
    }

    private void start(Class<? extends Activity> activityClass, Intent intent) {
        // setup takes the activity through creation until it is resumed and visible.
        activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        screen = activity.getWindow().getDecorView();
        idle();
    }

    /**
     * Opens the home screen and points screen at the chosen tab's root view; index 1 is the
     * reading tab because HomeActivity adds the fragments in that order.
     */
    private void home(boolean readingTab) {
        start(HomeActivity.class, null);
        if (readingTab) ((HomeActivity) activity).clickMine();
        idle();
        screen = ((HomeActivity) activity).getSupportFragmentManager().getFragments().get(readingTab ? 1 : 0).getView();
    }

    private Intent next() {
        // Returns the most recently started activity's intent and removes it from the queue, so
        // the next call returns the start after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Runs the posted main-looper work while advancing the clock five seconds, so delayed UI
        // work also finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(screen.findViewById(id));
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The texts shown in a view and its children, each followed by "|". */
    private static String texts(View view) {
        // Hidden views and their children add nothing, so a row with the visible texts "A" and "B"
        // yields "A|B|".
        if (view.getVisibility() != View.VISIBLE) return "";
        // Empty TextViews are skipped, so no bare "|" entries appear.
        String texts = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts += texts(((ViewGroup) view).getChildAt(i));
        return texts;
    }

    private String texts(int id) {
        return texts(screen.findViewById(id));
    }

    private static String toast() {
        return texts(ShadowToast.getLatestToast().getView());
    }

    private static String string(int id) {
        // The trailing "|" lets a resource string be compared directly with texts output.
        return RuntimeEnvironment.getApplication().getString(id) + "|";
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private View row(int listId, int position, int id) {
        // Works only for rows that are laid out, because findViewHolderForAdapterPosition has no
        // holder for other rows; the tall screen keeps more rows laid out.
        return ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Also the README's start: prints the poem tab and draws it to target/home.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void poemTabPagesCategoriesAndSwitchesTabs() throws Exception {
        home(false);
        System.out.println(texts(screen));
        // Draws the laid-out tab into an ARGB bitmap and writes it as a full-quality PNG.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
        // The category names come first, then the first poems, and the first category starts
        // selected.
        assertTrue(texts(screen).contains("|唐诗|宋词|元曲|静夜思|") && row(R.id.rvPoemCategory, 0, R.id.tvTypeTitle).isSelected());
        SmartRefreshLayout refreshLayout = screen.findViewById(R.id.refreshLayout);
        // A load-more appends the next page, so a later poem appears after the rows of the first
        // page.
        refreshLayout.autoLoadMore();
        idle();
        assertTrue(texts(R.id.rvPoemList).contains("|20号|收藏|赋得古原草送别|"));
        refreshLayout.autoRefresh();
        idle();
        // A refresh goes back to page 1 and replaces the rows, so the list again ends with the
        // first page's last row.
        assertTrue(texts(R.id.rvPoemList).endsWith("|20号|收藏|"));
        // Choosing the second category replaces the list with that category's poems.
        click(row(R.id.rvPoemCategory, 1, R.id.tvTypeTitle));
        assertTrue(texts(R.id.rvPoemList).startsWith("水调歌头|"));
        // Switching to the reading tab hides the poem tab's view; switching back shows it again.
        click(activity.findViewById(R.id.tvRead));
        assertFalse(screen.isShown());
        click(activity.findViewById(R.id.tvPoem));
        // Another control on the poem tab also leaves its view no longer shown.
        click(2131296784);
        assertFalse(screen.isShown());
    }

    @Test
    public void poemRowsShowPagesAndAreCollectedOpenedOrSearched() {
        home(false);
        // Each poem row holds a web view inside a frame, and the URL it loaded ends with the
        // poem's text.
        WebView page = (WebView) ((ViewGroup) row(R.id.rvPoemList, 0, 2131296808)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(",床前明月光"));
        // Taps on rows 1, 4 and then 1 again toggle collection, so only the poem at position 4
        // stays collected, as the collection screen confirms below.
        click(row(R.id.rvPoemList, 1, 2131296772));
        click(row(R.id.rvPoemList, 4, 2131296772));
        click(row(R.id.rvPoemList, 1, 2131296772));
        assertTrue(row(R.id.rvPoemList, 4, R.id.tvPoemId).isSelected());
        // Tapping row 3's frame records a start of the detail screen, which is then launched from
        // that intent.
        click(row(R.id.rvPoemList, 3, 2131296808));
        start(PoemDetailActivity.class, next());
        assertTrue(texts(screen).startsWith("相思|王维|"));
        home(false);
        // This control opens the collection screen, which lists exactly the one poem still
        // collected.
        click(2131296785);
        start(PoemCollectActivity.class, next());
        assertEquals("江雪|柳宗元|5号|收藏|", texts(screen));
        home(false);
        // Searching with an empty field only shows the hint toast.
        click(2131296799);
        assertEquals(string(2131821390), toast());
        type(R.id.etSearch, "李白");
        ((TextView) screen.findViewById(R.id.etSearch)).onEditorAction(2);
        // The keyword submitted by the editor action above gives one title and author pair per
        // matching poem.
        start(SearchPoemActivity.class, next());
        assertEquals("静夜思|李白|望庐山瀑布|李白|早发白帝城|李白|", texts(screen));
    }

    @Test
    public void readingTabShowsUsageAndPunchesToday() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Registers one usage record for this app with 99,000,000 ms in the foreground, which is
        // 27.5 hours.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder
                .newBuilder().setPackageName(app.getPackageName()).setFirstTimeStamp(now - 1).setLastTimeStamp(now).setTotalTimeInForeground(99_000_000).build());
        // A fixed time zone keeps the day boundaries and today's weekday stable for the assertions
        // below.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        PunchCardManager.get().add(new WeekBean("一", "00"));
        home(true);
        // For the default period the 27.5 hours read as hours and minutes, 27:30.
        assertEquals("27:30|", texts(2131298040));
        click(2131298028);
        click(inDialog(R.id.tvWeek));
        // After the week period is chosen, the same time reads as 1 day 3 hours, and the remaining
        // half hour is not shown.
        assertEquals("1 天 3 小时|", texts(2131298040));
        // Maps Calendar's Sunday 1 to Saturday 7 onto a Monday-first index: Monday 2 gives (2+5)%7
        // = 0 and Sunday 1 gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals("今|", texts(row(R.id.rvPunchCard, today, R.id.tvNum)));
        // Punching twice leaves today ticked with a single toast, so the second tap adds nothing.
        click(2131298003);
        click(2131298003);
        assertTrue(row(R.id.rvPunchCard, today, R.id.ivTick).isShown() && texts(2131298003).equals(string(2131821481)));
        assertTrue(toast().equals(string(2131821402)) && ShadowToast.shownToastCount() == 1);
        // Setting the usage-stats op to mode 1 makes the reloaded tab show a prompt text instead
        // of a duration.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), 1);
        home(true);
        assertEquals(string(2131821378), texts(2131298040));
        click(2131298040);
        // Confirming the alert dialog opens the usage-access settings screen.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());
    }

    @Test
    public void booksAreAddedEditedFoundShownNotedAndDeleted() {
        home(true);
        // On the empty reading tab, this control opens the book editor for a new book.
        click(2131297536);
        start(ManagerReadBookActivity.class, next());
        type(R.id.etName, "水浒传");
        click(R.id.tvSave);
        // Saving with a name but no total page count only shows the required-fields toast.
        assertEquals(string(R.string.book_name_total_needed), toast());
        type(R.id.etTotal, "40");
        // With both fields set, saving stores the book and closes the editor.
        click(R.id.tvSave);
        home(true);
        // A row control opens the edit and delete popup, and choosing edit opens the editor on
        // that book.
        click(row(R.id.rvReadBook, 0, 2131296775));
        click(inDialog(R.id.tvEdit));
        start(ManagerReadBookActivity.class, next());
        type(R.id.etSource, "书店");
        click(R.id.tvSave);
        home(true);
        click(2131296799);
        start(SearchBookActivity.class, next());
        // An empty search shows the hint toast; a one-character key then matches the saved name.
        click(R.id.ivSearch);
        assertEquals(string(2131821390), toast());
        type(R.id.etSearch, "浒");
        click(R.id.ivSearch);
        assertTrue(texts(R.id.rvBook).contains("|水浒传|"));
        home(true);
        // The progress popup sets page 10 of 40 and adds a note.
        click(row(R.id.rvReadBook, 0, 2131296764));
        ((TextView) inDialog(R.id.etPage)).setText("10");
        ((TextView) inDialog(R.id.etNote)).setText("桃园结义");
        click(inDialog(R.id.tvConfirm));
        // The row shows the source from the edit and only one book, so the edit replaced the
        // stored book instead of adding one.
        assertEquals("来源：书店  |水浒传|作者：|10/40章|编辑|进度|笔记|", texts(R.id.rvReadBook));
        View progress = row(R.id.rvReadBook, 0, R.id.seekBarProgress);
        // The bar keeps 25, which is 10 of 40 pages, even after a touch far along it.
        progress.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 5, 0));
        assertEquals(25, ((ProgressBar) progress).getProgress());
        // The intent started by this tap is read later, after the delete, to open the notes
        // screen.
        click(row(R.id.rvReadBook, 0, 2131297529));
        click(row(R.id.rvReadBook, 0, 2131296775));
        click(inDialog(R.id.tvDelete));
        // Confirming the delete empties the store and shows the add control from the start again.
        click(inDialog(R.id.tvConfirm));
        assertTrue(ReadBookManager.get().getCollectList().isEmpty() && screen.findViewById(2131297536).isShown());
        start(ReadNoteActivity.class, next());
        // The notes screen, opened from the book copy taken before deletion, still lists the page,
        // a time and the note.
        assertTrue(texts(screen).matches("10页\\|.*\\|桃园结义\\|"));
    }

    /**
     * Builds a detached RecyclerView with a linear layout manager, fills the adapter and lays it
     * out at 1000 by 1000 px, so rows are bound without an activity.
     */
    private static <T> ViewGroup list(BaseQuickAdapter<T, ?> adapter, T... items) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(items));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void otherAdaptersShowTheirRows() throws Exception {
        File file = File.createTempFile("book", ".txt");
        // 1536 zero bytes give a size of 1536/1024 = 1.5 KB, shown as 1.500KB.
        new FileOutputStream(file).write(new byte[1536]);
        String name = file.getName() + "|1.500KB";
        // The receiver row shows the name and size, then a stored-on text followed by a date.
        assertTrue(texts(list(new ReceiverAdapter(), new ReceiverBean(file.getPath()))).startsWith(name + "  存入于2"));
        View sent = list(new TransferAdapter(), new FileBean(file.getPath(), true));
        assertTrue(texts(sent).equals(name + "|") && sent.findViewById(R.id.ivTransferFlag).isSelected());
        // Anonymous subclasses set selectedPosition before the rows bind; the selected sort shows
        // its mark, and the second and third sorts carry extra hint texts.
        ViewGroup sorts = list(new SortAdapter() {{ selectedPosition = 2; }}, "默认", "时间", "热度");
        assertTrue(texts(sorts).equals("默认|时间|（最新在最前）|热度|（点击次数最多在最前)|") && sorts.getChildAt(2).findViewById(R.id.ivSelect).getVisibility() == View.VISIBLE);
        ViewGroup types = list(new TypeFilterAdapter() {{ selectedPosition = 1; }}, "全部", "文本");
        // In the type filter only the selected row's flag is visible, and the others are INVISIBLE
        // but keep their space.
        assertEquals(View.INVISIBLE, types.getChildAt(0).findViewById(R.id.ivFilterFlag).getVisibility());
        assertEquals(View.VISIBLE, types.getChildAt(1).findViewById(R.id.ivFilterFlag).getVisibility());
    }
}
