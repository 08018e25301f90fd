/*
 * Robolectric tests for the drawer and the flows behind it: its rows and selection, the
 * weekly-notification setting and alarm, and the notification that opens a name. They also cover
 * the rate dialog, back handling, and the exit flow that alternates the rate dialog with the
 * remove-ads offer. Every test starts from a fresh MainActivity made in start, so the first-start
 * alarm already exists.
 */
package com.example.cyber.kidsNames;

import static com.example.cyber.kidsNames.AppScreens.backgroundRes;
import static com.example.cyber.kidsNames.AppScreens.clickDrawerRow;
import static com.example.cyber.kidsNames.AppScreens.content;
import static com.example.cyber.kidsNames.AppScreens.idle;
import static com.example.cyber.kidsNames.AppScreens.page;
import static com.example.cyber.kidsNames.AppScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cyber.kidsNames.activities.AboutUsActivity;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.activities.RemoveAdsActivity;
import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.fragments.BookmarksFragment;
import com.example.cyber.kidsNames.fragments.viewPagerFragment;
import com.example.cyber.kidsNames.helper.AlarmCalss;
import com.example.cyber.kidsNames.helper.AlarmReciever;
import com.example.cyber.kidsNames.helper.Controller;
import com.example.cyber.kidsNames.helper.PurchasePreferences;
import com.example.cyber.kidsNames.helper.Shared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * A week in milliseconds, the interval at which the weekly alarm repeats.
     */
    private static final long WEEK = AlarmManager.INTERVAL_DAY * 7;
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppScreens.launch();
    }

    private View drawerRow(int row) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Builds the row's view from the adapter, so it reflects the current selection without
        // waiting for the list to redraw.
        return drawer.getAdapter().getView(row, null, drawer);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private AlertDialog dialog() {
        // The latest dialog Robolectric saw; tests that open a second dialog compare instances to
        // tell them apart.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(int button) {
        // Clicks a dialog button, then runs the main looper so work queued by the click is done.
        dialog().getButton(button).performClick();
        idle();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    @Test
    public void theDrawerShowsItsHeaderAndItemsWithTheSelectedRowHighlighted() {
        assertEquals(View.VISIBLE, drawerRow(0).findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, drawerRow(0).findViewById(R.id.footer).getVisibility());
        String[] items = activity.getResources().getStringArray(R.array.items);
        int[] icons = {R.drawable.home_ico, R.drawable.bookmark, R.drawable.settings_ico, R.drawable.ads_ico,
                R.drawable.about_ico, R.drawable.rate_ico, R.drawable.share_icon};
        // There are eight rows: the header at row 0 and the seven items. So items and icons are
        // indexed by row minus one.
        assertEquals(8, ((ListView) activity.findViewById(R.id.left_drawer)).getCount());
        for (int row = 1; row <= 7; row++) {
            assertEquals(items[row - 1], ((TextView) drawerRow(row).findViewById(R.id.rowText)).getText());
            assertEquals(icons[row - 1], backgroundRes(drawerRow(row).findViewById(R.id.rowIcon)));
        }
        // The footer background marks the selection. The home row starts selected and gets abc;
        // the other rows get drawer_selector.
        assertEquals(R.drawable.abc, backgroundRes(drawerRow(1).findViewById(R.id.footer)));
        assertEquals(R.drawable.drawer_selector, backgroundRes(drawerRow(2).findViewById(R.id.footer)));
    }

    @Test
    public void eachDrawerRowDoesItsJob() {
        clickDrawerRow(activity, 2);
        assertTrue(content(activity) instanceof BookmarksFragment);
        clickDrawerRow(activity, 1);
        assertTrue(content(activity) instanceof viewPagerFragment);

        clickDrawerRow(activity, 5);
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening About moves the selection mark to row 5, even though that row starts another
        // activity.
        assertEquals(R.drawable.abc, backgroundRes(drawerRow(5).findViewById(R.id.footer)));

        clickDrawerRow(activity, 6);
        assertEquals("Rate Us", shadowOf(dialog()).getTitle());

        clickDrawerRow(activity, 7);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.Subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.shareApp), share.getStringExtra(Intent.EXTRA_TEXT));

        clickDrawerRow(activity, 4);
        assertEquals(RemoveAdsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theWeeklyNotificationSettingStoresTheChoiceAndSetsOrCancelsTheAlarm() {
        // Row 3 opens the setting with item 1 checked at first. Item 0 with OK stores 0 and leaves
        // no alarm. A choice with Cancel stores nothing. Item 1 with OK stores 1 and sets a
        // repeating alarm a week apart.
        clickDrawerRow(activity, 3);
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        shadowOf(dialog()).clickOnItem(0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new Shared(activity).getAlarmValue());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        clickDrawerRow(activity, 3);
        assertEquals(0, dialog().getListView().getCheckedItemPosition());
        shadowOf(dialog()).clickOnItem(1);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, new Shared(activity).getAlarmValue());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        clickDrawerRow(activity, 3);
        shadowOf(dialog()).clickOnItem(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, new Shared(activity).getAlarmValue());
        assertEquals(WEEK, alarms().getScheduledAlarms().get(0).interval);
    }

    @Test
    public void theFirstStartSchedulesTheWeeklyAlarmOnce() {
        // The start in start() scheduled one weekly alarm. After that alarm is cancelled, a second
        // start must not schedule it again.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(WEEK, alarms().getScheduledAlarms().get(0).interval);
        new AlarmCalss(activity).cancelAlarm();
        AppScreens.launch();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theNotificationOpensANameOfTheDatabaseWithItsGendersTheme() {
        ArrayList<dbModel> names = new DatabaseHandler(activity).getData();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = null;
        // Twenty receipts each post a notification whose intent carries a position, and every
        // position must fall inside the name list. Only one notification remains afterwards, so
        // each new one takes the place of the last.
        for (int i = 0; i < 20; i++) {
            new AlarmReciever().onReceive(activity, new Intent());
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            open = shadowOf(notification.contentIntent).getSavedIntent();
            assertTrue(open.getIntExtra("position", -1) < names.size());
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // Opening the last notification's intent shows that name in the detail pager.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        idle();
        assertEquals(names.get(open.getIntExtra("position", -1)).getName(),
                text(page(content(opened), R.id.detailScreenVp), R.id.textName));

        // Each pair is a position and the background expected for it. Index 2 of the data gives
        // the girls' heading and background, and index 0 gives the boys'.
        int[][] nameAndTheme = {{2, R.drawable.girls_bg}, {0, R.drawable.boys_bg}};
        for (int[] expected : nameAndTheme) {
            opened = Robolectric.buildActivity(MainActivity.class, open.putExtra("position", expected[0])).setup().get();
            idle();
            assertEquals(expected[0] == 2 ? "Girls Names" : "Boys Names", MainActivity.tvHeading.getText().toString());
            assertEquals(expected[1], shadowOf(((android.widget.ImageView) content(opened).getView()
                    .findViewById(R.id.bgImage)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void rateUsYesIsRecordedAndOpensTheStoreOrElseItsWebPage() {
        clickDrawerRow(activity, 6);
        press(DialogInterface.BUTTON_POSITIVE);
        // Yes opens a market link and records that the user rated.
        assertEquals("market", nextStarted().getData().getScheme());
        assertTrue(new PurchasePreferences(activity).getRateUs());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered only for the web form of the store page. checkActivities makes
        // startActivity fail for any intent that nothing resolves, so the market link fails and
        // the web page opens instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://market.android.com/details?id=com.quranreading.muslimnames")), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        clickDrawerRow(activity, 6);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https", nextStarted().getData().getScheme());
    }

    @Test
    public void rateUsLaterClosesTheAppOnlyWhenTheDialogCameFromBack() {
        clickDrawerRow(activity, 6);
        // From the drawer, Later only closes the dialog. After the drawer is shut, back brings the
        // rate dialog, and Later then finishes the activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        back();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirstThenPopsTheBackStack() {
        clickDrawerRow(activity, 2);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes it and leaves Bookmarks in place.
        back();
        // the close animation ends on the next frame drawn after its time, which no host draws here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(content(activity) instanceof BookmarksFragment);
        // With the drawer shut, back pops Bookmarks and the names pager returns.
        back();
        assertTrue(content(activity) instanceof viewPagerFragment);
    }

    @Test
    public void theExitFlowAlternatesTheRateDialogAndTheRemoveAdsOffer() {
        // Exit 1 shows the rate dialog, and exits 2 and 3 open the offer with EXITFROMAPP set.
        // Exit 4 shows a new rate dialog while the activity stays open, so one cycle spans three
        // exits.
        back();
        AlertDialog firstRate = dialog();
        assertEquals("Rate Us", shadowOf(firstRate).getTitle());
        firstRate.dismiss();
        for (int exit = 2; exit <= 3; exit++) {
            back();
            Intent offer = nextStarted();
            assertEquals(RemoveAdsActivity.class.getName(), offer.getComponent().getClassName());
            assertTrue(offer.getBooleanExtra("EXITFROMAPP", false));
        }
        back();
        assertNotSame(firstRate, dialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchasedUserIsAskedToRateOnEveryExitUntilRated() {
        ((Controller) activity.getApplication()).isPurchase = true;
        // A purchased user never gets the offer: each back shows a new rate dialog and starts no
        // activity. Once a rating is stored, back finishes.
        back();
        AlertDialog firstRate = dialog();
        back();
        assertNotSame(firstRate, dialog());
        assertEquals(null, nextStarted());
        new PurchasePreferences(activity).setRateUs();
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingFromTheRemoveAdsOfferClosesTheApp() {
        Intent exit = new Intent(activity, RemoveAdsActivity.class).putExtra("EXITFROMAPP", true);
        RemoveAdsActivity offer = Robolectric.buildActivity(RemoveAdsActivity.class, exit).setup().get();
        // The exit button finishes the offer and also the MainActivity started in start.
        offer.findViewById(R.id.exitButton).performClick();
        assertTrue(offer.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
