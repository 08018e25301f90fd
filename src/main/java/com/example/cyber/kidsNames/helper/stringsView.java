/*
 * Shows the introduction or the disclaimer text passed in the arguments, chosen by
 * "clickPosition": 2 shows the introduction and 5 the disclaimer. Any other value leaves the text
 * empty and the toolbar title unchanged. onResume repeats the choice and also moves the drawer
 * highlight to the same position.
 */
package com.example.cyber.kidsNames.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;

public class stringsView extends Fragment
{
    String introductionData;
    String disclaimerData;
    Toolbar toolbar;
    TextView stringTextView;
    int itemPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.strings_view,container,false);

        stringTextView=(TextView)v.findViewById(R.id.stringTextView);
        introductionData=getArguments().getString("introduction");
        disclaimerData=getArguments().getString("disclaimer");
        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar1);

        itemPosition=getArguments().getInt("clickPosition");

        // The positions 2 and 5 must match the drawer rows for these screens, since onResume
        // copies them into drawerSelectedPosition.
        if(itemPosition==2)
        {
            stringTextView.setText(introductionData);
            toolbar.setTitle("Introduction");
        }
        else if(itemPosition==5)
        {
            stringTextView.setText(disclaimerData);
            toolbar.setTitle("Disclaimer");
        }
        return v;
    }
    @Override
    public void onResume()
    {
        // Repeated on each resume so the title and text are restored when this screen shows again
        // after another screen changed the shared toolbar.
        if(itemPosition==2)
        {
            stringTextView.setText(introductionData);
            MainActivity.drawerSelectedPosition=2;
            // Redraws the drawer list so the new drawerSelectedPosition is highlighted.
            MainActivity.customAdapter.notifyDataSetChanged();
            toolbar.setTitle("Introduction");
        }
        else if(itemPosition==5)
        {
            stringTextView.setText(disclaimerData);
            MainActivity.drawerSelectedPosition=5;
            MainActivity.customAdapter.notifyDataSetChanged();
            toolbar.setTitle("Disclaimer");
        }
        super.onResume();
    }
}
