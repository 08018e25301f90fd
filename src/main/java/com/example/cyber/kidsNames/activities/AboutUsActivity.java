/*
 * Shows a fixed screen by inflating the activity_about_us2 layout, with no other behavior.
 */
package com.example.cyber.kidsNames.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.cyber.kidsNames.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us2);
    }
}
