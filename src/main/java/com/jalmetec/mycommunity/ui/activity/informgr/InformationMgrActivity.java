/*
 * Lists houses that match the text in the search field and opens a house's detail screen when a
 * row is tapped. search shows the loading panel, clears the list if asked, and requests results
 * from HouseInforMgrModle. Results return through showHouseList, which appends rows, or through
 * showFailResult. Pulling up from the list end loads the next batch by searching without clearing,
 * and once the model reports the result complete, pulling is turned off. Each onResume starts a
 * fresh search.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.HouseInfo;
import com.jalmetec.mycommunity.helper.InforTypeHelper;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseInforMgrView;
import com.jalmetec.mycommunity.model.InforMgr.HouseInforMgrModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 户信息管理主界面
 */
public class InformationMgrActivity extends BaseActivity implements AdapterView.OnItemClickListener, IHouseInforMgrView {


    @Bind(R.id.searchEdit)
    TextView searchEdit;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    @Bind(R.id.searchResultList)
    PullToRefreshListView mSearchResultList;
    private SimpleAdapter searchResultAdapter;
    /**
     * Rows for the adapter; each map holds the HouseInfo under "houseInfo" plus the three shown
     * strings. Only search(true) clears it; showHouseList only appends.
     */
    private ArrayList<HashMap<String, Object>> resaultData = new ArrayList<>();
    private HouseInforMgrModle houseInforMgrModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_mgr);
        ButterKnife.bind(this);
        setTitle(R.string.infor_mgr_title);
        houseInforMgrModle = new HouseInforMgrModle(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list is rebuilt from scratch after coming
        // back from the detail or search screen.
        search(true);
        MobclickAgent.onPageStart(getResources().getString(R.string.infor_mgr_title));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.infor_mgr_title));
        MobclickAgent.onPause(this);
    }

    private void initView() {
        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 敲回车键时收起键盘并重新搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    search(true);
                }
                // Returning false lets the key event go on to the view's normal handling.
                return false;
            }

        });
        // Tapping the field opens ClassifySearchActivity instead of editing here.
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InformationMgrActivity.this, ClassifySearchActivity.class);
                startActivity(intent);
            }
        });

        initListView();
    }

    private void initListView() {
        mSearchResultList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The mode is DISABLED only after showHouseList got isComplete, so this toast
                // appears only when no more pages exist.
                if (mSearchResultList.getCurrentMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(InformationMgrActivity.this, "没有更多了!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mSearchResultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the end appends the next batch to the current rows.
                search(false);
            }
        });
        // The keys map in order to the row's view ids; "houseInfo" is not shown and is read back
        // on click.
        searchResultAdapter = new SimpleAdapter(this, resaultData, R.layout.house_searchresult_item,
                new String[]{"serialnumber", "area", "housetype"}, new int[]{R.id.serialnumber, R.id.area, R.id.housetype});
        mSearchResultList.setOnItemClickListener(this);
        mSearchResultList.setAdapter(searchResultAdapter);
    }

    /**
     * 根据房维度号搜索
     * reflash为true:全新搜索；
     * reflash为false:在原搜索结果上追加
     */
    private void search(boolean reflash) {
        loadWaiting.setVisibility(View.VISIBLE);
        // The list is hidden during every load, load-more included, and shown again by
        // showHouseList.
        mSearchResultList.setVisibility(View.GONE);
        if (reflash) {
            resaultData.clear();
            searchResultAdapter.notifyDataSetChanged();
            // Turns pull-to-load back on after an earlier complete result set it to DISABLED.
            mSearchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        houseInforMgrModle.requestSearchHouseInfo(searchEdit.getText().toString(), reflash, "0");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 列表位置含头部视图，数据下标为 i - 1
        if (i >= 1 && i <= resaultData.size()) {
            Intent intent = new Intent(InformationMgrActivity.this, HouseDetailInfoActivity.class);
            HouseInfo house = (HouseInfo) resaultData.get(i - 1).get("houseInfo");

            // The building id is saved to shared preferences as well as passed as the intent extra
            // below.
            SharePreferenceUtils.setbuildingId(((HouseInfo) resaultData.get(i - 1).get("houseInfo")).getBuildingId());
            if (house != null) {
                intent.putExtra("buildingId", house.getBuildingId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void showFailResult(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        loadWaiting.setVisibility(View.GONE);
        // On failure the list stays hidden, rows already loaded included.
        mSearchResultList.setVisibility(View.GONE);
    }

    @Override
    public void showHouseList(ArrayList<HouseInfo> list, boolean isComplete) {
        loadWaiting.setVisibility(View.GONE);
        mSearchResultList.setVisibility(View.VISIBLE);
        // Ends the pull indicator started by a pull from the end.
        mSearchResultList.onRefreshComplete();
        for (int i = 0; i < list.size(); i++) {
            HouseInfo bean = list.get(i);
            HashMap<String, Object> item = new HashMap<>();
            item.put("houseInfo", bean);
            item.put("serialnumber", bean.getBuildingNo());
            item.put("area", bean.getBuildingArea_String());
            // InforTypeHelper turns the house type code into display text.
            item.put("housetype", InforTypeHelper.getHouseType(bean.getHouseType()));
            resaultData.add(item);
        }
        searchResultAdapter.notifyDataSetChanged();
        if (isComplete) {
            // Stops further pulls; onLastItemVisible then shows the no-more toast.
            mSearchResultList.setMode(PullToRefreshBase.Mode.DISABLED);


        }

    }
}
