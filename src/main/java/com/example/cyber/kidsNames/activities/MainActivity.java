/*
 * Hosts the main screen: a toolbar, a navigation drawer list and a content frame that starts with
 * the names pager fragment. onCreate builds the drawer rows, schedules the weekly alarm on first
 * run, and sets up ads and the drawer toggle. If the launching intent carries "position", it then
 * opens a detail pager. Drawer taps switch on row position to swap fragments, open dialogs, start
 * activities or share. On the root screen, back presses alternate a remove-ads screen and a rate
 * dialog, using a stored exit count and rate flag. Public static fields expose the current
 * instance, drawer, toggle, adapter and heading to code outside this class.
 */
package com.example.cyber.kidsNames.activities;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.adapter.CustomAdapter;
import com.example.cyber.kidsNames.fragments.BookmarksFragment;
import com.example.cyber.kidsNames.fragments.viewPagerFragment;
import com.example.cyber.kidsNames.helper.AlarmCalss;
import com.example.cyber.kidsNames.helper.Controller;
import com.example.cyber.kidsNames.helper.PurchasePreferences;
import com.example.cyber.kidsNames.helper.Shared;
import com.example.cyber.kidsNames.model.detailScreenViewpager;
import com.example.cyber.kidsNames.model.drawerModel;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * The activity itself, kept in a field so anonymous listeners can pass the outer Context.
     */
    public final Context context = this;
    /**
     * Set in onCreate to the instance being created. finishActivity uses it to close the screen
     * from a static call.
     */
    public static MainActivity activity;
    /**
     * Indexed by drawer row: getData reads icons[i] for each title, so the items string array must
     * not have more than seven entries.
     */
    private static final int[] icons = {R.drawable.home_ico,R.drawable.bookmark, R.drawable.settings_ico,R.drawable.ads_ico,R.drawable.about_ico,R.drawable.rate_ico,R.drawable.share_icon};
    public static DrawerLayout dl;
    /**
     * The alarm dialog's current choice: 0 is "Off" and 1 is "On", matching alarmOptions.
     */
    private int selected;
    public static String[] drawerItemTitles;
    /**
     * Starts at -1, onCreate sets it to 1, and the bookmarks and about taps set 2 and 5. Each
     * change is followed by notifyDataSetChanged so the list redraws. Being static, it keeps its
     * value across instances.
     */
    public static int drawerSelectedPosition = -1;
    /**
     * Blocks a second alarm dialog or remove-ads launch while one is showing. Dialog buttons,
     * dialog cancel and onResume clear it.
     */
    private boolean inProcess;
    public static CustomAdapter customAdapter;
    /**
     * The drawer row of the screen on show: the bookmarks screen sets 2 and the about fragment 5,
     * other screens -1. The click listener skips a tap on that row.
     */
    public static int index = -1;
    public ListView listView ;
    private final String[] alarmOptions = new String[]{"Off", "On"};
    private final int selectedItem = 0;
    viewPagerFragment mViewPagerFragment;
    FrameLayout frameLayout;
    /**
     * Position of the last tapped drawer row, compared with index to skip the current screen's
     * row.
     */
    public int clickPosition = -1;
    private final ArrayList<drawerModel> drawerData = new ArrayList<>();
    String subject;
    String shareBody;
    Bundle bundle;
    public Shared sharedValue;
    private AdView adview;
    FragmentManager fm;
    public Toolbar toolbar;
    FragmentTransaction ftm;
    AlarmCalss alarmCalss;
    public static ActionBarDrawerToggle drawerToggle;
    private PurchasePreferences mPurchasePreferences;
    private GoogleAds googleAds;

    public static TextView tvHeading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = MainActivity.this;
        selected = 0;
        listView = (ListView) findViewById(R.id.left_drawer);
        dl = (DrawerLayout) findViewById(R.id.drawer_layout);
        frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        drawerItemTitles = getResources().getStringArray(R.array.items);
        subject = getResources().getString(R.string.Subject);
        shareBody = getResources().getString(R.string.shareApp);
        listView.setSelection(drawerSelectedPosition);
        // Must run after drawerItemTitles is read, because getData loops over it.
        getData();
        hideKeyboard();
        // Needs to be built before the weekly alarm check below reads it.
        sharedValue = new Shared(context);
        toolbar = (Toolbar)findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        Typeface type = Typeface.createFromAsset(getResources().getAssets(), "fonts/SkaterGirlsRock.ttf");

        getSupportActionBar().setDisplayShowTitleEnabled(false); //Removing Defalt Title to show custom title

        tvHeading = (TextView) findViewById(R.id.titleTextview);
        tvHeading.setTypeface(type);
        tvHeading.setText("Boys Names");
        mPurchasePreferences = new PurchasePreferences(context);
        alarmCalss = new AlarmCalss(context);

        // The alarm is scheduled only when the stored flag is false, and the flag is then set, so
        // later launches skip this block.
        if (!sharedValue.getWeeklyAlarm()){
            alarmCalss.setAlarm();
            sharedValue.setWeeklyAlarm();
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters here. initializeAds creates googleAds, which onResume uses. setupDrawer
        // needs the toolbar set above and creates drawerToggle, which setDrawerState needs.
        initializeAds();
        setupDrawer();
        setDrawerState(true);

        sendAnalyticsData();
        mViewPagerFragment =new viewPagerFragment();
         // Built after getData so the adapter receives the filled row list.
         customAdapter = new CustomAdapter(this, drawerData);
        listView.setAdapter(customAdapter);
        drawerSelectedPosition = 1;

        fm = getSupportFragmentManager();
        // replace without addToBackStack makes the names pager the root, leaving the back stack
        // empty. onBackPressed relies on that empty stack to tell the root screen apart.
        ftm = fm.beginTransaction().replace(R.id.content_frame, mViewPagerFragment);
        ftm.commit();
        customAdapter.notifyDataSetChanged();


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                public void onItemClick(final AdapterView<?> parent, final View view, int position,
                                                                        final long id) {


                                                    clickPosition = position;

                                                    // A tap on the row of the screen already shown does
                                                    // nothing except close the drawer below.
                                                    if (index != clickPosition) {
                                                        switch (clickPosition) {
                                                            case 1:
                                                                mViewPagerFragment =new viewPagerFragment();
                                                                AnalyticSingaltonClass.getInstance(context).sendEventAnalytics("Drawer Menu", "List of Names");
                                                                // POP_BACK_STACK_INCLUSIVE clears every entry and
                                                                // returns to the names pager.
                                                                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                                break;

                                                            // The bookmarks fragment is added to the back stack,
                                                            // so back returns to the names pager. The stack is
                                                            // then non-empty, so onBackPressed pops it instead
                                                            // of running the exit flow.
                                                            case 2:
                                                                AnalyticSingaltonClass.getInstance(context).sendEventAnalytics("Drawer Menu", "Bookmarks");
                                                                drawerSelectedPosition = 2;
                                                                customAdapter.notifyDataSetChanged();
                                                                fm = getSupportFragmentManager();
                                                                ftm = fm.beginTransaction().replace(R.id.content_frame, new BookmarksFragment()).addToBackStack(
                                                                        null);
                                                                ftm.commit();
                                                                break;

                                                            case 3:
                                                                showAlarmSettings();
                                                                break;

                                                            case 4:
                                                                AnalyticSingaltonClass.getInstance(context).sendEventAnalytics("Drawer Menu", "Remove Ads");
                                                                // If a purchase exists, only a toast shows.
                                                                // Otherwise the first tap sets inProcess and opens
                                                                // RemoveAdsActivity. Further taps are ignored until
                                                                // onResume clears inProcess on return.
                                                                if (!((Controller) getApplication()).isPurchase) {
                                                                    if (!inProcess) {
                                                                        inProcess = true;
                                                                        dl.closeDrawers();
                                                                        Intent intent = new Intent(context, RemoveAdsActivity.class);
                                                                        startActivity(intent);
                                                                        break;
                                                                    }
                                                                    break;
                                                                } else {
                                                                    Toast.makeText(context, "Already Removed!", Toast.LENGTH_SHORT).show();
                                                                    break;
                                                                }
                                                            case 5:
                                                                AnalyticSingaltonClass.getInstance(context).sendEventAnalytics("Drawer Menu", "About Us");
                                                                // Marks row 5 before starting AboutUsActivity, which
                                                                // opens as a separate activity rather than a
                                                                // fragment.
                                                                drawerSelectedPosition = 5;
                                                                customAdapter.notifyDataSetChanged();
                                                                startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
                                                                break;

                                                            case 6:
                                                                AnalyticSingaltonClass.getInstance(context).sendEventAnalytics("Drawer Menu", "Rate Us");
                                                                // false keeps "Later" and the web fallback from
                                                                // closing this screen.
                                                                rateUs(false);

                                                                break;

                                                            case 7:
                                                                AnalyticSingaltonClass.getInstance(context).sendEventAnalytics("Drawer Menu", "Share App");

                                                                // The share text and subject come from string
                                                                // resources read in onCreate.
                                                                shareMessage(subject, shareBody);
                                                                hideKeyboard();
                                                                break;

                                                            default:
                                                                break;

                                                        }
                                                    }

                                                    // close the drawer
                                                    dl.closeDrawers();

                                                }
                                            }

            );

        // A missing extra gives -1 and skips the block. For example, position 3 opens the detail
        // pager with argument 3. The drawer is locked, and because the pager is on the back stack,
        // back returns to the names pager.
        int selectedPosition = getIntent().getIntExtra("position", -1);
        if (selectedPosition > -1) {
            detailScreenViewpager viewpager = new detailScreenViewpager();
            bundle = new Bundle();
            bundle.putInt("position", selectedPosition);
            viewpager.setArguments(bundle);
            setDrawerState(false);
            fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.content_frame, viewpager).addToBackStack(null).commit();
        }
    }

    private void rateUs(final boolean isFromDrawer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us");
        builder.setMessage("We value your feedback, please let us know what do you feel about this app.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Recorded before any launch, so the flag is set even when both links fail.
                // onBackPressed reads it through getRateUs.
                mPurchasePreferences.setRateUs();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.quranreading.muslimnames"));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        Uri uri = Uri
                                .parse("https://market.android.com/details?id=com.quranreading.muslimnames");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        if (isFromDrawer) {
                            finish();
                        }
                    } catch (Exception el) {
                        Toast
                                .makeText(MainActivity.this,
                                        "No Application Found to open link",
                                        Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (isFromDrawer) {
                    // Closes whichever instance is stored in the static activity field.
                    finishActivity();
                }

            }
        });
        builder.create().show();
    }

    /**
     * Sends plain text through a chooser titled "Share via", so the user picks the receiving app
     * each time.
     */
    private void shareMessage(String subject, String shareBody) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void hideKeyboard( ) {
        // Only hide the keyboard if some view has focus
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    private void setupDrawer() {
        // Ties the drawer to the toolbar's navigation icon. Opening refreshes the list, rebuilds
        // the menu and hides the keyboard. Closing scrolls the list to drawerSelectedPosition and
        // refreshes it.
        drawerToggle = new ActionBarDrawerToggle(MainActivity.this, dl,  toolbar, R.string.Drawer_open, R.string.Drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                customAdapter.notifyDataSetChanged();
                invalidateOptionsMenu();
                hideKeyboard();
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                listView.setSelection(drawerSelectedPosition);
                customAdapter.notifyDataSetChanged();
                invalidateOptionsMenu();
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawerToggle.setDrawerIndicatorEnabled(true);
        dl.setDrawerListener(drawerToggle);
        // syncState runs now and again through post. The posted call runs after the layout pass,
        // so the icon matches the drawer once views are laid out.
        drawerToggle.syncState();

        dl.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }


    /**
     * Guarded by inProcess. The radio choice only changes selected; OK saves it and sets the alarm
     * for 1 or cancels it for 0. Cancel, and dismissing the dialog, clear the guard without saving
     * anything.
     */
    private void showAlarmSettings() {
        if (!inProcess) {
            inProcess = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The stored value must be 0 or 1 to be a valid checked index into alarmOptions.
            selected = sharedValue.getAlarmValue();
            builder.setTitle("Weekly Notification").setSingleChoiceItems(alarmOptions, selected, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Even if the dialog is cancelled after this, the next opening rereads the
                    // stored value, so an unsaved choice is dropped.
                    selected = which;
                }
            }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sharedValue.saveValue(selected);
                    inProcess = false;
                    if (selected == 1) {
                        alarmCalss.setAlarm();
                    } else {
                        alarmCalss.cancelAlarm();
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    inProcess = false;
                    dialog.dismiss();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    inProcess = false;
                }
            });
            builder.create().show();
        }
    }

    /**
     * true unlocks the drawer and shows the menu icon. false locks the drawer closed and turns the
     * icon into a back arrow whose click calls onBackPressed. syncState redraws the icon after
     * each change.
     */
    public void setDrawerState(boolean isEnabled) {
        if (isEnabled) {
            dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.syncState();
        } else {
            dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.syncState();
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(MainActivity.this).sendScreenAnalytics("Main Screen");
    }

    /**
     * Clearing first stops repeated calls from duplicating rows. Row i gets position i, title i
     * and icon i, so three titles give rows 0, 1 and 2.
     */
    private void getData() {
        drawerData.clear();
        for (int i = 0; i < drawerItemTitles.length; i++) {
            drawerModel mData = new drawerModel();
            mData.setPosition(i);
            mData.setDrawerTitle(drawerItemTitles[i]);
            mData.setIcon(icons[i]);
            drawerData.add(mData);
        }
    }

    private void initializeAds() {
        // The banner starts hidden and is handed to GoogleAds along with this activity.
        adview = (AdView) findViewById(R.id.adView);
        adview.setVisibility(View.GONE);
        googleAds = new GoogleAds(this, adview);
    }

    /**
     * Shows a short toast and cancels it after duration milliseconds through a Handler on the
     * calling thread's looper. This can only cut the toast shorter; a longer duration does not
     * extend it.
     */
    public void showShortToast(String message, int duration) {
        final Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration );
    }

    @Override
    public void onBackPressed() {
        if (dl.isDrawerOpen(GravityCompat.START)) {
            dl.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Worked cycle when not purchased and not rated. With count 0, the first test fails
            // and the else branch sets 1 and shows the rate dialog. The next root exit sets 2 and
            // opens remove-ads, and the one after resets to 0 and opens remove-ads again.
            int openedCountExit = mPurchasePreferences.getExitCount();
            // Once rated and not purchased, every root exit opens remove-ads while the count runs
            // 0, 1, 2, 0 and so on.
            if (!((Controller) getApplication()).isPurchase && (openedCountExit != 0 || mPurchasePreferences.getRateUs())) {
                if (openedCountExit < 2) {
                    openedCountExit++;
                    mPurchasePreferences.setExitCount(openedCountExit);
                } else {
                    openedCountExit = 0;
                    mPurchasePreferences.setExitCount(openedCountExit);
                }
                Intent intent = new Intent(this, RemoveAdsActivity.class);
                intent.putExtra("EXITFROMAPP", true);
                startActivity(intent);
            } else {
                // When purchased but not rated, every root exit shows the rate dialog. When
                // purchased and rated, the default back action runs.
                if (((openedCountExit == 0 && !mPurchasePreferences.getRateUs())) || (((Controller) getApplication()).isPurchase && !mPurchasePreferences.getRateUs())) {
                    openedCountExit++;
                    mPurchasePreferences.setExitCount(openedCountExit);
                    rateUs(true);
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Scrolls the drawer list to the marked row each time the screen returns.
        listView.smoothScrollToPosition(drawerSelectedPosition);
        super.onResume();
        // Cleared here so coming back from RemoveAdsActivity re-enables the remove-ads tap and the
        // alarm dialog.
        inProcess = false;
        // Called on every resume. The matching stop in onPause and destroy in onDestroy are
        // skipped when a purchase exists.
        googleAds.startAdsCall();
        hideKeyboard();
    }

    /**
     * Finishes the instance stored in activity and does nothing when it is null.
     */
    public static final void finishActivity(){
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!((Controller) getApplication()).isPurchase) {
            googleAds.stopAdsCall();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!((Controller) getApplication()).isPurchase) {
            googleAds.destroyAds();
        }

    }
}
