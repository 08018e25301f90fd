/*
 * Shows a list of bookmarked names in a swipeable pager, one detail page per entry, starting at
 * the position passed in the fragment's arguments. onCreate reads the list and start index and
 * caches that entry's name, favourite flag and gender. onCreateView builds the pager, a speech
 * engine, and click handlers for speaking, sharing and removing a bookmark. onPageSelected keeps
 * listPos and the cached fields in step with the visible page, and the remove handler depends on
 * that index. The inner adapter reads the same listName, so removing an entry and notifying the
 * adapter rebuilds the pages.
 */
package com.example.cyber.kidsNames.model;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.fragments.BookmarksFragment;
import com.example.cyber.kidsNames.helper.nameDetailScreen;

import java.util.ArrayList;
import java.util.Locale;

public class FavViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    ArrayList<dbModel> listName;
    /**
     * listPos indexes listName and follows the visible page, while size is only written by the
     * adapter's getItem.
     */
    int listPos = -1, size = 0,titlePosition;
    int pgPosition;
    ImageView btnfav, btnShare, btnSpeaker,bgImage;
    pagerAdapterDetailScreen pgAdapter;
    ViewPager viewPager;
    TextToSpeech textToSpeech;
    String nametoSpeak;
    DatabaseHandler db;
    dbModel mModel;
    int favourite;
    dbModel favModel;
    boolean inProcess = false;
    String gender;
    LinearLayout heartLayout, shareLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The arguments must hold "list" as an ArrayList and a "listPosition" inside it, because
        // listName.get(listPos) throws on a bad index.
        listName = (ArrayList<dbModel>) getArguments().getSerializable("list");
        listPos = getArguments().getInt("listPosition");
        titlePosition = getArguments().getInt("titlePosition");

        db = new DatabaseHandler(getContext());
        mModel = listName.get(listPos);
        nametoSpeak = mModel.getName();
        favourite = mModel.getFavourite();
        gender = mModel.getGender();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.detail_screen_viewpager, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.detailScreenVp);
        btnfav = (ImageView) v.findViewById(R.id.heartIcon);
        btnShare = (ImageView) v.findViewById(R.id.shareIcon);
        btnSpeaker = (ImageView) v.findViewById(R.id.speaker);
        heartLayout = (LinearLayout) v.findViewById(R.id.heartId);
        shareLayout = (LinearLayout) v.findViewById(R.id.shareId);
        bgImage = (ImageView) v.findViewById(R.id.bgImage);



        btnSpeaker = (ImageView) v.findViewById(R.id.speaker);

        // The engine initializes asynchronously, and the UK locale is set only when onInit reports
        // a status other than ERROR.
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR)
                    textToSpeech.setLanguage(Locale.UK);
            }
        });
        btnSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textToSpeech.speak(nametoSpeak, TextToSpeech.QUEUE_FLUSH, null);

            }
        });

        // Only the Boy theme is applied here, so for any other gender these views keep the
        // backgrounds the layout gives them.
        if (gender.equals("Boy")) {
            shareLayout.setBackgroundResource(R.drawable.share_selector);
            btnSpeaker.setBackgroundResource(R.drawable.selector_speaker);
            bgImage.setImageResource(R.drawable.boys_bg);
        }

        pgAdapter = new pagerAdapterDetailScreen(getChildFragmentManager());
        viewPager.setAdapter(pgAdapter);
        // The page listener is added only after this call, so this first jump does not go through
        // onPageSelected, and the fields cached in onCreate describe the start page.
        viewPager.setCurrentItem(listPos);
        // The heart is highlighted only for favourite == 1, and its colour follows the entry's
        // gender.
        if (favourite == 1 && gender.equals("Boy")) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);
        } else if (favourite == 1 && gender.equals("Girl")) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);
        }

        viewPager.addOnPageChangeListener(this);


        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {
                Intent intent = new Intent();
                // Only the index is broadcast, not the name, so the receiver must resolve it
                // against a list in the same order.
                intent.putExtra("sharePosition", listPos);
                intent.setAction("share_Action");
                getActivity().sendBroadcast(intent);

            }
        });


        btnfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (listName.size() != 0) {
                        dbModel mModel = listName.get(listPos);
                        // Storing 0 against the entry's name clears its bookmark in the database;
                        // the local entry is then dropped from the list.
                        favourite = 0;
                        String name = mModel.getName();
                        // Removal shifts later entries down by one, so the next name now sits at
                        // listPos. For example, with three entries and listPos 1, the list shrinks
                        // to two, 1 != 2, and onPageSelected(1) loads what was index 2.
                        listName.remove(listPos);
                        db.update(favourite, name);


                        // With nothing left, the list is reloaded from the database, the alphabet
                        // selection is reset, and the back stack is popped to leave this screen.
                        if (listName.size() == 0) {
                            listName.clear();
                            listName.addAll(db.getFavData());
                            BookmarksFragment.selectedPositionAlphabet = -1;
                            getActivity().getSupportFragmentManager().popBackStack();


                        } else if (listPos != listName.size()) {
                            // When the removed entry was the last one, listPos equals the new size
                            // and no refresh is made here. For example, with two entries and
                            // listPos 1, the size becomes 1.
                            onPageSelected(listPos);
                        }
                        // Because getItemPosition returns POSITION_NONE, this call makes the pager
                        // drop every page and rebuild it from the shortened list.
                        pgAdapter.notifyDataSetChanged();


                        ((MainActivity) (getActivity())).showShortToast("Removed from Bookmarks", 700);


                        // This broadcast carries no extras and only signals that the bookmark list
                        // has changed.
                        Intent intent = new Intent();
                        intent.setAction("list_Action");
                        getActivity().sendBroadcast(intent);

                    }
                } catch (Exception e) {
                    ((MainActivity) getActivity()).showShortToast("App", 700);
                }


            }
        });


        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time this screen resumes, it writes -1 into the static MainActivity.index and
        // clears inProcess.
        MainActivity.index = -1;
        inProcess = false;

    }

    @Override
    public void onDestroyView() {

        // The speech engine holds a service connection and is released with the view that
        // created it; onCreateView makes a new one.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroyView();
    }



    @Override
    public void onPageSelected(int position) {
        listPos = position;

        // The remove handler also calls this directly, after a removal, so that the cached fields
        // match the entry that has moved into listPos.
        favModel = listName.get(listPos);
        gender = favModel.getGender();
        favourite = favModel.getFavourite();
        nametoSpeak = favModel.getName();
        if (favourite == 1 && gender.equals("Boy")) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);
        } else if (favourite == 1 && gender.equals("Girl")) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);
        }

        // Both the heart and the theme are changed only when favourite == 1, so a page with any
        // other value keeps the backgrounds left by the previous page.
        if (favourite == 1 && gender.equals("Boy")) {
            shareLayout.setBackgroundResource(R.drawable.share_selector);
            btnSpeaker.setBackgroundResource(R.drawable.selector_speaker);
            bgImage.setImageResource(R.drawable.boys_bg);
        } else if (favourite == 1 && gender.equals("Girl")) {
            shareLayout.setBackgroundResource(R.drawable.share_selector_girls);
            btnSpeaker.setBackgroundResource(R.drawable.selector_speaker_girls);
            bgImage.setImageResource(R.drawable.girls_bg);
        }


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class pagerAdapterDetailScreen extends FragmentStatePagerAdapter {


        public pagerAdapterDetailScreen(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each call builds a new detail page from the entry's name, meaning, urdu text and
            // position, and records the current list length in size.
            size = listName.size();
            String name = listName.get(position).getName();
            String meaning = listName.get(position).getMeaning();
            String urdu = listName.get(position).getUrdu();

            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("meaning", meaning);
            bundle.putString("urdu", urdu);
            bundle.putInt("position", position);

            nameDetailScreen detailScreen = new nameDetailScreen();
            detailScreen.setArguments(bundle);
            return detailScreen;
        }

        // Forces pages to be rebuilt after the list changes
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }


        @Override
        public int getCount() {

            // The count is read from the live list, so it drops right after a removal, before
            // notifyDataSetChanged is called.
            return listName.size();
        }
    }

}
