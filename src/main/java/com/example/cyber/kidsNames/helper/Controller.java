package com.example.cyber.kidsNames.helper;

import ads.InterstialClass;

import android.app.Application;

import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.database.dbModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Application subclass that lives as long as the process; its fields hold purchase state and the
 * ad counter shared across screens.
 */
public class Controller extends Application
{
    public boolean deviceS3 = false;
    public boolean isPurchase = false;
    public PurchasePreferences purchasePref;
    public static InterstialClass mInterstialClass;

    //Counter to control showing inter-stitial ad
    public static int adOddCount=0;

    //Save listItem from remember intent
    public ArrayList<dbModel> listmodel = new ArrayList<dbModel>();

    //Get saved list
    public dbModel getModel(int position)
    {
        // Throws IndexOutOfBoundsException when position is outside 0..listSize()-1.
        return listmodel.get(position);
    }

    //Get size of saved list
    public int listSize()
    {
        return listmodel.size();
    }

    //Save list for remember intent
    public void setListmodel(dbModel listItem) {
        listmodel.add(listItem);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Copies the bundled names database on the first start
        try {
            new DatabaseHandler(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        purchasePref = new PurchasePreferences(getApplicationContext());
        isPurchase = purchasePref.getPurchased();
        if (!isPurchase)
        {
            // mInterstialClass stays null once the app is purchased, so showOddInterstialAd must
            // not run in that case or it throws.
            mInterstialClass = new InterstialClass();
            // set needed param for loading ad
            mInterstialClass.showAdd(this);
        }
    }

    //Show inter-stitial ad on every third entry in name description page
    public static void showOddInterstialAd()
    {
        // The ad can show on the first call and then on every third call: counts 0 and 3 show it,
        // reset to 0, then the count goes up, giving calls 1, 4, 7 and so on.
        if (adOddCount==0||adOddCount==3)
        {
            if (mInterstialClass.getAd().isLoaded()) {
                mInterstialClass.getAd().show();
            }
            // The counter resets even when no ad was loaded, so a missed ad waits a full cycle.
            adOddCount=0;
        }
        adOddCount++;
    }
}
