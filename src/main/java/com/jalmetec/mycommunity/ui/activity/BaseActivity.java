/*
 * Gives each screen that extends it a shared title bar above a content frame. onCreate inflates
 * the title-bar layout, and setupViews looks up its views and routes clicks to the overridable
 * hooks onBack, onFuncBtnClick and rightBtnClick. The setContentView overrides then place a
 * subclass layout inside the frame instead of replacing the whole window, so subclasses must call
 * super.onCreate before setting their content. It also holds one reusable loading dialog, created
 * lazily by showLoadingDialog and dropped by closeLoadingDialog, and keeps the screen in portrait
 * unless landscape was requested.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.widget.LoadingDialog;

public class BaseActivity extends FragmentActivity{

    RelativeLayout titleBar;
    FrameLayout layoutContent;
    ImageButton backBtn;
    TextView titleText;
    Button funcBtn;
    public ImageView iv_right_icom;

    private LoadingDialog tcLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly because the override below clears layoutContent,
        // which is still null until setupViews runs.
        super.setContentView(R.layout.titlebar_activity);

        setupViews();

        // Registers this activity with the application object only after its views are ready.
        MyApp.getInstance().addActivity(this);
    }

    /**
     * Each click listener only calls a hook, so subclasses change behaviour by overriding onBack,
     * onFuncBtnClick or rightBtnClick rather than replacing listeners.
     */
    private void setupViews(){
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        layoutContent = (FrameLayout) findViewById(R.id.layout_content);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.titleText);
        funcBtn = (Button) findViewById(R.id.funcBtn);; //右边文本
        iv_right_icom= (ImageView) findViewById(R.id.iv_right_icom); //右边图片

        funcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFuncBtnClick();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        funcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFuncBtnClick();
            }
        });
        iv_right_icom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightBtnClick();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes a second call replace the earlier content instead of stacking it;
        // inflating with layoutContent as root attaches the new views to the frame and leaves the
        // title bar in place.
        layoutContent.removeAllViews();
        View.inflate(this, layoutResID, layoutContent);
        // Calls onContentChanged itself because the window-level setContentView that would
        // normally lead to it is bypassed.
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        layoutContent.removeAllViews();
        layoutContent.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        layoutContent.removeAllViews();
        layoutContent.addView(view, params);
        onContentChanged();
    }

    public void setTitle(String str){
        titleText.setText(str);
    }

    @Override
    public void setTitle(int titleId){
        titleText.setText(titleId);
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden back button still keeps its space in the title
     * bar.
     */
    public void showBack(boolean b) {
        if (b) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The text is set whether or not the button is shown, so passing false still updates the
     * hidden label.
     */
    public void setFuncBtn(boolean b, String str) {
        if (b) {
            funcBtn.setVisibility(View.VISIBLE);
        } else {
            funcBtn.setVisibility(View.INVISIBLE);
        }
        funcBtn.setText(str);
    }

    /**
     * Here the int is used as a background drawable resource, not as text.
     */
    public void setFuncBtn(boolean b, int id){
        if (b) {
            funcBtn.setVisibility(View.VISIBLE);
        } else {
            funcBtn.setVisibility(View.INVISIBLE);
        }
        funcBtn.setBackgroundResource(id);
    }

    protected void onFuncBtnClick(){

    }

    /**
     * The default back action just finishes this activity; subclasses override it to intercept the
     * back button.
     */
    protected void onBack(){
        finish();
    }

    /**
     * Unlike showBack, this uses GONE, so the hidden bar takes no layout space.
     */
    public void showTitleBar(boolean b) {
        if (b) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built once and reused: message only takes effect on the call that creates it,
     * and later calls keep the old text until closeLoadingDialog clears the field.
     */
    public void showLoadingDialog(boolean b, String message) {
        if (tcLoadingDialog == null) {
            tcLoadingDialog = new LoadingDialog(this,message);
        }

        // With b false, a key listener consumes Back events whose repeat count is 0, so Back does
        // not close the dialog; once set, the listener stays on this dialog for later calls too.
        if (!b)
            tcLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        // The isShowing check keeps repeated calls from showing the same dialog again.
        if (!tcLoadingDialog.isShowing()) {
            tcLoadingDialog.show();
        }
    }

    /**
     * Same as the two-argument form, with a fixed default message for a newly created dialog.
     */
    public void showLoadingDialog(boolean b) {
        if (tcLoadingDialog == null) {
            tcLoadingDialog = new LoadingDialog(this,"加载中...");
        }

        if (!b)
            tcLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        if (!tcLoadingDialog.isShowing()) {
            tcLoadingDialog.show();
        }
    }

    /**
     * Nulling the field after dismiss lets the next showLoadingDialog build a fresh dialog with a
     * new message; with no dialog this does nothing.
     */
    public void closeLoadingDialog() {
        if (tcLoadingDialog != null) {
            tcLoadingDialog.dismiss();
            tcLoadingDialog = null;
        }
    }

    /**
     * Hides the soft keyboard through the decor view's window token instead of a specific field's;
     * a null manager is skipped.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(getWindow()
                    .getDecorView().getWindowToken(), 0);// 隐藏软键盘
    }


    /**
     * 判断是否显示右边部分 可重写
     * @param is 是否显示标示
     */
    protected void isrightshow(boolean is){
        if (is) {
            iv_right_icom.setVisibility(View.VISIBLE);
        } else {
            iv_right_icom.setVisibility(View.GONE);
        }
    }

    /**
     * 右边按钮点击事件
     */
    protected void rightBtnClick(){

    }

    @Override
    protected void onResume() {

        // Runs before super.onResume on each resume; any requested orientation other than
        // landscape, including unspecified, becomes portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }
}
