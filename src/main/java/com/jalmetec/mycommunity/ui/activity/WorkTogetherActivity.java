/*
 * An abstract grid menu: subclasses supply the entries through getData and react to taps by
 * overriding clickItem. onCreate inflates the layout, binds mWorklist and installs a two-column
 * GridLayoutManager with a WorkTogetherAdapter. The adapter reads getData once, when it is
 * created, and substitutes an empty list for null. Each cell shows the entry's title and a top
 * icon when their resource ids are non-zero. A tap on a cell passes that cell's DemoDetails to
 * clickItem.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.DemoDetails;

import java.util.ArrayList;
import java.util.List;

public abstract class WorkTogetherActivity extends BaseActivity {
    @Bind(R.id.worklist)
    RecyclerView mWorklist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_together);
        ButterKnife.bind(this);
        setupRecyclerView();


    }

    private void setupRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mWorklist.setLayoutManager(manager);
        WorkTogetherAdapter adapter = new WorkTogetherAdapter();
        mWorklist.setAdapter(adapter);
    }

    protected abstract List<DemoDetails> getData();
    /**
     * Does nothing by default, so taps are ignored unless a subclass overrides it.
     */
    protected void clickItem(DemoDetails details){
    }

    class WorkTogetherAdapter extends RecyclerView.Adapter<WorkTogetherAdapter.MyViewHolder>{

        /**
         * getData runs while the adapter is being constructed, so a subclass's data must be ready
         * by the time onCreate calls setupRecyclerView.
         */
        List<DemoDetails> demos = getData();

        public WorkTogetherAdapter() {
            super();
            if(demos ==null)
            demos = new ArrayList<>() ;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_item, parent,false);
            MyViewHolder myViewHolder = new MyViewHolder(v);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            holder.demoDetails=  demos.get(position);
            // A zero id means no resource, so the text is left as inflated.
            if(demos.get(position).titleId!=0){
                holder.tv.setText(demos.get(position).titleId);
            }
            if(demos.get(position).iconResID!=0){
                holder.tv.setCompoundDrawablesWithIntrinsicBounds (null, getResources().getDrawable(demos.get(position).iconResID), null, null);   //设置 图片
            }
        }


        @Override
        public int getItemCount() {
            return demos.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder{

            DemoDetails demoDetails;
            @Bind(R.id.worktext)
            TextView tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.workitem)
            public void onClick() {
                clickItem(demoDetails);

            }

        }
    }
}
