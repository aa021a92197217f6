/*
 * Shows a work task's base details (number, title, content, person, area image and times) inside a
 * given LinearLayout, and opens the area image in ShowPicActivity when tapped. init must run
 * first: it caches the child views, hides the take-time and time-range rows, and registers this
 * object as the image's click listener. Every other method uses those cached views and fails with
 * a NullPointerException if init was skipped. showTaskInfo stores the image URL as the image
 * view's tag, and onClick reads it back from there. The whole block and the two time rows are
 * shown or hidden separately by show, setTakeTime and showRangeTime.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.Layout;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;

public class TaskBaseInfoLayout implements View.OnClickListener {
    private LinearLayout baseInfoLayout;
    private TextView taskNum;
    private TextView taskTitle;
    private TextView taskContent;
    private ImageView taskAreaImage;
    private TextView taskPeople;
    private LinearLayout takeTimeLayout;
    private TextView taskTakeTime;
    private LinearLayout timeRangeLayout;
    private TextView taskBeginTime;
    private TextView taskEndTime;


    public void init(LinearLayout baseInfoLayout){
        this.baseInfoLayout = baseInfoLayout;

        taskTitle = (TextView) this.baseInfoLayout.findViewById(R.id.taskTitle);
        taskAreaImage = (ImageView) this.baseInfoLayout.findViewById(R.id.taskAreaImage);
        taskPeople = (TextView) this.baseInfoLayout.findViewById(R.id.taskPeople);
        taskNum = (TextView) this.baseInfoLayout.findViewById(R.id.taskNum);
        taskContent = (TextView) this.baseInfoLayout.findViewById(R.id.taskContent);
        takeTimeLayout = (LinearLayout) this.baseInfoLayout.findViewById(R.id.takeTimeLayout);
        taskTakeTime = (TextView) this.baseInfoLayout.findViewById(R.id.taskTakeTime);
        // Stays hidden until setTakeTime receives a non-empty value.
        takeTimeLayout.setVisibility(View.GONE);

        timeRangeLayout = (LinearLayout) this.baseInfoLayout.findViewById(R.id.timeRangeLayout);
        taskBeginTime = (TextView) this.baseInfoLayout.findViewById(R.id.taskBeginTime);
        taskEndTime = (TextView) this.baseInfoLayout.findViewById(R.id.taskEndTime);
        // Only showRangeTime(true) reveals this row; showTaskInfo fills its texts but never
        // changes its visibility.
        timeRangeLayout.setVisibility(View.GONE);


        taskAreaImage.setOnClickListener(this);
    }

    public void showTaskInfo(WorkTask task){
        taskNum.setText(task.getTaskNo());
        taskTitle.setText(task.getTitle());
        taskContent.setText(task.getContent());
        taskPeople.setText(task.getUserName());
        Picasso.with(baseInfoLayout.getContext()).load(task.getImg()).into(taskAreaImage);
        // The tag carries the URL to onClick, so a task without an image leaves the tag null and
        // taps are ignored.
        taskAreaImage.setTag(task.getImg());

        // The formatted times must not be null here; an empty string leaves whatever text the view
        // already had.
        if (!task.getStartTime_Format().isEmpty())
            taskBeginTime.setText(task.getStartTime_Format());
        if (!task.getEndTime_Format().isEmpty())
            taskEndTime.setText(task.getEndTime_Format());
    }

    public void show(boolean flag){
        if (flag){
            baseInfoLayout.setVisibility(View.VISIBLE);
        }else{
            baseInfoLayout.setVisibility(View.GONE);
        }
    }

    public void showTaskPeopleName(String userName){
        taskPeople.setText(userName);
    }

    public void setTakeTime(String time){
        // Null and "" are treated alike and hide the row; any other text, e.g. "2 hours", is shown
        // and the row is revealed.
        if (time == null || time.isEmpty()){
            takeTimeLayout.setVisibility(View.GONE);
        }else{
            taskTakeTime.setText(time);
            takeTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showRangeTime(boolean isShow){

        if (isShow){
            timeRangeLayout.setVisibility(View.VISIBLE);
        }else{
            timeRangeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.taskAreaImage:
                // The tag is null before showTaskInfo runs, and null or empty means no picture, so
                // nothing is opened.
                String imgUrl = (String)taskAreaImage.getTag();
                if (imgUrl != null && !imgUrl.isEmpty()){
                    Intent intent = new Intent(baseInfoLayout.getContext(), ShowPicActivity.class);
                    intent.putExtra("url", imgUrl);
                    baseInfoLayout.getContext().startActivity(intent);
                }
        }

    }
}
