/*
 * Promotes one app picked at random each time the screen is created. initViews draws an index once
 * and uses it to fill the heading, description and two images from parallel arrays.
 * onLearnMoreClick then opens the matching store link with a referrer parameter added. onCancel
 * just closes the screen.
 */
package com.example.cyber.kidsNames.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cyber.kidsNames.R;

import java.util.Random;

public class GiftActivity extends Activity {
    /**
     * headings, discription, imgLargeIDs, imgSmallIDs and urls are parallel arrays: entry i of
     * each describes the same app. All five must keep seven entries in the same order.
     */
    String[] headings = {"Learn Arabic","Muslim Dua Now","Life of Prophet","6 Kalma","Dua e Qunoot","Qibla Connect","Lil Muslim 2"};
    String[] discription = {
            "Learn to Speak fluent Arabic without hesitation.",
            "200+ Duas in one place to Help you in Troubled times.",
            "Learn the Seerah of Prophet Muhammad (PBUH).",
            "A light app with translation and recitation of 6 Kalma.",
            "15 Surahs, Everyday Duas, Names of Allah and Kalma all in one place.",
            "No.1 App with Correct Qibla Direction and Prayer Times.",
            "Learing with Fun."
    };

    int[] imgLargeIDs = {
            R.drawable.gift_learn_arabic,
            R.drawable.gift_muslim_dua_now,
            R.drawable.gift_life_of_prophet,
            R.drawable.gift_6_kalma,
            R.drawable.gift_dua_e_qunoot,
            R.drawable.gift_qibla,
            R.drawable.gift_lilmuslim2
    };
    int[] imgSmallIDs = { R.drawable.ic_gift_learn_arabic,
            R.drawable.ic_gift_muslim_dua_now,
            R.drawable.ic_gift_life_of_prophet,
            R.drawable.ic_gift_6_kalma,
            R.drawable.ic_gift_dua_e_qunoot,
            R.drawable.ic_gift_qibla,
            R.drawable.ic_gift_lilmuslim2
    };
    /**
     * Each link already has an "?id=" query, which is why onLearnMoreClick appends its referrer
     * with "&".
     */
    String[] urls = {
            "http://market.android.com/details?id=com.quranreading.learnarabic",
            "http://market.android.com/details?id=com.quranreading.muslimduaseries",
            "http://market.android.com/details?id=com.quranreading.lifeofprophet",
            "http://market.android.com/details?id=com.cyberdesignz.kalmaofislam",
            "http://market.android.com/details?id=com.quranreading.dua_e_qunoot",
            "http://market.android.com/details?id=com.quranreading.qibladirection",
            "http://market.android.com/details?id=com.quranreading.lil_muslim2"
    };

    /**
     * Set once in initViews and read again by onLearnMoreClick, so the link opened matches the app
     * on screen.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gift_app);
        initViews();
    }

    private void initViews() {
        TextView tvGiftHeading = (TextView) findViewById(R.id.tv_gift_heading);
        TextView tv_gift_discription = (TextView) findViewById(R.id.tv_gift_discription);
        // createFromAsset throws if the font file is missing from the assets/fonts folder.
        Typeface type = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto_Bold.ttf");
        Typeface typeDescp = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto_Regular.ttf");
        tvGiftHeading.setTypeface(type);
        tv_gift_discription.setTypeface(typeDescp);
        ImageView iv_gift_large = (ImageView) findViewById(R.id.iv_gift_large);
        ImageView iv_gift_small = (ImageView) findViewById(R.id.iv_gift_small);

        Random rand = new Random();
        // nextInt(headings.length) gives 0 to 6. That is a valid index into every array only while
        // they all have the length of headings.
        index = rand.nextInt(headings.length);
        tvGiftHeading.setText(headings[index]);
        tv_gift_discription.setText(discription[index]);
        iv_gift_large.setImageResource(imgLargeIDs[index]);
        iv_gift_small.setImageResource(imgSmallIDs[index]);
    }

    /**
     * Closes the screen without opening anything.
     */
    public void onCancel(View view){
        finish();
    }
    public void onLearnMoreClick(View view){
        String url = urls[index];
        // With index 0 the URI becomes the first link followed by
        // "&referrer=utm_source%3DQuranReading_Gift". The "%3D" is an encoded "=", so the whole
        // utm pair stays inside the single referrer value. startActivity throws
        // ActivityNotFoundException if no app can view the link.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "&referrer=utm_source%3DQuranReading_Gift"));
        startActivity(i);
    }
}
