/*
 * Lists FileOrder documents in catalog_layout rows with the document name and an icon picked from
 * the file extension in its URL.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.FileOrder;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseAdapter {

    private List<FileOrder> list=new ArrayList<FileOrder>();


    public FileAdapter( List<FileOrder> list) {
        // Holds the caller's list by reference, so addData, addItem and delData change it as well.
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (i>list.size()){
            return null;
        }
        // 获取View对象
        if (view == null) {
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.catalog_layout,null);
            // No holder is kept, so both views are looked up on every bind.
            view.setTag(null);
        }
        TextView name = (TextView) view.findViewById(R.id.file_name);
        ImageView image= (ImageView) view.findViewById(R.id.file_image);
        name.setText(list.get(i).getDocumentName());
        // getUrl must not return null, since lastIndexOf and substring are called on it directly.
        String url = list.get(i).getUrl();
        // Takes the text after the last '.', so "docs/plan.pdf" gives "pdf"; with no '.',
        // lastIndexOf returns -1 and the whole URL is compared.
        url = url.substring( url.lastIndexOf(".")+1 , url.length() );
        Log.i("files",url);
        // Matching is case-sensitive; "MOV" is the only upper-case entry. An extension outside
        // these lists clears the image.
        if("docx".equals(url)||"doc".equals(url)){
            Log.i("files","ffffff"+url);
            image.setImageResource(R.drawable.file_image_07);

        }else if("xlsx".equals(url)||"xls".equals(url)){
            image.setImageResource(R.drawable.file_image_03);

        }else if("pdf".equals(url)){
            image.setImageResource(R.drawable.file_image_10);

        }else if("jpg".equals(url) || "png".equals(url) || "jpeg".equals(url) || "bmp".equals(url) || "gif".equals(url)){
            image.setImageResource(R.drawable.file_image);
        }
        else if("avi".equals(url) || "asf".equals(url) || "m4u".equals(url)|| "m4v".equals(url)|| "MOV".equals(url)
                || "mov".equals(url)|| "mp4".equals(url)|| "mpg".equals(url)|| "mpe".equals(url)
                || "mpg4".equals(url)|| "flv".equals(url)){
            image.setImageResource(R.drawable.movie);
        }else{
            image.setImageDrawable(null);
        }
        return view;
    }

    public void addData(List<FileOrder> data){
        // Appends without a null check, so data must not be null, or addAll throws
        // NullPointerException.
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(FileOrder data){
        if ( list!=null  ) {
            list.add(data);
        }
        notifyDataSetChanged();
    }

    public void delData(){
        // Does not notify, so the list redraws at the next addData or addItem.
        list.clear();
    }
}
