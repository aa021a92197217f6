/*
 * Shows a paged list of certification requests for the community id stored in preferences.
 * AudirListModel fetches a page of `rows` items and reports back through onSuccess or onError, and
 * each result is appended to `lists` for AudirLVAdapter. Pull-to-refresh clears the list and
 * restarts at page 1. Load-more advances `page` and steps it back when a page comes back empty or
 * fails. Tapping a row opens AudirDetailActivity for a result, and result code 1 triggers a full
 * refresh.
 */
package com.jalmetec.mycommunity.ui.activity.audit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.AudirLVAdapter;
import com.jalmetec.mycommunity.bean.AudirListBean;
import com.jalmetec.mycommunity.iview.audit.IAuditListView;
import com.jalmetec.mycommunity.model.audit.AudirListModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证审核
 */
public class CertificationAuditActivity extends BaseActivity implements
		BGARefreshLayout.BGARefreshLayoutDelegate, IAuditListView {
	@Bind(R.id.lv_audit_list)
	ListView lv_List;
	@Bind(R.id.rl_audit_refresh)
	BGARefreshLayout mRefreshLayout;
	@Bind(R.id.tv_audit_nodata)
	TextView tv_Nodata;

	private AudirListModel audirListModel;
	private String communityId;
	/**
	 * `page` is 1-based. Load-more raises it, and an empty page or a failed load-more lowers it
	 * again.
	 */
	private int page = 1;
	private int rows = 20;// 每页清单数
	/**
	 * Filled by onSuccess and cleared on refresh. The item click reads rows from it by position.
	 */
	private List<AudirListBean> lists;
	private AudirLVAdapter adapter;
	public static final int AUDIR_RESULTCODE = 1;
	public static final int AUDIR_REQUESTCODE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification_audit);
		ButterKnife.bind(this);
		setTitle(getResources().getString(R.string.equipment_check_tilte));

		// The refresh layout gets its delegate before any request, and initView must follow
		// initData because it installs the adapter created there.
		initRefreshLayout();
		initData();
		initView();
	}

	private void initData() {
		audirListModel = new AudirListModel(this);
		// 获取小区id
		communityId = SharePreferenceUtils.getCommunityId();
		// 请求数据
		showLoadingDialog(true);
		// The first request asks for page 1 with 20 rows.
		audirListModel.requestData(communityId, page, rows);

		lists = new ArrayList<AudirListBean>();
		adapter = new AudirLVAdapter(lists);
	}

	/**
	 * view初始化
	 */
	private void initView() {
		lv_List.setAdapter(adapter);
		lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 获取认证对象
				AudirListBean audirListBean = lists.get(position);
				// 根据认证对象进行详情界面的展示
				Intent intent = new Intent(CertificationAuditActivity.this,
						AudirDetailActivity.class);
				// The key must match the one AudirDetailActivity reads.
				intent.putExtra("audirListBean", audirListBean);
				startActivityForResult(intent, AUDIR_REQUESTCODE);

			}
		});
	}

	/**
	 * 开启刷新
	 */
	public void beginRefreshing() {
		mRefreshLayout.beginRefreshing();
	}

	/**
	 * 底部加载数据
	 */
	public void beginLoadingMore() {
		mRefreshLayout.beginLoadingMore();
	}

	/**
	 * 初始化顶部刷新控件
	 */
	private void initRefreshLayout() {
		mRefreshLayout.setDelegate(this);
		// 初始化下拉刷新
		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(
				this, true);
		mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
		refreshViewHolder.setLoadingMoreText("正在加载...");
		refreshViewHolder.setTopAnimDuration(1000);
	}

	/**
	 * 刷新和加载更多接口实现
	 */
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

		// Clearing before the request keeps refreshed rows from being appended after the old ones.
		this.lists.clear();
		adapter.notifyDataSetChanged();
		// 重置为第一页
		page = 1;
		audirListModel.requestData(communityId, page, rows);

	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(
			BGARefreshLayout refreshLayout) {
		// For example, after page 2 loads, load-more asks for page 3. If page 3 is empty,
		// onSuccess steps back to 2, so the next load-more asks for 3 again.
		page++;
		audirListModel.requestData(communityId, page, rows);
		return true;
	}

	@Override
	public void onSuccess(List<AudirListBean> list) {
		// 关闭掉两个刷新
		closeRefreshAndLoadmore();
		closeLoadingDialog();
		// An empty refresh result drops page from 1 to 0, and the next load-more then asks for
		// page 1.
		if (list.size() == 0)// 控制上拉加载
			page--;
		lists.addAll(list);
		adapter.notifyDataSetChanged();
		// The empty state is decided on the merged list, so an empty load-more page still shows
		// the earlier rows.
		if (lists.size() == 0) {
			noData();
		} else {
			showData();
		}
	}

	@Override
	public void onError(String errorString) {
		// The load-more state is read before closeRefreshAndLoadmore ends it, so only a failed
		// load-more steps the page back.
		if (mRefreshLayout.isLoadingMore())
			page--;
		closeRefreshAndLoadmore();
		closeLoadingDialog();
		Toasts.showShort(CertificationAuditActivity.this, errorString);
		// On error only the label is shown, and the refresh layout's visibility is left as it was.
		if (lists.size() == 0 && tv_Nodata != null) {
			tv_Nodata.setVisibility(View.VISIBLE);
		}
	}

	private void showData() {
		if (tv_Nodata != null && mRefreshLayout != null) {
			mRefreshLayout.setVisibility(View.VISIBLE);
			tv_Nodata.setVisibility(View.GONE);
		}
	}

	private void noData() {
		if (tv_Nodata != null && mRefreshLayout != null) {
			mRefreshLayout.setVisibility(View.GONE);
			tv_Nodata.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked. Any result of 1 starts the refresh layout, which then drives
		// the delegate's refresh callback to reload page 1.
		if (resultCode == AUDIR_RESULTCODE)
			beginRefreshing();

	}

	/**
	 * 关闭刷新头部和尾部
	 */
	public void closeRefreshAndLoadmore() {
		// endLoadingMore runs only while loading more, and endRefreshing always runs. The one
		// method therefore closes whichever indicator started the request.
		if (mRefreshLayout.isLoadingMore()) {
			mRefreshLayout.endLoadingMore();
		}
		mRefreshLayout.endRefreshing();
	}

}
