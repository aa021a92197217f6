/*
 * Shows one deal record in a feedback panel: its content, finish state, deal time and up to three
 * images, and opens a tapped image in ShowPicActivity. init caches the child views and makes this
 * object the click listener of the three SquareImageViews, so it must run before showFeedBackInfo,
 * show or onClick. showFeedBackInfo builds each image's full URL from a fixed server prefix plus
 * the stored path. It loads that URL through the shared ImageLoader with ImageLoaderHelper.options
 * and keeps it as the view's tag. onClick picks the tag that matches the tapped view's id and
 * hands it to openImage.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.Layout;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.WorkTaskDealRecord;
import com.jalmetec.mycommunity.helper.ImageLoaderHelper;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.widget.SquareImageView;

import java.util.ArrayList;

public class TaskFeedBackInfoLayout implements View.OnClickListener {
    private LinearLayout feedBackLayout;
    private TextView feedbackContent;
    private TextView finishState;
    private TextView finishDate;
    private LinearLayout feedbackImageLayout;
    private SquareImageView feedBackImage1;
    private SquareImageView feedBackImage2;
    /**
     * There are three fixed slots, so image paths after the third are never shown.
     */
    private SquareImageView feedBackImage3;

    public void init(LinearLayout feedBackLayout){
        this.feedBackLayout = feedBackLayout;
        feedbackContent  = (TextView) feedBackLayout.findViewById(R.id.feedbackContent);
        finishState  = (TextView) feedBackLayout.findViewById(R.id.finishState);
        finishDate  = (TextView) feedBackLayout.findViewById(R.id.finishDate);
        feedbackImageLayout  = (LinearLayout) feedBackLayout.findViewById(R.id.feedbackImageLayout);
        feedBackImage1  = (SquareImageView) feedBackLayout.findViewById(R.id.feedBackImage1);
        feedBackImage2  = (SquareImageView) feedBackLayout.findViewById(R.id.feedBackImage2);
        feedBackImage3  = (SquareImageView) feedBackLayout.findViewById(R.id.feedBackImage3);
        feedBackImage1.setOnClickListener(this);
        feedBackImage2.setOnClickListener(this);
        feedBackImage3.setOnClickListener(this);
    }


    public void showFeedBackInfo(WorkTaskDealRecord record){
        feedbackContent.setText(record.getDealContent());
        // getFinishStatus() must return a non-null status, since getString is called on it
        // directly.
        finishState.setText(record.getFinishStatus().getString());
        finishDate.setText(record.getDealTime_Format());

        ArrayList<String> list = record.getImages();
        // A null list skips all image handling, so the container and slots keep the visibility the
        // layout or an earlier call gave them.
        if (list != null){
            // Slots are revealed by list length: with two paths, slots 1 and 2 become visible and
            // slot 3 keeps its earlier state.
            if (list.size()>0){
                // Only the first-slot branch reveals the container, so an empty list does not make
                // it visible.
                feedbackImageLayout.setVisibility(View.VISIBLE);
                feedBackImage1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + list.get(0),  feedBackImage1, ImageLoaderHelper.options);
                // The tag holds the same absolute URL that was loaded, so the viewer gets a
                // complete address.
                feedBackImage1.setTag("http://203.0.113.10:8888/" + list.get(0));
            }
            if (list.size()>1){
                feedBackImage2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + list.get(1),  feedBackImage2, ImageLoaderHelper.options);
                feedBackImage2.setTag("http://203.0.113.10:8888/" + list.get(1));
            }
            if (list.size()>2){
                feedBackImage3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + list.get(2),  feedBackImage3, ImageLoaderHelper.options);
                feedBackImage3.setTag("http://203.0.113.10:8888/" + list.get(2));
            }
        }

    }


    public void show(boolean isShow){
        if (isShow){
            feedBackLayout.setVisibility(View.VISIBLE);
        }else{
            feedBackLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The tapped view's id selects which slot's tag is opened.
        switch (id){
            case R.id.feedBackImage1:
                openImage((String)feedBackImage1.getTag());



                break;

            case R.id.feedBackImage2:
                openImage((String)feedBackImage2.getTag());

                break;

            case R.id.feedBackImage3:
                openImage((String)feedBackImage3.getTag());

                break;
        }
    }
    /**
     * Starts ShowPicActivity from the panel's context, passing the URL under the "url" extra, the
     * same key TaskBaseInfoLayout uses.
     */
    public void openImage(String tag){
        Intent intent = new Intent();
        intent.setClass(feedBackLayout.getContext(), ShowPicActivity.class);
        intent.putExtra("url", tag);
        feedBackLayout.getContext().startActivity(intent);
    }
}
