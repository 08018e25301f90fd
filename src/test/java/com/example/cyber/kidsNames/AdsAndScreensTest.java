/*
 * Robolectric tests for the banner, the interstitial counter, analytics logging, the remove-ads
 * purchase, the gift screen, the more-apps pages and a few plain screens. The tests share the
 * application object and the static fields of Controller, so each test that depends on them sets
 * them first. The billing answer is reset after every test.
 */
package com.example.cyber.kidsNames;

import static com.example.cyber.kidsNames.AppScreens.clickDrawerRow;
import static com.example.cyber.kidsNames.AppScreens.clickItem;
import static com.example.cyber.kidsNames.AppScreens.clickToolbarNavigation;
import static com.example.cyber.kidsNames.AppScreens.content;
import static com.example.cyber.kidsNames.AppScreens.idle;
import static com.example.cyber.kidsNames.AppScreens.list;
import static com.example.cyber.kidsNames.AppScreens.page;
import static com.example.cyber.kidsNames.AppScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import billing.BillingStandIn;

import com.example.cyber.kidsNames.activities.AboutUsActivity;
import com.example.cyber.kidsNames.activities.GiftActivity;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.activities.RemoveAdsActivity;
import com.example.cyber.kidsNames.fragments.MoreAppsFragment;
import com.example.cyber.kidsNames.fragments.aboutUs;
import com.example.cyber.kidsNames.helper.Controller;
import com.example.cyber.kidsNames.helper.PurchasePreferences;
import com.example.cyber.kidsNames.helper.stringsView;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsAndScreensTest {
    /**
     * The application Robolectric creates for the test; tests set its isPurchase flag directly to
     * switch the ad behaviour.
     */
    private final Controller app = (Controller) RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // setPaysForTest is a static setting, so without this reset a test that makes the store
        // pay would leave later purchases succeeding.
        BillingStandIn.setPaysForTest(false);
    }

    private boolean logged(String line) {
        // Reads the lines AnalyticSingaltonClass writes with Log.i; a match must be the whole
        // message, such as "screen: Bookmarks".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.equals(line)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the fragment in MainActivity's content frame, as the app's own screens are shown. */
    private Fragment show(MainActivity activity, Fragment fragment) {
        // The back-stack entry lets back return to the previous screen. The idle after commit runs
        // the transaction, which commit only schedules, so the fragment's view exists on return.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null).commit();
        idle();
        return fragment;
    }

    @Test
    public void theBannerLoadsOnResumeAndEndsWithTheScreenUnlessPurchased() {
        // setup runs create, start and resume, so the banner is already loading. It stays GONE
        // because onAdLoaded, which sets it visible, has not run.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = screen.get().findViewById(R.id.adView);
        assertTrue(banner.isLoading());
        assertEquals(View.GONE, banner.getVisibility());
        screen.pause().stop().destroy();
        assertFalse(banner.isLoading());

        // With the flag set, startAdsCall hides the banner and returns before loadAd, so the
        // second screen's banner never starts loading.
        app.isPurchase = true;
        banner = AppScreens.launch().findViewById(R.id.adView);
        assertFalse(banner.isLoading());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theInterstitialComesOnTheFirstAndEveryThirdNameTap() {
        assertTrue(Controller.mInterstialClass.getAd() != null);
        MainActivity activity = AppScreens.launch();
        // The counter is static and other tests move it, so it is zeroed before counting.
        Controller.adOddCount = 0;
        // The expected counter after each of four taps is 1, 2, 3 and then 1 again, so the fourth
        // tap starts the cycle over like the first.
        int[] countAfterTap = {1, 2, 3, 1};
        for (int expected : countAfterTap) {
            clickItem(list(page(content(activity), R.id.viewPagerNames), R.id.listNames), 0);
            assertEquals(expected, Controller.adOddCount);
            // Returns from the name's detail screen to the list, so the next tap hits the same
            // list.
            clickToolbarNavigation(activity);
        }
    }

    @Test
    public void aPurchasedStartMakesNoInterstitialAndItsNameTapsShowNone() {
        // Clearing the field first lets the null check show that this onCreate, run with the
        // purchase stored, made no interstitial, rather than finding one left from an earlier
        // start.
        Controller.mInterstialClass = null;
        new PurchasePreferences(app).setPurchased(true);
        app.onCreate();
        assertNull(Controller.mInterstialClass);
        Controller.adOddCount = 0;
        MainActivity activity = AppScreens.launch();
        clickItem(list(page(content(activity), R.id.viewPagerNames), R.id.listNames), 0);
        // Taps by a purchased user leave the counter at 0.
        assertEquals(0, Controller.adOddCount);
    }

    @Test
    public void screensAndEventsReachTheAnalytics() {
        MainActivity activity = AppScreens.launch();
        assertTrue(logged("screen: List of Names"));
        // Row 2 is Bookmarks, so one tap logs both the drawer event and the screen it opens.
        clickDrawerRow(activity, 2);
        assertTrue(logged("event: Drawer Menu / Bookmarks"));
        assertTrue(logged("screen: Bookmarks"));
    }

    @Test
    public void removeAdsIsStoredOnlyWhenTheStorePays() {
        RemoveAdsActivity offer = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // There is no EXITFROMAPP extra, so the exit button is hidden.
        assertEquals(View.GONE, offer.findViewById(R.id.exitButton).getVisibility());
        offer.onBuyClick(null);
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        // A refused purchase changes none of the three: the stored preference, the in-memory flag,
        // or the open offer.
        assertFalse(new PurchasePreferences(app).getPurchased() || app.isPurchase || offer.isFinishing());

        BillingStandIn.setPaysForTest(true);
        offer.onBuyClick(null);
        assertTrue(new PurchasePreferences(app).getPurchased() && app.isPurchase && offer.isFinishing());
        // A fresh screen after the purchase skips the banner load. Drawer row 4 then answers with
        // a toast instead of opening the offer.
        MainActivity next = AppScreens.launch();
        assertFalse(((AdView) next.findViewById(R.id.adView)).isLoading());
        clickDrawerRow(next, 4);
        assertEquals("Already Removed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGiftScreenShowsOneAppLinksToItAndCancels() {
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        String large = gift.getResources().getResourceEntryName(shadowOf(((ImageView) gift
                .findViewById(R.id.iv_gift_large)).getDrawable()).getCreatedFromResId());
        String small = gift.getResources().getResourceEntryName(shadowOf(((ImageView) gift
                .findViewById(R.id.iv_gift_small)).getDrawable()).getCreatedFromResId());
        // The small image's drawable is named as the large one with "ic_" in front; the check
        // compares resource names, not images.
        assertEquals("ic_" + large, small);
        assertFalse(((TextView) gift.findViewById(R.id.tv_gift_heading)).getText().toString().isEmpty());

        gift.onLearnMoreClick(null);
        Intent open = shadowOf(gift).getNextStartedActivity();
        assertTrue(open.getDataString().matches("http://market\\.android\\.com/details\\?id=.+&referrer=utm_source%3DQuranReading_Gift"));
        gift.onCancel(null);
        assertTrue(gift.isFinishing());
    }

    @Test
    public void eachMoreAppsPageListsItsAppsAndOpensTheTappedOne() {
        MainActivity activity = AppScreens.launch();
        String[] firstApps = {"Quran Reading", "Lil Muslim", "Learn Arabic"};
        String[] categories = {"Adult", "Kids", "General"};
        // Pages 0 to 2 are the Adult, Kids and General lists. Each list begins with a known app
        // and ends with a "Tap to view more Apps" row. Tapping the first app logs its category and
        // name, e.g. page 1 logs the Kids category. It also opens a link tagged with this app's
        // referrer.
        for (int page = 0; page < 3; page++) {
            ListView apps = list(show(activity, MoreAppsFragment.newInstance(page)), R.id.listViewMoreApps);
            String shown = rows(apps, R.id.tv_app_name);
            assertTrue(shown.startsWith(firstApps[page] + ","));
            assertTrue(shown.endsWith(",Tap to view more Apps"));
            clickItem(apps, 0);
            assertTrue(logged("event: More Apps- " + categories[page] + " / " + firstApps[page]));
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                    .endsWith("&referrer=utm_source%3DMuslimKidsNames"));
        }
    }

    @Test
    public void theOtherScreensOpenWithTheirLayouts() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The about text is expected in the second child of the layout's root view.
        assertEquals(about.getString(R.string.about_us), ((TextView) layout.getChildAt(1)).getText().toString());

        MainActivity activity = AppScreens.launch();
        show(activity, new aboutUs());
        // The expected heading has two spaces between its words.
        assertEquals("About  Us", MainActivity.tvHeading.getText().toString());

        String[] titles = {"Introduction", "Disclaimer"};
        // clickPosition picks which argument the fragment shows: 2 gives the introduction and 5
        // the disclaimer. Both texts are passed, so the choice rests on the position alone.
        int[] positions = {2, 5};
        for (int i = 0; i < 2; i++) {
            Bundle args = new Bundle();
            args.putString("introduction", "Introduction text");
            args.putString("disclaimer", "Disclaimer text");
            args.putInt("clickPosition", positions[i]);
            stringsView strings = new stringsView();
            strings.setArguments(args);
            show(activity, strings);
            assertEquals(titles[i], ((Toolbar) activity.findViewById(R.id.toolbar1)).getTitle().toString());
            assertEquals(titles[i] + " text", AppScreens.text(strings, R.id.stringTextView));
        }
    }
}
