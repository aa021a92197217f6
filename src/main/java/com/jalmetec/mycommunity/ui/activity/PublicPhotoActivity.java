/*
 * A full-screen photo viewer. onCreate reads a starting position, a list of photo strings and a
 * local-photo flag from the launching Intent. initData then builds one EasePhotoView per photo and
 * passes the views, strings and flag to PublicPhotoVPAdapter for the ViewPager. A label shows the
 * 1-based page number out of the total, and a page-change listener keeps it current. The close
 * button finishes the activity.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.PublicPhotoVPAdapter;
import com.jalmetec.mycommunity.utils.LogUtil;

import java.util.ArrayList;

public class PublicPhotoActivity extends BaseActivity{

    @Bind(R.id.vp_publicsphoto_photo)
    ViewPager vp_photo;
    @Bind(R.id.tv_publicphoto_currentposition)
    TextView tv_currentposition;

    private ArrayList<String> photoList;
    private int position;
    private ArrayList<EasePhotoView> imagesViewList;
    private boolean isLocalHostPhoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_public_photo);
        // Binding has to happen before initData, which reads vp_photo and tv_currentposition.
        ButterKnife.bind(this);

        titleBar.setVisibility(View.GONE);

        // If the extras are missing, the position falls back to 0 and the flag to non-local.
        position = getIntent().getIntExtra("position",0);
        photoList = getIntent().getStringArrayListExtra("photoList");
        isLocalHostPhoto = getIntent().getBooleanExtra("isLocalHostPhoto",false);

        imagesViewList = new ArrayList<EasePhotoView>();

        LogUtil.i("onCreate: isLocalHostPhoto--" + isLocalHostPhoto);

        initData();

    }

    private void initData() {

        // Concatenation runs left to right and position+1 is added as ints first, so position 2
        // with 5 photos shows 3/5.
        tv_currentposition.setText(position+ 1+"/"+photoList.size());

        for (int i = 0;i<photoList.size();i++){

            EasePhotoView view = new EasePhotoView(PublicPhotoActivity.this);

            imagesViewList.add(view);
        }

        PublicPhotoVPAdapter adapter = new PublicPhotoVPAdapter(imagesViewList,photoList,isLocalHostPhoto);
        vp_photo.setAdapter(adapter);

        // The start page is selected only after setAdapter, because before that the pager has no
        // pages.
        vp_photo.setCurrentItem(position);

        vp_photo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This parameter shadows the field, so the label follows the selected page while
                // the field keeps the starting index.
                tv_currentposition.setText(position + 1+"/"+photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.btn_close)
    public void onClick() {
        finish();
    }
}
