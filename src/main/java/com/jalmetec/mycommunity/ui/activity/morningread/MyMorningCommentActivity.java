/*
 * Lets the user write a comment on the morning read passed in under "morningReadInfo" and submit
 * it. onCreate reads that item and asks for the soft keyboard after a short delay. onClick checks
 * the text and hands the item id and text to MorningReadMyCommentModle, which replies through
 * commitCommentSucc or showCommentResult. On success a toast shows for one second before the
 * screen finishes with RESULT_OK.
 */
package com.jalmetec.mycommunity.ui.activity.morningread;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.MorningRead;
import com.jalmetec.mycommunity.iview.MorningRead.IMorningReadMyCommentView;
import com.jalmetec.mycommunity.model.MorningRead.MorningReadMyCommentModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 填写晨读评论
 */
public class MyMorningCommentActivity extends BaseActivity implements IMorningReadMyCommentView {
	// 晨读评论EditText
	@Bind(R.id.commentEdit) EditText commentEdit;
	/**
	 * Null when the launching intent has no such extra; onClick then still checks the text but
	 * sends nothing.
	 */
	MorningRead morningReadInfo;
	MorningReadMyCommentModle myCommentModle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_morning_comment);
		ButterKnife.bind(this);
		setTitle(R.string.my_morning_read_comment_title);
		morningReadInfo = (MorningRead) getIntent().getSerializableExtra("morningReadInfo");
		commentEdit.setFocusable(true);
		// The task runs once, 500 ms after onCreate, and cancelling the timer inside run lets the
		// timer's thread end.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(
			            Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(commentEdit, 0);
			}
		}, 500);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.my_morning_read_comment_title));
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.my_morning_read_comment_title));
		MobclickAgent.onPause(this);
	}
	
	@OnClick(R.id.commitBtn) 
	public void onClick() {
		String commentString = commentEdit.getText().toString();
		Log.v("chenli", commentString);
		// Empty text and text longer than 200 characters are both refused with a toast: 200
		// characters is accepted and 201 is not.
		if (commentString.isEmpty()) {
			Toast.makeText(this, getString(R.string.my_comment_null_tips), Toast.LENGTH_SHORT).show();
			return;
		} else if (commentString.length() > 200) {
			Toast.makeText(this, getString(R.string.my_comment_max_limit), Toast.LENGTH_SHORT).show();
			return;
		}
		if (null != morningReadInfo) {	
			// A fresh model is built for each submit that passes the checks.
			myCommentModle = new MorningReadMyCommentModle(this);
			myCommentModle.sendMyComment(morningReadInfo.getId(), commentString);
		}
	}

	@Override
	public void commitCommentSucc() {
		final Toast toast = Toast.makeText(this, R.string.commit_morningread_mycomment_success, Toast.LENGTH_SHORT);
		toast.show();
		// After 1000 ms the toast is cancelled and the activity finishes with RESULT_OK, so the
		// caller can tell the comment went through.
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
		    @Override
		    public void run() {  
		        t.cancel();
		        toast.cancel();
		        setResult(RESULT_OK);
		        finish();
		    }
		}, 1000);
	}

	@Override
	public void showCommentResult(String msg) {
		// Shows the model's message and leaves the screen open with the typed text kept.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
