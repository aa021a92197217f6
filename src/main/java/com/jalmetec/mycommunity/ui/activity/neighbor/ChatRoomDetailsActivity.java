/*
 * Shows one chat room's details and lets the current user manage its members. onCreate reads the
 * room id from the intent, fetches the room and its member list from the chat SDK on a background
 * thread, and in parallel posts to the server for each member's role, which fills hashMap and
 * myUserType. initData then fills the header and builds the member grid through getAdapter; join
 * and leave events from EventBus edit memberList and rebuild the grid the same way. Tapping a
 * member opens a picker whose choice calls setManager, removeManager or addBlackUser, each gated
 * by the two users' roles, and on success each updates hashMap and, for blacklisting, the member
 * list and count.
 */
package com.jalmetec.mycommunity.ui.activity.neighbor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.ChatRoomMemberInfo;
import com.jalmetec.mycommunity.bean.EventBusMsgBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerPopupWindow;
import com.jalmetec.mycommunity.utils.MemberInfoUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomDetailsActivity extends FragmentActivity {

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private EaseExpandGridView chatroom_member;
    private EaseTitleBar title_bar;
    private TextView chatroom_name;
    private TextView chatroom_owner;
    private TextView chatroom_number;
    /**
     * Assigned on the background thread from the SDK's member fetch and stays null until that
     * succeeds. After that it is edited in place by the owner check in initData, blacklisting and
     * join/leave events.
     */
    private List<String> memberList;
    private EMChatRoom chatRoom;
    /**
     * Maps emUserId to a role string, filled only by getManagerMap. It stays empty until that
     * response arrives, or for good if the request fails; member clicks refuse to act while it is
     * empty.
     */
    private HashMap<String,String>hashMap=new HashMap<>();
    private String roomId;
    private String name;
    private MemberInfoUtils memberInfoUtils;
    private String myEmUserId;
    /**
     * Stays 3 when the user's own id has no entry in hashMap. The permission checks below treat a
     * smaller number as more rights: 1 may set and remove managers, and 2 is what setManager
     * records.
     */
    private int myUserType=3;
    /**
     * Set only after both SDK fetches have succeeded, so the event handler never touches a null
     * memberList; reset in onDestroy.
     */
    private boolean isinitialize = false;
    private TextView chatroom_managerlist;
    private TextView tv_isShowAllMember;
    /**
     * Holds at most the first 8 members, rebuilt by getAdapter whenever the full list exceeds 8.
     */
    private List<String> portionMemberList=new ArrayList<>();
    private MyAdapter adapter;
    /**
     * True while the grid shows the full list; getAdapter resets it to false on every rebuild.
     */
    private boolean isshowAll=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom_details);
        roomId = getIntent().getStringExtra("roomId");
        myEmUserId=SharePreferenceUtils.getEmUserId();
        // Registered before the fetch starts so join and leave events are delivered from the
        // start. onEventMainThread ignores them until isinitialize is set. Paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        getEMChatRoom();
        // Created after the fetch thread starts, but initData is posted to the UI thread and can
        // only run after onCreate returns, so this is set before initData first uses it.
        memberInfoUtils=new MemberInfoUtils(this);
        // Runs independently of getEMChatRoom, so the role map may arrive before or after the
        // member list.
        getManagerMap();

    }

    private void getEMChatRoom() {
        new Thread() {
            @Override
            public void run() {
                // Both SDK calls are blocking network calls, hence the separate thread. The member
                // list is fetched second, so a failure in either leaves isinitialize false.
                try {
                    //根据id获取聊天室详情
                    chatRoom = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(roomId, true);
                    //获取聊天室的所有成员
                    memberList = EMClient.getInstance().chatroomManager().fetchChatRoomMembers(roomId, 0, 6000);
                    // memberList is already assigned here, so setting the flag before posting
                    // initData means events arriving afterwards see a non-null list.
                    isinitialize = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    });
                } catch (HyphenateException e) {
                    // On failure chatRoom and memberList keep their old values, initData is never
                    // posted, and the screen keeps its empty views; only a toast is shown.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 网络连接失败...",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    private void getMyUserType( ) {
        // A missing or empty entry keeps the current value (3 unless set earlier); a non-empty
        // entry is parsed as an int.
        String userType=hashMap.get(myEmUserId);
        if(!TextUtils.isEmpty(userType)){
            myUserType=Integer.parseInt(userType);
        }

    }

    private void initView() {
        title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
        leftLayout = title_bar.getLeftLayout();
        rightLayout = title_bar.getRightLayout();
        chatroom_member = (EaseExpandGridView)findViewById(R.id.chatroom_member);
        chatroom_name =(TextView)findViewById(R.id.chatroom_name);
        chatroom_owner =(TextView)findViewById(R.id.chatroom_owner);
        chatroom_number =(TextView)findViewById(R.id.chatroom_number);
        chatroom_managerlist =(TextView)findViewById(R.id.chatroom_managerlist);
        tv_isShowAllMember =(TextView)findViewById(R.id.tv_isShowAllMember);

    }

    private void initData() {
        //获取聊天室的名称
        name = chatRoom.getName();
        title_bar.setTitle(name);
        // Adds a new TextView to the right layout on each call; initData runs once per successful
        // fetch.
        setTitlebarRightlayout();
        //点击返回
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomDetailsActivity.this.finish();
            }
        });
        chatroom_member.setSelector(new ColorDrawable(Color.TRANSPARENT));
        chatroom_name.setText("聊天室名称 :"+chatRoom.getName());
        //防止主管理员未在成员列表,将其添加至成员列表中
        if(!memberList.contains(chatRoom.getOwner())){
            memberList.add(chatRoom.getOwner());
        }
        //显示聊天室主管理员的昵称
        chatroom_owner.setText("主管理员 :"+memberInfoUtils.getMemberInfo(chatRoom.getOwner()).getNickname());
        //显示聊天室的人数
        chatroom_number.setText(memberList.size()+"/"+ SharePreferenceUtils.getRoomsMaxusers(roomId));

        getAdapter();
        //点击打开黑名单,查看黑名单详情
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatRoomDetailsActivity.this, BlackListActivity.class).putExtra("roomId",roomId));
            }
        });
        //点击管理员列表
        chatroom_managerlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatRoomDetailsActivity.this,ManagerListActivity.class).putExtra("roomId",roomId));
            }
        });
        //点击显示全部成员列表
        tv_isShowAllMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps between the full list and the first-8 slice by setting a new adapter,
                // because each adapter keeps its own copy of the list it was built with.
                if(!isshowAll){
                    adapter=new MyAdapter(memberList);
                    chatroom_member.setAdapter(adapter);
                    tv_isShowAllMember.setText("收起");
                }else {
                    adapter=new MyAdapter(portionMemberList);
                    chatroom_member.setAdapter(adapter);
                    tv_isShowAllMember.setText("查看全部成员");
                }
                    // Flipped after the swap, so the next tap does the opposite.
                    isshowAll=!isshowAll;
            }
        });
    }

    private void getAdapter() {
        // Rebuilds the grid from the current memberList and always returns it to the collapsed
        // state. Example: with 12 members the slice holds the first 8 and the toggle is shown;
        // with 5 members the toggle is hidden and all 5 are shown.
        adapter=null;
        if(memberList.size()>8){
            portionMemberList.clear();
            for(int i=0;i<memberList.size()&&i<8;i++){
                portionMemberList.add(memberList.get(i));;
            }
            tv_isShowAllMember.setVisibility(View.VISIBLE);
            isshowAll=false;
            tv_isShowAllMember.setText("查看全部成员");
            adapter=new MyAdapter(portionMemberList);
            chatroom_member.setAdapter(adapter);
        }else {
            tv_isShowAllMember.setVisibility(View.GONE);
            adapter=new MyAdapter(memberList);
            chatroom_member.setAdapter(adapter);
        }

    }

    private void setTitlebarRightlayout() {
        TextView textView =new TextView(this);
        textView.setText("黑名单");
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        rightLayout.addView(textView);
        rightLayout.setVisibility(View.VISIBLE);
        // getLayoutParams is read only after addView, which gives the child RelativeLayout params;
        // that is why the cast holds. The sizes are then changed on that same params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    private void getManagerMap(){
        JSONObject params=new JSONObject();
        try {
            params.put("chatRoomId",roomId);
            // Requests the first 6000 role entries in a single page.
            params.put("fromSize",0);
            params.put("pageSize",6000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url="http://203.0.113.10:8080//emchatServer/services/iMChatRoomUserServer/findOwnerList";
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, params.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] response) {
                try {
                    JSONObject jsonObject=new JSONObject(new String((response)));
                    // Any status other than 200 returns silently and leaves hashMap empty, so
                    // member actions stay blocked.
                    int status=(int) jsonObject.get("status");
                    if(status!=200){
                        return;
                    }
                    JSONObject data=(JSONObject) jsonObject.get("data");
                    JSONArray maps=data.getJSONArray("resultList");
                    for(int i=0;i<maps.length();i++){
                        JSONObject map=(JSONObject) maps.get(i);
                        String emUserId=(String) map.get("emUserId");
                        String userType=(String) map.get("userType");
                        // Each entry maps an emUserId to its role string; if an id repeats, the
                        // later entry wins.
                        hashMap.put(emUserId,userType);
                    }
                    // Recomputed only after the map is filled, because myUserType depends on it.
                    getMyUserType();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse, Throwable error) {
            }
        });
    }

    /**
     * 设置管理员
     */
    private void setManager(final String emUserId){
        JSONObject params = new JSONObject();
        try {
            params.put("chatRoomId",roomId);
            params.put("emUserId",emUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url="http://203.0.113.10:8080//emchatServer/services/iMChatRoomUserServer/addfitOwner";
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, params.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] response) {
                try {
                    JSONObject jsonObject=new JSONObject(new String(response));
                    int status=(int) jsonObject.get("status");
                    if(status!=200){
                        Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 设置失败!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Records the new role locally as "2" so the next picker check sees this
                    // member as a manager without reloading the map.
                    hashMap.put(emUserId,"2");
                    Toast.makeText(ChatRoomDetailsActivity.this,"设置成功!",Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse, Throwable error) {
                Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 网络连接失败...",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 解除管理员
     */
    private void removeManager(final String emUserId){
        JSONObject params=new JSONObject();
        try {
            params.put("chatRoomId",roomId);
            params.put("emUserId",emUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url="http://203.0.113.10:8080//emchatServer/services/iMChatRoomUserServer/removefitOwner";
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, params.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] response) {
                try {
                    JSONObject jsonObject=new JSONObject(new String(response));
                    int status=(int) jsonObject.get("status");
                    if(status!=200){
                        Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 解除失败!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With the entry gone, the picker treats this member as type 3 again.
                    hashMap.remove(emUserId);
                    Toast.makeText(ChatRoomDetailsActivity.this,"解除成功!",Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse, Throwable error) {
                Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 网络连接失败...",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 加入黑名单
     */
    private void addBlackUser(final String emUserId){
        JSONObject params=new JSONObject();
        try {
            params.put("chatRoomId",roomId);
            params.put("emUserId",emUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url="http://203.0.113.10:8080//emchatServer/services/iMChatRoomUserServer/addBlackUser";
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, params.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] response) {
                try {
                    JSONObject jsonObject=new JSONObject(new String(response));
                    int status=(int) jsonObject.get("status");
                    if(status!=200){
                        Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 加入黑名单失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Removes the role entry, then the member itself from memberList. A new
                    // adapter is needed because the old one holds a copy, and the count is
                    // refreshed from the reduced list.
                    hashMap.remove(emUserId);
                    Toast.makeText(ChatRoomDetailsActivity.this,"加入黑名单成功!",Toast.LENGTH_SHORT).show();
                    memberList.remove(emUserId);
                    //适配器持有成员列表的副本,需重新创建才能刷新
                    getAdapter();
                    chatroom_number.setText(memberList.size()+"/"+ SharePreferenceUtils.getRoomsMaxusers(roomId));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse, Throwable error) {
                Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 网络连接失败...",Toast.LENGTH_SHORT).show();

            }
        });
    }




    //接收消息
    @Subscribe
    public void onEventMainThread(EventBusMsgBean eventBusMsgBean) {

        // Events that arrive before both SDK fetches succeed are dropped entirely, because
        // memberList may still be null.
        if(isinitialize){
            final String emUserId = eventBusMsgBean.getEmUserId();
            final boolean isjoin = eventBusMsgBean.getIsjoin();
            if(isjoin){
                Log.i("sjc-----------", "onEventMainThread: 加入了");
                // The contains checks keep the list free of duplicates on repeated join events and
                // ignore leave events for users not in the list.
                if(!memberList.contains(emUserId)){
                    memberList.add(emUserId);
                }
            }else {
                Log.i("sjc-----------", "onEventMainThread: 离开了");
                if(memberList.contains(emUserId)){
                    memberList.remove(emUserId);
                }
            }
            // A null adapter means initData has not built the grid yet. It will read the
            // already-updated memberList when it does, so only the rebuild is skipped.
            if(adapter!=null){
                // The rebuild and count update are posted to the UI thread, and they collapse the
                // grid back to the first 8 members.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getAdapter();
                        chatroom_number.setText(memberList.size()+"/"+ SharePreferenceUtils.getRoomsMaxusers(roomId));

                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cleared so that a late event, had one still been queued, would not touch the list after
        // teardown.
        isinitialize = false;
        super.onDestroy();
    }

    class MyAdapter extends BaseAdapter{
        /**
         * Each adapter keeps its own copy of the list it was built with. Later changes to
         * memberList show only when getAdapter or the toggle builds a new adapter.
         */
        private List<String> adapterList=new ArrayList<>();

        public MyAdapter(List<String> memberList) {
            adapterList.clear();
            adapterList.addAll(memberList);
        }

        @Override
        public int getCount() {
            return adapterList.size();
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
            // Reuses convertView through the shared ViewHolder helper, so the image and listener
            // below must be set again on each call.
            ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, position, R.layout.chatroom_member_item);
            TextView memberName = (TextView) holder.getView(R.id.member_name);
            ImageView memberIcon = (ImageView) holder.getView(R.id.member_icon);
            final String emUserId=adapterList.get(position);

            ChatRoomMemberInfo memberInfo = memberInfoUtils.getMemberInfo(emUserId);
            String nickName =null;
            String photo = null;
            if(memberInfo!=null){
                nickName = memberInfo.getNickname();
                photo = memberInfo.getPhoto();
            }
            // When there is no photo, the pending Picasso request is cancelled first so that a
            // recycled view does not later receive the previous member's image over the default
            // avatar.
            if(!TextUtils.isEmpty(photo)){
                Picasso.with(ChatRoomDetailsActivity.this).load(photo).error(R.mipmap.ease_default_avatar).into(memberIcon);
            }else {
                Picasso.with(ChatRoomDetailsActivity.this).cancelRequest(memberIcon);
                memberIcon.setImageResource(R.mipmap.ease_default_avatar);
            }
            // If memberInfoUtils has no info for this id, nickName stays null and the name text is
            // set from null.
            memberName.setText(nickName);

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users can never act on themselves, whatever their role.
                    boolean isme = emUserId.equals(myEmUserId);
                    if(isme){
                        Toast.makeText(ChatRoomDetailsActivity.this,"您不能对自己进行操作!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty role map means the role request has not completed successfully, so
                    // no permission can be judged.
                    if(hashMap.size()==0){
                        Toast.makeText(ChatRoomDetailsActivity.this,"o(>﹏<)o 网络出问题了...",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // As written, this is true exactly when myUserType is not 3, so the picker is
                    // shown to users whose role entry is 1 or 2.
                    if((myUserType!=3||myUserType==1||myUserType==2)&&!isme) {
                        final StringPickerPopupWindow stringPickerPopupWindow = new StringPickerPopupWindow(ChatRoomDetailsActivity.this, R.array.manager_blacknumber);
                        stringPickerPopupWindow.show(ChatRoomDetailsActivity.this);
                        stringPickerPopupWindow.setOnFinishListener(new StringPickerPopupWindow.OnFinishListener() {
                            @Override
                            public void onFinished(int index, String value) {
                                // The target's role defaults to 3 when it has no entry in hashMap.
                                String s = hashMap.get(emUserId);
                                int selecetdUserType=3;
                                if(!TextUtils.isEmpty(s)){
                                    selecetdUserType=Integer.parseInt(s);
                                }
                                // The index is the position of the chosen entry in
                                // R.array.manager_blacknumber; 0, 1 and 2 match the set-manager,
                                // remove-manager and blacklist branches below.
                                switch (index){
                                    case 0:
                                        //设置管理员
                                        if(myUserType==1){
                                            if(selecetdUserType==2){
                                                Toast.makeText(ChatRoomDetailsActivity.this,"该成员已经是管理员!",Toast.LENGTH_SHORT).show();
                                            }else {
                                                setManager(emUserId);
                                            }
                                        }else {
                                            Toast.makeText(ChatRoomDetailsActivity.this,"您没有权限进行该操作!",Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    case 1:
                                        //解除管理员
                                        if(myUserType==1){
                                            if(selecetdUserType==2){
                                                removeManager(emUserId);
                                            }else {
                                                Toast.makeText(ChatRoomDetailsActivity.this,"该成员不是管理员!",Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            Toast.makeText(ChatRoomDetailsActivity.this,"您没有权限进行该操作!",Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    case 2:
                                        //加入黑名单
                                        if(myUserType<selecetdUserType){
                                            addBlackUser(emUserId);
                                        } else{
                                            Toast.makeText(ChatRoomDetailsActivity.this,"您没有权限进行该操作!",Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        });
                    }else {
                        Toast.makeText(ChatRoomDetailsActivity.this,"您不是管理员,无法操作!",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return holder.getConvertView();
        }
    }
}
