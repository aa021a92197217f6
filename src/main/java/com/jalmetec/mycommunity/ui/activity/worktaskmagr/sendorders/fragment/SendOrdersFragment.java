/*
 * Shows one tab of work orders, chosen by the fragmenttag argument (0, 1 or 2), as a paged
 * pull-to-refresh list. onCreateView binds the views, builds the adapter over dataList and starts
 * a refresh. The layout's refresh and load-more callbacks ask SendordersListModle for page
 * currentpage, and its answers come back through onSendordersListSuccess or onSendordersListError.
 * A refresh empties dataList and restarts at page 1, while each successful page is appended and
 * advances currentpage.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.SendOrdersFragmentLVAdapter;
import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.ISendordersListView;
import com.jalmetec.mycommunity.model.WorkTask.sendorders.SendordersListModle;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.TaskDetail_AlreadySendOrdersActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.TaskDetail_CompletedActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.TaskDetail_NoSendOrdersActivity;
import com.jalmetec.mycommunity.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * ====================================================
 * 描    述：派单Fragment
 * ====================================================
 */
public class SendOrdersFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ISendordersListView {
    private static final String TAG = "sjc------------";
    /**
     * Request code for the tab 0 detail screen; the tab 2 branch passes the same value 0 as a
     * literal.
     */
    public static final int WEIPAIDAN_REQUESTCODE = 0;
    /**
     * Result code a detail screen returns to have the list reloaded; onActivityResult checks only
     * this, not the request code.
     */
    public static final int WEIPAIDAN_RESULTCODE = 1;
    @Bind(R.id.lv_sendorders_list)
    ListView lv_list;
    @Bind(R.id.rl_sendorders_refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;

    private Context context;
    /**
     * Stays -1 when no arguments were set, and then a row tap matches no branch and opens nothing;
     * the value also goes to the adapter and to every data request.
     */
    private int fragmenttag = -1;
    /**
     * Next page to request. A refresh sets it to 1 and asks for page 1, and success makes it 2; a
     * load more then asks for page 2, and success makes it 3.
     */
    private int currentpage = 1;
    private int pageSize = 10;
    private SendOrdersFragmentLVAdapter adapter;
    private List<SendOrdersBean> dataList = null;
    private SendordersListModle sendordersListModle;

    //创建带标签参数的实例
    public static SendOrdersFragment newInstance(int tag) {
        SendOrdersFragment fragment = new SendOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmenttag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmenttag = bundle.getInt("fragmenttag");
            Log.i(TAG, "==fragmenttag: " + fragmenttag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getMyContext(), R.layout.fragment_senorders, null);
        // Binding must come before initData, which uses lv_list and mRefreshLayout straight away.
        ButterKnife.bind(this, v);
        initData();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends any refresh or load-more indicator still running when the fragment comes back to
        // the foreground.
        finishRefreshAndLoadmore();
    }

    private void initData() {
        dataList = new ArrayList<>();
        initRefreshLayout();
        currentpage = 1;
        // The adapter gets dataList itself, so every clear or addAll on it, followed by
        // notifyDataSetChanged, changes the rows shown.
        adapter = new SendOrdersFragmentLVAdapter(dataList, fragmenttag);
        lv_list.setAdapter(adapter);
        sendordersListModle = new SendordersListModle(this);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SendOrdersBean sendOrdersBean = dataList.get(position);
                switch (fragmenttag) {
                    case 0:// 待派单
                        Intent intent = new Intent(getMyContext(), TaskDetail_NoSendOrdersActivity.class);
                        intent.putExtra("sendOrdersBean", sendOrdersBean);
                        startActivityForResult(intent, WEIPAIDAN_REQUESTCODE);
                        break;
                    case 1:// 已派单
                        Intent intent1 = new Intent(getMyContext(), TaskDetail_AlreadySendOrdersActivity.class);
                        intent1.putExtra("sendOrdersBean", sendOrdersBean);
                        // Started without a result, so coming back from this detail never reloads
                        // the list.
                        startActivity(intent1);
                        break;
                    case 2:// 已完成
                        // A completed-tab item with deal status "3" opens the already-dispatched
                        // detail for a result, so a WEIPAIDAN_RESULTCODE answer reloads the list;
                        // other items open TaskDetail_CompletedActivity with no result expected.
                        if(TextUtils.equals("3", sendOrdersBean.getDealStatus())){
                            Intent intent2 = new Intent(getMyContext(), TaskDetail_AlreadySendOrdersActivity.class);
                            intent2.putExtra("sendOrdersBean", sendOrdersBean);
                            startActivityForResult(intent2, 0);
                        }else {
                            Intent intent2 = new Intent(getMyContext(), TaskDetail_CompletedActivity.class);
                            intent2.putExtra("sendOrdersBean", sendOrdersBean);
                            startActivity(intent2);
                        }
                        break;
                }
            }
        });
        showWaiting(true);
        // The first load goes through the same refresh path as a pull, which clears the list and
        // requests page 1.
        beginRefreshing();
    }

    public void beginRefreshing() {
        mRefreshLayout.beginRefreshing();
    }

    public void beginLoadingMore() {
        mRefreshLayout.beginLoadingMore();
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer in this view holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getMyContext(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("正在加载...");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        dataList.clear();//开始刷新数据，先清空数据
        // Notifying at once empties the list on screen while the request is in flight.
        adapter.notifyDataSetChanged();
        currentpage = 1;//初始当前页为1
        sendordersListModle.requestData(fragmenttag, currentpage, pageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // currentpage was already advanced by the last success, so no increment is needed here.
        // Returning true keeps the layout in its loading-more state until finishRefreshAndLoadmore
        // ends it.
        sendordersListModle.requestData(fragmenttag, currentpage, pageSize);
        return true;
    }

    /**
     * 刷新和加载的状态复位
     */
    private void finishRefreshAndLoadmore() {
        // The views are null once onDestroyView has unbound them, so a callback that comes after
        // that does nothing here.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isLoadingMore()) {
                mRefreshLayout.endLoadingMore();
            }
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == WEIPAIDAN_RESULTCODE) {//详情界面返回该结果码时，刷新当前列表
            beginRefreshing();
        }
    }

    //获取当前Activity的上下文
    public Context getMyContext() {
        // Caches the first non-null context. While the fragment is detached, getContext returns
        // null, which is not cached, so a later call tries again.
        if (context == null) {
            context = getContext();
        }
        return context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the four bound view fields, which is why the view helpers below check for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSendordersListError(String errormess) {
        showWaiting(false);
        // currentpage is left unchanged, so the next load more asks for the same page again.
        finishRefreshAndLoadmore();//刷新和加载的状态复位
        Toasts.showShort(getMyContext(), errormess);
    }

    @Override
    public void onSendordersListSuccess(List<SendOrdersBean> sendOrdersBeanList) {
        showWaiting(false);
        // Read before finishRefreshAndLoadmore, because once the load-more state has ended
        // isLoadingMore returns false.
        boolean loadingMore = mRefreshLayout != null && mRefreshLayout.isLoadingMore();
        finishRefreshAndLoadmore();//刷新和加载的状态复位
        //1、如果是加载更多，但是服务器已经没有更多的数据，则提示没有更多
        if (loadingMore && sendOrdersBeanList.size() == 0) {
            // currentpage is not advanced, so a later load more asks for the same page.
            Toasts.showShort(getMyContext(), "没有更多了");
            finishRefreshAndLoadmore();//刷新和加载的状态复位
        } else {
            //2、如果不是无更多数据，则添加并更新数据
            dataList.addAll(sendOrdersBeanList);
            currentpage++;//数据加载成功，页加1
            adapter.notifyDataSetChanged();
            // The no-data text shows only when dataList is empty, for example after a refresh that
            // returned zero rows; a later non-empty page brings the list back.
            if (dataList.size() == 0) {
                showNoData(true);
            } else {
                showNoData(false);
            }
        }
    }

    private void showWaiting(boolean ifShow) {
        if (loadWaiting != null) {
            if (ifShow) {
                loadWaiting.setVisibility(View.VISIBLE);
            } else {
                loadWaiting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否显示暂无数据界面
     */
    private void showNoData(boolean flag) {
        if (tvNodata == null || lv_list == null) {
            return;
        }
        if (flag) {
            tvNodata.setVisibility(View.VISIBLE);
            lv_list.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            lv_list.setVisibility(View.VISIBLE);
        }
    }
}
