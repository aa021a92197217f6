/*
 * Drives a calendar of work plans for an IWorkPlanMrgView, where type 0 is daily, 1 weekly and 2
 * monthly. init asks ServerHelper for the server time. onSuccess stores that time, sets the view's
 * calendar and loads that month's plans; findWorkPlan can be called again for other months or
 * types. A loaded month is kept in four parallel lists (dates, ids, texts, image arrays) that
 * share indexes. setWorkLogAndId then copies one entry, matched by the selected calendar and type,
 * into the current fields that the getters return.
 */
package com.jalmetec.mycommunity.model.WorkPlan;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.helper.ServerHelper;
import com.jalmetec.mycommunity.iview.WorkPlan.IWorkPlanMrgView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkPlanMgrModel implements ServerHelper.OnServerListener {
    /**
     * Starts as the device time from the constructor and is overwritten with server time in
     * onSuccess. getServCalendar hands out this same instance.
     */
    private Calendar servCalendar;//服务器端时间
    private String currentLog = null;//获取当前工作日志内容
    /**
     * 0 means no entry is selected; setWorkLogAndId resets it to 0 before each search.
     */
    private int currentId;//获取当前工作日志ID
    private String[] currentImages = null;//获取当前工作日志相关图片
    /**
     * Per entry, holds the day of month, the week of month or the zero-based month, depending on
     * currentType at load time. Index i lines up with workId, workLog and images at i.
     */
    private List<Integer> workDate = null;//工作日志对应的日期列表(会随着工作日志内容的改变而改变)
    private List<Integer> workId = null;//工作日志ID
    private List<String> workLog = null;//工作日志信息
    private List<String[]> images = null;//图片URL路径
    private IWorkPlanMrgView iWorkPlanMrgView = null;
    /**
     * Type of the plans currently loaded. setWorkLogAndId finds a match only when asked for this
     * same type.
     */
    int currentType;//获取当前日志类型


    public WorkPlanMgrModel(IWorkPlanMrgView iWorkPlanMrgView) {
        this.iWorkPlanMrgView = iWorkPlanMrgView;
        servCalendar = Calendar.getInstance();
    }

    public void init() {
        // The result comes back through onSuccess or onFail. Daily plans are the type used by the
        // load that onSuccess starts.
        ServerHelper.getServerTime(WorkPlanMgrModel.this);
        currentType = 0;
    }

    public Calendar getServCalendar() {
        return servCalendar;
    }

    //获取当前月的工作日志并设置对应的日期
    public void findWorkPlan(Calendar calendar, int type) {
        //工作日志类型(0表示日计划,1表示周计划,2表示月计划.默认为日计划)
        currentType = type;

        // Works on a copy, so the caller's calendar (servCalendar when called from onSuccess)
        // keeps its date.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(calendar.getTime());
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // Example: for any day in a 30-day month, the start is the 1st and the end set below is
        // the 30th; getActualMaximum gives 28 or 29 for February. Only the date part is formatted,
        // so the time fields do not reach the request.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = simpleDateFormat.format(mCalendar.getTime());
        mCalendar.set(Calendar.DAY_OF_MONTH,mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        mCalendar.set(Calendar.MILLISECOND, 0);
        String endDate = simpleDateFormat.format(mCalendar.getTime());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("startDate",startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("type",type);
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.1:8080/tc-appserver/ws/workLogService/selectByCon",
                    jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject jsonObj) {
                            try {
                                // The lists are cleared, or created on first use, before parsing.
                                // A failed parse therefore leaves them empty or partly filled, not
                                // holding the previous month.
                                if (workDate != null) workDate.clear();
                                else workDate = new ArrayList<Integer>();

                                if (workId != null) workId.clear();
                                else workId = new ArrayList<Integer>();

                                if (workLog != null) workLog.clear();
                                else workLog = new ArrayList<String>();

                                if (images != null) images.clear();
                                else images = new ArrayList<String[]>();

                                Calendar dayCalendar = Calendar.getInstance();
                                //从服务器获取这个月的工作日志
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                if(jsonArray != null && jsonArray.length() > 0){
                                    int jsonCount = jsonArray.length();
                                    for(int i=0;i<jsonCount;i++){
                                        JSONObject jsonLog = jsonArray.getJSONObject(i);
                                        workLog.add(jsonLog.getString("workPlan"));
                                        workId.add(jsonLog.getInt("id"));
                                        // The "images" value is turned back into JSON text and
                                        // decoded by Gson into a String array.
                                        String[] imagesArray=new Gson().fromJson(jsonLog.get("images").toString(),String[].class);

                                        images.add(imagesArray);//图片地址
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        // Parsed in the device's default time zone. A date that
                                        // fails to parse jumps to the ParseException handler,
                                        // which logs the error and does not call the view.
                                        dayCalendar.setTime(simpleDateFormat.parse(jsonLog.getString("workDate")));
                                        //工作日志对应的日期列表
                                        if (currentType == 2)
                                            workDate.add(dayCalendar.get(Calendar.MONTH));
                                        else if (currentType == 1)
                                            workDate.add(dayCalendar.get(Calendar.WEEK_OF_MONTH));
                                        else if (currentType == 0)
                                            workDate.add(dayCalendar.get(Calendar.DAY_OF_MONTH));
                                    }
                                }
                                // Called even when "data" is empty, giving the view an empty date
                                // list together with the type.
                                iWorkPlanMrgView.setWorkPlan(workDate, currentType);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iWorkPlanMrgView.errorShow();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            Log.i("Kaltin", "onFailure: statusCode+"+statusCode);
                            iWorkPlanMrgView.errorShow();
                        }

                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //获取选中的工作日志(属性field)
    public void setWorkLogAndId(Calendar calendar, int type) {
        //初始化当前的工作日志的值
        currentLog = null;
        currentId = 0;
        currentImages = null;

        //如果当前工作日志不为空并且类型相同
        if (workLog != null && workLog.size() > 0 && type == currentType) {
            // Indexes into workLog, workId and images safely because all four lists are filled in
            // the same loop and have equal sizes.
            for (int i = 0; i < workDate.size(); i++) {
                if (type == 0) {
                    // For example, selecting the 12th matches an entry whose stored day is 12. If
                    // two entries share a day, the earlier one in server order wins.
                    if (workDate.get(i).intValue() == calendar.get(Calendar.DAY_OF_MONTH)) {
                        this.currentLog = workLog.get(i);
                        this.currentId = workId.get(i);
                        this.currentImages = images.get(i);
                        break;
                    }
                } else if (type == 1) {
                    if (workDate.get(i).intValue() == calendar.get(Calendar.WEEK_OF_MONTH)) {
                        this.currentLog = workLog.get(i);
                        this.currentId = workId.get(i);
                        this.currentImages = images.get(i);
                        break;
                    }
                } else if (type == 2) {
                    // For monthly plans no date is compared; the first loaded entry is taken.
                    this.currentLog = workLog.get(i);
                    this.currentId = workId.get(i);
                    this.currentImages = images.get(i);
                    break;
                }
            }
        }
    }

    //工作日志内容
    public String getCurrentLog() {
        return currentLog;
    }

    //工作日志ID
    public int getCurrentId() {
        return currentId;
    }

    //图片地址
    public String[] getCurrentImages() {
        return currentImages;
    }

    //服务器时间获取成功
    @Override
    public void onSuccess(long time) {
        // The same Calendar instance is updated in place, so any holder of getServCalendar's
        // result sees the server time.
        this.servCalendar.setTime(new Date(time));
        iWorkPlanMrgView.setMyCalendar(servCalendar.get(Calendar.YEAR),
                servCalendar.get(Calendar.MONTH),
                servCalendar.get(Calendar.DAY_OF_MONTH));
        // Loads the plans for the server's current month using whatever type is current, which is
        // 0 after init.
        findWorkPlan(servCalendar, currentType);
    }

    @Override
    public void onFail(int errorCode) {
        // Without server time, no plans are loaded and the calendar keeps the device time from the
        // constructor.
        iWorkPlanMrgView.errorShow();
    }
}
