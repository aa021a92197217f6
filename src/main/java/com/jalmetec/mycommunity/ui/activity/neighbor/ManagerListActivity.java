/*
 * Shows the managers of one chat room in a grid and lets the main manager remove a manager's role
 * or put a manager on the blacklist. onCreate reads the room id and the user's own id, then posts
 * a list request. The response fills a map of user types and an ordered id list, attaches the
 * adapter and works out the user's own role. Each grid cell opens a picker on click, and that
 * picker calls removeManager or addBlackUser. Both calls drop the id from the list when the server
 * reports status 200.
 */
package com.jalmetec.mycommunity.ui.activity.neighbor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.ChatRoomMemberInfo;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerPopupWindow;
import com.jalmetec.mycommunity.utils.MemberInfoUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerListActivity extends FragmentActivity {

    private EaseTitleBar title_bar;
    private GridView chatroom_managerlist;
    private MyAdapter adapter;
    /**
     * Ids in the order the server returned them; the adapter reads from this list, so positions in
     * the grid match indexes here.
     */
    private List<String> managerUserList = new ArrayList<>();
    /**
     * Maps each returned emUserId to its userType string; an empty map means no list response has
     * been processed.
     */
    private HashMap<String,String> hashMap = new HashMap<>();
    private String roomId;
    private String myEmUserId;
    /**
     * Stays 3 unless the server's list gives this user a type; any value other than 1 blocks the
     * click actions.
     */
    private int myUserType = 3;
    private MemberInfoUtils memberInfoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        memberInfoUtils = new MemberInfoUtils(this);
        roomId = getIntent().getStringExtra("roomId");
        myEmUserId = SharePreferenceUtils.getEmUserId();
        // The response callback assigns the adapter to chatroom_managerlist, so the grid view must
        // already have been found by initView before that callback runs.
        getManagerMap();
        initView();
        initData();
    }

    private void initView() {
        title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
        chatroom_managerlist = (GridView) findViewById(R.id.chatroom_blacklist);
    }

    private void initData() {
        title_bar.setTitle("管理员列表");
        title_bar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerListActivity.this.finish();
            }
        });
    }

    //获取管理员数据
    private void getManagerMap() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatRoomId", roomId);
            jsonObject.put("fromSize", 0);
            jsonObject.put("pageSize", 6000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.1:8080//emchatServer/services/iMChatRoomUserServer/findOwnerList", jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, byte[] bytes) {
                JSONArray resultList;
                try {
                    JSONObject jso = new JSONObject(new String(bytes));
                    int status = (int) jso.get("status");
                    // Any status other than 200 leaves the list and map empty; the adapter is
                    // never set, and the grid stays blank.
                    if (status != 200)
                        return;
                    JSONObject data = (JSONObject) jso.get("data");
                    resultList = data.getJSONArray("resultList");
                    for (int j = 0; j < resultList.length(); j++) {
                        JSONObject js = (JSONObject) resultList.get(j);
                        String emUserId = (String) js.get("emUserId");
                        String userType = (String) js.get("userType");
                        // If an id appears twice, the map keeps the later type while the list
                        // shows the id twice.
                        hashMap.put(emUserId, userType);
                        managerUserList.add(emUserId);
                    }
                    // The adapter is created only after the list is complete, so getCount reflects
                    // the full response on first layout.
                    adapter = new MyAdapter();
                    chatroom_managerlist.setAdapter(adapter);
                    // Called last because it reads the map that this loop has just filled.
                    getMyUserType();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            // A failed request leaves the map empty, which the click handler later reports as a
            // network problem.
            @Override
            public void onFailure(int i, byte[] bytes, Throwable throwable) {
            }
        });
    }

    //移除管理员权限
    private void removeManager(final String emUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatRoomId", roomId);
            jsonObject.put("emUserId", emUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.1:8080//emchatServer/services/iMChatRoomUserServer/removefitOwner", jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, byte[] bytes) {
                try {
                    JSONObject jso = new JSONObject(new String(bytes));
                    int status = (int) jso.get("status");
                    if (status != 200) {
                        Toast.makeText(ManagerListActivity.this, "o(>﹏<)o 解除失败!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(ManagerListActivity.this, "解除成功!", Toast.LENGTH_SHORT).show();
                    // List.remove(Object) drops the first matching id; the map entry is kept, so a
                    // non-empty map still passes the click check.
                    managerUserList.remove(emUserId);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, byte[] bytes, Throwable throwable) {
                Toast.makeText(ManagerListActivity.this, "o(>﹏<)o 网络连接失败...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加入黑名单
    private void addBlackUser(final String emUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatRoomId", roomId);
            jsonObject.put("emUserId", emUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.1:8080//emchatServer/services/iMChatRoomUserServer/addBlackUser", jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, byte[] bytes) {
                try {
                    JSONObject jso = new JSONObject(new String(bytes));
                    int status = (int) jso.get("status");
                    if (status != 200) {
                        Toast.makeText(ManagerListActivity.this, "o(>﹏<)o 加入黑名单失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(ManagerListActivity.this, "加入黑名单成功!", Toast.LENGTH_SHORT).show();
                    // The blacklisted user leaves the displayed list just as a removed manager
                    // does, and the map is left unchanged here too.
                    managerUserList.remove(emUserId);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, byte[] bytes, Throwable throwable) {
                Toast.makeText(ManagerListActivity.this, "o(>﹏<)o 网络连接失败...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取自己的角色类型
    // 1：主管理
    private void getMyUserType() {
        // Example: if the map holds the user's own id with type "1", myUserType becomes 1 and
        // actions are allowed; if the id is absent or the type is empty, the default of 3 stays.
        String myUserTypeString = hashMap.get(myEmUserId);
        if (!TextUtils.isEmpty(myUserTypeString)) {
            myUserType = Integer.parseInt(myUserTypeString);
        }
    }

    /**
     * Binds managerUserList to the grid; getItem and getItemId return placeholders, so callers
     * must read ids from the list by position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return managerUserList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView through the shared ViewHolder helper, so a cell may still show a
            // previous member until the fields below are set again.
            ViewHolder mHolder = ViewHolder.get(parent.getContext(), convertView, parent, position, R.layout.chatroom_member_item);
            TextView nameText = mHolder.getView(R.id.member_name);
            ImageView icon = mHolder.getView(R.id.member_icon);
            final String emUserId = managerUserList.get(position);
            // A null member record leaves the name null and falls back to the default avatar.
            ChatRoomMemberInfo memberInfo = memberInfoUtils.getMemberInfo(emUserId);
            String iconUrl = null;
            String nikenamen = null;
            if (memberInfo != null){
                nikenamen = memberInfo.getNickname();
                iconUrl = memberInfo.getPhoto();

            }

            if (!TextUtils.isEmpty(iconUrl)){
                Picasso.with(ManagerListActivity.this).load(iconUrl).error(R.mipmap.ease_default_avatar).into(icon);
            } else {
                // On a recycled cell, cancelling the pending Picasso load stops an older member's
                // photo from replacing the default avatar later.
                Picasso.with(ManagerListActivity.this).cancelRequest(icon);
                icon.setImageResource(R.mipmap.ease_default_avatar);
            }
            nameText.setText(nikenamen);
            mHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in a fixed order: acting on oneself is refused first, then a
                    // missing list response, then a user who is not the main manager (type 1).
                    boolean flag = emUserId.equals(myEmUserId);
                    if (flag) {
                        Toast.makeText(ManagerListActivity.this, "您不能对自己进行操作!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (hashMap.size() == 0){
                        Toast.makeText(ManagerListActivity.this, "o(>﹏<)o 网络出问题了...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (myUserType != 1 || flag){
                        Toast.makeText(ManagerListActivity.this, "您不是主管理员,无法操作!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The options come from the manager_mamagernumber array resource, and the
                        // switch below relies on the order of its entries.
                        StringPickerPopupWindow stringPickerPopupWindow = new StringPickerPopupWindow(ManagerListActivity.this, R.array.manager_mamagernumber);
                        stringPickerPopupWindow.show(ManagerListActivity.this);
                        stringPickerPopupWindow.setOnFinishListener(new StringPickerPopupWindow.OnFinishListener() {
                            @Override
                            public void onFinished(int position, String value) {
                                // Index 0 removes the manager role and index 1 blacklists the
                                // user; any other index does nothing.
                                switch (position){
                                    case 0:
                                        removeManager(emUserId);
                                        break;
                                    case 1:
                                        addBlackUser(emUserId);
                                        break;
                                }
                            }
                        });
                    }
                }
            });
            return mHolder.getConvertView();
        }
    }
}
