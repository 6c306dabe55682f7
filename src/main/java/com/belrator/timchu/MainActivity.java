/*
 * Runs the game's main menu. On create it loads a banner ad, reads the sound setting and starts a
 * background fetch that caches the promoted app. Its click handlers play the menu sound before
 * acting. Starting a game registers the user once, through a stored flag and CreateUserAsyncTask,
 * then opens the level screen, or an end-of-game dialog once the stored level passes the mission
 * count. Back, close and store buttons rely on DialogUtil and the cached promoted app.
 */
package com.belrator.timchu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belrator.timchu.MLab.AppStore;
import com.belrator.timchu.MLab.AsyncTask.CreateUserAsyncTask;
import com.belrator.timchu.MLab.AsyncTask.GetHotAppAsyncTask;
import com.belrator.timchu.MLab.HotAppQueryBuilder;
import com.belrator.timchu.MLab.User;
import com.belrator.timchu.MLab.UserQueryBuilder;
import com.belrator.timchu.Utils.AppManagerUtil;
import com.belrator.timchu.Utils.CommonUtil;
import com.belrator.timchu.Utils.DialogUtil;
import com.belrator.timchu.Utils.MyGlobal;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    private CommonUtil mCommonUtil;
    private AppManagerUtil mAppManagerUtil;
    /**
     * Read once in onCreate, so a sound setting changed elsewhere is not seen until the activity
     * is created again.
     */
    private boolean mIsSound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before displayBannerAds looks up the banner view.
        setContentView(R.layout.activity_main);
        displayBannerAds();
        mCommonUtil = new CommonUtil(MainActivity.this);
        mAppManagerUtil = new AppManagerUtil(MainActivity.this);
        mIsSound = mCommonUtil.checkSoundState();
        getHotAppSync();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back shows the dialog instead of closing the activity.
        DialogUtil.showHotAppDialog(MainActivity.this);
    }

    private void displayBannerAds() {
        //Show banner ads
        AdView mAdView = (AdView) findViewById(R.id.ads_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(MyGlobal.TEST_DEVICE_ID)
                .build();
        assert mAdView != null;
        mAdView.loadAd(adRequest);
    }

    public void playGame(View v){
        mCommonUtil.playMenuSound(mIsSound, v);
        // register() sets the flag before uploading, so the upload is attempted at most once even
        // if it fails.
        if(mAppManagerUtil.getRegisterUserStatus() == false){
            register();
        }
        // Levels run 1 to TOTAL_MISSION (90); a stored level of 91 means every mission is done and
        // shows the end dialog, while 90 still opens the box screen.
        if(mCommonUtil.getCurrentLevel() > MyGlobal.GameInfo.TOTAL_MISSION){
            alertEndGame();
        } else {
            Intent intent = new Intent(this, BoxScreenActivity.class);
            startActivity(intent);
        }
    }

    public void closeGame(View view){
        mCommonUtil.playMenuSound(mIsSound , view);
        DialogUtil.showHotAppDialog(MainActivity.this);
    }

    public void showGameRules(View view){
        mCommonUtil.playMenuSound(mIsSound , view);
        DialogUtil.showGameRulesDialog(MainActivity.this);
    }

    public void openHotAppOnStore(View view)
    {
        mCommonUtil.playMenuSound(mIsSound , view);

        //Check hot app
        AppManagerUtil appManagerUtil = new AppManagerUtil(MainActivity.this);
        AppStore appStore = appManagerUtil.getHotApp();
        if (appStore != null) {
            try {
                // The market scheme opens the store app; if no activity handles it, startActivity
                // throws and the web store page opens instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appStore.Package)));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appStore.Package)));
            }
        }
    }

    public void alertEndGame() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.message_title));
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.message_end_game_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Dismissing with this button also finishes the menu activity.
                finish();
            }
        });
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.message_end_game));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void register(){
        mAppManagerUtil.updateRegisterUserStatus();
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The network country ISO code is upper-cased and turned into a country name in the device
        // language, so a code of "vn" becomes "VN" and then the local name of Vietnam.
        String countryCodeValue = tm.getNetworkCountryIso().toUpperCase();
        Locale locale = new Locale("", countryCodeValue);
        String country = locale.getDisplayCountry();
        User user = new User(country);

        UserQueryBuilder userQueryBuilder = new UserQueryBuilder();
        CreateUserAsyncTask tsk = CreateUserAsyncTask.instance(userQueryBuilder);
        tsk.execute(user);
    }

    private void getHotAppSync() {
        HotAppQueryBuilder queryBuilder = new HotAppQueryBuilder();
        GetHotAppAsyncTask tsk = GetHotAppAsyncTask.instance(queryBuilder, this);
        // The result arrives only through the HOT_APP preference write; nothing here waits for it.
        tsk.execute(MyGlobal.APP_NAME);
    }
}
