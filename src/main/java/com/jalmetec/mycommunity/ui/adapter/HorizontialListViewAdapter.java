/*
 * Shows a strip of bitmaps with an add tile kept as the last item. The constructor seeds the list
 * with the ic_add drawable; addData inserts new bitmaps just before that tile, and addItem puts
 * one at the front. Tapping the last tile calls OpenCamera on the owning VisitingActivity. Every
 * other tile shows a delete button that removes its bitmap and redraws.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.visitingmagr.VisitingActivity;

import java.util.ArrayList;
import java.util.List;

public class HorizontialListViewAdapter extends BaseAdapter {


    /**
     * The last element is the add tile placed by the constructor; addData and addItem both insert
     * ahead of it.
     */
    private ArrayList<Bitmap> bitmaps;
    private VisitingActivity visitingActivity;
    public HorizontialListViewAdapter(VisitingActivity visitingActivity){
        bitmaps = new ArrayList<Bitmap>();
        this.visitingActivity = visitingActivity;
        bitmaps.add(BitmapFactory.decodeResource(visitingActivity.getResources(), R.drawable.ic_add)) ;

    }
    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bitmap.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (position > bitmaps.size()) {
            return null;
        }
        final ImageView imageView;
        final ImageButton imageButton;
        if (view ==null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_layout, null);
            imageView = (ImageView) view.findViewById(R.id.visiting_image);
            imageButton = (ImageButton)view.findViewById(R.id.delete_imagebutton);

            // Only the image view goes into the tag, so the delete button is looked up again each
            // time a view is reused.
            view.setTag(imageView);
        }else{
            imageView = (ImageView) view.getTag();
            imageButton = (ImageButton) view.findViewById(R.id.delete_imagebutton);
        }
        // The last position is the add tile: its delete button is hidden and tapping the image
        // opens the camera. Other tiles clear the image listener so a recycled view does not keep
        // the camera action.
        if(position == bitmaps.size()-1){
            imageButton.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    visitingActivity.OpenCamera();
                }
            });
        } else {
            imageButton.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(null);
        }
        // A new listener is set on every bind so that it captures the current position. For
        // example, with two photos plus the add tile, deleting at position 0 leaves one photo and
        // the add tile.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bitmaps.remove(position);
                notifyDataSetChanged();
            }
        });
        imageView.setImageBitmap(bitmaps.get(position));

        return view;
    }

    public void addData(List<Bitmap> taskList) {
        if (bitmaps != null && taskList != null && !taskList.isEmpty()) {
            // Inserting at size - 1 places the new bitmaps before the add tile: [add] plus [a, b]
            // becomes [a, b, add].
            bitmaps.addAll(bitmaps.size() - 1, taskList);
        }
        notifyDataSetChanged();
    }

    public void addItem(Bitmap bitmap) {
        if (bitmaps != null) {
            // Index 0 puts the new bitmap at the front, ahead of earlier photos, and keeps the add
            // tile last.
            bitmaps.add(0,bitmap);
        }
        notifyDataSetChanged();
    }



}
