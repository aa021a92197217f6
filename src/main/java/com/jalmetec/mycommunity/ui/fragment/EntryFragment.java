/*
 * Inflates the entry screen, where tapping the guide image opens LoginActivity and finishes the
 * host activity so that Back does not return to this screen.
 */
package com.jalmetec.mycommunity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.LoginActivity;

public class EntryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry, null);
        ImageView btGuide = (ImageView) view.findViewById(R.id.bt_guide);
        btGuide.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class); //跳转到登录界面
                startActivity(intent);
                // Finishing the host removes the entry screen from the back stack; this assumes
                // the fragment is still attached when tapped.
                getActivity().finish();
            }
        });

        return view;
    }
}
