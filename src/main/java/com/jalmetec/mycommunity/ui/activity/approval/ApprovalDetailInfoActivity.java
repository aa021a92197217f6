/*
 * Approval detail screen. It shows an Approve passed in the "leaveInfo" intent extra and lets the
 * approver agree or refuse it with a required remark. The request goes through ApprovalModel,
 * which reports back via the IApprovalView callbacks. The chosen outcome is stored in commitState
 * before the request, so modifyLeaveStatusSucc can hide the action controls and return RESULT_OK
 * to the caller. A result arriving under APPROVER_SELECT_ACTIVITY_RESULT reassigns the approver,
 * and modifyApprovalPeasonSucc then closes the screen.
 */
package com.jalmetec.mycommunity.ui.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.approval.IApprovalView;
import com.jalmetec.mycommunity.model.approval.ApprovalModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 审批详情界面.
 */
public class ApprovalDetailInfoActivity extends BaseActivity implements IApprovalView{

	@Bind(R.id.contentText)
	TextView contentText;
	@Bind(R.id.beginTimeText)
	TextView beginTimeText;
	@Bind(R.id.endTimeText)
	TextView endTimeText;
	@Bind(R.id.applyUserName)
	TextView applyUserName;
	@Bind(R.id.leaveType)
	TextView leaveType;
	@Bind(R.id.agreeBtn)
	Button agreeBtn;
	@Bind(R.id.wasAgreeBtn)
	Button wasAgreeBtn;
	@Bind(R.id.refuseBtn)
	Button refuseBtn;
	@Bind(R.id.editText)
	EditText editText;
	@Bind(R.id.textView4)
	TextView textView4;

	ApprovalModel approvalModel;
	/**
	 * Holds the single progress dialog shown between showWaitting and hideWaitting; null when none
	 * is open.
	 */
	ProgressDialog waittingDialog;
	private final static int APPROVER_SELECT_ACTIVITY_RESULT = 1;
	Approve leaveInfo;
	/**
	 * Set just before a request is sent, so the success callback applies the outcome that was
	 * requested; it stays 0 until a button sends one.
	 */
	int commitState;//:0待审批 ‘1同意’ ’2审批结束‘‘3撤销’ ‘4.拒绝’  ‘5.已阅’
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approval_detail_info);
		ButterKnife.bind(this);
		setTitle(R.string.approval_detail_info_title);
		// Lets the remark wrap over several lines instead of scrolling sideways.
		editText.setSingleLine(false);
		editText.setHorizontallyScrolling(false);
		// Long content scrolls inside its own view.
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		approvalModel=new ApprovalModel(this);
		// If the extra is absent this is null; showLeaveInfo and both button cases then return
		// early.
		leaveInfo=(Approve) getIntent().getSerializableExtra("leaveInfo");
		showLeaveInfo(leaveInfo);
		}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.approval_detail_info_title));
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.approval_detail_info_title));
		MobclickAgent.onPause(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case APPROVER_SELECT_ACTIVITY_RESULT:
				if(resultCode==RESULT_OK&&data!=null){
					// Passes the selected user id and the current approval's id to reassign the
					// approver.
					approvalModel.modifyApprovalPeason(data.getStringExtra("userId"), leaveInfo.getId());
				}
				break;
			default:
				break;
		}
	}

	@OnClick({R.id.agreeBtn, R.id.refuseBtn, R.id.wasAgreeBtn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.agreeBtn://同意按钮
				if(leaveInfo==null){
					return;
				}
				// Only a pending approval (state 0) can be agreed; for other states the tap does
				// nothing.
				if (leaveInfo.getApprovalState()== 0){
					// An empty remark blocks the request and shows a prompt asking for it.
					if(!editText.getText().toString().equals("")&&editText.getText().toString()!=null){
						commitState=1;
						leaveInfo.setApprovalRemark(editText.getText().toString());
						// The remark is written into leaveInfo before the call, so the request
						// carries it along with the current state.
						approvalModel.modifyApprovalStatus("http://203.0.113.16:8081/tcGroupClient/v1/ApprovalService/approvalAgreeComplete",leaveInfo,leaveInfo.getApprovalState());

					}else{
						Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString(R.string.ask_for_leave_content_remark), Toast.LENGTH_SHORT).show();
					}

				}

				break;
			case R.id.refuseBtn: //驳回按钮
				if(leaveInfo==null){
					return;
				}
				if (leaveInfo.getApprovalState()== 0){
					if(!editText.getText().toString().equals("")&&editText.getText().toString()!=null){
						// 4 marks a refusal, so on success showBtnByState hides every action
						// control.
						commitState=4;
						leaveInfo.setApprovalRemark(editText.getText().toString());
						approvalModel.modifyApprovalStatus("http://203.0.113.16:8081/tcGroupClient/v1/ApprovalService/approvalDismissal",leaveInfo,leaveInfo.getApprovalState());

					}else{
						Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString(R.string.ask_for_leave_content_remark), Toast.LENGTH_SHORT).show();
					}

				}
				break;
			default:

				break;
		}
	}

	private void showLeaveInfo(Approve leaveInfo){
		if(leaveInfo==null){
			return;
		}
		contentText.setText(leaveInfo.getApplyContext());
		beginTimeText.setText(leaveInfo.getLeaveStartFormat());
		endTimeText.setText(leaveInfo.getLeaveEndFormat());
		applyUserName.setText(leaveInfo.getInitiatorForName());
		leaveType.setText(leaveInfo.getProcessName());
		editText.setText(leaveInfo.getApprovalRemark());
		showBtnByState(leaveInfo.getApprovalState());
	}

	@Override
	public void hideWaitting() {

		if (waittingDialog != null) {
			// Cancelling and nulling lets the next showWaitting start fresh.
			waittingDialog.cancel();
			waittingDialog = null;
		}
	}

	@Override
	public void showWaitting() {

		// Any earlier dialog is closed first so only one is ever on screen. The new one cannot be
		// dismissed by the user, only by hideWaitting.
		if (waittingDialog != null) {
			waittingDialog.cancel();
			waittingDialog = null;
		}
		waittingDialog = new ProgressDialog(ApprovalDetailInfoActivity.this,
				getString(R.string.please_waitting));
		waittingDialog.setCancelable(false);
		waittingDialog.show();
	}

	@Override
	public void modifyLeaveStatusSucc() {
		setResult(RESULT_OK);
		// Redraws the controls for the submitted outcome; for example, commitState 1 after
		// agreeing hides the buttons and the remark.
		showBtnByState(commitState);

	}

	@Override
	public void modifyApprovalPeasonSucc() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * State 0 shows agree and refuse and hides the already-agreed button. States 1, 2, 4 and 5
	 * hide all three buttons, the remark and its label. State 3 and any other value leave
	 * visibility as it was.
	 */
	private void showBtnByState(int commitState){
		if (commitState==0){ //待审批
			agreeBtn.setVisibility(View.VISIBLE);
			wasAgreeBtn.setVisibility(View.INVISIBLE);
			refuseBtn.setVisibility(View.VISIBLE);
		}else if(commitState==2||commitState==5||commitState==1||commitState==4){//审批完成已阅同意拒绝
			agreeBtn.setVisibility(View.INVISIBLE);
			editText.setVisibility(View.INVISIBLE);
			textView4.setVisibility(View.INVISIBLE);
			wasAgreeBtn.setVisibility(View.INVISIBLE);
			refuseBtn.setVisibility(View.INVISIBLE);
		}
	}


}
