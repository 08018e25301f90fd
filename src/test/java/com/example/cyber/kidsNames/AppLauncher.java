/*
 * Starts MainActivity the way the launcher would and prints its first screen: the heading, the tab
 * titles and the first five names with their meanings. It also asserts what that screen shows: the
 * Controller application, the boys' heading, three tabs, and thirty names, all of gender "Boy".
 */
package com.example.cyber.kidsNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.helper.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher intent and prints what its first screen shows; also the start
 * test. The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void startShowsBoysNames() {
        // The intent comes from the package manager for this package, so the activity starts with
        // the intent the launcher icon sends.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TextView heading = activity.findViewById(R.id.titleTextview);
        ViewGroup tabs = activity.findViewById(R.id.indicator_more_apps);
        ListView names = activity.findViewById(R.id.listNames);

        System.out.println("Heading: " + heading.getText());
        StringBuilder tabTitles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Titles are joined with ", ", so three tabs read like "Boys, Girls, All".
            tabTitles.append(i > 0 ? ", " : "").append(((TextView) tabs.getChildAt(i)).getText());
        }
        System.out.println("Tabs: " + tabTitles);
        StringBuilder firstNames = new StringBuilder();
        for (int i = 0; i < names.getCount(); i++) {
            // Rows are read from the adapter's model list rather than from drawn views, so every
            // row's gender is checked, not only the rows laid out on screen.
            dbModel name = ((com.example.cyber.kidsNames.adapter.NamesListAdapter) names.getAdapter()).listModel.get(i);
            assertEquals("Boy", name.getGender());
            if (i < 5) {
                firstNames.append(name.getName()).append(" - ").append(name.getMeaning()).append("\n  ");
            }
        }
        // Printing comes before the assertions, so the output still shows when one of them fails.
        System.out.println("Names (" + names.getCount() + "):\n  " + firstNames);

        assertTrue(activity.getApplication() instanceof Controller);
        assertEquals("Boys Names", heading.getText().toString());
        assertEquals("Boys, Girls, All", tabTitles.toString());
        assertEquals(30, names.getCount());
        assertTrue(firstNames.toString().startsWith("Adam - Father of mankind, made of earth"));
    }
}
