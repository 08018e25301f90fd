package com.example.cyber.kidsNames.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmCalss
{
    //Broadcast alarm
    private final Context mContext;
    private static final int alarmId=1212;

    public AlarmCalss(Context context){
        mContext=context;
    }

    //Start weekly alarm
    public void setAlarm()
    {
        //Setting time when to broadcast Alarm
        Calendar weeklyCalendar = Calendar.getInstance();
        // HOUR with AM_PM set to PM below pins the time to 20:00 today; HOUR alone is the 12-hour
        // field, so dropping the AM_PM line could leave 08:00.
        weeklyCalendar.set(Calendar.HOUR,8);
        weeklyCalendar.set(Calendar.MINUTE,0);
        weeklyCalendar.set(Calendar.SECOND,0);
        weeklyCalendar.set(Calendar.MILLISECOND,0);
        weeklyCalendar.set(Calendar.AM_PM,Calendar.PM);

        // If 20:00 today has already passed, the first trigger moves a day ahead so setRepeating
        // is not given a past start time.
        if(System.currentTimeMillis()>weeklyCalendar.getTimeInMillis())
        {
            //Add a day if passed today 8pm
            weeklyCalendar.setTimeInMillis(weeklyCalendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY);
        }
        setAlarmEveryWeek(mContext,weeklyCalendar);
    }

    //Broadcast a message every week
    private void setAlarmEveryWeek(Context context, Calendar calendar)
    {
        Intent intent=new Intent(context,AlarmReciever.class);
        intent.putExtra("ID",String.valueOf(alarmId));
        // The request code and the extras must match cancelAlarm, so that both build the same
        // PendingIntent and the cancel reaches the alarm that was set.
        PendingIntent pendingIntent =PendingIntent.getBroadcast(context, alarmId,
                intent,PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The repeat interval is INTERVAL_DAY*7, so the alarm fires once a week at the first
        // trigger time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY*7,pendingIntent);
    }

    //Cancels alarm
    public void cancelAlarm()
    {
        Intent intent=new Intent(mContext,AlarmReciever.class);
        intent.putExtra("ID",String.valueOf(alarmId));
        PendingIntent pendingIntent =PendingIntent.getBroadcast(mContext, alarmId,
                intent,PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager=(AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // Removes the scheduled alarm first, then cancels the PendingIntent token itself.
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
