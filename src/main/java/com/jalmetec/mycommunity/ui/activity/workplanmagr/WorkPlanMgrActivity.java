/*
 * Shows a month calendar that marks which days, weeks or the month already have work plans, and
 * lets the user read, edit or write the plan for the selected period. WorkPlanMgrModel does the
 * queries and answers through the IWorkPlanMrgView callbacks: setWorkPlan, setMyCalendar and
 * errorShow. Each query shows a blocking progress dialog, and the callback closes it. After data
 * arrives, setWorkPlanButton compares the selected date with the model's server calendar and
 * chooses between a status text and a button, then tags the button with an action code. onClick
 * reads that tag and opens WorkPlanEditActivity with the date, the plan type and, for existing
 * plans, their details.
 */
package com.jalmetec.mycommunity.ui.activity.workplanmagr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.iview.WorkPlan.IWorkPlanMrgView;
import com.jalmetec.mycommunity.model.WorkPlan.WorkPlanMgrModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.MyCalendarView;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.ui.widget.segmented.SegmentedGroup;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Description 工作计划管理
 */
public class WorkPlanMgrActivity extends BaseActivity implements MyCalendarView.DateChange, IWorkPlanMrgView {

    /**
     * Action codes stored as the button tag by setWorkPlanButton and read back in onClick. 1 opens
     * an existing plan read-only, 2 opens it for editing along with its id, and 3 opens an empty
     * editor for a new plan.
     */
    private final int BUTTON_1 = 1;  //按钮执行的动作，查看计划（不可编辑）
    private final int BUTTON_2 = 2;  //按钮执行的动作，查看并修改计划
    private final int BUTTON_3 = 3;  //按钮执行的动作，新建计划

    @Bind(R.id.workplantime)
    TextView workplantime;
    @Bind(R.id.mycalendar)
    MyCalendarView mycalendar;
    @Bind(R.id.worktypechoice)
    SegmentedGroup worktypechoice;
    @Bind(R.id.workplanstatus)
    TextView workplanstatus;
    @Bind(R.id.workplanbutton)
    Button workplanbutton;

    /**
     * At most one dialog is referenced at a time, because showProgressBar cancels any previous one
     * before creating the next.
     */
    private ProgressDialog progressDialog;
    private WorkPlanMgrModel workPlanMgrModel;
    /**
     * True only from onCreate until the first onResume, so that first resume sends no query and
     * only later resumes refresh.
     */
    private boolean isFirstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_work_plan);
        ButterKnife.bind(this);

        setTitle(R.string.work_plan_title);

        // The model receives this activity as its view and reports results through the interface
        // callbacks below.
        workPlanMgrModel = new WorkPlanMgrModel(this);
        workPlanMgrModel.init();

        isFirstOpen = true;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getResources().getString(R.string.visiting_title) + "Mgr");
        MobclickAgent.onResume(this);

        // Later resumes, such as coming back from the edit screen, query again for the selected
        // date and type so the marks and button show any saved change.
        if(!isFirstOpen) {
            workPlanMgrModel.findWorkPlan(mycalendar.getMyCalendar(), mycalendar.getPlanType());
        } else {
            isFirstOpen = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getResources().getString(R.string.visiting_title) + "Mgr");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled before the activity is destroyed so it does not outlive the
        // activity.
        closeProgressBar();
        super.onDestroy();
    }

    /*
     * 界面初始化
     */
    private void initView() {
        // Calendar.MONTH is zero-based, hence the +1: a MONTH value of 2 shows as 3月.
        String title = mycalendar.getMyCalendar().get(Calendar.YEAR) + "年" + (mycalendar.getMyCalendar().get(Calendar.MONTH) + 1) + "月";
        workplantime.setText(title);
        // Day is checked before the listener is attached, so this default selection does not start
        // a query.
        worktypechoice.setChecked(R.id.workplanday);  //默认选择按天
        worktypechoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int planType;
                // Maps segment ids to the plan type codes used throughout this class: 0 day, 1
                // week, 2 month. Any other id falls back to day.
                switch (i) {
                    case R.id.workplanmonth:
                        planType = 2;
                        break;
                    case R.id.workplanweek:
                        planType = 1;
                        break;
                    case R.id.workplanday:
                    default:
                        planType = 0;
                        break;
                }
                // The type is stored on the calendar before querying, because setWorkPlan and
                // setWorkPlanButton read it back through mycalendar.getPlanType().
                mycalendar.setPlanType(planType);
                showProgressBar();
                workPlanMgrModel.findWorkPlan(mycalendar.getMyCalendar(), planType);
            }
        });
        mycalendar.setDateChange(this);  //设置事件
        // Type 0 matches the day segment checked above.
        mycalendar.setPlanType(0);

        // Until the first result arrives, the button stays hidden and the status text shows.
        // setWorkPlanButton later chooses between them.
        workplanbutton.setVisibility(View.GONE);
        workplanstatus.setVisibility(View.VISIBLE);
        showProgressBar();
    }

    /*
     * 功能描述：日变化时
     */
    @Override
    public void onDayChange() {
        // A day change sends no query. It only selects the period's entry in already loaded data
        // and recomputes the button.
        setWorkPlanButton(mycalendar.getMyCalendar(), mycalendar.getPlanType());
    }

    /*
     * 功能描述：月变化
     */
    @Override
    public void onMonthChange() {
        // A month change needs fresh data, so it retitles the view as initView does, shows the
        // dialog and queries with the current type. setWorkPlan or errorShow closes the dialog.
        Calendar calendar = mycalendar.getMyCalendar();
        String title = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        workplantime.setText(title);
        showProgressBar();
        workPlanMgrModel.findWorkPlan(calendar, mycalendar.getPlanType());
    }

    /*
     * 功能描述：设置按钮的内容
     * @param calendar：日历信息
     * @param type：计划类型
     */
    private void setWorkPlanButton(Calendar calendar, int type) {
        boolean isBefore = false;
        // Runs first so that getCurrentLog below refers to the selected period.
        workPlanMgrModel.setWorkLogAndId(calendar, type);
        //判断所选时间是否早于getServCalendar()的时间
        if(type == 0) {  //如果是是根据天查询
            if (calendar.get(Calendar.YEAR) < workPlanMgrModel.getServCalendar().get(Calendar.YEAR)) {
                isBefore = true;
            } else if(calendar.get(Calendar.MONTH) < workPlanMgrModel.getServCalendar().get(Calendar.MONTH) &&
                    calendar.get(Calendar.YEAR) == workPlanMgrModel.getServCalendar().get(Calendar.YEAR)) {
                isBefore = true;
            } else if(calendar.get(Calendar.DAY_OF_MONTH) < workPlanMgrModel.getServCalendar().get(Calendar.DAY_OF_MONTH) &&
                    calendar.get(Calendar.YEAR) == workPlanMgrModel.getServCalendar().get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == workPlanMgrModel.getServCalendar().get(Calendar.MONTH)) {
                isBefore = true;
            }
        } else if(type == 1) {  //如果是根据周查询
            if (calendar.get(Calendar.YEAR) < workPlanMgrModel.getServCalendar().get(Calendar.YEAR)) {
                isBefore = true;
            } else if(calendar.get(Calendar.MONTH) < workPlanMgrModel.getServCalendar().get(Calendar.MONTH) &&
                    calendar.get(Calendar.YEAR) == workPlanMgrModel.getServCalendar().get(Calendar.YEAR)) {
                isBefore = true;
            } else if(calendar.get(Calendar.WEEK_OF_MONTH) < workPlanMgrModel.getServCalendar().get(Calendar.WEEK_OF_MONTH) &&
                    calendar.get(Calendar.YEAR) == workPlanMgrModel.getServCalendar().get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == workPlanMgrModel.getServCalendar().get(Calendar.MONTH)) {
                isBefore = true;
            }
        } else if(type == 2) {  //如果是根据月查询
            if (calendar.get(Calendar.YEAR) < workPlanMgrModel.getServCalendar().get(Calendar.YEAR)) {
                isBefore = true;
            } else if(calendar.get(Calendar.MONTH) < workPlanMgrModel.getServCalendar().get(Calendar.MONTH) &&
                    calendar.get(Calendar.YEAR) == workPlanMgrModel.getServCalendar().get(Calendar.YEAR)) {
                isBefore = true;
            }
        }

        // Four outcomes. An existing plan in the past gets a view-only button (1). An existing
        // current or future plan gets a view-and-edit button (2). No plan in the past shows only
        // the status text. No plan in the current or future period gets a write button (3).
        if(workPlanMgrModel.getCurrentLog() != null) {  //已有数据
            workplanstatus.setVisibility(View.GONE);
            workplanbutton.setVisibility(View.VISIBLE);
            workplanbutton.setText("查看计划");
            if(isBefore) {  //所选时间已过去，只能查看
                workplanbutton.setTag(BUTTON_1);
            } else {  //所选时间未过去，可以查看并修改
                workplanbutton.setTag(BUTTON_2);
            }
        } else {  //未有数据
            if(isBefore) {  //所选时间已过去，不用显示按钮了
                workplanbutton.setVisibility(View.GONE);
                workplanstatus.setVisibility(View.VISIBLE);
            } else {  //所选时间未过去，可以选择新建动作
                workplanstatus.setVisibility(View.GONE);
                workplanbutton.setVisibility(View.VISIBLE);
                workplanbutton.setText("写计划");
                workplanbutton.setTag(BUTTON_3);
            }
        }
    }

    /*
     * 功能描述：设置显示计划数
     * @param list：计划表
     * @param type：计划类型
     */
    @Override
    public void setWorkPlan(List<Integer> list, int type) {
        closeProgressBar();

        // The meaning of the list depends on the type. Day and week lists go straight to the
        // calendar, while for a month only emptiness matters: null or empty clears the month mark.
        if(type == 0) {
            mycalendar.setDayHasPlan(list);
        } else if(type == 1) {
            mycalendar.setWeekHasPlan(list);
        } else if(type == 2) {
            if(list != null && list.size() > 0) {
                mycalendar.setMonthHasPlan(true);
            } else {
                mycalendar.setMonthHasPlan(false);
            }
        }
        // The button is recomputed after every load so it matches the fresh data for the selected
        // date.
        setWorkPlanButton(mycalendar.getMyCalendar(), mycalendar.getPlanType());
    }

    /*
     * 功能描述：设置现在显示的日历
     * @param year：年份
     * @param month：月份
     * @param day：日
     */
    @Override
    public void setMyCalendar(int year, int month, int day) {
        mycalendar.setLocalDate(year, month, day);
    }

    /*
     * 功能描述：错误处理
     */
    @Override
    public void errorShow() {
        // On error only the dialog closes. The marks and button keep their previous state.
        closeProgressBar();
    }

    private void showProgressBar() {
        // Replacing the old dialog covers overlapping requests, such as switching type while a
        // month query is running, without leaving an unreferenced dialog on screen.
        if(progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, null);
        // The dialog cannot be dismissed by the user. Only closeProgressBar, reached from
        // setWorkPlan, errorShow or onDestroy, removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void closeProgressBar() {
        if(progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.workplanbutton)
    public void onClick() {
        Intent intent;
        Bundle bundle;
        String date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Zero-based MONTH 2 with day 5 is formatted as …-03-05.
        date = sdf.format(mycalendar.getMyCalendar().getTime()) ;
        intent = new Intent();
        intent.setClass(this, WorkPlanEditActivity.class);
        bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("type", mycalendar.getPlanType());
        // The tag is always set here: the button starts GONE and becomes VISIBLE only in the
        // setWorkPlanButton branches that also set a tag.
        switch ((Integer)workplanbutton.getTag()) {
            case BUTTON_1:
                bundle.putString("detail", workPlanMgrModel.getCurrentLog());
                bundle.putStringArray("images", workPlanMgrModel.getCurrentImages());
                bundle.putBoolean("isEdit", false);
                break;
            case BUTTON_2:
                bundle.putString("detail", workPlanMgrModel.getCurrentLog());
                bundle.putInt("id", workPlanMgrModel.getCurrentId());
                bundle.putStringArray("images", workPlanMgrModel.getCurrentImages());
                bundle.putBoolean("isEdit", true);
                break;
            case BUTTON_3:  //新建计划，只传日期和类型
            default:
                break;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
