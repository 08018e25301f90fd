/*
 * Shows a swipeable pager with one nameDetailScreen page per name, plus heart, speaker and share
 * buttons that act on whichever page is current. onCreateView takes the name list and start index
 * from the fragment arguments. When a "position" argument is present, it instead loads the whole
 * list from DatabaseHandler and themes the screen by that name's gender. listPos, favourite,
 * gender and nametoSpeak describe the current page. onPageSelected refreshes them, and the click
 * listeners read them, so every button follows the latest swipe. titlePosition picks the theme: 0
 * and 1 fix it, and 2 chooses per name from its gender.
 */
package com.example.cyber.kidsNames.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.helper.nameDetailScreen;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class detailScreenViewpager extends Fragment implements Serializable

{
    /**
     * Created in onCreateView; the page listener and the heart button call notifyDataSetChanged on
     * it after changing state.
     */
    pagerAdapterDetailScreen pgAdapter;
    ViewPager viewPager;
    /**
     * Written by getItem with the list size each time a page is built.
     */
    int size = 0;
    /**
     * Backing list for the pager; in the "position" argument path it is replaced by the full
     * database list, so indexes then refer to that list.
     */
    ArrayList<dbModel> listName = new ArrayList<>();
    int pgPosition;
    Toolbar toolbar;
    dbModel mModel, favModel;
    ImageView btnfav, btnShare,btnSpeaker,bgImage;
    LinearLayout shareLayout, heartLayout,screenShot;
    /**
     * favourite is the 0/1 bookmark flag of the current page; notifPos is the "position" argument,
     * -1 when absent.
     */
    int favourite,notifPos;
    DatabaseHandler db;
    Bitmap bitmap;
    String gender;
    /**
     * listPos is the index of the page shown and is kept in step by onPageSelected. titlePosition
     * is 0, 1 or 2 and chooses between the boys and girls drawables.
     */
    int listPos = -1,titlePosition;
    TextToSpeech textToSpeech;
    /**
     * Text handed to the speech engine; updated on every page change so the speaker button says
     * the visible name.
     */
    String nametoSpeak;
    /**
     * Only reset here and in onResume.
     */
    boolean inProcess=false;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.detail_screen_viewpager, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.detailScreenVp);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
        mModel = new dbModel();
        btnfav = (ImageView) v.findViewById(R.id.heartIcon);
        db = new DatabaseHandler(getActivity());
        btnShare = (ImageView) v.findViewById(R.id.shareIcon);
        btnSpeaker=(ImageView)v.findViewById(R.id.speaker);
        heartLayout = (LinearLayout) v.findViewById(R.id.heartId);
        shareLayout = (LinearLayout) v.findViewById(R.id.shareId);
        bgImage = (ImageView) v.findViewById(R.id.bgImage);

        // The cast assumes the "list" argument holds an ArrayList of dbModel; getArguments() must
        // be non-null for any of these reads.
        listName = (ArrayList<dbModel>) getArguments().getSerializable("list");
        // A missing "listPosition" opens the first page (index 0).
        listPos = getArguments().getInt("listPosition", 0);
        // Without "titlePosition" this reads 0, so the boys drawables are applied just below.
        titlePosition=getArguments().getInt("titlePosition");

        // Taken from a static field on nameDetailScreen, so it is whatever that class last stored
        // there.
        screenShot = nameDetailScreen.screenLayout;
        // Only titlePosition 0 swaps drawables at this point; for 1 and 2 the layout's own
        // drawables stay until later branches change them.
        if (titlePosition == 0) {
            shareLayout.setBackgroundResource(R.drawable.share_selector);
            btnSpeaker.setBackgroundResource(R.drawable.selector_speaker);
            bgImage.setImageResource(R.drawable.boys_bg);
        }

        // Any value other than -1 is used as an index into db.getData(), not into the "list"
        // argument.
        notifPos=getArguments().getInt("position",-1);
        if (notifPos!=-1)
        {
            // From here on, listName and listPos must agree with the database list, because the
            // adapter and listeners all index it.
            listName=db.getData();
            mModel=listName.get(notifPos);
            // This call runs before the adapter is attached below. The page actually shown comes
            // from the later setCurrentItem(listPos), which is why listPos is set to notifPos at
            // the end of this branch.
            viewPager.setCurrentItem(notifPos);
            nametoSpeak = mModel.getName();
            favourite = mModel.getFavourite();
            gender = mModel.getGender();
            // Any gender other than "Girl" falls to the boys branch, so this path always leaves
            // titlePosition at 0 or 1, never 2.
            if (gender.equals("Girl"))
            {
                MainActivity.tvHeading.setText("Girls Names");
                shareLayout.setBackgroundResource(R.drawable.share_selector_girls);
                btnSpeaker.setBackgroundResource(R.drawable.selector_speaker_girls);
                bgImage.setImageResource(R.drawable.girls_bg);
                titlePosition=1;
                if (favourite == 1)
                    heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);
                    else
                    heartLayout.setBackgroundResource(R.drawable.selector_list);
            }
            else {
                MainActivity.tvHeading.setText("Boys Names");
                titlePosition=0;
                shareLayout.setBackgroundResource(R.drawable.share_selector);
                btnSpeaker.setBackgroundResource(R.drawable.selector_speaker);
                bgImage.setImageResource(R.drawable.boys_bg);
                if (favourite==1)
                    heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);
                else
                    heartLayout.setBackgroundResource(R.drawable.boys_simple);
            }
            listPos=notifPos;
        }

        else
        { mModel = listName.get(listPos);
        nametoSpeak=mModel.getName();
        favourite = mModel.getFavourite();
        gender = mModel.getGender();}

        // The engine starts asynchronously; setLanguage runs in onInit and only when the status is
        // not ERROR, so a failed start leaves the default language.
        textToSpeech=new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status!= TextToSpeech.ERROR)
                {
                    textToSpeech.setLanguage(Locale.US);
                }

            }
        });
        btnSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops anything still queued, so repeated taps restart the name
                // instead of queuing it again.
                textToSpeech.speak(nametoSpeak,TextToSpeech.QUEUE_FLUSH,null);
            }
        });
        // Only the boys theme is applied here for titlePosition 2. A girl name in that mode keeps
        // whatever the layout already shows until a page change applies the theme.
        if (titlePosition==2 && gender.equals("Boy"))
        {
            shareLayout.setBackgroundResource(R.drawable.share_selector);
            btnSpeaker.setBackgroundResource(R.drawable.selector_speaker);
            bgImage.setImageResource(R.drawable.boys_bg);
        }


        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        pgAdapter = new pagerAdapterDetailScreen
                (getChildFragmentManager());
        viewPager.setAdapter(pgAdapter);
        // Must follow setAdapter; with no adapter attached the pager has no pages to move to.
        viewPager.setCurrentItem(listPos);

        // Sets the starting heart icon. titlePosition 0 and 1 are tested first and ignore gender.
        // For example, favourite 1, titlePosition 2 and gender "Girl" fails the first six tests
        // and reaches hover_fav_girls. A gender that is neither "Boy" nor "Girl" in mode 2 changes
        // nothing.
        if (favourite == 1 && titlePosition == 1) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);
        } else if (favourite == 1 && titlePosition == 0) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);

        } else if (favourite == 0 && titlePosition == 1) {
            heartLayout.setBackgroundResource(R.drawable.selector_list);

        } else if (favourite == 0 && titlePosition == 0) {
            heartLayout.setBackgroundResource(R.drawable.boys_simple);

        } else if (favourite == 1 && titlePosition == 2 && gender.equals("Boy")) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);

        } else if (favourite == 0 && titlePosition == 2 && gender.equals("Boy")) {
            heartLayout.setBackgroundResource(R.drawable.boys_simple);

        } else if (favourite == 1 && titlePosition == 2 && gender.equals("Girl")) {
            heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);

        } else if (favourite == 0 && titlePosition == 2 && gender.equals("Girl")) {
            heartLayout.setBackgroundResource(R.drawable.selector_list);

        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copies the newly shown item into the shared fields first, so the heart, speaker
                // and share handlers use this page from now on.
                listPos = position;

                favModel = listName.get(listPos);
                favourite = favModel.getFavourite();
                nametoSpeak = favModel.getName();
                gender = favModel.getGender();


                // Same decision table as in onCreateView, now applied to the new page's flag and
                // gender.
                if (favourite == 1 && titlePosition == 1) {
                    heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);
                } else if (favourite == 1 && titlePosition == 0) {
                    heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);

                } else if (favourite == 0 && titlePosition == 1) {
                    heartLayout.setBackgroundResource(R.drawable.selector_list);

                } else if (favourite == 0 && titlePosition == 0) {
                    heartLayout.setBackgroundResource(R.drawable.boys_simple);

                } else if (favourite == 1 && titlePosition == 2 && gender.equals("Boy")) {
                    heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);

                } else if (favourite == 0 && titlePosition == 2 && gender.equals("Boy")) {
                    heartLayout.setBackgroundResource(R.drawable.boys_simple);

                } else if (favourite == 1 && titlePosition == 2 && gender.equals("Girl")) {
                    heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);

                } else if (favourite == 0 && titlePosition == 2 && gender.equals("Girl")) {
                    heartLayout.setBackgroundResource(R.drawable.selector_list);

                }

                // In mode 2 each page change re-themes the share button, speaker and background
                // from the page's gender; modes 0 and 1 keep their fixed theme.
                if (titlePosition == 2 && gender.equals("Boy")) {
                    shareLayout.setBackgroundResource(R.drawable.share_selector);
                    btnSpeaker.setBackgroundResource(R.drawable.selector_speaker);
                    bgImage.setImageResource(R.drawable.boys_bg);
                }

                else if (titlePosition == 2 && gender.equals("Girl")) {
                    shareLayout.setBackgroundResource(R.drawable.share_selector_girls);
                    btnSpeaker.setBackgroundResource(R.drawable.selector_speaker_girls);
                    bgImage.setImageResource(R.drawable.girls_bg);
                }

                // The adapter does not override getItemPosition, so existing page fragments are
                // kept; this only makes the pager recheck the count.
                pgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //screen share icon
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // The current page index is broadcast under the "sharePosition" key and the
                // "share_Action" action. The receiver is expected to work out what to share from
                // that index.
                intent.putExtra("sharePosition",listPos);
                intent.setAction("share_Action");
                getActivity().sendBroadcast(intent);

            }
        });


    btnfav.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is reread from the list item rather than trusted from the field, so the
            // toggle starts from the stored value for listPos.
            dbModel localModel = listName.get(listPos);
//get current item position and decide whether its 1 or 0
            favourite = localModel.getFavourite();
            // Each branch flips favourite between 0 and 1 and sets the matching heart icon. As when
            // the view is made, titlePosition 0 or 1 decides the colour before gender is checked.
            if (favourite == 1 && titlePosition == 1) {
                favourite = 0;
                heartLayout.setBackgroundResource(R.drawable.selector_list);
                ((MainActivity) getActivity()).showShortToast("Removed from Bookmarks", 700);

            } else if (favourite == 1 && titlePosition == 0) {
                favourite = 0;
                heartLayout.setBackgroundResource(R.drawable.boys_simple);
                ((MainActivity) getActivity()).showShortToast("Removed from Bookmarks", 700);

            } else if (favourite == 0 && titlePosition == 1) {
                favourite = 1;

                heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);
                ((MainActivity) getActivity()).showShortToast("Added to Bookmarks", 700);

            } else if (favourite == 0 && titlePosition == 0) {
                favourite = 1;
                heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);
                ((MainActivity) getActivity()).showShortToast("Added to Bookmarks", 700);

            }

            else if (favourite == 1 && titlePosition == 2 && gender.equals("Boy"))
            {
                favourite =0;
                heartLayout.setBackgroundResource(R.drawable.boys_simple);
                ((MainActivity) getActivity()).showShortToast("Removed from Bookmarks", 700);
            }
            else if (favourite == 0 && titlePosition == 2 && gender.equals("Boy"))
            {
                favourite =1;
                ((MainActivity) getActivity()).showShortToast("Added to Bookmarks", 700);
                heartLayout.setBackgroundResource(R.drawable.hover_fav_boys);
            }

            else if (favourite == 1 && titlePosition == 2 && gender.equals("Girl"))
            {
                favourite =0;
                ((MainActivity) getActivity()).showShortToast("Removed from Bookmarks", 700);
                heartLayout.setBackgroundResource(R.drawable.selector_list);
            }

            else if (favourite == 0 && titlePosition == 2 && gender.equals("Girl"))
            {
                favourite =1;
                ((MainActivity) getActivity()).showShortToast("Added to Bookmarks", 700);
                heartLayout.setBackgroundResource(R.drawable.hover_fav_girls);
            }




            // Writing the flag back into the list item matters: onPageSelected reads favourite
            // from listName, so swiping away and back shows the new state.
            localModel.setFavourite(favourite);
            String name = localModel.getName();
//update  db
            listName.set(listPos, localModel);
            // The database row is found by name, and only the 0/1 flag is passed.
            db.update(favourite, name);
            db.getFavData();
            pgAdapter.notifyDataSetChanged();

        }
    });

        return v;
    }

    /**
     * Writes the bitmap as PNG data into the app-private "imageDir" directory under the name
     * profile.jpg, overwriting any earlier file. It returns the directory path, not the file path.
     * Compression errors are only printed.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getContext());
// path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "profile.jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
// Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Builds one nameDetailScreen per index; each page gets its name, meaning, urdu text and
     * position through its arguments.
     */
    public class pagerAdapterDetailScreen extends FragmentStatePagerAdapter {


        public pagerAdapterDetailScreen(FragmentManager fm) {
            super(fm);
        }

        /**
         * A new fragment is created each time the pager asks for this position; nothing is cached
         * here beyond what FragmentStatePagerAdapter keeps.
         */
        @Override
        public Fragment getItem(int position) {
            size = listName.size();
            String name = listName.get(position).getName();
            String meaning = listName.get(position).getMeaning();
            String urdu = listName.get(position).getUrdu();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("name", name);
            bundle.putString("meaning", meaning);
            bundle.putString("urdu", urdu);

            nameDetailScreen detailScreen = new nameDetailScreen();
            detailScreen.setArguments(bundle);
            return detailScreen;
        }


        @Override
        public int getCount() {
            // The page count follows listName directly, so replacing or resizing the list needs
            // notifyDataSetChanged on this adapter.
            return listName.size();
        }


    }

    /**
     * Tries to write the launcher icon to the external cache first. On success the share carries
     * the image; on failure it falls back to a plain-text share with the same subject and body.
     */
    private void shareMessage(String subject, String body) {
        boolean share = saveShareImage();
        if (share) {
            shareAppWithAppIcon(subject, body);
        } else {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

    }

    private void shareAppWithAppIcon(String subject, String body) {
        // The returned directory path is not used.
        saveToInternalStorage(bitmap);
        String filePath = getActivity().getExternalCacheDir() + "/ic_launcher.png";
        File imageFile = new File(filePath);

        Uri uri = Uri.fromFile(imageFile);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private boolean saveShareImage() {
        // Decodes the launcher icon resource and writes it as a full-quality PNG. It returns true
        // only when the write, flush and close all succeed.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        File exDir = getActivity().getExternalCacheDir();
        File imageFile = new File(exDir, "ic_launcher.png");
        try {
            FileOutputStream fout = new FileOutputStream(imageFile);
            icon.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached after an open or write error, which tells shareMessage to fall back to a
        // text-only share.
        return false;
    }


    @Override
    public void onDestroyView() {
        // Stops any speech in progress and frees the engine with the view; onCreateView makes a
        // new one.
        if (textToSpeech!=null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears inProcess and sets MainActivity.index back to -1, whatever values
        // they held before.
        inProcess=false;
        MainActivity.index=-1;

    }
}
