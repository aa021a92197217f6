/*
 * Lists courier records page by page, filtered by a status chosen in a spinner. The model receives
 * the status, page and page size, and reports back through onSearchCourierListSuccess or
 * onSearchCourierListError. Results are appended to dataList, which the list adapter was given.
 * currentpage is the next page to fetch: it resets to 1 on pull-to-refresh or a filter change and
 * advances after each successful response. finishRefreshAndLoadmore stops the refresh control's
 * animations after each reply and on resume.
 */
package com.jalmetec.mycommunity.ui.fragment.courierService;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.SearchCourierListAdapter;
import com.jalmetec.mycommunity.bean.SearchCourierBean;
import com.jalmetec.mycommunity.iview.courier.ISearchCourierListView;
import com.jalmetec.mycommunity.model.courier.SearchCourierListModle;
import com.jalmetec.mycommunity.utils.Toasts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * des   : 快递查询
 */
public class SearchCourierFragment extends CourierBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ISearchCourierListView{

    private static final String TAG = "zzj------------";
    private Context context;

    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    @Bind(R.id.ns_search_courier)
    NiceSpinner searchCourierSpinner;
    @Bind(R.id.rv_search_courier_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_search_courier_refresh)
    BGARefreshLayout mRefreshLayout;

    /**
     * Built in initView over dataList, so every change to dataList is followed by
     * notifyDataSetChanged.
     */
    private SearchCourierListAdapter adapter;
    /**
     * Created in initData with this fragment as its view callback.
     */
    private SearchCourierListModle model;


    /**
     * The next page to request. Example: page 1 returns 5 items, so this becomes 2 and the next
     * load-more asks for page 2.
     */
    private int currentpage = 1;//请求页，
    private int pageSize = 5;//请求每页大小
    private List<SearchCourierBean> dataList = null;
    /**
     * Equals the spinner index, so the spinner labels must stay in the order 0 to 3 given here.
     */
    private int status = 0;//请求类型，（0全部、1未出库、2超时未出库、3短信发送失败）

    public static SearchCourierFragment newInstance() {
        SearchCourierFragment fragment = new SearchCourierFragment();
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getMyContext(), R.layout.fragment_search_courier, null);
        ButterKnife.bind(this, view);

        initNiceSpinner();
        // initData must run before initView, because the adapter is built from dataList, which is
        // created in initData.
        initData();
        initView();
        return view;
    }

    private void initView() {
        // context was already filled by the getMyContext call used for inflation.
        adapter = new SearchCourierListAdapter(context, dataList);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void initNiceSpinner() {
        searchCourierSpinner.setBackgroundResource(R.drawable.bg_normal_spinner);
        searchCourierSpinner.setPadding(20, 0, 0, 0);
        searchCourierSpinner.setArrowDrawable(R.drawable.arrow);

        // The order of the labels gives the status codes 0 to 3.
        List<String> courierDataSet =
                Arrays.asList("全部", "未出库", "超时未出库", "短信发送失败");
        searchCourierSpinner.attachDataSource(courierDataSet);
        searchCourierSpinner.setOnSpinnerItemSelectedListener(
                new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position,
                                               long id) {
                        // A filter change discards the shown items and restarts from page 1 with
                        // the new status.
                        status = position;
                        dataList.clear();
                        currentpage = 1;
                        adapter.notifyDataSetChanged();
                        model.requestData(status, currentpage, pageSize);
                    }
                });
        searchCourierSpinner.setSelectedIndex(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh or load-more animation still running when the screen returns.
        finishRefreshAndLoadmore();
    }

    /**
     * 初始化数据并开始加载
     */

    private void initData() {
        // Results come back through the ISearchCourierListView methods on this fragment.
        model = new SearchCourierListModle(this);
        dataList = new ArrayList();


        // The delegate and header are set first so the refresh started below has a handler.
        initRefreshLayout();
        //传参，加载数据
        currentpage = 1;
        // Starts the refresh control, whose delegate callback sends the first request.
        beginRefreshing();
    }


    public void beginRefreshing()
    {
        mRefreshLayout.beginRefreshing();
    }

    public void beginLoadingMore()
    {
        mRefreshLayout.beginLoadingMore();
    }

    /**
     * 设置刷新控件属性
     */

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);

        // The true argument enables the load-more footer.
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getMyContext(), true);
        mRefreshLayout.setRefreshViewHolder(viewHolder);

        viewHolder.setLoadingMoreText("正在加载...");

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        dataList.clear();
        currentpage = 1;
        model.requestData(status, currentpage, pageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        model.requestData(status, currentpage, pageSize);
        return true;
    }

    /**
     * The null check covers calls made after the views are unbound.
     */
    private void finishRefreshAndLoadmore() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isLoadingMore()) {
                mRefreshLayout.endLoadingMore();
            }
            mRefreshLayout.endRefreshing();
        }
    }


    public Context getMyContext() {
        if (context == null) {
            context = getContext();
        }
        return context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Stops the animations, then appends the page and advances currentpage. Example: a refresh
     * that returns 0 items leaves the list empty, sets currentpage to 2 and calls
     * showNoData(true). If load-more is still active and the page is empty, a toast is shown and
     * the method returns before the page advances. A null list is not checked for.
     */
    @Override public void onSearchCourierListSuccess(List<SearchCourierBean> list) {
        showWaiting(false);
        List<SearchCourierBean> data = list;

        finishRefreshAndLoadmore();

        if (mRefreshLayout != null) {
            if (mRefreshLayout.isLoadingMore()) {
                if (data.size() == 0) {
                    Toast.makeText(getMyContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                    finishRefreshAndLoadmore();
                    return;
                }
            }
        }
        dataList.addAll(data);
        currentpage += 1;
        adapter.notifyDataSetChanged();
        if (dataList.size() == 0)
        {
            showNoData(true);
        } else {
            showNoData(false);
        }
    }

    private void showNoData(boolean b) {
    }

    /**
     * Hides the waiting panel, stops the animations and shows the message. currentpage does not
     * advance, so the next load-more asks for the same page again.
     */
    @Override public void onSearchCourierListError(String msg) {
        showWaiting(false);
        finishRefreshAndLoadmore();
        Toasts.showShort(getMyContext(), msg);
    }


    /**
     * loadWaiting is null after unbind, so late callbacks do nothing here.
     */
    private void showWaiting(boolean isShow) {
        if (loadWaiting != null) {
            if (isShow) {
                loadWaiting.setVisibility(View.VISIBLE);
            } else {
                loadWaiting.setVisibility(View.GONE);
            }
        }
    }
}
