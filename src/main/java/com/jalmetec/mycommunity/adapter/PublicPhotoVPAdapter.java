/*
 * Pages a fixed list of caller-supplied photo views, one per position, loading into each the path
 * at the same index of the photo list when the pager asks for that page. The flag chosen at
 * construction decides whether every path is read as a local file or appended to a fixed server
 * prefix, and Glide shows a placeholder drawable if the load fails. Views are added to the
 * container when a page is created and removed when it is destroyed, and each view is its own page
 * key.
 */
package com.jalmetec.mycommunity.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;

import java.io.File;
import java.util.ArrayList;

public class PublicPhotoVPAdapter extends PagerAdapter {
    private ArrayList<EasePhotoView> imageViewList;
    private ArrayList<String> photoList;
    private boolean isLocalHostPhoto;

    /**
     * A null list becomes an empty list, so getCount returns 0 instead of failing; a non-null list
     * is kept by reference, so later changes by the caller show through here.
     */
    public PublicPhotoVPAdapter(ArrayList<EasePhotoView> imageViewList,ArrayList<String> photoList,boolean isLocalHostPhoto) {
        if(imageViewList == null){
            this.imageViewList = new ArrayList<>();
        }else {
            this.imageViewList = imageViewList;
        }
        if(photoList == null){
            this.photoList = new ArrayList<>();
        }else {
            this.photoList = photoList;
        }
        this.isLocalHostPhoto = isLocalHostPhoto;
    }

    @Override
    public int getCount() {
        // The page count follows the view list, while instantiateItem also reads the photo list at
        // the same position, so the photo list needs at least as many entries as there are views.
        return imageViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = photoList.get(position);

        EasePhotoView iv_photo = imageViewList.get(position);
        if (isLocalHostPhoto) {
            Glide.with(MyApp.getMycontext())
                    .load(new File(url))
                    .error(R.mipmap.im_zhanwei)
                    .into(iv_photo);
        }else {
            Glide.with(MyApp.getMycontext())
                    .load("http://203.0.113.10:8888/"+url)
                    .error(R.mipmap.im_zhanwei)
                    .into(iv_photo);
        }
        container.addView(iv_photo);
        return iv_photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViewList.get(position));
    }
}
