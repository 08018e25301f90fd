package com.example.cyber.kidsNames.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "BillingPref" file, which holds purchase status, the rate-us flag and two counters.
 */
public class PurchasePreferences {

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Sharedpref file name
	private static final String PREF_NAME = "BillingPref";

	// All Shared Preferences Keys
	public static final String PURCHASED = "purchased";

	public static final String RATE_US = "rate_us_popup";

	public static final String AD_COUNT = "ad_count";

	// Constructor
	public PurchasePreferences(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	// Set store purchase status
	public void setPurchased(boolean purchased) {
		// Storing purchase status in pref
		editor.putBoolean(PURCHASED, purchased);
		// commit changes
		editor.commit();
	}

	// Get store purchase status
	public boolean getPurchased() {
		// Reads false until a purchase is stored, so a fresh install shows ads.
		return pref.getBoolean(PURCHASED, false);
	}

	// Set store ad count
	public void setAdCount(int count) {
		// Storing ad count in pref
		editor.putInt("ADCOUNT", count);
		// commit changes
		editor.commit();
	}

	// Get store ad count
	public int getAdCount() {
		// The ad count is kept under the key "ADCOUNT", separate from AD_COUNT, which holds the
		// exit counter.
		return pref.getInt("ADCOUNT", 0);
	}

	public void clearStoredData() {
		// Clears every key in this file, including the purchase status.
		editor.clear();
		editor.commit();
	}


	// For Exit Counter
	public void setExitCount(int count) {
		editor.putInt(AD_COUNT, count);
		editor.commit();
	}

	// Get Exit Counter
	public int getExitCount() {
		return pref.getInt(AD_COUNT,0);
	}


	/**
	 * The rate-us flag can only be set to true here; only clearStoredData resets it.
	 */
	public void setRateUs() {
		editor.putBoolean(RATE_US, true);
		editor.commit();
	}

	public boolean getRateUs() {
		return pref.getBoolean(RATE_US, false);
	}
}
