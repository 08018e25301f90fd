/*
 * Shows one page of other apps as a list and opens the tapped app's link in a viewer activity.
 * newInstance stores the page index as the "position" argument. onCreate reads it and builds
 * MoreAppsData from the activity kept by onAttach, and onCreateView lists
 * getAppsList(pagePosition). A tap logs an analytics event named after the page and the app, then
 * fires an ACTION_VIEW intent for that app's link.
 */
package com.example.cyber.kidsNames.fragments;

import ads.AnalyticSingaltonClass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.adapter.MoreAppsAdapter;
import com.example.cyber.kidsNames.helper.MoreAppsData;

public class MoreAppsFragment extends Fragment {
    public static final String POSITION = "position";
    MoreAppsData moreAppsData;
    FragmentActivity mActivity;

    private int pagePosition;

    public MoreAppsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
       super.onAttach(activity);
            // Kept for onCreate, which needs it to build MoreAppsData; onAttach runs before
            // onCreate, so it is set by then.
            mActivity = (FragmentActivity) activity;
    }
    public static MoreAppsFragment newInstance(int position) {
        MoreAppsFragment pageFragment = new MoreAppsFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "position" argument falls back to 0, the first page.
        pagePosition = getArguments().getInt(POSITION, 0);
        moreAppsData=new MoreAppsData(mActivity);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_more_apps, container, false);

        ListView listMoreApps=(ListView)view.findViewById(R.id.listViewMoreApps);
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(mActivity, moreAppsData.getAppsList(pagePosition));
        listMoreApps.setAdapter(moreAppsAdapter);

        listMoreApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              String appLink;
                // The tapped row indexes getAppsList(pagePosition), the same list the adapter was
                // given, so position picks the app that was shown.
                sendAnalyticsData(moreAppsData.getAppsList(pagePosition).get(position).getAppName());
              appLink = moreAppsData.getAppsList(pagePosition).get(position).getAppLink();
                // The referrer is joined with "&", so it extends a query string already in the
                // stored link; "%3D" is the percent-encoded "=" inside the referrer value.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink+"&referrer=utm_source%3DMuslimKidsNames"));
                startActivity(intent);

            }

        });


        return view;
    }

    private void sendAnalyticsData(String appName) {

        String title[]={"Adult","Kids","General"};
        // pagePosition must be 0, 1 or 2 here or this lookup throws; 1, for example, gives the
        // event category "More Apps- Kids".
        String screenName=title[pagePosition];
        AnalyticSingaltonClass.getInstance(mActivity.getBaseContext()).sendEventAnalytics("More Apps- "+screenName,appName);

    }
}
