/*
 * Shows the past morning reads and returns the one the user taps to the calling screen. onCreate
 * binds the views, attaches a SimpleAdapter to the shared historyData list, then asks
 * MorningReadHistoryModle for the history. The activity is passed to the model as its view and
 * gets back either showHistoryList or showResult; both hide the loading panel. Each row map holds
 * the MorningRead itself plus the icon, title and date the adapter displays. A tap finishes the
 * screen with that MorningRead in the result intent.
 */
package com.jalmetec.mycommunity.ui.activity.morningread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.MorningRead;
import com.jalmetec.mycommunity.iview.MorningRead.IMorningReadHistoryView;
import com.jalmetec.mycommunity.model.MorningRead.MorningReadHistoryModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MorningReadHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, IMorningReadHistoryView {
	// 历史晨读列表
	@Bind(R.id.historyList) ListView historyList;
	// 正在加载
	@Bind(R.id.load_waiting) LinearLayout loadWaiting;
	// 历史晨读列表数据
	ArrayList<HashMap<String, Object>> historyData = new ArrayList<HashMap<String, Object>>();
	// 历史晨读列表适配器
	SimpleAdapter historyAdapter;
	/**
	 * Created in onCreate after the adapter exists, so a reply from it always finds historyAdapter
	 * set.
	 */
	MorningReadHistoryModle morningReadHistoryModle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_morningread_history);
		// Must follow setContentView, because the bound views are looked up in the content just
		// set.
		ButterKnife.bind(this);		
		setTitle(R.string.morning_read_history);
		// 初始化晨读列表
		initHistoryList();
		// initHistoryList runs first so that showHistoryList can call notifyDataSetChanged on a
		// non-null adapter.
		morningReadHistoryModle = new MorningReadHistoryModle(this);
		morningReadHistoryModle.requestMorningReadHistory();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page name begun here is ended with the same string in onPause.
		MobclickAgent.onPageStart(getResources().getString(R.string.morning_read_history));
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.morning_read_history));
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化晨读列表
	 */
	private void initHistoryList() {
		// 设置适配器
		historyAdapter = new SimpleAdapter(this, historyData,
				R.layout.morningread_history_item, new String[] {
						"todayReadImage", "title", "date" }, new int[] {
						R.id.todayReadImage, R.id.title, R.id.date });
		// The adapter reads historyData directly, so showHistoryList refills that same list in
		// place rather than replacing it.
		historyList.setAdapter(historyAdapter);
		// 设置监听器
		historyList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guards against a position with no matching row map.
		if (position >= 0 && position < historyData.size()) {
			// Row maps store the item under "morningreadinfo", while the result extra uses the key
			// "morningReadInfo".
			MorningRead morningRead = (MorningRead) historyData.get(position).get("morningreadinfo");
			Intent intent = new Intent();
			intent.putExtra("morningReadInfo", morningRead);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void showHistoryList(ArrayList<MorningRead> historyList) {
		// Old rows are dropped first; a null list returns right after, skipping the refresh and
		// the hiding of the loading panel below.
		historyData.clear();
		if (null == historyList) {
			return;
		}
		for (int i = 0; i < historyList.size(); i++) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			MorningRead morningReadInfo = (MorningRead) historyList.get(i);
			data.put("morningreadinfo", morningReadInfo);
			// Today's date is formatted as yyyy-MM-dd and compared as a string, so an item gets
			// the today icon only if getReadTimeFormat returns exactly that text; any other
			// string, including another format, gets the other icon.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new Date();
			String todayString = formatter.format(curDate);
			if (todayString.equals(morningReadInfo.getReadTimeFormat())) {
				data.put("todayReadImage", R.drawable.today_read_icon);
			} else {
				data.put("todayReadImage", R.drawable.not_today_read_icon);
			}
			// The "title" and "date" keys must match the from array given to the adapter in
			// initHistoryList.
			data.put("title", morningReadInfo.getTitle());
			data.put("date", morningReadInfo.getReadTimeFormat());
			historyData.add(data);
		}
		// 根据新数据的值，更新历史晨读列表，并更新信息列表的内容后，刷新
		historyAdapter.notifyDataSetChanged();
		// 加载信息列表成功后，隐藏“加载中...”动态提示
		loadWaiting.setVisibility(View.GONE);	
	}

	@Override
	public void showResult(String result) {
		// Used for failure messages: the current rows stay as they are and only the loading panel
		// is hidden.
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		loadWaiting.setVisibility(View.GONE);
	}
}
