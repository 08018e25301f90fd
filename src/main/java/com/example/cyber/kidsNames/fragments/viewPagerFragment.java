/*
 * Hosts the three name tabs (Boys, Girls, All) in a ViewPager under a SlidingTabLayout. Each page
 * is a listFragment that PagerAdapter creates with its index as "viewPagerPosition". The starting
 * tab comes from this fragment's own "viewPagerPosition" argument. titlePosition tracks the
 * current tab, set at start and on each page selection, and drives the heading text in
 * MainActivity; onResume reapplies that heading along with the drawer state.
 */
package com.example.cyber.kidsNames.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;

import helper.SlidingTabLayout;

public class viewPagerFragment extends Fragment {
    public Toolbar toolbar;
    public ViewPager viewPager;
    PagerAdapter pagerAdapter;
    LinearLayout edittextlayout;
    Button btnAll, btnGirls, btnBoys, btnFav;
    EditText editText;
    int titlePosition;
    int positionBtn=1;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_viewpager, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewPagerNames);
        // The child fragment manager nests the tab fragments inside this one, so they go with it
        // when it is replaced.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
        SlidingTabLayout mTabs = (SlidingTabLayout) view.findViewById(R.id.indicator_more_apps);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab alive once it is created, so each keeps
        // its letter and list while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        mTabs.setViewPager(viewPager);

        editText = (EditText) getActivity().findViewById(R.id.inputSearch);


        // getInt falls back to 0 when the key is absent. Example: an argument of 1 opens the Girls
        // tab and sets titlePosition to 1, so onResume shows "Girls Names"; without arguments
        // titlePosition keeps its default of 0.
        if (getArguments()!= null) {
            positionBtn = getArguments().getInt("viewPagerPosition");
            viewPager.setCurrentItem(positionBtn);
            titlePosition = positionBtn;
        }else {
            viewPager.setCurrentItem(0);
        }
        // Added after setCurrentItem, so the opening jump fires no onPageSelected; the first
        // heading comes from onResume instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                titlePosition=position;
                ((MainActivity) getActivity()).hideKeyboard();
                if (position == 0) {
                    MainActivity.tvHeading.setText("Boys Names");

                } else if (position == 1) {
                    MainActivity.tvHeading.setText("Girls Names");

                } else if (position == 2) {
                    MainActivity.tvHeading.setText("All Names");

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });




        return view;
    }


    /**
     * listFragment turns the drawer off when it opens a name's detail screen; each resume of this
     * screen, such as a return via Back, turns it on again and marks drawer row 1.
     */
    @Override
    public void onResume() {

        ((MainActivity) getActivity()).setDrawerState(true);

        MainActivity.drawerSelectedPosition = 1;
        MainActivity.customAdapter.notifyDataSetChanged();

        super.onResume();


        // titlePosition follows the tab opened first and then each page selection.
        if (titlePosition == 0) {
            MainActivity.tvHeading.setText("Boys Names");

        } else if (titlePosition == 1) {
            MainActivity.tvHeading.setText("Girls Names");

        } else if (titlePosition == 2) {
            MainActivity.tvHeading.setText("All Names");

        }

    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new listFragment on each call, told its tab through "viewPagerPosition", the key
            // listFragment reads in onCreate.
            listFragment listFragment = new listFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("viewPagerPosition", position);
            listFragment.setArguments(bundle);
            return listFragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Any position other than 0 or 1 is titled "All".
            if (position == 0)
                return "Boys";
            else if (position == 1)
                return "Girls";
            else
                return "All";
        }
    }
}
