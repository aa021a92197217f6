/*
 * Shows a single image full screen in a zoomable PhotoView and closes when the photo is tapped.
 * The image address comes from the "ImgUrl" intent extra.
 */
package com.jalmetec.mycommunity.security;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetec.mycommunity.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigImageViewActivity extends AppCompatActivity {

    @Bind(R.id.big_image)
    PhotoView bigImage;

    private String imgUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_view);
        // Binding must come before any use of bigImage below, since the field is null until then.
        ButterKnife.bind(this);

        imgUrl = getIntent().getStringExtra("ImgUrl");

        bigImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                BigImageViewActivity.this.finish();
            }

            // not in the served PhotoView 1.2.4's listener: never called
            public void onOutsidePhotoTap() {

            }
        });
        inti();
    }

    /**
     * A null or empty URL loads the placeholder directly. A URL that fails to load falls back to
     * the same placeholder through error(). This reads imgUrl, so it only works after onCreate has
     * read the extra.
     */
    public void inti(){
        if(!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).error(R.mipmap.im_zhanwei02).into(bigImage);
        }else{
            Glide.with(this).load(R.mipmap.im_zhanwei02).into(bigImage);
        }
    }
}
