/*
 * Robolectric tests for the Bookmarks screen and its detail pager. Each test marks names in the
 * database, then opens Bookmarks from the drawer. The tests cover list order, the empty state, and
 * filtering by letter and by search text. They also cover the reload on the "list_Action"
 * broadcast, removal with the heart, and the speak and share buttons.
 */
package com.example.cyber.kidsNames;

import static com.example.cyber.kidsNames.AppScreens.backgroundRes;
import static com.example.cyber.kidsNames.AppScreens.clickDrawerRow;
import static com.example.cyber.kidsNames.AppScreens.clickItem;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.fragments.BookmarksFragment;
import com.example.cyber.kidsNames.model.FavViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private MainActivity activity;
    /**
     * As these tests use it, update(1, name) marks a name as bookmarked and update(0, name) clears
     * the mark.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /** Bookmarks the names in the database, starts the app and opens the drawer's Bookmarks row. */
    private Fragment openBookmarks(String... names) {
        // The app starts before the marks are written. The tests rely on the list being read when
        // the drawer row opens Bookmarks, so the new marks are seen.
        activity = AppScreens.launch();
        for (String name : names) {
            db.update(1, name);
        }
        clickDrawerRow(activity, 2);
        return content(activity);
    }

    private String shown(Fragment bookmarks) {
        return rows(list(bookmarks, R.id.listNames), R.id.textName);
    }

    private boolean emptyTextShown(Fragment bookmarks) {
        // The empty state counts only when both texts are visible and the second reads the exact
        // message.
        return bookmarks.getView().findViewById(R.id.bookmarksText).getVisibility() == View.VISIBLE
                && bookmarks.getView().findViewById(R.id.noBookmarksText).getVisibility() == View.VISIBLE
                && text(bookmarks, R.id.noBookmarksText).equals("No Bookmarks Available");
    }

    @Test
    public void theBookmarksAreListedInNameOrder() {
        Fragment bookmarks = openBookmarks("Zara", "Ali", "Hana");
        assertTrue(bookmarks instanceof BookmarksFragment);
        assertEquals("Bookmarks", MainActivity.tvHeading.getText().toString());
        // Names marked in the order Zara, Ali, Hana are shown sorted by name.
        assertEquals("Ali,Hana,Zara", shown(bookmarks));
    }

    @Test
    public void withNoBookmarksTheEmptyTextShowsAndTheListsHide() {
        Fragment bookmarks = openBookmarks();
        assertTrue(emptyTextShown(bookmarks));
        // The lists are hidden with INVISIBLE, not GONE, and the assertions check that exact
        // value.
        assertEquals(View.INVISIBLE, list(bookmarks, R.id.listNames).getVisibility());
        assertEquals(View.INVISIBLE, list(bookmarks, R.id.listalphabets).getVisibility());
    }

    @Test
    public void aLetterFiltersTheBookmarksAndALetterWithNoneLeavesThem() {
        Fragment bookmarks = openBookmarks("Zara", "Ali", "Amina");
        ListView letters = list(bookmarks, R.id.listalphabets);
        // Letter row 0 keeps Ali and Amina and gets the selected shape as its background. Tapping
        // it again clears the filter. Letter row 1 has no bookmarks, so it only shows a toast and
        // leaves the full list.
        clickItem(letters, 0);
        assertEquals("Ali,Amina", shown(bookmarks));
        View a = letters.getAdapter().getView(0, null, letters);
        assertEquals(R.drawable.shape, backgroundRes(a.findViewById(R.id.layoutAlphabet)));
        clickItem(letters, 0);
        assertEquals("Ali,Amina,Zara", shown(bookmarks));
        clickItem(letters, 1);
        assertEquals("No Bookmarks Available", ShadowToast.getTextOfLatestToast());
        assertEquals("Ali,Amina,Zara", shown(bookmarks));
    }

    @Test
    public void searchKeepsTheBookmarksStartingWithTheText() {
        Fragment bookmarks = openBookmarks("Zara", "Ali", "Amina");
        EditText search = bookmarks.getView().findViewById(R.id.inputSearch);
        // The search matches the start of the name without regard to case. "aM" keeps Amina but
        // not Ali, and "q" leaves nothing, so the empty state shows.
        search.setText("aM");
        assertEquals("Amina", shown(bookmarks));
        search.setText("q");
        assertTrue(emptyTextShown(bookmarks));
        assertEquals(View.INVISIBLE, list(bookmarks, R.id.listNames).getVisibility());
        clickItem(list(bookmarks, R.id.listalphabets), 0);
        // With no match the empty state shows even while a letter is chosen. Once "z" is typed,
        // tapping the first letter shows its two names, and tapping it again shows all three.
        search.setText("zz");
        assertTrue(emptyTextShown(bookmarks));
        search.setText("z");
        clickItem(list(bookmarks, R.id.listalphabets), 0);
        assertEquals("Ali,Amina", shown(bookmarks));
        clickItem(list(bookmarks, R.id.listalphabets), 0);
        assertEquals("Ali,Amina,Zara", shown(bookmarks));
    }

    @Test
    public void theListUpdateReloadsTheBookmarksOfTheLetterShown() {
        Fragment bookmarks = openBookmarks("Zara", "Ali", "Amina");
        clickItem(list(bookmarks, R.id.listalphabets), 0);
        // This clears Amina's mark directly in the database. The broadcast makes the screen reload
        // while keeping the chosen letter, so only Ali remains.
        db.update(0, "Amina");
        activity.sendBroadcast(new Intent("list_Action"));
        idle();
        assertEquals("Ali", shown(bookmarks));
    }

    @Test
    public void theHeartRemovesBookmarksAndTheLastOneReturnsToAnEmptyScreen() {
        // In the sorted list row 1 is Zara, so the pager opens on that name.
        clickItem(list(openBookmarks("Zara", "Ali"), R.id.listNames), 1);
        assertTrue(content(activity) instanceof FavViewPager);
        assertEquals("Zara", text(page(content(activity), R.id.detailScreenVp), R.id.textName));

        content(activity).getView().findViewById(R.id.heartIcon).performClick();
        idle();
        assertEquals("Removed from Bookmarks", ShadowToast.getTextOfLatestToast());
        // The first broadcast sent is the "list_Action" reload, which the list behind the pager
        // listens for.
        assertEquals("list_Action", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(1, db.getFavData().size());
        // The pager moves to the remaining bookmark. Removing that one too returns to an empty
        // Bookmarks screen.
        assertEquals("Ali", text(page(content(activity), R.id.detailScreenVp), R.id.textName));

        content(activity).getView().findViewById(R.id.heartIcon).performClick();
        idle();
        assertEquals(0, db.getFavData().size());
        assertTrue(content(activity) instanceof BookmarksFragment);
        assertTrue(emptyTextShown(content(activity)));
    }

    @Test
    public void theBookmarkPagerSpeaksAndSharesTheNameOnScreen() {
        clickItem(list(openBookmarks("Zara", "Ali"), R.id.listNames), 0);
        content(activity).getView().findViewById(R.id.speaker).performClick();
        // Row 0 is Ali, and the speaker speaks the name on the current page. Share wraps a text
        // intent in a chooser, and that text starts with the name and meaning.
        assertEquals("Ali", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        content(activity).getView().findViewById(R.id.shareId).performClick();
        idle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Name : Ali\n\nMeaning : Exalted, noble"));
    }
}
