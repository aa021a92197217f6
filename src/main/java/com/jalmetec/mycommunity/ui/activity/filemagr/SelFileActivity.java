/*
 * Collects document search filters, a name and an optional upload time range, and opens
 * FileActivity with them, always with type id 0, then closes itself. Three paths lead there: the
 * keyboard search action sends the name alone, the submit button sends whatever was picked and
 * checks the order only when both times are set, and confirming the end time runs that same check
 * at once. Each picker's finish listener writes the formatted time into a label and stores the
 * Date as the label's tag, and Search parses the label text back with the same pattern. A begin
 * time after the end time shows an alert and keeps the screen open.
 */
package com.jalmetec.mycommunity.ui.activity.filemagr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.ui.widget.PickerView.DateTimePickerPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 主要功能：搜索
 */
public class SelFileActivity extends Activity implements View.OnClickListener{
    private EditText selfile_search;
    private ImageView ivDeleteText;
    private LinearLayout selfile_date_begin;
    private LinearLayout selfile_date_end;
    private TextView selfile_date_begin_text;
    private TextView selfile_date_end_text;
    private Button finish_sel;
    private Button file_sel_submit;
    /**
     * Both pickers are built lazily on the first tap and then reused, so their year ranges stay
     * fixed from the moment they were created.
     */
    private DateTimePickerPopupWindow beginTimePickerPopup;
    private DateTimePickerPopupWindow beginTimePickerPopupend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_file);
        initActivity();
    }

    private void initActivity() {
        selfile_search=(EditText)findViewById(R.id.selfile_search);
        ivDeleteText=(ImageView)findViewById(R.id.ivDeleteText);
        selfile_date_begin=(LinearLayout)findViewById(R.id.selfile_date_begin);
        selfile_date_end=(LinearLayout)findViewById(R.id.selfile_date_end);
        selfile_date_begin_text=(TextView)findViewById(R.id.selfile_date_begin_text);
        selfile_date_end_text=(TextView)findViewById(R.id.selfile_date_end_texts);
        finish_sel=(Button)findViewById(R.id.finish_sel);
        file_sel_submit=(Button)findViewById(R.id.file_sel_submit);

        file_sel_submit.setOnClickListener(this);
        finish_sel.setOnClickListener(this);
        selfile_search.setOnClickListener(this);
        selfile_date_end.setOnClickListener(this);
        selfile_date_begin.setOnClickListener(this);

        // 软键盘搜索键：收起键盘并按名称直接查询
        selfile_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, and returning false leaves other actions to
                // their default handling. Any picked times are not sent on this path: both time
                // extras are empty strings.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
                    };
                    Intent intent=new Intent(SelFileActivity.this,FileActivity.class);
                    intent.putExtra("documentTypeId",0);
                    intent.putExtra("documentName",selfile_search.getText().toString());
                    intent.putExtra("uploadTimeBegin","");
                    intent.putExtra("uploadTimeEnd","");
                    startActivity(intent);
                    // finish() removes the search screen, so going back from the results does not
                    // return to it.
                    finish();
                    return true;
                }
                return false;
            }
        });

        // 写搜索框的EditTextListener，决定删除按钮是否可见
        selfile_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is made visible after every change to the text, including a
                // change that empties the field.
                ivDeleteText.setVisibility(View.VISIBLE);
            }
        });
        ivDeleteText.setOnClickListener(this);
    }

    /**
     * Parses both labels with the pattern the pickers write, then compares the two instants. If
     * either label is not a date in that pattern, for example it still shows its unset text, the
     * ParseException is caught and printed and nothing else happens: no dialog and no navigation.
     */
    private void Search(){
        String str1 = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf1 = new SimpleDateFormat(str1);
        try {
            Date date1 = sdf1.parse(String.valueOf(selfile_date_begin_text.getText()));
            Date date2 = sdf1.parse(String.valueOf(selfile_date_end_text.getText()));
            Calendar.getInstance();
            // Only a begin strictly later than the end is rejected. On the same day, begin 10:30
            // with end 09:15 shows the alert, while 09:15 to 09:15 passes and navigates.
            if (date1.getTime() > date2.getTime()) {
                new AlertDialog(SelFileActivity.this).builder()
                        .setTitle("提示信息")
                        .setMsg("起始时间大于结束时间，请重新选择")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }else {
                Intent intent=new Intent(SelFileActivity.this,FileActivity.class);
                intent.putExtra("documentTypeId",0);
                intent.putExtra("documentName",selfile_search.getText().toString());
                intent.putExtra("uploadTimeBegin",selfile_date_begin_text.getText().toString());
                intent.putExtra("uploadTimeEnd",selfile_date_end_text.getText().toString());
                startActivity(intent);
                finish();
            }
        }catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // These are reset on every click, and only the submit case assigns them.
        String beginTime = null;
        String endTime = null;
        Intent intent;
        switch (v.getId()){
            case R.id.ivDeleteText:
                selfile_search.setText("");
                break;
            case R.id.selfile_search:
                ivDeleteText.setVisibility(View.VISIBLE);
                break;
            case R.id.selfile_date_begin:
                if (beginTimePickerPopup == null) {
                    Calendar now = Calendar.getInstance();
                    // The begin picker's year range runs from last year to this year, widened by
                    // one more year during the first 14 days of January (Calendar.MONTH is
                    // zero-based, so 0 is January). Example: first opened on January 10 of year Y
                    // it covers Y-2 to Y; on January 20 it covers Y-1 to Y.
                    int min = now.get(Calendar.YEAR) - 1;

                    if (now.get(Calendar.MONTH) == 0 && now.get(Calendar.DAY_OF_MONTH) < 15) {
                        min = min - 1;
                    }
                    beginTimePickerPopup = new DateTimePickerPopupWindow(this, DateTimePickerPopupWindow.Type.ALL, min, now.get(Calendar.YEAR));
                    beginTimePickerPopup.setCyclic(false);
                    beginTimePickerPopup.setOnFinishListener(new DateTimePickerPopupWindow.OnFinishListener() {
                        @Override
                        public void onFinished(Date date) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            selfile_date_begin_text.setText(format.format(date));
                            selfile_date_begin_text.setTag(date);
                        }
                    });
                }
                // Reopening starts at the previously chosen time, kept as the label's tag, or at
                // the current time if none has been chosen yet.
                if (!beginTimePickerPopup.isShowing()) {
                    Date now = (Date) selfile_date_begin_text.getTag();
                    if (now == null) {
                        now = new Date();
                    }
                    beginTimePickerPopup.setTime(now);
                    beginTimePickerPopup.show(this);
                }
                break;
            case R.id.selfile_date_end:
                // The end picker is refused while the begin label still shows its unset text, so
                // an end time can only be chosen after a begin time.
                if (selfile_date_begin_text.getText().toString().equals("选择开始时间")){
                    new AlertDialog(SelFileActivity.this).builder()
                            .setTitle("提示信息")
                            .setMsg("您还没有设置起始时间")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }else {
                    if (beginTimePickerPopupend == null) {
                        Calendar now = Calendar.getInstance();
                        // Unlike the begin picker, the end range has no January widening: it runs
                        // from last year to this year, as of its first creation.
                        int min = now.get(Calendar.YEAR) - 1;
                        beginTimePickerPopupend = new DateTimePickerPopupWindow(this, DateTimePickerPopupWindow.Type.ALL, min, now.get(Calendar.YEAR));
                        beginTimePickerPopupend.setCyclic(false);
                        beginTimePickerPopupend.setOnFinishListener(new DateTimePickerPopupWindow.OnFinishListener() {
                            @Override
                            public void onFinished(Date date) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                selfile_date_end_text.setText(format.format(date));
                                selfile_date_end_text.setTag(date);
                                // Confirming an end time runs the search at once, using the
                                // current name text and both times. With begin earlier than or
                                // equal to end, this opens FileActivity and closes the screen.
                                Search();
                            }
                        });
                    }
                    if (!beginTimePickerPopupend.isShowing()) {
                        Date now = (Date) selfile_date_end_text.getTag();
                        if (now == null) {
                            now = new Date();
                        }
                        beginTimePickerPopupend.setTime(now);
                        beginTimePickerPopupend.show(this);
                    }
                }
                break;
            case R.id.finish_sel:
                finish();
                break;
            case R.id.file_sel_submit:
                // A label that still shows its unset text becomes an empty string.
                if (selfile_date_begin_text.getText().toString().equals("选择开始时间")){
                    beginTime="";
                }else {
                    beginTime=selfile_date_begin_text.getText().toString();
                }
                if (selfile_date_end_text.getText().toString().equals("选择结束时间")){
                    endTime="";
                }else {
                    endTime=selfile_date_end_text.getText().toString();
                }
                // If either time is missing, the range check is skipped and the one-sided or empty
                // range is sent as it is. For example, begin set and end unset sends the begin
                // text with an empty end. Only when both times are set does Search check their
                // order first.
                if (beginTime.isEmpty() || endTime.isEmpty()) {
                    intent=new Intent(SelFileActivity.this,FileActivity.class);
                    intent.putExtra("documentTypeId",0);
                    intent.putExtra("documentName",selfile_search.getText().toString());
                    intent.putExtra("uploadTimeBegin",beginTime);
                    intent.putExtra("uploadTimeEnd",endTime);
                    startActivity(intent);
                    finish();
                } else {
                    Search();
                }
                break;
            default:
                break;
        }
    }
}
