/*
 * Shows the customer evaluations for one work task and lets staff post a reply to them. On
 * creation it reads a task id and a grab-task flag from the intent, then posts the id to one of
 * two evaluation endpoints. The returned JSON array is parsed into evaluation objects and shown by
 * showResult. The first evaluation sets the rating header, and every evaluation becomes a row in
 * the list. A reply goes to a matching add endpoint, and on success the list is fetched again.
 * Results and errors end in myFinish, which shows a toast and may close the screen after one
 * second.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.HomeMaintenanceEvaluate;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkTaskCustomerCommentActivity extends BaseActivity{

	@Bind(R.id.comment_level)
	TextView commentLevel;
	@Bind(R.id.comment_time)
	TextView commentTime;
	@Bind(R.id.comment_list)
	ListView commentList;//用户评论列表
	@Bind(R.id.replyCommentEdit)
	EditText replyCommentEdit;

	private ProgressDialog progressDialog;
	/**
	 * Task id from the intent, defaulting to 0; with 0, requestCustomerComment sends nothing and
	 * the screen stays empty.
	 */
	private int id;

	/**
	 * Chooses both the pair of server endpoints and how the first evaluation's level maps to a
	 * rating label.
	 */
	private boolean isGrabTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_comment);
		ButterKnife.bind(this);
		
		setTitle(R.string.work_task_user_reply);
		
		id = getIntent().getIntExtra("id", 0);
		isGrabTask = getIntent().getBooleanExtra("isGrabTask", false);
		requestCustomerComment(id, true);
	}

	private void requestCustomerComment(final int parentId, boolean showProgressDLG){

		// A zero id skips the request completely, so no progress dialog is shown and showResult is
		// never called.
		if (parentId != 0) {
			if (showProgressDLG) {
				showProgressBar();
			}
			JSONObject child = new JSONObject();
			try {
				child.put("id", parentId);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String taskURL = "http://203.0.113.16:8080/tc-appserver/ws/homeMaintenanceServer/queryEcaluates";

			if (!isGrabTask) {
				taskURL = "http://203.0.113.16:8080/tc-appserver/ws/taskLogService/getEvaluates";
			}
			TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), taskURL, child,
					new TCHttpUtil.TCJsonArrayResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, JSONObject response) {
							try {
								ArrayList<HomeMaintenanceEvaluate> evaluateAll = new ArrayList<>();
								JSONArray data = response.getJSONArray("data");
								// An empty data array still reaches showResult with an empty list,
								// which closes the screen just as a failure does.
								if(data.length() > 0){
									Gson gson = new Gson();
									for (int i = 0; i < data.length(); i++) {
										HomeMaintenanceEvaluate evaluate = gson.fromJson(data.getString(i), HomeMaintenanceEvaluate.class);
										evaluateAll.add(evaluate);
									}
								}
								showResult(evaluateAll);
							} catch (JSONException e) {
								e.printStackTrace();
								// A response without a data array is handled the same way as a
								// network failure.
								showResult(null);
							}
						}
						
						@Override
						public void onFailure(int statusCode, String ext) {
							showResult(null);
						}
					});
		}
	}

	private void showResult(ArrayList<HomeMaintenanceEvaluate> evaluateAll){
		closeProgressBar();
		// No evaluations at all means there is nothing to show, so the tip is displayed and the
		// activity finishes after the delay.
		if(evaluateAll == null || evaluateAll.size() == 0){
			myFinish(getString(R.string.work_task_no_user_evalute), true);
		}else{
			List<Map<String, Object>> data = new ArrayList<>();
			for (int i = 0; i < evaluateAll.size(); i++) {
				if(i == 0){
					//第一条
					HomeMaintenanceEvaluate evaluateFirst = evaluateAll.get(0);
					if(isGrabTask){
						//抢单模块
						if(5 == evaluateFirst.getLevel() || 4 == evaluateFirst.getLevel()){
							commentLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise), null, null, null);
							commentLevel.setText(getString(R.string.work_task_good_evalute));
						}else if(2 == evaluateFirst.getLevel() || 3 == evaluateFirst.getLevel()){
							commentLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise2), null, null, null);
							commentLevel.setText(getString(R.string.work_task_middle_evalute));
						}else{
							commentLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise3), null, null, null);
							commentLevel.setText(getString(R.string.work_task_bad_evalute));
						}
					}else{
						//维修模块
						if(5 == evaluateFirst.getLevel()){
							commentLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise), null, null, null);
							commentLevel.setText(getString(R.string.work_task_evalute_level0));
						}else if(4 == evaluateFirst.getLevel()){
							commentLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise1), null, null, null);
							commentLevel.setText(getString(R.string.work_task_evalute_level1));
						}else if(2 == evaluateFirst.getLevel() || 3 == evaluateFirst.getLevel()){
							commentLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise2), null, null, null);
							commentLevel.setText(getString(R.string.work_task_evalute_level2));
						}else{
							commentLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise3), null, null, null);
							commentLevel.setText(getString(R.string.work_task_evalute_level3));
						}
					}
					
					commentTime.setText(evaluateFirst.getCreateTime("yyyy-MM-dd HH:mm"));//评价时间
				}
				// The map keys must match the from array passed to the SimpleAdapter below, so
				// each value lands in the right row view.
				Map<String, Object> item = new HashMap<>();
				item.put("userType", evaluateAll.get(i).getUserType());
				item.put("content", evaluateAll.get(i).getContent());
				item.put("createTime", evaluateAll.get(i).getCreateTime("yyyy-MM-dd HH:mm"));
				data.add(item);
			}
			SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.message_layout,//ListItem的XML实现
					new String[] { "userType", "content", "createTime" },//每行显示的三项
					new int[] { R.id.task_user_type, R.id.task_user_content, R.id.content_create_time });			
			commentList.setAdapter(adapter);//显示
		}
	}

	private void showProgressBar() {
		// A dialog that is already showing is left alone, so calling this twice does not stack
		// dialogs.
		if (progressDialog == null || !progressDialog.isShowing()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(WorkTaskCustomerCommentActivity.this, "请稍后");
				progressDialog.setCancelable(false);
			}
			progressDialog.show();
		}
	}

	private void closeProgressBar() {
		if (progressDialog != null) {
			progressDialog.cancel();
			// Clearing the reference means the next showProgressBar builds a fresh, non-cancelable
			// dialog.
			progressDialog = null;
		}
	}

	//回复评论
	@OnClick(R.id.sendReplyComment)
	public void onClick() {
		String comment = replyCommentEdit.getText().toString();

		if(comment == null || comment.isEmpty()){
			Toast.makeText(WorkTaskCustomerCommentActivity.this, getString(R.string.work_task_evalute_content_null_tips), Toast.LENGTH_SHORT).show();
		}else{
			// The reply is always sent with user type 2, alongside the evaluation list's task id
			// as the parent.
			addComment(id, 2, comment);
		}
	}

	/**
	 * The fields parentId, userType and content form the request body; the endpoint depends on
	 * isGrabTask, as in the query.
	 */
	private void addComment(final int parentId, int userType, String comment) {
		showProgressBar();
		JSONObject child = new JSONObject();
		try {
			child.put("parentId", parentId);
			child.put("userType", userType);
			child.put("content", comment);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String	taskURL = "http://203.0.113.16:8080/tc-appserver/ws/homeMaintenanceServer/addEcaluate";
		if (!isGrabTask) {
			taskURL = "http://203.0.113.16:8080/tc-appserver/ws/taskLogService/submitEvaluate";
		}
		TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), taskURL, child,
				new TCHttpUtil.TCJsonArrayResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				closeProgressBar();

				// completed is false, so the screen stays open. The list is then reloaded without
				// a dialog, and if that reload comes back empty the screen will close.
				myFinish(getString(R.string.work_task_reply_evalute_success), false);
				//更新评论列表
				requestCustomerComment(parentId, false);
				replyCommentEdit.setText("");
			}

			@Override
			public void onFailure(int statusCode, String errorMessage) {
				closeProgressBar();
				myFinish(getString(R.string.work_task_reply_evalute_fail), false);
			}

		});
	}

	/**
	 * Every result path ends here. The toast shows at once, and after 1000 ms the result is set to
	 * RESULT_OK whether the call succeeded or not. The activity finishes only when completed is
	 * true.
	 */
	public void myFinish(String tips, final boolean completed){
		final Toast succToast = Toast.makeText(WorkTaskCustomerCommentActivity.this, tips, Toast.LENGTH_SHORT);
		succToast.show();
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Cancelling inside run stops the one-shot timer's thread once its single task is
				// done.
				timer.cancel();
				succToast.cancel();
				setResult(RESULT_OK);
				if(completed){
					//关闭当前界面
					finish();
				}
			}
		}, 1000);
	}
}
