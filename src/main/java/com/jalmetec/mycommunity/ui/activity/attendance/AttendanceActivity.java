/*
 * Menu screen for attendance that shows three fixed entries in a two-column grid, where a tap
 * opens the matching screen by its position. initFruits copies the entries into the list that
 * FruitAdapter displays, so the array order decides which screen each cell opens.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AttendanceActivity extends BaseActivity {
    private DrawerLayout drawerLayout;
    /**
     * Order matters: index 0 opens UploadLocationActivity, index 1 opens AttendanceListActivity
     * and index 2 opens AttendanceHistoryActivity in the click switch below.
     */
    private Fruit[] fruits = { new Fruit("录入信息", R.mipmap.attendance1), new Fruit("考勤打卡", R.mipmap.attendance2),
            new Fruit("历史考勤", R.mipmap.attendance4) };
    private List<Fruit> fruitList = new ArrayList<Fruit>();
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    private FruitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_attendance);
        this.setTitle("考勤打卡");//设置标题
        initFruits();

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Two spans per row, so the three entries fill one full row and half of a second row.
        layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FruitAdapter(fruitList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FruitAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // A position outside 0 to 2 matches no case and does nothing. Case 1 also passes
                // "type" 1 to the list screen.
                switch (position){
                    case 0:
                        startActivity(new Intent(AttendanceActivity.this, UploadLocationActivity.class));
                        break;
                    case 1:
                        Intent intent = new Intent(AttendanceActivity.this, AttendanceListActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(AttendanceActivity.this, AttendanceHistoryActivity.class);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });


    }

    private void initFruits(){
        // Clearing first keeps a repeated call from adding the entries twice.
        fruitList.clear();
        for (int i = 0; i < fruits.length; i++){
            Random random = new Random();
            Log.i("AttendanceActivity","fruiList=================");
            fruitList.add(fruits[i]);
        }
    }




}
