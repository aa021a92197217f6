/*
 * Shows the current community's chat rooms in a list, lets the user filter them by name, and opens
 * a room only when the current chat user is not on that room's block list. On create, the
 * chat-client user id is saved and read back. Then a request fetches the community id, and its
 * success sends the room-list request. The progress dialog is closed by whichever response step
 * ends that chain. Tapping a row loads that room's blocked user ids into blackUserList, then
 * either warns the user or starts ChatRoomActivity. Leaving through the back key or the back
 * button logs out of the chat client.
 */
package com.jalmetec.mycommunity.ui.activity.neighbor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.ChatRoomListBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.HomePageNewActivity;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邻里 聊天室列表
 */
public class NeighborActivity extends FragmentActivity {
    /**
     * Set by getCommunityId and sent with the room-list request; it stays null until that response
     * succeeds with status "200".
     */
    String communityId = null;
    @Bind(R.id.chatroom_list)
    ListView chatroomList;
    @Bind(R.id.titleText)
    EditText titleText;
    @Bind(R.id.ib_search)
    ImageButton ibSearch;
    @Bind(R.id.backBtn)
    ImageButton backBtn;
    /**
     * Points at the list from the last successful room-list response. The search filters it, and
     * clearing the search text shows it again.
     */
    private List<ChatRoomListBean.DataBean.ResultListBean> resultList = new ArrayList<>();
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * At most one dialog is kept here. showProgressBar cancels any existing dialog before making a
     * new one, and closeProgressBar cancels it and drops the reference.
     */
    private ProgressDialog progressDialog;
    /**
     * Chat-client user id as stored in preferences; getBlackList checks it against the room's
     * blocked ids.
     */
    private String myEmUserId;

    /**
     * Rooms matching the last search; emptied at the start of every search tap.
     */
    private List<ChatRoomListBean.DataBean.ResultListBean> keywordSearchList = new ArrayList<>();
    /**
     * Blocked ids of the room tapped last. Each row tap empties it before getBlackList appends to
     * it, so ids from an earlier room never count against a new one.
     */
    private List<String> blackUserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighbor);
        ButterKnife.bind(this);
        // The current chat user is written to preferences before being read back, so myEmUserId
        // matches the account logged in right now.
        SharePreferenceUtils.setEmUserId(EMClient.getInstance().getCurrentUser());
        myEmUserId = SharePreferenceUtils.getEmUserId();
        // Starts the request chain: community id first, then the full room list.
        getCommunityId();
        initData();
        showProgressBar();
    }

    /**
     * 初始化监听
     */
    private void initData() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // signOut also finishes the activity when logout succeeds; finish here closes the
                // screen even if logout fails.
                signOut();
                finish();
            }
        });

        /**
         * 搜索聊天室
         */
        ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptied before the blank-text check. The shown adapter keeps its own copy, so a
                // blank query leaves the displayed rows unchanged.
                keywordSearchList.clear();
                String title = titleText.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    return;
                }

                // Matching is a case-sensitive substring test on the room name: "Park" matches
                // "Oak Park" but not "park". With no rooms loaded nothing changes. If no room
                // matches, the new adapter shows the empty-state text.
                if (resultList.size() > 0) {
                    for (ChatRoomListBean.DataBean.ResultListBean resultListBean : resultList) {
                        if (resultListBean.getRoomsName().contains(title)) {
                            keywordSearchList.add(resultListBean);
                        }
                    }
                    chatroomList.setAdapter(new MyAdapter(keywordSearchList));
                }
            }
        });

        titleText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Restores the full list as soon as the field is empty, so the user does not need
                // to tap search. Non-empty edits do nothing until search is tapped.
                if (TextUtils.isEmpty(charSequence)) {
                    MyAdapter myAdapter = new MyAdapter(resultList);
                    chatroomList.setAdapter(myAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * 获取本小区id
     */
    private void getCommunityId() {
        // Posts an empty JSON body through the token-authenticated helper. Here the status is
        // compared as a string, and only "200" goes on to request every room (empty name). Any
        // other status, a parse error or a network failure closes the dialog, so the room list is
        // never requested.
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.16:8080/tc-appserver/ws/communityService/currentCommunity", new JSONObject(),
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject responseObject) {
                        try {
                            System.out.println("sjc-----小区" + responseObject.toString());
                            if (TextUtils.equals(responseObject.getString("status"), "200")) {
                                JSONObject data = responseObject.getJSONObject("data");
                                communityId = data.getString("communityId");
                                getChatRoomList("");
                            } else {
                                Toast.makeText(NeighborActivity.this, "o(>﹏<)o 聊天室列表获取失败...", Toast.LENGTH_SHORT).show();
                                closeProgressBar();
                            }
                        } catch (JSONException e) {
                            closeProgressBar();
                            e.printStackTrace();
                            Log.d("sjc-------", "onSuccess: 获取当前小区信息失败(解析)");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        Log.d("sjc-------", "onSuccess: 获取当前小区信息失败(网络)");
                        closeProgressBar();
                        Toast.makeText(NeighborActivity.this, "o(>﹏<)o网络出问题了...", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取聊天室列表
     */
    private void getChatRoomList(String roomsName) {
        // Asks for one page of up to 200 rooms from offset 0, filtered by roomsName; the only call
        // passes an empty name.
        JSONObject param = new JSONObject();
        try {
            param.put("communityId", communityId);
            param.put("fromSize", 0);
            param.put("roomsName", roomsName);
            param.put("pageSize", 200);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.16:8080//emchatServer/services/iMChatRoomServer/findChatRoomList", param.toString(), new TCHttpUtil.TCHttpResponseHandler() {

            @Override
            public void onSuccess(int code, byte[] body) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(body));
                    // Here the status is read as a number, unlike the string comparison in
                    // getCommunityId.
                    int status = (int) jsonObject.get("status");
                    if (status != 200) {
                        closeProgressBar();
                        Toast.makeText(NeighborActivity.this, "o(>﹏<)o加载失败...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    closeProgressBar();
                    // The same JSON is parsed again with Gson into the bean. resultList is then
                    // pointed at the bean's list, which the search and the text watcher read
                    // later.
                    ChatRoomListBean chatRoomListBean = new Gson().fromJson(jsonObject.toString(), ChatRoomListBean.class);
                    resultList.clear();
                    resultList = chatRoomListBean.getData().getResultList();
                    // Building the adapter also switches between the list and the empty-state
                    // text, depending on whether any room came back.
                    MyAdapter myAdapter = new MyAdapter(resultList);
                    chatroomList.setAdapter(myAdapter);
                } catch (JSONException e) {
                    closeProgressBar();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, byte[] body, Throwable error) {
                closeProgressBar();
                Toast.makeText(NeighborActivity.this, "o(>﹏<)o网络出问题了...", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Logout is started first; the normal back handling then closes the activity without
        // waiting for it.
        signOut();
        super.onBackPressed();
    }

    /**
     * 注销
     */
    private void signOut() {
        // Logout completes through the callback. On success the activity finishes from there; on
        // error it is only logged and the screen state is left alone.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("sjc", "logout success");
                NeighborActivity.this.finish();
            }

            @Override
            public void onError(int code, String message) {
                Log.i("emlogout", "logout error " + code + " - " + message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 获取黑名单
     */
    private void getBlackList(final String roomId) {
        // Asks for up to 6000 blocked users of the room in one page from offset 0; roomId is final
        // because the response handler needs it to open the room.
        JSONObject param = new JSONObject();
        try {
            param.put("chatRoomId", roomId);
            param.put("fromSize", 0);
            param.put("pageSize", 6000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.16:8080//emchatServer/services/iMChatRoomUserServer/findBlackUserList", param.toString(),
                new TCHttpUtil.TCHttpResponseHandler() {

                    @Override
                    public void onSuccess(int code, byte[] body) {
                        try {
                            JSONObject object = new JSONObject(new String(body));
                            int status = (int) object.get("status");
                            // A non-200 status just closes the dialog, with no message and no
                            // navigation.
                            if (status != 200) {
                                closeProgressBar();
                                return;
                            }
                            JSONObject objectData = (JSONObject) object.get("data");
                            JSONArray jsonArray = objectData.getJSONArray("resultList");
                            // Each entry's emUserId is appended to blackUserList, which the row
                            // tap emptied beforehand.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject blackObj = (JSONObject) jsonArray.get(i);
                                String emUserId = (String) blackObj.get("emUserId");
                                blackUserList.add(emUserId);
                            }
                            // The dialog closes before the check, so both outcomes leave no dialog
                            // behind.
                            closeProgressBar();
                            // A blocked user sees a toast and stays on the room list.
                            if (blackUserList.contains(myEmUserId)) {
                                Toast.makeText(NeighborActivity.this, "您被加入了该聊天室的黑名单!", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The room id is passed under the extra key "userId", together with
                            // chatType 3.
                            Intent intent = new Intent(NeighborActivity.this, ChatRoomActivity.class);
                            intent.putExtra("userId", roomId);
                            intent.putExtra("chatType", 3);
                            startActivity(intent);
                        } catch (JSONException e) {
                            closeProgressBar();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, byte[] body, Throwable error) {
                        closeProgressBar();
                        Toast.makeText(NeighborActivity.this, "o(>﹏<)o 网络连接失败...", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 自定义adapter
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * Holds its own copy of the list passed in, so later clearing or reassigning of resultList
         * or keywordSearchList does not change the rows on screen.
         */
        private List<ChatRoomListBean.DataBean.ResultListBean> myList = new ArrayList<>();

        public MyAdapter(List<ChatRoomListBean.DataBean.ResultListBean> resultList) {
            myList.clear();
            myList.addAll(resultList);
            // Every new adapter also sets the empty state. An empty list hides the ListView and
            // shows tv_nodata; otherwise the reverse.
            if (resultList.size() == 0) {
                tvNodata.setVisibility(View.VISIBLE);
                chatroomList.setVisibility(View.GONE);
            } else {
                tvNodata.setVisibility(View.GONE);
                chatroomList.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        /**
         * getItem and getItemId return fixed values; getView reads rows straight from myList by
         * position.
         */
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
            ViewHolder holder = ViewHolder.get(
                    parent.getContext(), convertView, parent, position, R.layout.chatroom_list_item);
            final ChatRoomListBean.DataBean.ResultListBean resultListBean = myList.get(position);
            TextView title = (TextView) holder.getView(R.id.chatroom_title);
            TextView description = (TextView) holder.getView(R.id.chatroom_Detial);
            TextView num = (TextView) holder.getView(R.id.chatroom_num);
            ImageView icon = (ImageView) holder.getView(R.id.chatroom_icon);
            title.setText(resultListBean.getRoomsName());
            description.setText(resultListBean.getRoomsDescription());
            String roomsMaxusers = resultListBean.getRoomsMaxusers();

            // Whenever a row is drawn, its max-user count is written to preferences under the room
            // id, so scrolling rewrites it too.
            SharePreferenceUtils.setRoomsMaxusers(resultListBean.getRoomId(), roomsMaxusers);

            num.setText(roomsMaxusers + "人");
            // The room's image path is appended to a fixed server base. If loading fails, the
            // default head image is shown.
            Picasso.with(NeighborActivity.this).load("http://203.0.113.16:8888/" + resultListBean.getRoomimageUrl()).error(R.mipmap.im_mrhead)
                    .into(icon);

            // The listener goes on the whole row and is replaced at each bind, so it always refers
            // to the room now at this position.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blackUserList.clear();
                    // Only a client that has logged in before checks the block list. Otherwise the
                    // home page opens and this screen closes.
                    if (EMClient.getInstance().isLoggedInBefore()) {
                        getBlackList(resultListBean.getRoomId());
                        // The dialog is shown after the request starts; each response path of
                        // getBlackList closes it.
                        showProgressBar();
                    } else {
                        Intent intent = new Intent(NeighborActivity.this, HomePageNewActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            return holder.getConvertView();
        }

    }


    /**
     * Cancelling an existing dialog first keeps two from stacking. Making it non-cancelable stops
     * the user from dismissing it while a request is running.
     */
    private void showProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, "请稍后");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog is open, so every response path can call it without checking
     * first.
     */
    private void closeProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
