/*
 * Screen for changing the account password with an SMS verification code. The code button starts a
 * 60-second TimeCount; its first tick posts the account's mobile number with request type "3" to
 * the code service, and flag stops later ticks from posting again until onFinish resets it. The
 * two eye buttons switch the new-password and repeat fields between masked and plain text. The
 * commit button passes the mobile number, old password, both new entries and the typed code to
 * UpdpwdModle. The model replies through showRelues with messages, or through logout, whose dialog
 * clears the token and opens the login screen.
 */
package com.jalmetec.mycommunity.ui.activity.mysettingmagr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.iview.IUpdpwdView;
import com.jalmetec.mycommunity.model.UpdpwdModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.LoginActivity;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdupdActivity extends BaseActivity implements View.OnClickListener ,IUpdpwdView{
	private TimeCount time;
	private Button submit;
	/**
	 * The field where the SMS code is typed; its text is the last argument sent on commit.
	 */
	private EditText editText;
	private Context context; 
	/**
	 * True while the new-password field is masked; each tap on its eye button flips it.
	 */
	private boolean isHidden = true;
	private Button commit;
	private ImageButton pwdimage;
	private ImageButton pwdsimage;
	/**
	 * Same as isHidden, but for the repeated new-password field.
	 */
	private boolean isHiddens = true;
	private EditText oldedit;
	private EditText newedit;
	private EditText newsedit;
	/**
	 * True while no code request has been sent in the current countdown; cleared after the first
	 * tick's request and set again in onFinish.
	 */
	private boolean flag=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwdupd);
		setTitle(R.string.me_upd_pwd_title);
		ButterKnife.bind(this);
		context=this;
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.me_upd_pwd_title));
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.me_upd_pwd_title));
		MobclickAgent.onPause(this);
	}
	
	public void initView(){
		time = new TimeCount(60000, 1000);
		submit=(Button) findViewById(R.id.phone_setcode);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The toast appears at the click, before the countdown and its first tick start.
				showRelues(getResources().getString(R.string.phone_upd_new));
				time.start();
			}

		});
		editText = ((EditText) findViewById(R.id.phone_editText));
		pwdimage=(ImageButton) findViewById(R.id.newpwd_imagebutton);	
		pwdsimage=(ImageButton) findViewById(R.id.newpwds_imagebutton);	
		commit=(Button) findViewById(R.id.pwd_commit);
		oldedit=(EditText) findViewById(R.id.oldpwd_editText);
		newedit=(EditText) findViewById(R.id.newpwd_editText);
		newsedit=(EditText) findViewById(R.id.newpwds_editText);
		
		pwdsimage.setOnClickListener(this);	
		pwdimage.setOnClickListener(this);
		commit.setOnClickListener(this);	
		// Only the old-password field is masked here; the two new fields keep the mode their
		// layout sets until an eye button is tapped.
		oldedit.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}
	/**
	 * Same countdown as the phone screen, except that the first tick of each run also requests a
	 * code.
	 */
	class TimeCount extends CountDownTimer {
	public TimeCount(long millisInFuture, long countDownInterval) {
	super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
	}
	@Override
	public void onFinish() {//计时完毕时触发  
	submit.setText("获取验证码");
	submit.setClickable(true);
	flag=true;
	}
	@Override
	public void onTick(long millisUntilFinished) {//计时过程显示
	submit.setClickable(false);
	// 每轮倒计时只请求一次验证码
	if (flag) {
		// The request body is built from the stored account's mobile number, not from any text
		// typed on this screen.
		JSONObject object = new JSONObject();
		try {
			object.put("moblePhone", MeDao.getsetAccessMe().getMobile());
			object.put("requestType", "3");
			Log.i("Time", "发送了一次");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TCHttpUtil
				.httpPostJsonString(
						MyApp.getMycontext(),
						"http://203.0.113.10:8080/userAuth/services/UserManage/getShortMessageCode",
						object.toString(),
						new TCHttpUtil.TCHttpResponseHandler() {
							@Override
							public void onSuccess(int httpStatus,
									byte[] responseBody) {

							}

							@Override
							public void onFailure(int httpStatus,
									byte[] responseBody, Throwable error) {

							}
						});
		// Later ticks of the same run skip the request and only update the label.
		flag=false;
	}
	// Integer division truncates, so 45500 ms left shows as 45.
	submit.setText(millisUntilFinished /1000+"秒后再次发送");  
	}

	
	}
	@Override
	public void onClick(View v) {
		// On the first tap isHidden is true, so the new password shows as plain text with the show
		// icon and isHidden becomes false; the next tap masks it again.
		if (v.getId()==R.id.newpwd_imagebutton) {
			if(isHidden){
				newedit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				pwdimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.me_updpwd_show));
			}
			else if (!isHidden) {
				pwdimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.me_updpwd_invisible));
				newedit.setTransformationMethod(PasswordTransformationMethod.getInstance());				
			}	
			isHidden = !isHidden;
			newedit.postInvalidate();
		// 切换后将EditText光标置于末尾
			CharSequence charSequence = newedit.getText();
			// A selection can be set only on Spannable text, so the cursor move is skipped for any
			// other CharSequence.
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
		}else if (v.getId()==R.id.newpwds_imagebutton) {
			// Mirrors the branch above for the repeated field, using isHiddens so the two fields
			// toggle on their own.
			if(isHiddens){
				pwdsimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.me_updpwd_show));
				newsedit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			else if (!isHiddens) {
				pwdsimage.setBackgroundDrawable(getResources().getDrawable(R.drawable.me_updpwd_invisible));
				newsedit.setTransformationMethod(PasswordTransformationMethod.getInstance());				
			}	
			isHiddens = !isHiddens;
			newsedit.postInvalidate();
		// 切换后将EditText光标置于末尾
			CharSequence charSequence = newsedit.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
		}else if (v.getId()==R.id.pwd_commit) {
			PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext()).getString(
					"user_id", SharePreferenceUtils.getAccessUserID());
			Log.i("pwd", "pwd commit");

			// This method only gathers the raw text; any rule on the old, new, repeated password
			// or the code is left to UpdpwdModle.
			new UpdpwdModle(this).OpenRequest(MeDao.getsetAccessMe().getMobile(),oldedit.getText().toString(), newedit.getText().toString(),newsedit.getText().toString(),editText.getText().toString());
		
		}
		
	}
	@Override
	public void showRelues(String msg) {
		Toast.makeText(this, msg,Toast.LENGTH_SHORT).show();
	}
	@Override
	public void logout() {
		// Shown by the model after the password change succeeds; the positive button clears the
		// stored access token and then opens LoginActivity.
		AlertDialog dialog = new AlertDialog(this).builder().setTitle("成功")
		.setMsg("密码修改成功，请重新登录。")
		.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharePreferenceUtils.clearAcecessToken();
				Intent intent = new Intent(PwdupdActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		});
		dialog.show();
	}

}
