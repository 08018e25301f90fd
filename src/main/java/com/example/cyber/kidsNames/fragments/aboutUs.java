/*
 * Shows the about screen and logs a screen view for it; each resume points MainActivity's shared
 * drawer state and heading at this screen and hides the keyboard.
 */
package com.example.cyber.kidsNames.fragments;

import ads.AnalyticSingaltonClass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;

public class aboutUs extends Fragment {
    Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.activity_about_us,container,false);

        toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar1);

        // Sent from onCreateView, so a return from the back stack that rebuilds the view logs it
        // again.
        AnalyticSingaltonClass.getInstance(getContext()).sendScreenAnalytics("About US");

        return view;
    }



    @Override
    public void onResume() {


        // Reset on every resume because other screens, such as listFragment, overwrite these
        // statics; they are set before customAdapter is notified, so a redraw it triggers sees the
        // new values.
        MainActivity.drawerSelectedPosition = 5;
        MainActivity.index = 5;
        MainActivity.customAdapter.notifyDataSetChanged();
        MainActivity.tvHeading.setText("About  Us");

        ((MainActivity) getActivity()).hideKeyboard();

        super.onResume();

    }


}
