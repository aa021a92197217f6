/*
 * Shows one household user's details and lets the user view, edit, add or delete that user, with
 * the mode taken from the "operatorType" intent extra. onCreate reads the BuildingUsers record
 * from the intent and calls updateUIByOperatorState, which sets the title, the delete button,
 * which fields are editable and whether the modify or the save button shows. Save checks the form
 * in checkValidate and sends an add or modify request through HouseUserInfoModifyModle. The result
 * comes back through the view callbacks, which hide the loading panel and, on success, close the
 * screen after one second. In add mode, typing an 11-character phone number looks up an existing
 * user and fills in name and gender.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.BuildingUsers;
import com.jalmetec.mycommunity.entity.HouseUser;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseGetUserInfoByMobilePhone;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseUserInfoModifyView;
import com.jalmetec.mycommunity.model.InforMgr.HouseGetUserInfoByMobilePhone;
import com.jalmetec.mycommunity.model.InforMgr.HouseUserInfoModifyModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.ClearEditText;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 客户信息编辑/浏览
 */
public class HouseUserInfoModifyActivity extends BaseActivity implements IHouseUserInfoModifyView, IHouseGetUserInfoByMobilePhone {

    /**
     * Holds one of the three constants below; it stays 0 if the intent has no "operatorType", and
     * then updateUIByOperatorState matches no branch and leaves the title and buttons unset.
     */
    int operatorType;
    public final static int LOOK_HOUSE_USER_INFO = 1;
    public final static int MODIFY_HOUSE_USER_INFO = 2;
    public final static int ADD_HOUSE_USER_INFO = 3;

    @Bind(R.id.userName)
    ClearEditText userName;

    @Bind(R.id.userSex)
    StringPickerView userSex;

    @Bind(R.id.userPhone)
    ClearEditText userPhone;
    @Bind(R.id.userResideType)
    StringPickerView userResideType;

    @Bind(R.id.modifyBtn)
    Button modifyBtn;

    @Bind(R.id.saveBtn)
    Button saveBtn;

    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;

    /**
     * Record passed in by the caller; checkValidate writes the edited values back into this same
     * object and hands it to the save request.
     */
    BuildingUsers userInfo;

    /**
     * Lets the anonymous TextWatcher pass the activity as the lookup callback, since this inside
     * the watcher means the watcher itself.
     */
    IHouseGetUserInfoByMobilePhone context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_user_info_modify);
        ButterKnife.bind(this);
        userInfo = (BuildingUsers) getIntent().getSerializableExtra("userInfo");
        Log.i("userInfo", userInfo.toString());
        updateUIByOperatorState(getIntent().getIntExtra("operatorType", 0));
        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit that leaves exactly 11 characters, so changing one digit of
                // a full number starts a new lookup; only add mode looks users up.
                if (editable.length() == 11 && operatorType == ADD_HOUSE_USER_INFO) {
                    // The lookup answers through showHouseUser or showResult on this activity.
                    HouseGetUserInfoByMobilePhone phone = new HouseGetUserInfoByMobilePhone(context);
                    phone.OpenRequest(userPhone.getText().toString());
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("客户信息修改/新增");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("客户信息修改/新增");
        MobclickAgent.onPause(this);
    }

    private void updateUIByOperatorState(int type) {
        // Stored first because enableEdit's callers, onClick and onFuncBtnClick all branch on it
        // later.
        operatorType = type;
        if (operatorType == MODIFY_HOUSE_USER_INFO) {
            setTitle(R.string.infor_mgr_modify_user);
            setFuncBtn(true, getString(R.string.infor_mgr_delete));
            // Modify mode locks name, sex and phone and leaves only the residence type editable.
            enableEdit(false, true);
            modifyBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            showUserInfo();
        } else if (operatorType == ADD_HOUSE_USER_INFO) {
            setTitle(R.string.infor_mgr_add_house_user);
            setFuncBtn(false, "");
            enableEdit(true, true);
            modifyBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
        } else if (operatorType == LOOK_HOUSE_USER_INFO) {
            setTitle(R.string.infor_mgr_user_info);
            setFuncBtn(true, getString(R.string.infor_mgr_delete));
            enableEdit(false, false);
            // View mode locks every field and offers the modify button, which calls this method
            // again with MODIFY_HOUSE_USER_INFO.
            modifyBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);
            showUserInfo();
        }
    }

    /**
     * 编辑权限
     */
    private void enableEdit(boolean flag, boolean isEdit) {
        // flag governs name, sex and phone; isEdit governs only the residence-type picker and its
        // arrow icon, so the two can differ, as in modify mode (false, true).
        userName.setEnabled(flag);
        userSex.setEnabled(flag);
        userPhone.setEnabled(flag);
        userResideType.setEnabled(isEdit);
        Drawable nav_up = null;
        if (!flag) {
            // A locked sex picker loses its compound drawables; nothing here adds them back when
            // flag is true.
            userSex.setCompoundDrawables(null, null, null, null);
        }
        if (isEdit) {
            nav_up = ContextCompat.getDrawable(this, R.drawable.ic_list_item_next);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // for the arrow to show; when isEdit is false nav_up stays null and the arrow is
            // removed.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }
        userResideType.setCompoundDrawables(null, null, nav_up, null);
        //光标是否显示在text的最后
        if (flag) {
            // Puts the cursor after any existing name text.
            userName.setSelection(userName.getText().length());
        }
        if (flag) {
            userName.setHint("必填");
            userPhone.setHint("必填");
        } else {
            userName.setHint("");
            userPhone.setHint("");
        }
    }

    private void showUserInfo() {
        if (userInfo != null) {
            userName.setText(userInfo.getUserBaseInfo().getUserName());
            userSex.setSelectItem(userInfo.getUserBaseInfo().getGender());
            userPhone.setText(userInfo.getUserBaseInfo().getMobilePhone());
            // The relation type is stored 1-based while the picker is 0-based: relationType 2
            // selects picker item 1. A null type shows placeholder text instead of a selection.
            if (userInfo.getRelationType() == null)
                userResideType.setText("--:--");
            else
                userResideType.setSelectItem(userInfo.getRelationType() - 1);
        }
    }

    /**
     * 删除用户
     */
    @Override
    protected void onFuncBtnClick() {
        // Add mode has no user to delete, so the button does nothing there; the loading panel
        // stays visible until deleteUserSuccess or showResult hides it.
        if (operatorType == MODIFY_HOUSE_USER_INFO || operatorType == LOOK_HOUSE_USER_INFO) {
            new HouseUserInfoModifyModle(this).requestDeleteUser(userInfo);
            loadWaiting.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.modifyBtn, R.id.saveBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modifyBtn:
                // Switches the open screen from view to modify mode without reloading data.
                updateUIByOperatorState(MODIFY_HOUSE_USER_INFO);
                break;
            case R.id.saveBtn:
                // checkValidate shows a toast for the first failed check and returns null, so one
                // problem is reported per tap.
                BuildingUsers modifyUser = checkValidate();
                if (modifyUser != null) {
                    // The save button is hidden in view mode; for any other mode a valid form
                    // sends nothing.
                    if (operatorType == ADD_HOUSE_USER_INFO) {
                        new HouseUserInfoModifyModle(this).requestAddHouseUser(modifyUser);
                        loadWaiting.setVisibility(View.VISIBLE);
                    } else if (operatorType == MODIFY_HOUSE_USER_INFO) {
                        new HouseUserInfoModifyModle(this).requestModifyHouseUser(modifyUser);
                        loadWaiting.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }
    }

    private BuildingUsers checkValidate() {
        String name = userName.getText().toString();
        // Rejects empty names and names made only of spaces; for example "   " becomes "" once
        // spaces are removed.
        if (name.isEmpty()|| name.replace(" ", "").isEmpty()) {
            Toast.makeText(this, getString(R.string.infor_mgr_user_name_not_null), Toast.LENGTH_SHORT).show();
            return null;
        }
        // The 20-character limit counts the text as typed, spaces included.
        if (name.length() > 20) {
            Toast.makeText(this, getString(R.string.infor_mgr_user_name_max_len), Toast.LENGTH_SHORT).show();
            return null;
        }
        String phoneNo = userPhone.getText().toString();
        // Only the length is checked, so any 11 characters pass; this is the same length that
        // triggers the phone lookup.
        if (phoneNo.length() != 11) {
            Toast.makeText(this, getString(R.string.infor_mgr_user_phone_max_len), Toast.LENGTH_SHORT).show();
            return null;
        }
        // -1 means no sex was picked.
        if (userSex.getSelectItem() == -1) {
            Toast.makeText(this, getString(R.string.infor_mgr_sex_must_select), Toast.LENGTH_SHORT).show();
            return null;
        }
        HouseUser user = new HouseUser();
        user.setUserName(name);
        user.setGender(userSex.getSelectItem());
        user.setMobilePhone(phoneNo);
        // Converts the 0-based picker position back to the 1-based relation type, so picker item 0
        // becomes 1. This line and the next change userInfo itself, so the edited values stay in
        // this activity's record even if the request later fails.
        userInfo.setRelationType(userResideType.getSelectItem() + 1);
        userInfo.setUserBaseInfo(user);
        return userInfo;
    }


    @Override
    public void addUserSuccess() {
        loadWaiting.setVisibility(View.GONE);
        // The toast is kept in a final local so the timer task can cancel it before closing.
        final Toast succToast = Toast.makeText(this, R.string.infor_mgr_add_user_success, Toast.LENGTH_SHORT);
        succToast.show();
        final Timer timer = new Timer();
        // After 1000 ms the task cancels the toast, finishes the activity and cancels the timer so
        // its thread ends; modify and delete success close the screen the same way.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                succToast.cancel();
                HouseUserInfoModifyActivity.this.finish();
                timer.cancel();
            }
        }, 1000);

    }

    @Override
    public void showHouseUser(HouseUser user) {
        // Fills only name and gender from the found user; the phone field already holds the number
        // that was typed.
        userName.setText(user.getUserName());
        userSex.setSelectItem(user.getGender());

    }

    @Override
    public void showResult(String result) {
        // Shows messages from both the lookup and the save or delete requests; it only hides the
        // loading panel and leaves the screen open.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        loadWaiting.setVisibility(View.GONE);
    }

    @Override
    public void modifyUserSuccess() {
        loadWaiting.setVisibility(View.GONE);
        final Toast succToast = Toast.makeText(this, R.string.infor_mgr_modify_user_success, Toast.LENGTH_SHORT);
        succToast.show();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                succToast.cancel();
                HouseUserInfoModifyActivity.this.finish();
                timer.cancel();
            }
        }, 1000);
    }

    @Override
    public void deleteUserSuccess() {
        loadWaiting.setVisibility(View.GONE);
        final Toast succToast = Toast.makeText(this, R.string.infor_mgr_delete_user_success, Toast.LENGTH_SHORT);
        succToast.show();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                succToast.cancel();
                HouseUserInfoModifyActivity.this.finish();
                timer.cancel();
            }
        }, 1000);

    }


}
