/*
 * Builds the data for a "more apps" screen as three category lists (adult, kids, general), in that
 * order. Each list is made from a pair of parallel name and link arrays, plus one trailing entry
 * whose title is built from string resources. getAppsList hands a whole category back by its
 * index.
 */
package com.example.cyber.kidsNames.helper;

import android.content.Context;

import com.example.cyber.kidsNames.R;

import java.util.ArrayList;

public class MoreAppsData
{
    /**
     * Outer index 0 holds adult apps, 1 kids apps and 2 general apps, following the order
     * setMoreAppsList adds them.
     */
    private ArrayList<ArrayList<MoreAppsModel>> modelListData = new ArrayList<ArrayList<MoreAppsModel>>();
    /**
     * Each names array is read in step with the links array of the same category, so index i of
     * both describes one app; a links array shorter than its names array makes the loop throw.
     */
    private String[] arrAdultAppsNames = {"Quran Reading", "Surah Yasin", "Muslim Dua Now", "Surah Rahman", "Ayatul Kursi",
            "Step By Step Salah", "Life of Prophet(PBUH)", "Noorani Qaida"};
    private String[] arrKidsAppsNames = {"Lil Muslim", "10 Surah for Kids", "Kids Dua Series", "Surah Now",
            "Kids Wudu Series", "Kids Qaida Series", "Arabic ABC World"};
    private String[] arrGeneralAppsNames = {"Learn Arabic", "Nursery Rhymes", "Solid Color Wallpaper", "Learn Urdu",
            "Blood Group Diet", "Monster Attack", "Music Player"};

    private String[] arrAdultAppsLinks = {"http://market.android.com/details?id=com.example.studioa.qurannow",
            "http://market.android.com/details?id=com.example.studioa.SurahYaseen",
            "http://market.android.com/details?id=com.example.studioa.muslimduaseries",
            "http://market.android.com/details?id=com.example.studioa.SurahRehman",
            "http://market.android.com/details?id=com.example.studiob.ayatalkursi",
            "http://market.android.com/details?id=com.example.studioa.stepbystepsalat",
            "http://market.android.com/details?id=com.example.studioa.lifeofprophet",
            "http://market.android.com/details?id=com.example.studioa.nooraniqaida"};
    private String[] arrKidsAppsLinks = {"http://market.android.com/details?id=com.example.studioa.muslim.kids",
            "http://market.android.com/details?id=com.example.studioa.last10surahwbw",
            "http://market.android.com/details?id=com.example.studioa.kidsduaseries",
            "http://market.android.com/details?id=com.example.studioa.kidssurahseries",
            "http://market.android.com/details?id=com.example.studioa.kidswuduseries",
            "http://market.android.com/details?id=com.example.studioa.kidsqaidaseries",
            "http://market.android.com/details?id=com.example.studioa.arabic_abc_world"};
    private String[] arrGeneralAppsLinks = {"http://market.android.com/details?id=com.example.studioa.learnarabic",
            "http://market.android.com/details?id=com.example.studioc.nursery_rhymes",
            "http://market.android.com/details?id=com.example.studiod.colorwallpaper",
            "http://market.android.com/details?id=com.example.studioc.learnurdu",
            "http://market.android.com/details?id=com.example.studiob.bloodgroupdiet",
            "http://market.android.com/details?id=com.example.studioc.halloween_attack",
            "http://market.android.com/details?id=com.example.studioc.musicplayer"};

    //Constructor
    public MoreAppsData(Context context){
        // The lists are built at once here because the trailing entries need the Context to read
        // string resources.
        setMoreAppsList(context);
    }

    //Combining apps data in one list
    private void setMoreAppsList(Context context)
    {
        // Clearing first means a rebuild replaces the three categories instead of appending a
        // second copy.
        modelListData.clear();
        ArrayList<MoreAppsModel> adultAppsList=new ArrayList<MoreAppsModel>();
        ArrayList<MoreAppsModel> kidsAppsList=new ArrayList<MoreAppsModel>();
        ArrayList<MoreAppsModel> generalAppsList=new ArrayList<MoreAppsModel>();

        //add adult data
        for (int i=0; i< arrAdultAppsNames.length; i++)
        {
            // The id string is one-based while the last argument stays zero-based: i = 0 gives
            // "adult_1" with index 0.
            int serialNo=i+1;
            adultAppsList.add(new MoreAppsModel(arrAdultAppsNames[i], arrAdultAppsLinks[i],"adult_"+serialNo,i));
        }
        // The trailing entry continues both sequences: with 8 adult names its id is "adult_9" and
        // its index 8, one past the last app.
        adultAppsList.add(new MoreAppsModel(context.getResources().getString(R.string.tap_to_view_more)+" "+
                context.getResources().getString(R.string.apps),"market://search?q=pub:Example+Studio+A",
                "adult_"+(arrAdultAppsNames.length+1),arrAdultAppsNames.length));
        modelListData.add(adultAppsList);

        //Add kids data
        for (int i=0; i< arrKidsAppsNames.length; i++)
        {
            int serialNo=i+1;
            kidsAppsList.add(new MoreAppsModel(arrKidsAppsNames[i], arrKidsAppsLinks[i],"kids_"+serialNo,i));
        }
        // With 7 kids names this entry gets id "kids_8" and index 7.
        kidsAppsList.add(new MoreAppsModel(context.getResources().getString(R.string.tap_to_view_more)+" "+
                context.getResources().getString(R.string.apps),"market://search?q=pub:Example+Studio+A",
                "kids_"+(arrKidsAppsNames.length+1),arrKidsAppsNames.length));
        modelListData.add(kidsAppsList);

        //Add general data
        for (int i=0; i< arrGeneralAppsNames.length; i++)
        {
            int serialNo=i+1;
            generalAppsList.add(new MoreAppsModel(arrGeneralAppsNames[i], arrGeneralAppsLinks[i],"general_"+serialNo,i));
        }
        // With 7 general names this entry gets id "general_8" and index 7.
        generalAppsList.add(new MoreAppsModel(context.getResources().getString(R.string.tap_to_view_more)+" "+
                context.getResources().getString(R.string.apps),"market://search?q=pub:Example+Studio+C",
                "general_"+(arrGeneralAppsNames.length+1),arrGeneralAppsNames.length));
        modelListData.add(generalAppsList);
    }

    //Get specific category apps data
    public ArrayList<MoreAppsModel> getAppsList(int position)
    {
        // A position outside 0 to 2 throws IndexOutOfBoundsException. The list itself is returned,
        // not a copy, so changes by the caller alter this object's data.
        return modelListData.get(position);
    }
}
