/*
 * Runs a 60-second resend countdown on the verification-code button of the phone screen. A click
 * starts TimeCount, whose onTick disables the button and shows the whole seconds left once a
 * second. Its onFinish puts back the fixed label and makes the button clickable again.
 */
package com.jalmetec.mycommunity.ui.activity.mysettingmagr;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PhoneUpdActivity extends BaseActivity {
	private TimeCount time;
	private Button submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_upd);
		setTitle(R.string.me_phone_title);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void initView(){
		// 60000 ms in total with a tick every 1000 ms.
		time = new TimeCount(60000, 1000);
		submit=(Button) findViewById(R.id.phone_setcode);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				time.start();
			}

		});
	}
	/**
	 * Inner class, so it reaches the outer submit button directly; submit is set right after this
	 * timer is created and before any click can start it.
	 */
	class TimeCount extends CountDownTimer {
	public TimeCount(long millisInFuture, long countDownInterval) {
	super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
	}
	@Override
	public void onFinish() {//计时完毕时触发  
	submit.setText("获取验证码");
	submit.setClickable(true);  
	}
	@Override
	public void onTick(long millisUntilFinished) {//计时过程显示  
	submit.setClickable(false);  
	// Integer division truncates, so 45500 ms left shows as 45.
	submit.setText(millisUntilFinished /1000+"秒后可再次发送");  
	}
	}
}
