/*
 * Fetches the promoted-app list from the remote query URL and caches one entry as Gson JSON under
 * the HOT_APP preference, which AppManagerUtil.getHotApp later reads back. The kept entry is the
 * first whose audience text contains this app's package name. The builder and context sit in
 * static fields that instance() sets before execute(). Network, parse and missing-field errors
 * inside the try are caught and dropped, so the preference keeps whatever was last written.
 */
package com.belrator.timchu.MLab.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.mongodb.BasicDBList;
import com.mongodb.DBObject;
import com.mongodb.util.JSON;
import com.belrator.timchu.MLab.AppStore;
import com.belrator.timchu.MLab.HotAppQueryBuilder;
import com.belrator.timchu.Utils.MyGlobal;
import com.belrator.timchu.Utils.SharePreferenceUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetHotAppAsyncTask extends AsyncTask<String, Void, Void> {

    private static HotAppQueryBuilder mAppInfoQueryBuilder;
    private static Context mContext;
    /**
     * Field names read from each record; a missing one makes get() return null, toString() throws,
     * and the loop ends in the catch.
     */
    private static final String TITLE = "Title";
    private static final String NAME = "AppName";
    private static final String PACKAGE = "Package";
    private static final String MESSAGE = "Message";
    private static final String DISPLAY_TO = "DisplayTo";
    private GetHotAppAsyncTask() {
    }

    public static GetHotAppAsyncTask instance(HotAppQueryBuilder hotAppQueryBuilder, Context context) {
        mAppInfoQueryBuilder = hotAppQueryBuilder;
        mContext = context;
        return new GetHotAppAsyncTask();
    }

    @Override
    protected Void doInBackground(String... arg0) {
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(mContext);
        try {
            URL url = new URL(mAppInfoQueryBuilder.buildGetAppInfoByParamsURL());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String server_output = "";
            // Each read replaces server_output, so only the last line of the body is kept and
            // parsed.
            while (true) {
                String temp_output = bufferedReader.readLine();
                if (temp_output == null) {
                    break;
                }
                server_output = temp_output;
            }
            bufferedReader.close();
            conn.disconnect();
            // Wrapping the text as the value of a list field lets a top-level JSON array parse
            // into a DBObject, for example a two-record array becomes a two-item BasicDBList.
            DBObject dbObj = (DBObject) JSON.parse("{ list: " + server_output + "}");
            BasicDBList list = (BasicDBList) dbObj.get("list");
            final String appPackage = mContext.getApplicationContext().getPackageName();
            for (Object obj : list) {
                DBObject object = (DBObject) obj;
                String title = object.get(TITLE).toString();
                String name = object.get(NAME).toString();
                String pack = object.get(PACKAGE).toString();
                String message = object.get(MESSAGE).toString();
                String displayTo = object.get(DISPLAY_TO).toString();

                // Substring test against the whole DisplayTo text. A non-matching record clears
                // HOT_APP, and the first matching one overwrites it and stops the loop. With
                // records A (no match) then B (match) the cache ends as B; with no match it ends
                // empty; an empty list leaves it untouched.
                if(!displayTo.contains(appPackage)) {
                    sharePreferenceUtil.setString(MyGlobal.Params.HOT_APP, "");
                } else {
                    AppStore appStore = new AppStore(title, name, pack, message, displayTo);
                    Gson gsonObj = new Gson();
                    String json = gsonObj.toJson(appStore);
                    sharePreferenceUtil.setString(MyGlobal.Params.HOT_APP, json);
                    break;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return null;
    }
}
