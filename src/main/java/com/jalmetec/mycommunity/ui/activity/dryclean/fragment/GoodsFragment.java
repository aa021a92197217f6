package com.jalmetec.mycommunity.ui.activity.dryclean.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.jalmetec.mycommunity.adapter.CreateorderGoodsGVAdapter;
import com.jalmetec.mycommunity.bean.CreateorderGoodsBean;
import com.jalmetec.mycommunity.iview.dryclean.ICreateorderGoodsView;
import com.jalmetec.mycommunity.model.dryclean.CreateorderGoodsModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * One second-level class of CreateOrderActivity: its goods in a grid. A tap picks one unit and
 * posts it to CreateOrderActivity.
 */
public class GoodsFragment extends Fragment implements ICreateorderGoodsView {
    private final ArrayList<CreateorderGoodsBean> dataList = new ArrayList<>();
    private CreateorderGoodsGVAdapter adapter;

    public static GoodsFragment newInstance(String classifyId) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        adapter = new CreateorderGoodsGVAdapter(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(dataList.get(position));
            }
        });
        new CreateorderGoodsModel(this).requestData(getArguments().getString("classifyId"));
        return gridView;
    }

    @Override
    public void onCreateorderGoodsSuccess(ArrayList<CreateorderGoodsBean> list) {
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateorderGoodsError(String msg) {
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noGoodsData() {
        onCreateorderGoodsError("暂无商品");
    }
}
