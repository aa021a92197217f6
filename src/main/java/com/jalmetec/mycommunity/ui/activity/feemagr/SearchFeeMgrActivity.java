/*
 * Lets the user search buildings for fee management by house number or phone number and opens the
 * chosen building's fee details. Pressing enter with a query calls requestFeeList with isRefresh
 * true, which clears feeList and passes the query and searchType to feeMgrModel. The activity
 * implements IFeeMgrView's loading, error and show, which switch between the waiting view and the
 * list and append result rows. A pull from the list end calls requestFeeList with isRefresh false,
 * sending the current text or % when the box is empty. The two toggle buttons set searchType,
 * which goes with every request.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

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
import com.jalmetec.mycommunity.entity.BuildingOfBill;
import com.jalmetec.mycommunity.iview.Fee.IFeeMgrView;
import com.jalmetec.mycommunity.model.Fee.FeeMgrModel;
import com.jalmetec.mycommunity.ui.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFeeMgrActivity extends FragmentActivity implements IFeeMgrView {
    @Bind(R.id.fee_waiting)
    LinearLayout feeWaiting;
    @Bind(R.id.fee_search)
    ClearEditText feeSearch;
    @Bind(R.id.fee_list_view)
    PullToRefreshListView feeListView;
    @Bind(R.id.backBtn)
    ImageButton backBtn;
    @Bind(R.id.btn_housenum)
    Button btnHousenum;
    @Bind(R.id.btn_phonenum)
    Button btnPhonenum;

    private SimpleAdapter feeAdapter;

    /**
     * Row maps the adapter reads directly; each holds the BuildingOfBill under buildInfo, plus the
     * address and id shown in the row.
     */
    private List<Map<String, Object>> feeList = new ArrayList<Map<String, Object>>();
    /**
     * Created during field initialisation, with this activity as its argument, before onCreate
     * runs.
     */
    private FeeMgrModel feeMgrModel = new FeeMgrModel(this);
    /**
     * 1 selects house number search and 2 selects phone number search; onClick switches it, and 1
     * matches the button selected in initView.
     */
    private String searchType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_fee_mgr);
        ButterKnife.bind(this);
        initView();
        initFeeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.charge_mgr_title));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.charge_mgr_title));
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // Starts with the house number button selected, matching searchType's initial value 1.
        btnHousenum.setSelected(true);
        btnPhonenum.setSelected(false);

        feeWaiting.setVisibility(View.GONE);

        // Both the waiting view and the list stay hidden until a search is made.
        feeListView.setVisibility(View.GONE);
        feeSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only enter's key-down runs a search and is consumed; every other event,
                // including enter's key-up, returns false for default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Whitespace-only input counts as empty and hides both views instead of
                    // searching; a non-empty query is sent untrimmed.
                    if (TextUtils.isEmpty(feeSearch.getText().toString().trim())) {
                        Toast.makeText(SearchFeeMgrActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        feeWaiting.setVisibility(View.GONE);
                        feeListView.setVisibility(View.GONE);
                    } else {
                        requestFeeList(feeSearch.getText().toString(), true);
                    }
                    // 隐藏系统键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on every enter press, whether or not a search was
                    // sent.
                    imm.hideSoftInputFromWindow(feeSearch.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });
    }

    private void initFeeList() {
        feeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty box sends % instead of an empty string; unlike the enter handler,
                // whitespace is not trimmed here, so spaces alone are sent as they are.
                if(feeSearch.getText().toString().equals("")) {
                    requestFeeList("%", false);
                } else {
                    requestFeeList(feeSearch.getText().toString(), false);
                }
            }
        });
        feeListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Shows a no-more notice when the list end is reached while pulling is disabled.
                if (feeListView.getCurrentMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(SearchFeeMgrActivity.this, "没有更多了!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        feeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ListView list = feeListView.getRefreshableView();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one before indexing feeList, so position 3 reads
                // index 2; any result outside 0 to size minus 1, such as from position 0, is
                // ignored.
                position = position - 1;
                if (position >= 0 && position < feeList.size()) {
                    Map map = feeList.get(position);
                    if (map != null) {
                        BuildingOfBill build = (BuildingOfBill) map.get("buildInfo");
                        if (build != null) {
                            Intent intent = new Intent();
                            intent.setClass(SearchFeeMgrActivity.this, FeeMgrContentActivity.class);
                            Bundle bundle = new Bundle();
                            // The building is put under the key buildingFee as a Serializable for
                            // FeeMgrContentActivity to read.
                            bundle.putSerializable("buildingFee", build);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        registerForContextMenu(list);

        // Maps each row's address and id values onto building_fee_addr and building_fee_id by
        // array position.
        feeAdapter = new SimpleAdapter(SearchFeeMgrActivity.this, feeList, R
                .layout.building_fee_item, new String[]{"address", "id"},
                new int[]{R.id.building_fee_addr, R.id.building_fee_id});
        list.setAdapter(feeAdapter);
    }

    @Override
    public void loading() {
        // Shows the waiting view in place of the list while a request runs, which also hides any
        // rows already loaded.
        feeWaiting.setVisibility(View.VISIBLE);
        feeListView.setVisibility(View.GONE);
    }

    @Override
    public void error(int code, String tips) {
        feeWaiting.setVisibility(View.GONE);
        feeListView.setVisibility(View.GONE);
        // Code 1113 shows the message that comes with it; every other code shows a fixed network
        // timeout notice.
        if (code == 1113) {
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "the network is overtime", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void show(List<BuildingOfBill> feeResultList, boolean isRefresh) {
        // Ends any pull in progress and hides the waiting view before rows are added.
        feeListView.onRefreshComplete();
        feeWaiting.setVisibility(View.GONE);

        // Null results add nothing but still reach the empty check and mode change below; new rows
        // go after any already in feeList, which only requestFeeList clears.
        if (feeResultList != null) {
            feeListView.setVisibility(View.VISIBLE);
            for (BuildingOfBill b : feeResultList) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("buildInfo", b);
                map.put("address", b.getBuildingAddress());
                map.put("id", b.getBuildingNo());
                feeList.add(map);
            }
            feeAdapter.notifyDataSetChanged();
        }

        // Checks the whole list built up so far, so an empty later page keeps earlier rows
        // visible, while an empty first search hides the list and reports no results.
        if (feeList.isEmpty()) {
            feeListView.setVisibility(View.GONE);
            Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
        }

        // A fresh search, with isRefresh true, ends with pulling disabled, while a result for a
        // pull leaves the mode unchanged.
        if (isRefresh) {
            feeListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * With isRefresh true a new search starts: rows are cleared, pulling is turned back on and the
     * adapter is told at once so old rows disappear. Either way, the text is passed to feeMgrModel
     * with the current searchType.
     */
    private void requestFeeList(String address, boolean isRefresh) {
        if (isRefresh) {
            feeList.clear();
            feeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            feeAdapter.notifyDataSetChanged();
        }
        feeMgrModel.requestFeeStatus(address, isRefresh,searchType);
    }

    @OnClick({R.id.backBtn, R.id.btn_housenum, R.id.btn_phonenum})
    public void onClick(View view) {
        // Switching type only changes the button selection, searchType and the hint; it does not
        // run the search again, so the next enter or pull uses the new type.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btn_housenum:
                btnHousenum.setSelected(true);
                btnPhonenum.setSelected(false);
                searchType = "1";
                feeSearch.setHint(getResources().getString(R.string.infor_mgr_searchedit_default_house_tips));
                break;
            case R.id.btn_phonenum:
                btnHousenum.setSelected(false);
                btnPhonenum.setSelected(true);
                searchType = "2";
                feeSearch.setHint(getResources().getString(R.string.infor_mgr_searchedit_default_phone_tips));
                break;
        }
    }
}
