/*
 * Robolectric tests that launch MainActivity before each test and drive it the way a user would:
 * switching tabs, filtering by letter or search text, opening a name in the detail pager, going
 * back, bookmarking, speaking and sharing. Each test finds views through the fragment currently
 * shown and then checks the names, headings, drawer lock, toasts, database rows and started
 * intents that result. Together the tests show that the boys, girls and all tabs hold 30, 28 and
 * 58 names.
 */
package com.example.cyber.kidsNames;

import static com.example.cyber.kidsNames.AppScreens.backgroundRes;
import static com.example.cyber.kidsNames.AppScreens.clickItem;
import static com.example.cyber.kidsNames.AppScreens.clickToolbarNavigation;
import static com.example.cyber.kidsNames.AppScreens.content;
import static com.example.cyber.kidsNames.AppScreens.idle;
import static com.example.cyber.kidsNames.AppScreens.list;
import static com.example.cyber.kidsNames.AppScreens.page;
import static com.example.cyber.kidsNames.AppScreens.rows;
import static com.example.cyber.kidsNames.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.fragments.viewPagerFragment;
import com.example.cyber.kidsNames.model.detailScreenViewpager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NamesTest {
    private MainActivity activity;

    /**
     * JUnit runs this before every test, so each test starts from a newly launched activity rather
     * than one left by an earlier test.
     */
    @Before
    public void start() {
        activity = AppScreens.launch();
    }

    /**
     * Taps the tab header at the given position and returns the page then shown; the tests'
     * heading checks show that 0 is boys, 1 is girls and 2 is all names.
     */
    private Fragment tab(int position) {
        ViewGroup tabs = activity.findViewById(R.id.indicator_more_apps);
        tabs.getChildAt(position).performClick();
        // Lets the work queued by the click run, so the page read on the next line reflects the
        // tapped tab.
        idle();
        return page(content(activity), R.id.viewPagerNames);
    }

    /**
     * Reads the heading through MainActivity's static tvHeading field, so it shows whichever
     * heading was set last.
     */
    private String heading() {
        return MainActivity.tvHeading.getText().toString();
    }

    /** Opens the detail pager on a row of the tab's names list and returns the page shown. */
    private Fragment openName(Fragment tab, int row) {
        clickItem(list(tab, R.id.listNames), row);
        return page(content(activity), R.id.detailScreenVp);
    }

    /**
     * Returns the background resource of the heart view in the current content fragment, which is
     * how the bookmark state is seen on screen.
     */
    private int heartRes() {
        return backgroundRes(content(activity).getView().findViewById(R.id.heartId));
    }

    @Test
    public void eachTabListsItsNamesAndSetsTheHeading() {
        Fragment girls = tab(1);
        assertEquals("Girls Names", heading());
        assertEquals(28, list(girls, R.id.listNames).getCount());
        assertTrue(rows(list(girls, R.id.listNames), R.id.textName).startsWith("Aisha,Amina,Anaya"));
        assertEquals(58, list(tab(2), R.id.listNames).getCount());
        assertEquals("All Names", heading());
        tab(0);
        assertEquals("Boys Names", heading());
    }

    @Test
    public void aLetterListsTheTabsNamesWithItAndATapAgainBringsTheTabBack() {
        Fragment boys = tab(0);
        ListView letters = list(boys, R.id.listalphabets);
        clickItem(letters, 25);
        assertEquals("Zain,Zakariya", rows(list(boys, R.id.listNames), R.id.textName));
        // Builds a fresh row with no view to reuse, so the selected letter's shape background can
        // be checked without scrolling the list.
        View z = letters.getAdapter().getView(25, null, letters);
        assertEquals(R.drawable.shape, backgroundRes(z.findViewById(R.id.layoutAlphabet)));
        clickItem(letters, 25);
        assertEquals(30, list(boys, R.id.listNames).getCount());

        Fragment all = tab(2);
        clickItem(list(all, R.id.listalphabets), 25);
        assertEquals("Zahra,Zain,Zainab,Zakariya,Zara", rows(list(all, R.id.listNames), R.id.textName));
    }

    @Test
    public void searchKeepsTheNamesStartingWithTheTextAndHidesTheListOnNoMatch() {
        Fragment boys = tab(0);
        EditText search = boys.getView().findViewById(R.id.inputSearch);
        search.setText("hA");
        assertEquals("Hamza,Hassan", rows(list(boys, R.id.listNames), R.id.textName));
        search.setText("Xy");
        assertEquals(View.INVISIBLE, list(boys, R.id.listNames).getVisibility());
    }

    @Test
    public void aNameOpensTheDetailPagerThatSwipesAndGoesBack() {
        Fragment shown = openName(tab(0), 2);
        assertTrue(content(activity) instanceof detailScreenViewpager);
        assertEquals("Ali", text(shown, R.id.textName));
        assertEquals("Exalted, noble", text(shown, R.id.textMeaning));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        ((ViewPager) content(activity).getView().findViewById(R.id.detailScreenVp)).setCurrentItem(3);
        // Lets the pager settle on item 3, Amir, before its page is read.
        idle();
        assertEquals("Amir", text(page(content(activity), R.id.detailScreenVp), R.id.textName));

        clickToolbarNavigation(activity);
        assertTrue(content(activity) instanceof viewPagerFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void backFromANameFoundBySearchScrollsToThatName() {
        Fragment boys = tab(0);
        ((EditText) boys.getView().findViewById(R.id.inputSearch)).setText("Zak");
        assertEquals("Zakariya", text(openName(boys, 0), R.id.textName));
        clickToolbarNavigation(activity);
        ListView names = list(page(content(activity), R.id.viewPagerNames), R.id.listNames);
        assertEquals(29, names.getSelectedItemPosition());
    }

    @Test
    public void theHeartTogglesTheBookmarkWithTheArtworkOfTheGender() {
        DatabaseHandler db = new DatabaseHandler(activity);
        openName(tab(0), 0);
        content(activity).getView().findViewById(R.id.heartIcon).performClick();
        assertEquals("Added to Bookmarks", ShadowToast.getTextOfLatestToast());
        assertEquals("Adam", db.getFavData().get(0).getName());
        assertEquals(R.drawable.hover_fav_boys, heartRes());
        content(activity).getView().findViewById(R.id.heartIcon).performClick();
        assertEquals("Removed from Bookmarks", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getFavData().size());
        assertEquals(R.drawable.boys_simple, heartRes());
        // Goes back to the tabs so another name can be opened from the all tab.
        clickToolbarNavigation(activity);

        openName(tab(2), 2);
        content(activity).getView().findViewById(R.id.heartIcon).performClick();
        assertEquals("Aisha", db.getFavData().get(0).getName());
        assertEquals(R.drawable.hover_fav_girls, heartRes());
    }

    @Test
    public void theSpeakerSpeaksTheNameOnScreen() {
        // The pager opens on Aisha and is then moved to Amina, showing that the speaker speaks the
        // name on the current page rather than the name first opened.
        openName(tab(1), 0);
        ((ViewPager) content(activity).getView().findViewById(R.id.detailScreenVp)).setCurrentItem(1);
        idle();
        content(activity).getView().findViewById(R.id.speaker).performClick();
        assertEquals("Amina", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void shareOpensAChooserWithTheNameAndMeaning() {
        openName(tab(0), 2);
        content(activity).getView().findViewById(R.id.shareId).performClick();
        // Runs the queued work before the started activity is read.
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text puts the name and meaning, each followed by a blank line, ahead of the
        // shareBody string, and the send intent also carries a stream whose URI ends in
        // screenshot.png.
        assertEquals("Name : Ali\n\nMeaning : Exalted, noble\n\n" + activity.getString(R.string.shareBody),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/screenshot.png"));
    }
}
