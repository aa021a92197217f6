package com.jalmetec.mycommunity.ui.activity.dryclean.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.DryCleanLVAdapter;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.iview.dryclean.IDryCleanView;
import com.jalmetec.mycommunity.model.dryclean.DryCleanModel;
import com.jalmetec.mycommunity.ui.activity.dryclean.GoodsOrderDetailActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.NoOrderReceivingDetailActivity;

import java.util.ArrayList;

/**
 * One tab of DryCleanActivity: the orders of type 0 (not accepted), 1 (not finished) or 2
 * (finished), with pull to refresh and load more.
 */
public class DryCleanFragment extends Fragment implements IDryCleanView, BGARefreshLayout.BGARefreshLayoutDelegate {
    private int type;
    private final ArrayList<DryCleanListBean> dataList = new ArrayList<>();
    private DryCleanLVAdapter adapter;
    private DryCleanModel model;
    private BGARefreshLayout refreshLayout;
    private TextView tvNoData;
    private boolean isLoadmore;

    public static DryCleanFragment newInstance(int type) {
        DryCleanFragment fragment = new DryCleanFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        View view = inflater.inflate(R.layout.fragment_dryclean, container, false);
        tvNoData = (TextView) view.findViewById(R.id.tv_dryclean_nodata);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_dryclean_refresh);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getMyContext(), true));
        ListView listView = (ListView) view.findViewById(R.id.lv_dryclean_list);
        adapter = new DryCleanLVAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DryCleanListBean bean = dataList.get(position);
                Class<?> detail = "0".equals(bean.getStatus()) ? NoOrderReceivingDetailActivity.class : GoodsOrderDetailActivity.class;
                Intent intent = new Intent(getMyContext(), detail);
                intent.putExtra("dryCleanListBean", bean);
                startActivityForResult(intent, 1);
            }
        });
        model = new DryCleanModel(this);
        model.requestData(true, false, type);
        return view;
    }

    /**
     * A tab coming into sight reloads, so an order that another tab moved shows up here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && refreshLayout != null) {
            beginRefreshing();
        }
    }

    public Context getMyContext() {
        return getActivity();
    }

    public void beginRefreshing() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepting, cancelling and submitting screens all answer with a result code of their own.
        if (resultCode != Activity.RESULT_CANCELED) {
            beginRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isLoadmore = false;
        model.requestData(false, false, type);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isLoadmore = true;
        model.requestData(false, true, type);
        return true;
    }

    @Override
    public void closeLoad() {
        stopRefresh();
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    /**
     * The model reuses its list for the next request, so the rows are copied.
     */
    @Override
    public void showData(ArrayList<DryCleanListBean> list, String msg) {
        if (adapter == null || getActivity() == null) return;
        if (list != null) {
            if (!isLoadmore) dataList.clear();
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        tvNoData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getMyContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noData() {
        if (adapter == null) return;
        dataList.clear();
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(View.VISIBLE);
    }
}
