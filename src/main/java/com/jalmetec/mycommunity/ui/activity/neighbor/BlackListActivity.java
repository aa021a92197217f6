/*
 * Shows the black list of one chat room in a grid and lets a room manager take users off it.
 * onCreate reads the room id and sends two requests: one for the blocked user ids and one for the
 * room's owner list. It then binds the views. The grid adapter is created only once the black-list
 * response has been parsed. The owner list fills hashMap and sets myUserType, which the row click
 * handler reads to decide whether a removal picker is offered. A confirmed removal posts to the
 * server and, on success, drops the id from blackUserList and refreshes the grid.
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

/**
 * 黑名单列表
 */
public class BlackListActivity extends FragmentActivity {

    /**
     * Chat room id from the "roomId" intent extra, sent with every request this activity makes.
     */
    private String roomId;
    private EaseTitleBar title_bar;
    /**
     * Blocked users' ids in server order; the adapter reads its rows straight from this list, so
     * any change must be followed by notifyDataSetChanged.
     */
    private List<String> blackUserList = new ArrayList<>();
    private MemberInfoUtils memberInfoUtils;
    private GridView chatroom_blacklist;
    private MyAdapter adapter;
    /**
     * Maps each owner-list emUserId to its userType string, filled by getManagerMap.
     */
    private HashMap<String,String> hashMap = new HashMap<>();
    private String myEmUserId;
    /**
     * Stays 3 unless the owner list holds the current user with a non-empty type; with 3 a row
     * click does nothing.
     */
    private int myUserType = 3;

    /**
     * Both requests are sent before initView runs, and the black-list handler sets the adapter on
     * chatroom_blacklist, so it relies on initView having assigned that field by the time the
     * response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        memberInfoUtils = new MemberInfoUtils(this);
        roomId = getIntent().getStringExtra("roomId");
        myEmUserId = SharePreferenceUtils.getEmUserId();
        getBlackList();
        getManagerMap();
        initView();
        initData();
    }

    private void initView() {
        title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
        chatroom_blacklist = (GridView) findViewById(R.id.chatroom_blacklist);
    }

    private void initData() {
        title_bar.setTitle("黑名单列表");
        title_bar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取黑名单列表
     */
    private void getBlackList() {
        // Asks for one page from offset 0 with up to 6000 entries, so the whole black list is
        // expected in a single response.
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("chatRoomId", roomId);//聊天室ID
            reqJson.put("fromSize", 0);
            reqJson.put("pageSize", 6000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.16:8080//emchatServer/services/iMChatRoomUserServer/findBlackUserList";
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, reqJson.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] bytes) {
                try {
                    JSONObject responseJson = new JSONObject(new String(bytes));
                    int status = (int) responseJson.get("status");
                    // Any status other than 200 leaves the list empty and sets no adapter, so the
                    // grid stays blank and no message is shown.
                    if (status !=200){
                        return;
                    }
                    JSONObject dataJson = (JSONObject) responseJson.get("data");
                    JSONArray resultList = dataJson.getJSONArray("resultList");
                    for (int i = 0; i < resultList.length(); i++) {
                        JSONObject jsonObject = (JSONObject) resultList.get(i);
                        String emUserId = (String) jsonObject.get("emUserId");
                        blackUserList.add(emUserId);
                    }
                    // A new adapter is made per response; removeBlackUser calls
                    // notifyDataSetChanged on it, so a removal assumes this line has already run.
                    adapter = new MyAdapter();
                    chatroom_blacklist.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed request is ignored: the grid gets no adapter and nothing is shown.
            @Override
            public void onFailure(int i, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 获取用户身份
     */
    private void getManagerMap() {
        // Same paging as getBlackList, sent to the owner-list endpoint.
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("chatRoomId", roomId);//聊天室ID
            reqJson.put("fromSize", 0);
            reqJson.put("pageSize", 6000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.16:8080//emchatServer/services/iMChatRoomUserServer/findOwnerList";
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, reqJson.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] bytes) {
                try {
                    JSONObject responseJson = new JSONObject(new String(bytes));
                    int status = (int) responseJson.get("status");
                    if (status != 200) {
                        return;
                    }
                    JSONObject dataJson = (JSONObject) responseJson.get("data");
                    JSONArray resultList = dataJson.getJSONArray("resultList");
                    for (int i = 0; i < resultList.length(); i++) {
                        JSONObject jsonObject = (JSONObject) resultList.get(i);
                        String emUserId = (String) jsonObject.get("emUserId");
                        // userType is read as a string and parsed later by getMyUserType; a later
                        // entry with the same emUserId overwrites an earlier one.
                        String userType = (String) jsonObject.get("userType");
                        hashMap.put(emUserId, userType);
                    }
                    // The current user's type can only be looked up once the whole list is stored,
                    // so the lookup runs here rather than in onCreate.
                    getMyUserType();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure myUserType keeps its default of 3, so no removal option is offered.
            @Override
            public void onFailure(int i, byte[] bytes, Throwable throwable) {

            }
        });
    }
    /**
     * 移除黑名单
     */
    private void removeBlackUser(final String emUserId) {
        // Sends the room and user id to remove; the local list changes only after the server
        // answers with status 200.
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("chatRoomId", roomId);//聊天室ID
            reqJson.put("emUserId", emUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.16:8080//emchatServer/services/iMChatRoomUserServer/romoveBlackUser";
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, reqJson.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] bytes) {
                try {
                    JSONObject responseJson = new JSONObject(new String(bytes));
                    int status = (int) responseJson.get("status");
                    if (status != 200) {
                        Toast.makeText(BlackListActivity.this, "o(>﹏<)o 移除黑名单失败!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(BlackListActivity.this, "移除黑名单成功!", Toast.LENGTH_SHORT).show();
                    // List.remove(Object) drops the first entry equal to emUserId, and the grid
                    // then redraws with one fewer row.
                    blackUserList.remove(emUserId);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, byte[] bytes, Throwable throwable) {
                Toast.makeText(BlackListActivity.this, "o(>﹏<)o 网络连接失败...", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 获取我的身份
     */

    private void getMyUserType() {
        // Parses the current user's userType from hashMap. For example, an entry "u1" -> "1" with
        // myEmUserId "u1" sets myUserType to 1, while a missing or empty entry keeps the previous
        // value.
        String myType = hashMap.get(myEmUserId);
        if (!TextUtils.isEmpty(myType)) {
            myUserType = Integer.parseInt(myType);
        }
    }
    /**
     * Grid adapter whose rows mirror blackUserList; getItem and getItemId carry no data, so rows
     * are identified by position alone.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return blackUserList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // ViewHolder.get reuses convertView when one is given, so every part of the row,
            // including its click listener, is set again on each bind.
            ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, position, R.layout.chatroom_member_item);
            TextView viewById = holder.getView(R.id.member_name);
            ImageView member_icon = holder.getView(R.id.member_icon);
            final String emUserId = blackUserList.get(position);
            // Nickname and avatar come from memberInfoUtils; when it returns null, both stay null
            // and the name view gets empty text.
            ChatRoomMemberInfo memberInfo = memberInfoUtils.getMemberInfo(emUserId);
            String nickname = null;
            String avatar = null;
            if (memberInfo != null) {
                nickname = memberInfo.getNickname();
                avatar = memberInfo.getPhoto();
            }
            if (!TextUtils.isEmpty(avatar)) {
                System.out.println("sjc-------"+avatar);
                Picasso.with(BlackListActivity.this).load(avatar).error(R.mipmap.ease_default_avatar).into(member_icon);
            } else {
                // Cancelling any pending Picasso load keeps a recycled view from later receiving
                // the previous row's avatar over the default image.
                Picasso.with(BlackListActivity.this).cancelRequest(member_icon);
                member_icon.setImageResource(R.mipmap.ease_default_avatar);
            }
            viewById.setText(nickname);


            // The listener captures this row's emUserId, so a removal acts on the user shown when
            // the row was bound.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isMyself = false;
                    if (emUserId.equals(myEmUserId)) {
                        isMyself = true;
                    }
                    if (myUserType == 3) {//如果我的身份是普通群员,不能给别人移除黑名单
                    } else {
                        if (isMyself) {//我移除自己
                        } else {
                            // Only a manager clicking another user's row reaches the picker;
                            // choice 0 of R.array.manager_removeblackuser starts the removal, and
                            // any other choice is ignored.
                            StringPickerPopupWindow popupWindow = new StringPickerPopupWindow(BlackListActivity.this, R.array.manager_removeblackuser);
                            popupWindow.show(BlackListActivity.this);
                            popupWindow.setOnFinishListener(new StringPickerPopupWindow.OnFinishListener() {
                                @Override
                                public void onFinished(int pick, String data) {
                                    if (pick == 0) {
                                        //移除黑名单
                                        removeBlackUser(emUserId);
                                    }
                                }
                            });
                        }
                    }
                }
            });

            return holder.getConvertView();
        }
    }
}
