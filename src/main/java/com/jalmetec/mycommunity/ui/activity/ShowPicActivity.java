package com.jalmetec.mycommunity.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one picture, by URL (extra "url" starting with http) or by file path. With extra
 * "status" 1 the picture may be deleted: the 删除 button ends the screen with RESULT_OK.
 */
public class ShowPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        setTitle("查看图片");
        String url = getIntent().getStringExtra("url");
        if (url != null && url.startsWith("http"))
            ImageLoader.getInstance().displayImage(url, imageView);
        else if (url != null)
            imageView.setImageBitmap(BitmapFactory.decodeFile(url));
        setFuncBtn(getIntent().getIntExtra("status", 0) == 1, "删除");
    }

    @Override
    protected void onFuncBtnClick() {
        setResult(RESULT_OK);
        finish();
    }
}
