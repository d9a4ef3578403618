/*
 * Drives a reading dashboard with three parts: time spent in this app taken from the system's
 * usage statistics, a Monday-to-Sunday check-in strip, and a two-column grid of books being read.
 * Usage time needs the usage-stats app-op, and it is reloaded when the fragment is resumed, shown
 * again or tapped. readType picks the period queried and how the result is formatted. Check-in
 * days are kept by PunchCardManager and rebuilt when the stored week is not the current one, while
 * hasPunch blocks a second check-in on the same day. Book rows open popups whose
 * ReadDialogListener is tied to one ReadBookBean, and static accessors let helper listeners read
 * and change readType and reload data.
 */
package flc.ast.fragment;

import usage.UsageStatsQuery;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import stats.UsageStatsItem;

import flc.ast.activity.ManagerReadBookActivity;
import flc.ast.activity.ReadNoteActivity;
import flc.ast.activity.SearchBookActivity;
import flc.ast.adapter.PunchCardAdapter;
import flc.ast.adapter.ReadProgressAdapter1;
import flc.ast.bean.ReadBookBean;
import flc.ast.bean.WeekBean;
import flc.ast.databinding.FragmentReadBinding;
import flc.ast.manager.PunchCardManager;
import flc.ast.manager.ReadBookManager;
import flc.ast.popup.DeletePopup;
import flc.ast.popup.ReadCountPopup;
import flc.ast.popup.ReadNoteEditPopup;
import flc.ast.popup.ReadProgressPopup;

import callback.ReadConfirmListener;
import callback.ReadDialogListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class ReadFragment extends BaseNoModelFragment<FragmentReadBinding> {

    /**
     * Shows the seven days of the current week; todayNum is set to today's two-digit day of month.
     */
    private PunchCardAdapter punchCardAdapter;
    /**
     * True once today's entry in the week is marked selected; it decides whether tapping the
     * check-in button does anything.
     */
    private boolean hasPunch;
    private ReadProgressAdapter1 readProgressAdapter1;
    /**
     * Backing list for readProgressAdapter1, created in initView and refilled from ReadBookManager
     * on each reload.
     */
    private List<ReadBookBean> readBookBeanList;
    /**
     * Query type handed to UsageStatsQuery; 0 formats the result as hours and minutes, while 1 and
     * 2 format it as days and hours.
     */
    private int readType;
    /**
     * Created on first use and then kept, so the same popup instance is shown again each time.
     */
    private ReadCountPopup readCountPopup;

    /**
     * Splits a duration into whole days and leftover whole hours and drops any minutes. For
     * example, 90,000,000 ms is 1 day (86,400,000) with 3,600,000 left over, giving "1 天 1 小时";
     * 7,200,000 ms has no whole day and gives "2 小时".
     */
    public static String convertToDaysHours(long milliseconds) {
        // 将毫秒转换为天数
        long days = milliseconds / (1000 * 60 * 60 * 24);
        // 剩余部分转换为毫秒后取小时数
        long remainingMilliseconds = milliseconds % (1000 * 60 * 60 * 24);
        long hours = remainingMilliseconds / (1000 * 60 * 60);

        if (days > 0) {
            return days + " 天 " + hours + " 小时";
        } else {
            return hours + " 小时";
        }
    }

    // Accessors used by the callback classes
    public static int getReadType(ReadFragment fragment) {
        return fragment.readType;
    }

    public static void setReadType(ReadFragment fragment, int readType) {
        fragment.readType = readType;
    }

    public static void loadTimeUse(ReadFragment fragment, int readType) {
        fragment.getDifTimeUse(readType);
    }

    public static void loadReadBooks(ReadFragment fragment) {
        fragment.getReadBookData();
    }

    public static void showDelete(ReadFragment fragment, ReadBookBean readBookBean) {
        fragment.showDeletePopup(readBookBean);
    }

    private void getAppUseTimeData() {
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports the mode without throwing; any mode other than MODE_ALLOWED shows
        // a string resource in place of the usage time.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), mContext.getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) {
            getDifTimeUse(readType);
        } else {
            mDataBinding.tvReadTime.setText(2131821378);
        }
    }

    private void getDifTimeUse(int readType) {
        UsageStatsQuery usageStatsQuery = new UsageStatsQuery();
        try {
            // type must be set before attach and query run. If a NoSuchFieldException is thrown,
            // it is only printed, and items is then read as it stands.
            usageStatsQuery.type = readType;
            usageStatsQuery.attach(mContext);
            usageStatsQuery.query();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        List<UsageStatsItem> usageStatsItemList = usageStatsQuery.items;

        // A null or empty result shows a zero time and leaves the text size unchanged.
        if (usageStatsItemList == null || usageStatsItemList.isEmpty()) {
            mDataBinding.tvReadTime.setText("00:00:00");
        } else {
            long time = 0L;
            for (UsageStatsItem usageStatsItem : usageStatsItemList) {
                // Only the entry for this app's own package is used; if several match, the last
                // one wins, and if none match, time stays 0.
                if (usageStatsItem.packageName.equals(AppUtils.getAppPackageName())) {
                    time = usageStatsItem.usedTime;
                }
            }
            if (readType == 0) {
                // Whole hours and the minutes within the hour: 5,400,000 ms gives 1 hour and 90 %
                // 60 = 30 minutes, shown as "01:30".
                mDataBinding.tvReadTime.setText(String.format("%02d:%02d", time / TimeConstants.HOUR, time / TimeConstants.MIN % 60));
                mDataBinding.tvReadTime.setTextSize(28);
            } else if (readType == 1 || readType == 2) {
                mDataBinding.tvReadTime.setTextSize(24);
                mDataBinding.tvReadTime.setText(convertToDaysHours(time));
            }
        }
    }

    private void setDefData() {
        // Each weekday label is paired by index with a date from getWeekDates, so the string array
        // must hold at least seven entries.
        String[] weekStr = getResources().getStringArray(2130903046);
        String[] weekNums = getWeekDates();
        int i = 0;
        for (String num : weekNums) {
            PunchCardManager.get().add(new WeekBean(weekStr[i], num));
            i++;
        }
        // Today's day number lets the adapter pick out today's cell; hasPunch is reset because the
        // newly added days start unselected.
        punchCardAdapter.todayNum = TimeUtils.millis2String(System.currentTimeMillis(), "dd");
        punchCardAdapter.setList(PunchCardManager.get().getCollectList());
        hasPunch = false;
    }

    //给周数据
    private void getPunchData() {
        // A stored week counts only if its first entry's day of month equals this week's Monday;
        // otherwise all entries are deleted and a new week is built, so check-ins are cleared
        // every new week.
        List<WeekBean> weekBeanList = PunchCardManager.get().getCollectList();

        if (!CollectionUtils.isEmpty(weekBeanList)) {
            DateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String firstNum = dateFormat.format(calendar.getTime());
            // Only the two-digit day of month is compared, so a stored week is also kept when its
            // Monday has the same day number as the current Monday.
            if (!firstNum.equals(weekBeanList.get(0).getNum())) {
                PunchCardManager.get().delAll();
                setDefData();
            } else {
                String cardToday = TimeUtils.millis2String(System.currentTimeMillis(), "dd");
                punchCardAdapter.todayNum = cardToday;
                punchCardAdapter.setList(weekBeanList);
                boolean isSelected = false;
                // Finds today's entry by day number and checks whether it is already selected; the
                // result sets both the button style and hasPunch.
                for (int i = 0; i < weekBeanList.size(); i++) {
                    if (weekBeanList.get(i).getNum().equals(cardToday)) {
                        if (weekBeanList.get(i).isSelected()) {
                            isSelected = true;
                        }
                    }
                }
                if (isSelected) {
                    mDataBinding.tvPunch.setText(2131821481);
                    mDataBinding.tvPunch.setTextColor(Color.parseColor("#ACACAC"));
                    mDataBinding.tvPunch.setBackgroundColor(Color.TRANSPARENT);
                    hasPunch = true;
                } else {
                    mDataBinding.tvPunch.setTextColor(Color.parseColor("#ffffff"));
                    mDataBinding.tvPunch.setBackgroundColor(Color.parseColor("#FA6366"));
                    mDataBinding.tvPunch.setText(2131820775);
                    hasPunch = false;
                }
            }

        } else {
            setDefData();
        }

    }

    //获取周
    public String[] getWeekDates() {
        // Returns the two-digit day of month for Monday through Sunday of the current week. For
        // example, if today is Wednesday the 15th, the result is "13" to "19"; if Monday falls on
        // the 29th of a 30-day month, it is "29", "30", "01" … "05".
        String[] result = new String[7];

        // 创建日期格式化对象，用于格式化日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());

        // 创建日历对象
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY); // 设置一周的第一天为周一
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves the
        // calendar back, not forward, to this week's Monday, including when today is Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // 将日历设置为本周的周一

        for (int i = 0; i < 7; i++) {
            // 格式化日期并存入结果数组
            result[i] = dateFormat.format(calendar.getTime());

            // 日历加上一天
            calendar.add(Calendar.DATE, 1);
        }

        return result;
    }

    private void getReadBookData() {
        // Clears and refills the same list the adapter holds, so it mirrors ReadBookManager; this
        // needs initView to have created readBookBeanList first.
        if (!CollectionUtils.isEmpty(readBookBeanList)) {
            readBookBeanList.clear();
        }
        List<ReadBookBean> listData = ReadBookManager.get().getCollectList();
        // With no books, the grid is hidden and the add-book prompt is shown in its place, and the
        // other way round when books exist.
        if (!CollectionUtils.isEmpty(listData)) {
            readBookBeanList.addAll(listData);
            mDataBinding.rvReadBook.setVisibility(View.VISIBLE);
            readProgressAdapter1.setList(readBookBeanList);

            mDataBinding.llAddBook.setVisibility(View.GONE);
        } else {
            mDataBinding.rvReadBook.setVisibility(View.GONE);
            mDataBinding.llAddBook.setVisibility(View.VISIBLE);
        }
    }

    private void showDeletePopup(ReadBookBean readBookBean) {
        DeletePopup deletePopup = new DeletePopup(mContext);
        // Each popup gets a ReadDialogListener tied to this fragment and the chosen book, so its
        // actions apply to that one book.
        deletePopup.setListener(new ReadDialogListener(this, readBookBean));
        // Cannot be dismissed by tapping outside; only the popup's own controls close it, and it
        // is destroyed on dismissal.
        new XPopup.Builder(mContext).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(deletePopup)
                .show();
    }

    private void showReadBookPopup(View view, ReadBookBean readBookBean) {
        ReadNoteEditPopup readNoteEditPopup = new ReadNoteEditPopup(mContext);
        readNoteEditPopup.setListener(new ReadDialogListener(this, readBookBean));
        // Anchored next to the tapped child view without a shadow, and a tap outside closes it.
        new XPopup.Builder(mContext).hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .atView(view)
                .asCustom(readNoteEditPopup)
                .show();
    }

    private void showReadProgressPopup(ReadBookBean readBookBean) {
        ReadProgressPopup readProgressPopup = new ReadProgressPopup(mContext);
        // The book's total page count sets the popup's end page, and the book path is used as its
        // title.
        readProgressPopup.bookEndPage = readBookBean.getBookReadCountPage();
        readProgressPopup.bookTitle = readBookBean.getBookPath();
        readProgressPopup.setListener(new ReadDialogListener(this, readBookBean));
        new XPopup.Builder(mContext).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(readProgressPopup)
                .show();
    }

    private void showReadCountPopup(View view) {
        if (readCountPopup == null) {
            readCountPopup = new ReadCountPopup(mContext);
            readCountPopup.setListener(new ReadConfirmListener(this));
        }
        // isDestroyOnDismiss(false) keeps the cached popup usable so it can be shown again later.
        new XPopup.Builder(mContext).hasShadowBg(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(true)
                .atView(view)
                .asCustom(readCountPopup)
                .show();
    }

    @Override
    public int onCreate() {
        return 2131492995;
    }

    @Override
    public void initView() {
        mDataBinding.ivSearch.setOnClickListener(this);
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);
        // Defaults the usage query to type 0, the hours-and-minutes format.
        readType = 0;
        readBookBeanList = new ArrayList<>();
        mDataBinding.tvReadCount.setOnClickListener(this);
        readProgressAdapter1 = new ReadProgressAdapter1();
        mDataBinding.rvReadBook.setPadding(SizeUtils.dp2px(16f), 0, 0, 0);
        mDataBinding.rvReadBook.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvReadBook.setAdapter(readProgressAdapter1);
        // Three child views of each book cell report clicks, and onItemClickCallback sends each to
        // a different action.
        readProgressAdapter1.addChildClickViewIds(2131296775, 2131296764, 2131297529);
        readProgressAdapter1.setOnItemChildClickListener(this);
        mDataBinding.tvReadTime.setOnClickListener(this);

        mDataBinding.rvPunchCard.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        punchCardAdapter = new PunchCardAdapter();
        mDataBinding.rvPunchCard.setAdapter(punchCardAdapter);
        punchCardAdapter.setOnItemClickListener(this);

        mDataBinding.tvPunch.setOnClickListener(this);
        mDataBinding.llAddBook.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case 2131296799:
                startActivity(SearchBookActivity.class);
                break;
            case 2131296764:
            case 2131297536:
                clickAdd();
                break;
            case 2131298003:
                // A check-in only happens once per day: after it, hasPunch stays true until
                // getPunchData or setDefData reads the stored state again.
                if (!hasPunch) {
                    //新增打卡
                    List<WeekBean> weekBeanList = PunchCardManager.get().getCollectList();
                    String todayNum = TimeUtils.millis2String(System.currentTimeMillis(), "dd");
                    // The entry whose day number equals today is replaced in the manager by a
                    // selected copy, and the adapter is then reloaded from the manager so it shows
                    // the stored state.
                    for (int i = 0; i < weekBeanList.size(); i++) {
                        if (weekBeanList.get(i).getNum().equals(todayNum)) {
                            WeekBean oldWeekBean = PunchCardManager.get().getCollectList().get(i);
                            WeekBean newWeekBean = new WeekBean(oldWeekBean.getWeek(), oldWeekBean.getNum());
                            newWeekBean.setSelected(true);
                            PunchCardManager.get().updateCollect(oldWeekBean, newWeekBean);
                        }
                    }
                    punchCardAdapter.setList(PunchCardManager.get().getCollectList());

                    hasPunch = true;
                    mDataBinding.tvPunch.setText(2131821481);
                    mDataBinding.tvPunch.setTextColor(Color.parseColor("#ACACAC"));
                    mDataBinding.tvPunch.setBackgroundColor(Color.TRANSPARENT);
                    ToastUtils.showShort(2131821402);
                }
                break;
            case 2131298028:
                showReadCountPopup(v);
                break;
            case 2131298040:
                int mode = ((AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow
                        (AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), mContext.getPackageName());
                // When usage access is missing, a confirm dialog is shown and its result goes to a
                // ReadConfirmListener.
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    getDifTimeUse(readType);
                } else {
                    new XPopup.Builder(mContext).hasShadowBg(true)
                            .hasBlurBg(false)
                            .asConfirm(getString(2131821484), getString(2131821395),
                                    new ReadConfirmListener(this))
                            .show();
                }
                break;
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }

    public void clickAdd() {
        ManagerReadBookActivity.start(mContext, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden and shown fragments are not resumed again, so the usage time is reloaded here
        // when the fragment comes back into view.
        if (!hidden) {
            getAppUseTimeData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Books and usage time are reloaded on every resume so that changes made in other screens
        // appear here.
        getReadBookData();
        getAppUseTimeData();
    }

    @Override
    public void initData() {
        getAppUseTimeData();
        // Loads or rebuilds the week's check-in strip and sets the check-in button's state.
        getPunchData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Matches by identity with the book grid's adapter, so clicks from the check-in strip's
        // adapter do nothing here.
        if (adapter == readProgressAdapter1) {
            if (view.getId() == 2131296775) {
                showReadBookPopup(view, readProgressAdapter1.getItem(position));
            } else if (view.getId() == 2131296764) {
                showReadProgressPopup(readProgressAdapter1.getItem(position));
            } else if (view.getId() == 2131297529) {
                ReadNoteActivity.start(mContext, readProgressAdapter1.getItem(position));
            }
        }
    }
}
