/*
 * Lists buildings with their fee bills and lets the user search, page through them and open one.
 * requestFeeList is the single entry point for loading: a new search clears feeList and turns
 * pulling from the end back on, then asks FeeMgrModel for the key. The model answers through
 * loading, error and show. show appends the returned buildings to feeList, which the SimpleAdapter
 * reads, and turns pulling off when isLoading is true. Tapping a row passes its BuildingOfBill to
 * FeeMgrContentActivity, and the title button opens FeeRecordActivity.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

import android.content.Context;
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
import com.jalmetec.mycommunity.entity.BuildingOfBill;
import com.jalmetec.mycommunity.iview.Fee.IFeeMgrView;
import com.jalmetec.mycommunity.model.Fee.FeeMgrModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeeMgrActivity extends BaseActivity implements IFeeMgrView {

    private static final String TAG = "sjc------";

    @Bind(R.id.fee_waiting)      LinearLayout             feeWaiting;
    @Bind(R.id.fee_search)       TextView                 feeSearch;
    @Bind(R.id.fee_list_view)    PullToRefreshListView    feeListView;

    private SimpleAdapter feeAdapter;
    /**
     * Owned here and read by feeAdapter by reference; each map holds the BuildingOfBill under
     * buildInfo plus the two display keys.
     */
    private List<Map<String, Object>> feeList = new ArrayList<Map<String, Object>>();

    /**
     * Built in the field initializer with this activity as its view, so it already exists before
     * onCreate sends any request.
     */
    private FeeMgrModel feeMgrModel = new FeeMgrModel(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee);

        ButterKnife.bind(this);
        initView();
        // Must run before any requestFeeList call, because requestFeeList notifies feeAdapter,
        // which is created here.
        initFeeList();

        /* 无论如何刚进页面应该都是空的，先 requestFeeList("%", true) 那再说！ */
        requestFeeList("%", true);
    }

    /*
     * 在 resume 的时候也按当前搜索内容重新查询一次
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty search box sends '%' as the key; otherwise the typed text is reused. Both start
        // a new search that clears the current rows.
        if(feeSearch.getText().toString().equals("")) {
            requestFeeList("%", true);
        } else {
            requestFeeList(feeSearch.getText().toString(), true);
        }
        MobclickAgent.onPageStart(getResources().getString(R.string.charge_mgr_title));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.charge_mgr_title));
        MobclickAgent.onPause(this);
    }

    /**************************
     *  初始化view相关的数据    *
     **************************/
    private void initView() {
        setTitle(R.string.charge_mgr_title);
        setFuncBtn(false, getResources().getString(R.string.fee_record));

        // Both panels start hidden; loading and show decide which one becomes visible.
        feeWaiting.setVisibility(View.GONE);
        feeListView.setVisibility(View.GONE);

        feeSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press sends one request;
                // returning true ends further handling, and the soft keyboard is then closed.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    requestFeeList(feeSearch.getText().toString(), true);
                    InputMethodManager imm = (InputMethodManager) FeeMgrActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(feeSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // A plain click does not search here; it opens SearchFeeMgrActivity instead.
        feeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FeeMgrActivity.this, SearchFeeMgrActivity.class);
                startActivity(i); // 要跳转到搜索页面
            }
        });
    }

    /**************************
     *  初始缴费列表与相关事件  *
     **************************/
    private void initFeeList() {

        feeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the end asks for more with isNew false, so feeList is kept and show
                // appends the next results.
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
                // The mode is DISABLED only after show received isLoading true and before the next
                // new search, so reaching the last row then just shows a toast.
                if (feeListView.getCurrentMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(FeeMgrActivity.this, "没有更多了!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        feeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        ListView actualListView = feeListView.getRefreshableView();

        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one before indexing feeList, and the bounds
                // check drops clicks outside the data rows; for example, position 0 gives -1 and
                // is ignored.
                int pos = position - 1;
                if (pos >= 0 && pos < feeList.size()) {
                    Map<String, Object> map = feeList.get(pos);
                    if (map != null) {
                        BuildingOfBill building = (BuildingOfBill) map.get("buildInfo");
                        if (building != null) {
                            Intent intent = new Intent();
                            intent.setClass(FeeMgrActivity.this, FeeMgrContentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("buildingFee", building);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        registerForContextMenu(actualListView);

        feeAdapter = new SimpleAdapter(this, feeList, //数据来源
                R.layout.building_fee_item, //ListItem的XML布局实体
                new String[]{"address", "id"},//动态数组与ListItem对应的子项
                new int[]{R.id.building_fee_addr, R.id.building_fee_id}//ListItem的XML文件里面的两个TextView ID
        );
        actualListView.setAdapter(feeAdapter);
    }

    /****************************
     *  按钮动作！                *
     ****************************/
    @Override
    protected void onFuncBtnClick() {
        super.onFuncBtnClick();
        Intent i = new Intent(FeeMgrActivity.this, FeeRecordActivity.class);
        startActivity(i);
    }

    @Override
    public void loading() {
        feeWaiting.setVisibility(View.VISIBLE);
        feeListView.setVisibility(View.GONE);
    }

    @Override
    public void error(int errorId, String errMsg) {
        feeWaiting.setVisibility(View.GONE);
        feeListView.setVisibility(View.GONE);
        // Error id 1113 shows the model's own message; every other id shows one fixed network
        // text.
        if (errorId == 1113) {
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
        } else { // 合并了其他的错误分类集体显示！
            Toast.makeText(this, "the network is overtime", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void show(List<BuildingOfBill> listInfo, boolean isLoading) {
        // The refresh animation is stopped first, so the pull indicator ends even when listInfo is
        // null.
        feeListView.onRefreshComplete(); // 要停止所有的 PullToRefresh 的动画！
        feeWaiting.setVisibility(View.GONE);
        if (listInfo != null) {
            feeListView.setVisibility(View.VISIBLE);
            for (BuildingOfBill build : listInfo) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("buildInfo", build);
                map.put("address", build.getBuildingAddress());
                map.put("id", build.getBuildingNo());
                feeList.add(map);
            }
            feeAdapter.notifyDataSetChanged();
        }

        // This checks the whole list, not listInfo: an empty page after earlier results keeps the
        // list visible, while no rows at all hide it and show a toast.
        if(feeList.isEmpty()) {
            feeListView.setVisibility(View.GONE);
            Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
        }

        // From here on, pulling from the end stays off until requestFeeList starts a new search
        // and sets PULL_FROM_END again.
        if(isLoading) {
            feeListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void requestFeeList(String key, boolean isNew) {
        // For example, pressing Enter after typing a key calls this with isNew true, which empties
        // feeList at once so old rows vanish before results arrive; a pull call keeps the rows.
        if (isNew) {
            feeList.clear();
            feeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END); // 注意下！当刷新时把 PullToRefresh 的动画开启！
            feeAdapter.notifyDataSetChanged();
        }
        feeMgrModel.requestFeeStatus(key, isNew, "");
    }
}
