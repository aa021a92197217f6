/*
 * Offers two entry points for courier items, in and out. Both open MyHomeCaptureActivity and
 * differ only in the TYPE extra. onCreateView inflates the layout, binds the two text views
 * through the generated binder and then calls initData. onDestroyView unbinds them. getMyContext
 * caches the fragment's context for inflation and intents.
 */
package com.jalmetec.mycommunity.ui.fragment.courierService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.capture.MyHomeCaptureActivity;

/*
 *快递页面
 */

public class InAndOutCourierFragment extends CourierBaseFragment {

    private static final String TAG = "zzj------------";
    private Context context;

    @Bind(R.id.tv_in)
    TextView courierIn;
    @Bind(R.id.tv_out)
    TextView courierOut;

    /**
     * Takes no arguments, so every instance starts from the same state.
     */
    public static InAndOutCourierFragment newInstance() {

        InAndOutCourierFragment fragment = new InAndOutCourierFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Butter Knife must bind before anything reads courierIn or courierOut.
        View view = View.inflate(getMyContext(), R.layout.fragment_in_and_out_courier, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    /**
     * Caches the first non-null context. Before attachment getContext returns null, so the field
     * stays null and the lookup is retried on the next call.
     */
    public Context getMyContext() {
        if (context == null) {
            context = getContext();
        }

        return context;
    }


    private void initData() {
    }


    /**
     * Unbinding after super clears the bound view fields once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Sends TYPE 0 for the in button and TYPE 1 for the out button; other ids do nothing.
     */
    @OnClick({R.id.tv_in, R.id.tv_out})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_in:
                Intent inIntent = new Intent(getMyContext(), MyHomeCaptureActivity.class);
                inIntent.putExtra("TYPE", 0);
                startActivity(inIntent);
                break;
            case R.id.tv_out:
                Intent outIntent = new Intent(getMyContext(), MyHomeCaptureActivity.class);
                outIntent.putExtra("TYPE", 1);
                startActivity(outIntent);
                break;
        }
    }
}
