/*
 * Bottom popup that sends one share link through WeChat, QQ or SMS using ShareSDK. The host
 * creates it, calls setShareUrl, then shows it. generateCustomView builds the button layout and
 * sends every button click to onClick. Each share request registers this object as its
 * PlatformActionListener, so the result comes back to onCancel, onComplete or onError, which show
 * a toast and close the popup.
 */
package com.jalmetec.mycommunity.ui.activity.phonedoor;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.BottomPushPopupWindow;
import com.jalmetec.mycommunity.utils.Utils;

import java.util.HashMap;

public class SharePopUpWindow extends BottomPushPopupWindow<Void> implements View.OnClickListener, PlatformActionListener
{

    /**
     * Own copy of the constructor context, used for toasts, string lookups and installed-app
     * checks.
     */
    private Context myContext;
    /**
     * Link sent by every share action; it stays null until setShareUrl is called, and then string
     * concatenation puts the word null into the message text.
     */
    private String shareUrl;
    public SharePopUpWindow(Context context)
    {
        // Passes null as the data object; generateCustomView does not use its Void argument.
        super(context, null);
        myContext = context;
    }

    @Override
    protected View generateCustomView(Void empty)
    {
        // Uses the context field inherited from the base class; all four buttons share this
        // listener and onClick tells them apart by id.
        View view = View.inflate(context, R.layout.popup_share_qr_layout, null);
        view.findViewById(R.id.shareWeiXin).setOnClickListener(this);
        view.findViewById(R.id.shareSMS).setOnClickListener(this);
        view.findViewById(R.id.shareQQ).setOnClickListener(this);
        view.findViewById(R.id.cancelShare).setOnClickListener(this);
        return view;
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.shareWeiXin: {

                // Checks that the WeChat package is installed before sharing; if it is missing,
                // only a toast is shown and the popup stays open.
                if(!Utils.isHaveApp(myContext, "com.tencent.mm"))
                    Toast.makeText(myContext, myContext.getString(R.string.no_weixin_tips), Toast.LENGTH_SHORT).show();
                else
                {
                    WechatHelper.ShareParams sp = new Wechat.ShareParams();
                    sp.setTitle(myContext.getString(R.string.share));
                    sp.setText("开门二维码分享：" + shareUrl);
                    // The link goes both into the message text and in as the share target URL.
                    sp.setUrl(shareUrl);

                    Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                    weChat.setPlatformActionListener(this); // 设置分享事件回调
                    weChat.share(sp);

                }

                break;
            }

            case R.id.shareQQ: {
                // Same guard for the QQ package; QQ gets the link as the title's hyperlink and
                // also as the image URL.
                if(!Utils.isHaveApp(myContext, "com.tencent.mobileqq"))
                    Toast.makeText(myContext, myContext.getString(R.string.no_qq_tips), Toast.LENGTH_SHORT).show();
                else
                {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(myContext.getString(R.string.share));
                    sp.setText("开门二维码分享：" + shareUrl);
                    sp.setTitleUrl(shareUrl);  // 标题的超链接
                    sp.setImageUrl(shareUrl);

                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(this); // 设置分享事件回调
                    qq.share(sp);
                }

                break;
            }

            case R.id.shareSMS:
            {

                // SMS has no install check and carries only a title and text, so the recipient
                // gets the link inside the message body.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(myContext.getString(R.string.share));
                sp.setText("开门二维码分享：" + shareUrl);

                Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
                sms.setPlatformActionListener(this); // 设置分享事件回调
                sms.share(sp);
                break;
            }



            case R.id.cancelShare:
                dismiss();
                break;

            default: {
                break;

            }

        }
    }



    /**
     * Each of the three callbacks ends with dismiss, so every finished share attempt closes the
     * popup; a toast duration of 0 is Toast.LENGTH_SHORT.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(myContext, myContext.getString(R.string.share_cancel), 0).show();
        dismiss();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(myContext, myContext.getString(R.string.share_success), 0).show();
        dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(myContext, myContext.getString(R.string.share_fail), 0).show();
        dismiss();
    }

    public void setShareUrl(String url){
        shareUrl = url;
    }
}
