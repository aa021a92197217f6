/*
 * Alternative title-bar base built on AppCompatActivity. onCreate inflates activity_base1, and
 * initView finds the back button, title, right-side text and image and the content frame, and
 * wires their clicks to the overridable hooks leftback and onRightClickListener. The
 * setContentView overrides place subclass layouts inside the content frame, so subclasses must
 * call super.onCreate first. initView also calls ScreenUtils.initScreen while Variable.WIDTH is
 * still 0.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.utils.ScreenUtils;
import com.jalmetec.mycommunity.utils.Variable;

/**
 * 自定义方法的基类  只留下重写的方法。减少代码冗余度
 */
public class BaseActivity1 extends AppCompatActivity {
    ImageButton baseLeftback;
    TextView tvBaseTitle;
    TextView tvBaseRight;
    ImageView ivBaseRight;
    FrameLayout flContent;
    RelativeLayout rlTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses super directly because the override would touch flContent before initView has set
        // it.
        super.setContentView(R.layout.activity_base1);
        initView();
    }

    /*
    加载布局
     */
    private void initView(){
        baseLeftback=(ImageButton)findViewById(R.id.base_leftback);
        tvBaseTitle=(TextView)findViewById(R.id.tv_base_title);
        tvBaseRight=(TextView)findViewById(R.id.tv_base_right);
        ivBaseRight=(ImageView)findViewById(R.id.iv_base_right);
        flContent=(FrameLayout)findViewById(R.id.fl_content);
        rlTitlebar=(RelativeLayout)findViewById(R.id.rl_titlebar);

        baseLeftback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftback();
            }
        });
        // The right text and the right image both call onRightClickListener, so one override in a
        // subclass handles either control.
        tvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClickListener();
            }
        });
        ivBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClickListener();
            }
        });

        // ScreenUtils.initScreen is called only when Variable.WIDTH is 0; any other value skips
        // it.
        if(Variable.WIDTH==0){
            ScreenUtils.initScreen(this);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Clears the frame before inflating so repeated calls replace the content; the title bar
        // outside the frame stays.
        flContent.removeAllViews();
        View.inflate(this, layoutResID, flContent);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        flContent.removeAllViews();
        flContent.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        flContent.removeAllViews();
        flContent.addView(view, params);
        onContentChanged();
    }

    public void setTitle(String title) {
        tvBaseTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        tvBaseTitle.setText(titleId);
    }

    /**
     * Showing the text hides the image, so only the text is visible on the right after this call.
     */
    protected void setRight(String title) {
        tvBaseRight.setVisibility(View.VISIBLE);
        ivBaseRight.setVisibility(View.GONE);
        tvBaseRight.setText(title);
    }
    /**
     * Description: 返回上一界面
     */
    protected void leftback() {
        finish();
    }

    /**
     * 点击监听  子类可重写
     */
    protected void onRightClickListener() {

    }

    /**
     * 是否显示标题  子类可重写
     */
    protected void isShowTitle(boolean b) {
        if (b) {
            rlTitlebar.setVisibility(View.VISIBLE);
        } else
            rlTitlebar.setVisibility(View.GONE);
    }
}
