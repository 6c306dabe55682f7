/*
 * Stores and reads int, string and boolean values under string keys in one private
 * SharedPreferences file named "appInfo", which every method reopens through the context given at
 * construction. Getters return 0, an empty string or false when a key is absent. Setters save with
 * apply, so a read in the same process sees the new value at once while the disk write finishes in
 * the background.
 */
package com.belrator.timchu.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private Context mContext;
    public  SharePreferenceUtil(Context context){
        mContext = context;
    }

    public Integer getInt(String title)
    {
        SharedPreferences sharedPreference = mContext.getSharedPreferences("appInfo",
                Context.MODE_PRIVATE);
        // The int is boxed into Integer, and a missing key and a stored 0 both come back as 0.
        return sharedPreference.getInt(title, 0);
    }

    public void setInt(String title, int number)
    {
        SharedPreferences sharedPreference = mContext.getSharedPreferences("appInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreference.edit();
        edt.putInt(title, number);
        edt.apply();
    }

    public String getString(String title)
    {
        SharedPreferences sharedPreference = mContext.getSharedPreferences("appInfo",
                Context.MODE_PRIVATE);
        return sharedPreference.getString(title, "");
    }

    public void setString(String title, String data)
    {
        SharedPreferences sharedPreference = mContext.getSharedPreferences("appInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreference.edit();
        edt.putString(title, data);
        // Like the other setters, apply returns nothing, so a failed disk write is not reported to
        // the caller.
        edt.apply();
    }

    public boolean getBoolean(String title)
    {
        SharedPreferences sharedPreference = mContext.getSharedPreferences("appInfo",
                Context.MODE_PRIVATE);
        return sharedPreference.getBoolean(title, false);
    }

    public void setBoolean(String title, boolean data)
    {
        SharedPreferences sharedPreference = mContext.getSharedPreferences("appInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sharedPreference.edit();
        edt.putBoolean(title, data);
        edt.apply();
    }
}
