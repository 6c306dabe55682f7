/*
 * Wraps the appInfo SharedPreferences file for one-way flags, suggestion data and a stored version
 * name, compares that name with the installed one, checks whether packages are installed, and
 * rebuilds the cached promoted app that GetHotAppAsyncTask stored. Every write uses apply(), which
 * updates memory at once and saves to disk in the background.
 */
package com.belrator.timchu.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.belrator.timchu.MLab.AppStore;

public class AppManagerUtil {
    public Context mContext;

    public AppManagerUtil(Context context){
        mContext = context;
    }

    /**
     * A missing key reads as false until updateRateAppStatus runs.
     */
    public boolean getRateAppStatus(){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        boolean status = sharedpreference.getBoolean(MyGlobal.Params.RATE_APP, false);
        return status;
    }

    /**
     * Only ever sets true; nothing in this class clears it.
     */
    public void updateRateAppStatus(){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putBoolean(MyGlobal.Params.RATE_APP, true);
        editor.apply();
    }

    public boolean getSuggestionAppStatus(){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        boolean status = sharedpreference.getBoolean(MyGlobal.Params.SUGGESTION_APP_STATUS, false);
        return status;
    }

    public void updateSuggestionAppStatus(boolean status){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putBoolean(MyGlobal.Params.SUGGESTION_APP_STATUS, status);
        editor.apply();
    }

    public boolean getRegisterUserStatus(){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        boolean status = sharedpreference.getBoolean(MyGlobal.Params.REGISTER_USER, false);
        return status;
    }

    /**
     * Only ever sets true; MainActivity calls it before uploading the user.
     */
    public void updateRegisterUserStatus(){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putBoolean(MyGlobal.Params.REGISTER_USER, true);
        editor.apply();
    }

    public String getSuggestionApp(){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        // Reads as an empty string when nothing was stored.
        String suggestionApp = sharedpreference.getString(MyGlobal.Params.SUGGESTION_APP, "");
        return suggestionApp;
    }

    public void updateSuggestionApp(String suggestionApp){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putString(MyGlobal.Params.SUGGESTION_APP, suggestionApp);
        editor.apply();
    }

    /**
     * Defaults to the installed version name, so with no stored value hasNewAppVersion returns
     * false.
     */
    public String getLatestAppVersion(){
        String currentVersion = getCurrentAppVersion();
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        String latestVersion = sharedpreference.getString(MyGlobal.Params.LATEST_APP_VERSION, currentVersion);
        return latestVersion;
    }

    public void updateLatestAppVersion(String latestAppVersion){
        SharedPreferences sharedpreference = mContext.getSharedPreferences(MyGlobal.Params.APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putString(MyGlobal.Params.LATEST_APP_VERSION, latestAppVersion);
        editor.apply();
    }

    public boolean hasNewAppVersion(){
        String latestVersion = getLatestAppVersion();
        String currentVersion = getCurrentAppVersion();
        // Plain string inequality, not ordering: stored 1.2 against installed 1.3 also returns
        // true, as does an empty installed name against any stored one.
        return !latestVersion.equals(currentVersion);
    }

    public String getCurrentAppVersion(){
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Yields an empty string when the package lookup fails.
        String version = info != null ? info.versionName : "";
        return version;

    }

    public boolean isPackageInstalled(String targetPackage) {
        PackageManager packageManager = mContext.getPackageManager();
        // Starts true and drops to false only on NameNotFoundException.
        boolean found = true;
        try {
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public AppStore getHotApp(){
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(mContext);
        String appStoreJSon = sharePreferenceUtil.getString(MyGlobal.Params.HOT_APP);
        AppStore appStore = null;
        // An empty cached string, as GetHotAppAsyncTask writes when no record matches, means no
        // promoted app and returns null; otherwise Gson maps the JSON back onto AppStore's public
        // fields by name.
        if (appStoreJSon.length() == 0) {
            appStore = null;
        } else {
            Gson gson = new Gson();
            appStore = gson.fromJson(appStoreJSon, AppStore.class);
        }
        return appStore;
    }
}
