/*
 * Posts a notification when the weekly alarm broadcast arrives; tapping it opens MainActivity with
 * a randomly picked name index as the "position" extra. Each broadcast builds a fresh notification
 * and a fresh pending intent, so each alert can point at a different name.
 */
package com.example.cyber.kidsNames.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.database.DatabaseHandler;

import java.util.Random;

public class AlarmReciever extends BroadcastReceiver
{
    /**
     * Fixed notification id, so each new alert replaces the previous one instead of stacking.
     */
    private final int ID =2;
    private final int requestID=4;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationCompat.Builder builder=new NotificationCompat.Builder(context)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle("Muslim Kids Names")
        .setContentText("Check the meaning of muslim names")
        .setAutoCancel(true);

        // nextInt returns 0 to size-1, so 500 rows give 0..499; an empty table makes nextInt
        // throw.
        Random random=new Random();
        // Picks a row of the names table as detailScreenViewpager reads it (getData); MainActivity
        // receives it as the "position" extra.
        int randomValue=random.nextInt(new DatabaseHandler(context).getData().size());

        Intent mainIntent=new Intent(context,MainActivity.class);
        mainIntent.putExtra("position",randomValue);
        // CLEAR_TOP reuses a running MainActivity by clearing activities above it; NEW_TASK lets
        // the activity start from this non-activity context.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT drops the earlier pending intent with this request code, so the new
        // random position is the one delivered.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,requestID,
                mainIntent,PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager=(NotificationManager)context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.notify(ID,builder.build());
        Log.i("notif","Notifications sent.");
    }
}
