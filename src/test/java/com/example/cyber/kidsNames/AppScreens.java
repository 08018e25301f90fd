package com.example.cyber.kidsNames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cyber.kidsNames.activities.MainActivity;

import org.robolectric.Robolectric;

/**
 * Test helper: starts MainActivity and reaches the views of its screens as a user sees them.
 */
public final class AppScreens {
    private AppScreens() {
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup returns before posted work such as fragment commits has run; idling the main
        // looper finishes it.
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task on the main looper that is due now; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown in the content frame. */
    public static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The page fragment that the pager inside the given fragment shows now. */
    public static Fragment page(Fragment parent, int pagerId) {
        // The pager keeps neighbouring pages alive, so only a child attached to this pager whose
        // index matches the current item counts.
        ViewPager pager = parent.getView().findViewById(pagerId);
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            // names pages carry their tab as "viewPagerPosition", detail pages their "position"
            Bundle args = child == null ? null : child.getArguments();
            if (args != null && child.getView() != null && child.getView().getParent() == pager
                    && args.getInt(args.containsKey("position") ? "position" : "viewPagerPosition") == pager.getCurrentItem()) {
                return child;
            }
        }
        // Fails the test instead of returning null when no page is attached.
        throw new AssertionError("no page shown");
    }

    public static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The drawable resource that the view's background was made from. */
    public static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    public static ListView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    public static void clickItem(ListView list, int position) {
        // The row view comes from the adapter because the list may not have laid out any rows; the
        // position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Lets work posted by the click handler finish.
        idle();
    }

    /** The row texts that the list shows, read through its adapter. */
    public static String rows(ListView list, int textId) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // New row views from the adapter, so rows scrolled out of sight are included.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(i > 0 ? "," : "").append(((TextView) row.findViewById(textId)).getText());
        }
        return rows.toString();
    }

    /** Opens the drawer and taps its row; row 0 is the header, rows 1 to 7 the items. */
    public static void clickDrawerRow(MainActivity activity, int row) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer was opened without animation, so the tap lands on an open drawer at once.
        clickItem((ListView) activity.findViewById(R.id.left_drawer), row);
    }

    public static void clickToolbarNavigation(MainActivity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar1);
        // Clicks each ImageButton child, which finds the navigation icon without an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }
}
