/*
 * Lets the user look up car records by plate text and pick one to prefill the carport form.
 * Pressing the keyboard's search action hides the keyboard and runs Search, which hands non-blank
 * input to a new SelCarModle built with this activity. Results arrive through showReturn, which
 * stores them in carOrder, fills the CarAdapter and swaps the search panel for the result list.
 * Tapping a row copies that record's fields into an Intent for AddCarportActivity, while the
 * title-bar function button opens the same screen with no extras.
 */
package com.jalmetec.mycommunity.ui.activity.carportmagr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.CarOrder;
import com.jalmetec.mycommunity.iview.carportmagr.SelCarView;
import com.jalmetec.mycommunity.model.carportmagr.SelCarModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.CarAdapter;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelForCarActivitye extends BaseActivity implements SelCarView{
    private EditText select_edit;
    private LinearLayout search_car;
    private LinearLayout search_car_result;
    private ListView search_car_listview;
    private CarAdapter carAdapter;
    /**
     * Holds the records last passed to showReturn; row clicks index into it by list position, so
     * it has to match what carAdapter shows. It is empty until the first non-empty result.
     */
    ArrayList<CarOrder> carOrder=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_for_car_activitye);
        setTitle(R.string.carport_select_for_people);
        this.setFuncBtn(true, getResources().getString(R.string.carport_register));
        initView();

    }

    /**
     * Finds the views, attaches a new CarAdapter and wires the editor and row listeners. It runs
     * from onCreate and again from every onResume, so each resume replaces the adapter and both
     * listeners. Any exception is printed and swallowed, which can leave later fields unset.
     */
    private void initView() {
        try {
            select_edit = (EditText) findViewById(R.id.select_edit_car);
            search_car = (LinearLayout) findViewById(R.id.search_car);
            search_car_result = (LinearLayout) findViewById(R.id.search_car_result);
            search_car_listview = (ListView) findViewById(R.id.search_car_listview);
            carAdapter = new CarAdapter();
            search_car_listview.setAdapter(carAdapter);
            select_edit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search IME action is consumed and returns true. Other actions
                    // return false so the default editor handling still runs.
                    if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        Search();
                        return true;
                    }
                    return false;
                }
            });
            search_car_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps until a result has been stored; after that, position is used
                    // directly as an index into carOrder.
                    if(carOrder.size()!=0){
                        Intent intent = new Intent(SelForCarActivitye.this, AddCarportActivity.class);
                        Log.i("SelForCarActivitye",carOrder.get(position).toString());
                        // Each field travels under its own string key, so the receiving screen can
                        // read it only under these exact names.
                        intent.putExtra("id",carOrder.get(position).getId());
                        intent.putExtra("LinkMan",carOrder.get(position).getLinkMan());
                        intent.putExtra("PlateNo",carOrder.get(position).getPlateNo());
                        intent.putExtra("DrivingLicensePhoto",carOrder.get(position).getDrivingLicensePhoto());
                        intent.putExtra("LinkManAddress",carOrder.get(position).getLinkManAddress());
                        intent.putExtra("LinkManTel",carOrder.get(position).getLinkManTel());
                        startActivity(intent);
                    }

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decides what the search does from the trimmed edit text. Blank or whitespace-only input
     * shows the empty-condition alert; for example, "   " trims to "" and takes that branch. Any
     * other input goes to SelCarModle.OpenRequest.
     */
    private void Search() {
        String regex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳]{1}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(select_edit.getText());
        // The blank check uses the trimmed text, but the raw text is what gets logged and sent, so
        // leading or trailing spaces reach the request.
        if(!select_edit.getText().toString().trim().equals("")){
            Log.i("SelCarModle",select_edit.getText().toString());
            SelCarModle selCarModle=new SelCarModle(SelForCarActivitye.this);
            selCarModle.OpenRequest(select_edit.getText().toString());

        }else {
            if(!select_edit.getText().toString().trim().equals("")){
                new AlertDialog(SelForCarActivitye.this).builder()
                        .setTitle("提示信息")
                        .setMsg("请输入正确的车牌号码")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }else {
                new AlertDialog(SelForCarActivitye.this).builder()
                        .setTitle("提示信息")
                        .setMsg("搜索条件不能为空")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        }

    }

    /**
     * Opens AddCarportActivity with no extras, giving an empty form instead of one filled from a
     * search row.
     */
    @Override
    protected void onFuncBtnClick() {
        super.onFuncBtnClick();
        Intent intent=new Intent(SelForCarActivitye.this,AddCarportActivity.class);
        startActivity(intent);
    }

    /**
     * Runs after initView has rebuilt the adapter and listeners. Showing the search panel and
     * hiding the results returns the screen to its search state whenever it comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
        search_car.setVisibility(View.VISIBLE);
        search_car_result.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives the query result as a SelCarView callback. A non-empty list replaces carOrder and
     * goes to the adapter before the panels switch. An empty list leaves the panels unchanged and
     * shows a "no information found" alert. A null list would throw on size().
     */
    @Override
    public void showReturn(ArrayList<CarOrder> carOrder) {
        if(carOrder.size()>0) {
            this.carOrder=carOrder;
            search_car.setVisibility(View.INVISIBLE);
            search_car_result.setVisibility(View.VISIBLE);
            carAdapter.addData(carOrder);
            carAdapter.notifyDataSetChanged();
        }else {
            new AlertDialog(SelForCarActivitye.this).builder()
                    .setTitle("提示信息")
                    .setMsg("没有查询到信息")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        }
    }
}
