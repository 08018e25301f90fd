/*
 * Keeps alarm settings in a private preferences file: an int value read back as 1 until one is
 * saved, and a weekly flag that this class can only switch to true.
 */
package com.example.cyber.kidsNames.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared
{
    private final String alarmValue="alarmValue";
    private static final String PrefName="Alarm";
    public final static String Weekly_Alarm="Week";
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public Shared(Context context)
    {
        sharedPreferences=context.getSharedPreferences(PrefName,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
    }

    public void saveValue(int values){
        editor.putInt(alarmValue,values);
        editor.commit();
    }

    public int getAlarmValue(){
        // Returns 1 when no value has been saved yet.
        return sharedPreferences.getInt(alarmValue,1);
    }

    public void setWeeklyAlarm(){
        // There is no method here to clear this flag; it stays true once set.
        editor.putBoolean(Weekly_Alarm,true);
        editor.commit();
    }

    public boolean getWeeklyAlarm(){
        return sharedPreferences.getBoolean(Weekly_Alarm,false);
    }


}
