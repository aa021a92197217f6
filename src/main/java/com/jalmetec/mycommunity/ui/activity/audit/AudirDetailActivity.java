/*
 * Shows one certification request, passed in by the list screen as a serialized AudirListBean
 * under the key "audirListBean". The layout is first switched by the bean's audit status, then
 * AudirDetailModel fetches the full record, which onSuccess copies into the views. The agree and
 * reject buttons send the decision through AudirModel, which answers with onAuditSuccess.
 * onAuditSuccess returns AUDIR_RESULTCODE and closes the screen, so the list can reload. The
 * single onError serves failures from both models. Each request opens the loading dialog first,
 * and every callback closes it.
 */
package com.jalmetec.mycommunity.ui.activity.audit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.AudirDetailBean;
import com.jalmetec.mycommunity.bean.AudirListBean;
import com.jalmetec.mycommunity.iview.audit.IAuditDetialView;
import com.jalmetec.mycommunity.iview.audit.IAuditView;
import com.jalmetec.mycommunity.model.audit.AudirDetailModel;
import com.jalmetec.mycommunity.model.audit.AudirModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.AudirRejectDialog;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.Toasts;
import com.jalmetec.mycommunity.utils.Utils;

/**
 * Both models are built with this activity and call back into it, through IAuditDetialView for the
 * details and IAuditView for the decision.
 */
public class AudirDetailActivity extends BaseActivity implements
		IAuditDetialView, IAuditView {

	@Bind(R.id.tv_audirdetail_type)
	TextView tv_Type;
	@Bind(R.id.tv_audirdetail_community)
	TextView tv_Community;
	@Bind(R.id.tv_audirdetail_building)
	TextView tv_Building;
	@Bind(R.id.tv_audirdetail_name)
	TextView tv_Name;
	@Bind(R.id.tv_audirdetail_nationality)
	TextView tv_Nationality;
	@Bind(R.id.tv_audirdetail_phone)
	TextView tv_Phone;
	@Bind(R.id.tv_audirdetail_sex)
	TextView tv_Sex;
	@Bind(R.id.tv_audirdetail_nation)
	TextView tv_Nation;
	@Bind(R.id.tv_audirdetail_cardtype)
	TextView tv_Cardtype;
	@Bind(R.id.tv_audirdetail_cardnum)
	TextView tv_Cardnum;
	@Bind(R.id.v_audirdetail_line)
	View v_Line;
	@Bind(R.id.tv_audirdetail_status)
	TextView tv_Status;
	@Bind(R.id.tv_audirdetail_reason)
	TextView tv_Reason;

	@Bind(R.id.ll_reject)
	LinearLayout llReject;
	@Bind(R.id.ll_alreadyaudir)
	LinearLayout llAlreadyaudir;
	@Bind(R.id.ll_noaudir)
	LinearLayout llNoaudir;

	/**
	 * Created in initData and used only by the two button handlers.
	 */
	private AudirModel audirModel;
	/**
	 * Set from the intent in initData. initView and both requests read it, so the caller must
	 * always supply the extra.
	 */
	private AudirListBean audirListBean;
	/**
	 * Holds the same value, 1, that CertificationAuditActivity checks in onActivityResult before
	 * it refreshes.
	 */
	public static final int AUDIR_RESULTCODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audir_detail);
		// Binding must come before initData, because initView changes the bound views at once.
		ButterKnife.bind(this);

		setTitle(getResources().getString(R.string.audir_detail));
		initData();

	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// 获取bean对象
		audirListBean = (AudirListBean) getIntent().getSerializableExtra(
				"audirListBean");
		// The layout is switched from the list bean before the detail request, so the right
		// sections show while details load.
		initView();

		AudirDetailModel audirDetailModel = new AudirDetailModel(this);
		audirModel = new AudirModel(this);
		showLoadingDialog(true);
		audirDetailModel.requestData(audirListBean.getId());

	}

	/**
	 * 根据不同的状态来展示view
	 */
	private void initView() {

		// Status "1" is pending, "2" rejected and "3" approved. Any other value leaves every
		// section as the layout declares it.
		String auditStatus = audirListBean.getAuditStatus();
		if (TextUtils.equals("1", auditStatus)) {// 未审核
			llAlreadyaudir.setVisibility(View.GONE);
			llNoaudir.setVisibility(View.VISIBLE);
			v_Line.setVisibility(View.GONE);
			tv_Status.setTextColor(getResources().getColor(R.color.black));
		} else if (TextUtils.equals("2", auditStatus)) {// 已驳回
			llAlreadyaudir.setVisibility(View.VISIBLE);
			llReject.setVisibility(View.VISIBLE);
			llNoaudir.setVisibility(View.GONE);
			v_Line.setVisibility(View.VISIBLE);
			tv_Status.setTextColor(getResources().getColor(R.color.MyRed));
			tv_Status.setText("已驳回");
		} else if (TextUtils.equals("3", auditStatus)) {// 已通过
			llAlreadyaudir.setVisibility(View.VISIBLE);
			llReject.setVisibility(View.GONE);
			llNoaudir.setVisibility(View.GONE);
			v_Line.setVisibility(View.VISIBLE);
			tv_Status.setTextColor(getResources().getColor(R.color.Mygreen));
			tv_Status.setText("已通过");

		}

	}

	/**
	 * One handler covers both buttons and chooses the action by the clicked view's id.
	 */
	@OnClick({ R.id.ibtn_audirdetail_agree, R.id.ibtn_audirdetail_reject })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ibtn_audirdetail_agree:// 审核通过
			showLoadingDialog(true);
			// Approval sends status 3, the same code initView treats as approved, with an empty
			// comment.
			audirModel.requestData(audirListBean.getId(), 3, "");
			break;
		case R.id.ibtn_audirdetail_reject:// 驳回
			// Rejection first asks for a reason in a dialog, and no request is sent until one is
			// entered.
			final AudirRejectDialog dialog = new AudirRejectDialog(this);
			dialog.setOnNoClickListener(null);
			dialog.setOnYesClickListener(new AudirRejectDialog.OnYesClickListener() {
				@Override
				public void onClickListener(View view, String message) {
					// An empty reason shows a toast and leaves the dialog open so it can be filled
					// in.
					if (TextUtils.isEmpty(message)) {
						Toasts.showShort(AudirDetailActivity.this, "请填写驳回理由!");

					} else {
						dialog.dismiss();
						hideKeyboard();
						showLoadingDialog(true);
						// Status 2 is the code initView treats as rejected. The typed reason goes
						// along as the comment.
						audirModel.requestData(audirListBean.getId(), 2,
								message);
					}
				}
			});
			dialog.show();
			break;

		}

	}

	@Override
	public void onSuccess(AudirDetailBean audirDetailBean) {
		LogUtil.i("audirDetailBean==" + audirDetailBean.toString());
		closeLoadingDialog();
		// 获取用户关系类别
		String relationType = audirDetailBean.getRelationType();
		// Relation codes "1" owner, "2" tenant and "3" owner's relative. Other values leave
		// tv_Type unchanged.
		if (TextUtils.equals("1", relationType)) {
			tv_Type.setText("业主");
		} else if (TextUtils.equals("2", relationType)) {
			tv_Type.setText("租户");
		} else if (TextUtils.equals("3", relationType)) {
			tv_Type.setText("业主亲属");
		}
		//小区名称
		tv_Community.setText(audirDetailBean.getCommunityName());
		//楼栋门牌号
		tv_Building.setText(audirDetailBean.getBuildingAddress());
		//userName
		tv_Name.setText(audirDetailBean.getUserName());
		//国籍
		String[] countrys = getResources().getStringArray(R.array.country);
		// Nationality arrives as a numeric string used as an index into R.array.country, so "0"
		// selects the first entry. The server must send an index inside that array. Non-numeric
		// values leave the view untouched.
		if(Utils.isNumber(audirDetailBean.getNationality())){
			tv_Nationality.setText(countrys[Integer.parseInt(audirDetailBean.getNationality())]);

		}
		// The phone field is typed as Object and is shown only when it holds a String. A null
		// fails the instanceof test as well.
		Object mobileObj = audirDetailBean.getMobilePhone();
		if (mobileObj != null && mobileObj instanceof String) {
			tv_Phone.setText(mobileObj.toString());
		}
		//性别
		String[] genders = getResources().getStringArray(R.array.sex);
		// Gender and ethnic group follow the same index lookup as nationality, into R.array.sex
		// and R.array.nation.
		if(Utils.isNumber(audirDetailBean.getGender())){
			tv_Sex.setText(genders[Integer.parseInt(audirDetailBean.getGender())]);
		}
		
		//民族
		String[] nations = getResources().getStringArray(R.array.nation);
		if(Utils.isNumber(audirDetailBean.getEthnicGroup())){
			tv_Nation.setText(nations[Integer.parseInt(audirDetailBean.getEthnicGroup())]);
		}
		
		Object cardType = audirDetailBean.getIdCardType();
		// Card type codes: "0" ID card, "1" passport, "2" foreigner residence permit. Non-String
		// or unknown values leave the view unchanged.
		if (cardType instanceof String) {
			String cardTypeStr = (String) cardType;
			if (TextUtils.equals("0", cardTypeStr)) {
				tv_Cardtype.setText("身份证");
			} else if (TextUtils.equals("1", cardTypeStr)) {
				tv_Cardtype.setText("护照");
			} else if (TextUtils.equals("2", cardTypeStr)) {
				tv_Cardtype.setText("外国人居留证");
			}
		}
		Object cardNum = audirDetailBean.getIdCardNo();
		if (cardNum != null && cardNum instanceof String) {
			tv_Cardnum.setText((String) cardNum);
		}
		//驳回原因
		if(!TextUtils.isEmpty(audirDetailBean.getAuditCommnet())){
			// The reason is set only when non-empty. Otherwise tv_Reason keeps its layout text.
			tv_Reason.setText(audirDetailBean.getAuditCommnet());
		}
	}

	@Override
	public void onError(String errorString) {
		// The screen stays open after an error, so the auditor can retry the decision.
		closeLoadingDialog();
		Toasts.showShort(this, errorString);
	}

	@Override
	public void onAuditSuccess() {
		closeLoadingDialog();
		// The caller sees result code 1 and reloads its list from page 1 to pick up the new
		// status.
		setResult(AUDIR_RESULTCODE, new Intent());
		finish();

	}

}
