/*
 * Draws one row per AttendanceHistoryBean in the list it was given, reading that list directly so
 * the row count follows whatever the activity has added. getView fills in the name, punch time and
 * address, picks start or end time text from workMark, and chooses a status icon from the punch
 * result text.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;

import java.util.ArrayList;

public class AttendanceHistoryAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The same list object the caller passed in, with no copy made, so the caller must notify
     * after changing it.
     */
    private ArrayList<AttendanceHistoryBean> data;
    private static final String TAG = AttendanceHistoryAdapter.class
            .getSimpleName();
    private LayoutInflater inflater = null;



    public AttendanceHistoryAdapter(Activity a, ArrayList<AttendanceHistoryBean> d) {
        activity = a;
        data = d;
        System.out.println(data.size());
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        View vi=convertView;
        // Reuses a recycled row when one is offered and inflates a new one only when convertView
        // is null.
        if(convertView==null)
            vi = inflater.inflate(R.layout.attendance_history_list, null);
        /** 上下班*/
        TextView textWorkTime = (TextView)vi.findViewById(R.id.attendance_work_time);
        /** 姓名*/
        TextView attendanceName = (TextView)vi.findViewById(R.id.attendance_name);
        /** 打卡时间*/
        TextView punchTime = (TextView)vi.findViewById(R.id.attendance_punch_time);
        /** 打卡地址*/
        TextView textAddress = (TextView)vi.findViewById(R.id.attendance_address);
        /** 考勤状态*/
        ImageView punchStatus = (ImageView)vi.findViewById(R.id.attendance_punch_status);

        ImageView attendanceWorkTime = (ImageView)vi.findViewById(R.id.imageView2);
        ImageView attendanceAddress = (ImageView)vi.findViewById(R.id.imageView);

        AttendanceHistoryBean attendanceRecord =data.get(position);

        attendanceName.setText(attendanceRecord.getUserName());
        attendanceAddress.setImageResource(R.mipmap.attendance_address);
        attendanceWorkTime.setImageResource(R.mipmap.attendance_work_time);

        int workMark = attendanceRecord.getWorkMark();
        String time=attendanceRecord.getAttenceTime();

        // workMark 1 or 3 labels the start time and 2 or 4 labels the end time. A time of at most
        // 10 characters is shown as it is, and a longer one is cut. For example, "09:00-18:00"
        // shows the start label with "09:00" via substring(0,5), or the end label with "18:00" via
        // substring(6,11).
        if(1==workMark||3==workMark) {
            if(time.length()<=10) {
                textWorkTime.setText(time);
            }

            else{
                textWorkTime.setText("上班时间："+time.substring(0,5));
            }
        }else if(2==workMark||4==workMark) {
            Log.i(TAG,"attenceTime: "+time);
            if(time.length()<=10){
                textWorkTime.setText(time);
            }else {
                textWorkTime.setText("下班时间："+time.substring(6,11));
            }

        }
        punchTime.setText("打卡时间：" + attendanceRecord.getPunchTime());
        textAddress.setText(attendanceRecord.getLal() );


        String punchResult = attendanceRecord.getPunchResult() ;
        Log.i("SSSSS",String.valueOf(punchResult));
        // Known result texts map to icons for normal, field work, early leave and late. Any other
        // value, including null, clears the icon so a reused row does not keep a stale one.
        if(TextUtils.equals("正常",punchResult)){
            punchStatus.setImageResource(R.mipmap.attendance_normal);
        }else if(TextUtils.equals("外勤",punchResult)){
            punchStatus.setImageResource(R.mipmap.attendance_outside_work);
        }else if(TextUtils.equals("早退",punchResult)){
            punchStatus.setImageResource(R.mipmap.attendance_leave_early);
        }else if(TextUtils.equals("迟到",punchResult)){
            punchStatus.setImageResource(R.mipmap.attendance_late);
        }else{
            punchStatus.setImageDrawable(null);
        }
        return vi;

    }
}
