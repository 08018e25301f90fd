/*
 * Offers the one-off purchase that removes ads. A completed purchase is written to the stored
 * preference, which later starts read, and to the application's isPurchase flag, which the banner
 * code checks on each resume. The exit button, shown only for the exit flow, closes MainActivity
 * as well as this screen.
 */
package com.example.cyber.kidsNames.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import billing.BillingStandIn;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.helper.Controller;

/**
 * The remove-ads offer. Opened from the exit flow with "EXITFROMAPP" set, it also offers to leave
 * the app.
 */
public class RemoveAdsActivity extends AppCompatActivity {
    private static final String REMOVE_ADS_PRODUCT = "remove_ads";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        boolean fromExit = getIntent().getBooleanExtra("EXITFROMAPP", false);
        // Without the extra the default false hides the button, so the offer opened from the
        // drawer gives no way to leave the app.
        findViewById(R.id.exitButton).setVisibility(fromExit ? View.VISIBLE : View.GONE);
    }

    /**
     * The layout calls this and onExitClick by name.
     */
    public void onBuyClick(View view) {
        if (BillingStandIn.purchase(REMOVE_ADS_PRODUCT)) {
            Controller controller = (Controller) getApplication();
            controller.purchasePref.setPurchased(true);
            controller.isPurchase = true;
            finish();
        } else {
            Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
        }
    }

    public void onExitClick(View view) {
        MainActivity.finishActivity();
        finish();
    }
}
