/*
 * Search screen for house records: the user types a term, picks house-number or phone-number mode,
 * and presses Enter to run a paged search through HouseInforMgrModle, which is built with this
 * activity as its IHouseInforMgrView. Results come back through showHouseList, which appends each
 * HouseInfo as a row map to resaultData and refreshes the SimpleAdapter; showFailResult reports
 * errors. search(true) clears old rows and turns on pull-from-end paging, each pull then calls
 * search(false) for the next page, and a complete result turns paging off. Tapping a row opens
 * HouseDetailInfoActivity for that row's building.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.HouseInfo;
import com.jalmetec.mycommunity.helper.InforTypeHelper;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseInforMgrView;
import com.jalmetec.mycommunity.model.InforMgr.HouseInforMgrModle;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
* 信息管理搜索界面
* */
public class ClassifySearchActivity extends FragmentActivity implements AdapterView.OnItemClickListener, IHouseInforMgrView {

    @Bind(R.id.searchEdit)
    EditText searchEdit;
    /**
     * Created in onCreate before initView installs the key and refresh listeners, so it exists
     * before anything can call search.
     */
    private HouseInforMgrModle houseInforMgrModle;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    private SimpleAdapter searchResultAdapter;//搜索界面的适配器
    /**
     * Each map holds the display strings under serialnumber, area and housetype, plus the
     * HouseInfo itself under houseInfo for the click handler.
     */
    private ArrayList<HashMap<String, Object>> resaultData = new ArrayList<HashMap<String, Object>>();//用来填充searchResultAdapter的数据

    /**
     * Sent unchanged to the model as the search type; onClick sets it to "2" for phone search and
     * back to "1" for house search.
     */
    private String searchType = "1";//用来记录当前搜索模式，是按照居民户号搜索（包括房号，公寓号，单元号，默认）还是设备电话搜索
    @Bind(R.id.searchResultList)
    PullToRefreshListView mSearchResultList;
    @Bind(R.id.backBtn)
    ImageButton backBtn;
    @Bind(R.id.btn_housenum)
    Button btnHousenum;
    @Bind(R.id.btn_phonenum)
    Button btnPhonenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置内容视图
        setContentView(R.layout.activity_classify_search);
        ButterKnife.bind(this);
        setTitle(R.string.infor_mgr_title);

        houseInforMgrModle = new HouseInforMgrModle(this);


        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        // The selection state starts in house-number mode to match the default searchType of "1".
        btnHousenum.setSelected(true);
        btnPhonenum.setSelected(false);


        loadWaiting.setVisibility(View.GONE);
        mSearchResultList.setVisibility(View.GONE);

        //输入框内按回车键搜索
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Checking ACTION_DOWN runs one search per Enter press rather than one for the
                // down event and another for the up event.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Blank or whitespace-only input gives a toast and hides both the spinner and
                    // the list instead of searching.
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        Toast.makeText(ClassifySearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        loadWaiting.setVisibility(View.GONE);
                        mSearchResultList.setVisibility(View.GONE);

                        // Both paths return false, so the key event is not consumed and keeps its
                        // normal handling.
                        return false;
                    }

                    search(true);
                }
                return false;
            }
        });
        initListView();
    }

    private void initListView() {
        // The "no more" toast shows only when paging is DISABLED, which showHouseList sets once the
        // last page has arrived.
        mSearchResultList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (mSearchResultList.getCurrentMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(ClassifySearchActivity.this, "没有更多了!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mSearchResultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the end asks for the next page; search(false) keeps the current
                // rows, so the new page is appended to them.
                search(false);
            }
        });

        // The adapter reads resaultData directly, so adding to or clearing that list and then
        // calling notifyDataSetChanged is how rows change.
        searchResultAdapter = new SimpleAdapter(this, resaultData, R.layout.house_searchresult_item,
                new String[]{"serialnumber", "area", "housetype"}, new int[]{R.id.serialnumber, R.id.area, R.id.housetype});
        mSearchResultList.setOnItemClickListener(this);
        mSearchResultList.setAdapter(searchResultAdapter);
    }

    private void search(boolean isFirst) {
        // The spinner is hidden again by showHouseList or showFailResult.
        loadWaiting.setVisibility(View.VISIBLE);
        //新搜索时清空旧结果
        if (isFirst) {
            resaultData.clear();
            searchResultAdapter.notifyDataSetChanged();
            // Resetting the mode turns paging back on after showHouseList disabled it at the end
            // of the previous search.
            mSearchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        // The model receives the trimmed text, isFirst and the current searchType.
        houseInforMgrModle.requestSearchHouseInfo(searchEdit.getText().toString().trim(), isFirst, searchType);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position > resaultData.size())
            return;

        Intent intent = new Intent(this, HouseDetailInfoActivity.class);

        // List positions are treated as one ahead of resaultData indices; for example, position 1
        // reads resaultData.get(0).
        HouseInfo houseInfo = (HouseInfo) resaultData.get(position - 1).get("houseInfo");
        // Stores the building id in shared preferences as well as passing it to the detail screen
        // as the buildingId extra.
        SharePreferenceUtils.setbuildingId(((HouseInfo) resaultData.get(position - 1).get("houseInfo")).getBuildingId());
        if (houseInfo != null) {
            intent.putExtra("buildingId", houseInfo.getBuildingId());
            startActivity(intent);
        }

    }

    @Override
    public void showFailResult(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();

        loadWaiting.setVisibility(View.GONE);
        // The whole list is hidden on failure, including rows already loaded by earlier pages.
        mSearchResultList.setVisibility(View.GONE);
    }

    @Override
    public void showHouseList(ArrayList<HouseInfo> houseInfos, boolean isComplete) {
        loadWaiting.setVisibility(View.GONE);

        mSearchResultList.setVisibility(View.VISIBLE);
        // Ends the pull-to-refresh indicator that a pull from the end started.
        mSearchResultList.onRefreshComplete();
        for (int i = 0; i < houseInfos.size(); i++) {
            HouseInfo houseInfo = houseInfos.get(i);
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("houseInfo", houseInfo);

            data.put("serialnumber", houseInfo.getBuildingNo());
            data.put("area", houseInfo.getBuildingArea_String());
            // The raw house type code is turned into display text by InforTypeHelper.
            data.put("housetype", InforTypeHelper.getHouseType(houseInfo.getHouseType()));
            resaultData.add(data);

        }

        searchResultAdapter.notifyDataSetChanged();

        // Once disabled, pulling no longer triggers onRefresh and the last-item listener shows its
        // toast until the next search(true).
        if (isComplete)//没有更多了
            mSearchResultList.setMode(PullToRefreshBase.Mode.DISABLED);

    }


    @OnClick({R.id.backBtn, R.id.btn_housenum, R.id.btn_phonenum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.btn_housenum:
                btnHousenum.setSelected(true);
                btnPhonenum.setSelected(false);
                searchType = "1";
                // Switching mode only updates the selection state, searchType and hint; it does
                // not rerun the current search.
                searchEdit.setHint(getResources().getString(R.string.infor_mgr_searchedit_default_house_tips));
                break;

            case R.id.btn_phonenum:
                btnHousenum.setSelected(false);
                btnPhonenum.setSelected(true);
                searchType = "2";
                searchEdit.setHint(getResources().getString(R.string.infor_mgr_searchedit_default_phone_tips));
                break;
        }


    }
}
