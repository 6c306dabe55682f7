/*
 * Shows the lost-level screen: it plays the failure sound, loads a banner, keeps the play button
 * hidden for WAITING_TIME_DISPLAY_AD, and sometimes loads a full-screen ad. A stored counter
 * shared with the finish screen through CommonUtil decides when that ad loads. playGame either
 * shows the update dialog or restarts the level screen, and openHotAppOnStore opens a store page
 * for the app AppManagerUtil reports.
 */
package com.belrator.timchu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belrator.timchu.MLab.AppStore;
import com.belrator.timchu.Utils.AppManagerUtil;
import com.belrator.timchu.Utils.CommonUtil;
import com.belrator.timchu.Utils.DialogUtil;
import com.belrator.timchu.Utils.MyGlobal;

public class FailureScreenActivity extends AppCompatActivity {
    private AppManagerUtil mAppManagerUtil;
    private CommonUtil mCommonUtil;
    private boolean mIsSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failure_screen);


        displayBannerAds();
        mCommonUtil = new CommonUtil(this);
        mAppManagerUtil = new AppManagerUtil(this);
        mIsSound = mCommonUtil.checkSoundState();
        mCommonUtil.playFailSound(mIsSound);

        // Example: when the stored count equals AMOUNT_DISPLAY_FULL_AD it is written as count + 1,
        // then reset to 0 and the ad loads, so the ad comes once every AMOUNT_DISPLAY_FULL_AD + 1
        // result screens after a reset.
        Integer count = mCommonUtil.getCountInterAds();
        mCommonUtil.updateInterAds(count + 1);
        if (count == MyGlobal.DefaultValue.AMOUNT_DISPLAY_FULL_AD) {
            mCommonUtil.updateInterAds(0);
            displayFullAds();
        }
    }

    public void playGame(View v) throws InterruptedException {
        mCommonUtil.playMenuSound(mIsSound, v);
        // A newer version shows the update dialog instead, and this screen stays open.
        if (mAppManagerUtil.hasNewAppVersion()) {
            DialogUtil.showUpdateAppDialog(this);
        } else {
            Intent intent = new Intent(this, BoxScreenActivity.class);
            startActivity(intent);
            finish(); // force close current activity --> cannot back here.
        }
    }

    private void displayBannerAds() {
        final Button btnPlay = (Button) findViewById(R.id.btnPlay);
        assert btnPlay != null;
        // The button stays hidden until the Runnable posted below runs on this thread's looper.
        btnPlay.setVisibility(View.INVISIBLE);

        final AdView mAdView = (AdView) findViewById(R.id.ads_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(MyGlobal.TEST_DEVICE_ID)
                .build();
        assert mAdView != null;
        mAdView.loadAd(adRequest);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnPlay.setVisibility(View.VISIBLE);
            }
        }, MyGlobal.DefaultValue.WAITING_TIME_DISPLAY_AD);
    }

    /**
     * The interstitial is shown from onAdLoaded, so nothing appears if loading fails.
     */
    public void displayFullAds() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.google_ad_unit_full));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(MyGlobal.TEST_DEVICE_ID)
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Tries the market: link first and falls back to the web page when starting it throws; does
     * nothing when getHotApp returns null.
     */
    public void openHotAppOnStore(View view) {
        mCommonUtil.playMenuSound(mIsSound, view);

        AppManagerUtil appManagerUtil = new AppManagerUtil(this);
        AppStore appStore = appManagerUtil.getHotApp();
        if (appStore != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appStore.Package)));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appStore.Package)));
            }
        }
    }
}
