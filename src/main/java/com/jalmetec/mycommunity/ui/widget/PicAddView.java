/*
 * Shows a grid of up to maxCountUrl images, each loaded with Picasso from Base_url followed by a
 * stored URL. While the list is below the limit, a final "add" cell follows the images. Taps reach
 * OnPicViewClicks: an image reports its URL and index, and the add cell calls onAddClick only in
 * edit mode. addOnePic, deleteOnePic and setPic change the list and refresh the adapter.
 */
package com.jalmetec.mycommunity.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;

import java.util.ArrayList;
import java.util.List;

public class PicAddView extends LinearLayout {
    private View picOperationView;
    private GridView picList;
    private Context mContext;
    /**
     * URL suffixes; Base_url is put in front of each one when loading and when invalidating the
     * cache.
     */
    private List<String> urls;
    private String Base_url;
    private OnPicViewClicks onPicViewClicks;
    private Myadapter adapter;
    private boolean isEdit;
    private int maxCountUrl = 3;

    /**
     * Chooses the icon for the add cell: 0 or 1; any other value sets no icon.
     */
    private int type = 0;

    public interface OnPicViewClicks {
        void onAddClick();

        void onPicClick(String str, int index);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaxCountUrl() {
        return maxCountUrl;
    }

    public void setMaxCountUrl(int maxCountUrl) {
        this.maxCountUrl = maxCountUrl;
    }

    public void setBase_url(String Base_url) {
        this.Base_url = Base_url;
    }

    public void setOnPicViewClicks(OnPicViewClicks onPicViewClicks) {
        this.onPicViewClicks = onPicViewClicks;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public PicAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView has to run first because initDate attaches the adapter to picList.
        initView();
        initDate();
    }

    public void addOnePic(String url) {

        Log.i("infomodle", url);
        // URLs added once the list is at maxCountUrl are dropped.
        if (urls.size() < maxCountUrl) {
            urls.add(url);
            adapter.notifyDataSetChanged();
        }

    }

    public void deleteOnePic(String deleteUrl) {
        // Only the first matching entry is handled, and outside edit mode the loop still stops
        // there without removing anything.
        for (int i = 0; i < urls.size(); i++) {

            if (urls.get(i).equals(deleteUrl)) {
                if (isEdit) {
                    // Drops Picasso's cached image for this entry's full URL before the entry is removed.
                    Picasso.with(mContext).invalidate(Uri.parse(Base_url + urls.get(i)));
                    urls.remove(i);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }

    }


    public void setPic(List<String> urls) {
        // Keeps only the first three entries, so five URLs become the first three; the parameter
        // is reassigned and the caller's list is not changed.
        if (urls.size() > 3) {
            List<String> tempUrls = new ArrayList<>();
            tempUrls.add(urls.get(0));
            tempUrls.add(urls.get(1));
            tempUrls.add(urls.get(2));
            urls = tempUrls;
        }
        if (this.urls != null) {
            // The contents are replaced in place, so the list returned by getUrls stays the same
            // object.
            this.urls.clear();
            this.urls.addAll(urls);
            adapter.notifyDataSetChanged();
        }

    }

    private void initDate() {
        isEdit = true;
        Base_url = "";
        adapter = new Myadapter();
        urls = new ArrayList<>();

        picList.setAdapter(adapter);
    }

    private void initView() {
        LayoutInflater LayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        picOperationView = LayoutInflater.inflate(R.layout.view_picadd, this);
        picList = (GridView) picOperationView.findViewById(R.id.picList);
    }

    /**
     * Returns the live list; changes made through it do not refresh the adapter.
     */
    public List<String> getUrls() {
        return urls;
    }

    private class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With a limit of 3, two URLs give three cells (two images plus the add cell) and
            // three URLs give three cells with no add cell.
            if (urls.size() < maxCountUrl) {
                return urls.size() + 1;
            }
            return maxCountUrl;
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
            RecyclableImageView recyclableImageView;
            if (convertView == null) {
                recyclableImageView = new RecyclableImageView(mContext);
                // Square cells a quarter of the grid's width, sized only when a cell is first
                // created.
                int width = picList.getWidth() / 4;
                int height = width;
                recyclableImageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
                recyclableImageView.setPadding(20, 20, 20, 20);
                recyclableImageView.setBackgroundResource(R.color.color_ececec);
            } else {
                recyclableImageView = (RecyclableImageView) convertView;
            }
            if (position < urls.size()) {
                Picasso.with(mContext).load(Base_url + urls.get(position)).resize(400, 400).centerCrop().placeholder(R.mipmap.image).error(R.mipmap.ic_launcher).into(recyclableImageView);
                // The tag carries the position so that the click reports the entry at this cell.
                recyclableImageView.setTag(position);
                recyclableImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPicViewClicks != null) {
                            onPicViewClicks.onPicClick(urls.get((int) v.getTag()), (int) v.getTag());
                        }
                    }
                });

            } else {
                if (type == 0) {
                    Picasso.with(mContext).load(R.drawable.ic_photo_add).placeholder(R.mipmap.image).error(R.mipmap.ic_launcher).into(recyclableImageView);
                } else if (type == 1) {
                    Picasso.with(mContext).load(R.drawable.ic_photo_add2).placeholder(R.mipmap.image).error(R.mipmap.ic_launcher).into(recyclableImageView);

                }

                // A reused cell may have shown an image before, so its click listener is replaced
                // and its long-click listener cleared.
                recyclableImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPicViewClicks != null) {
                            if (isEdit) {
                                onPicViewClicks.onAddClick();
                            }
                        }
                    }
                });
                recyclableImageView.setOnLongClickListener(null);
            }
            return recyclableImageView;
        }
    }
}
