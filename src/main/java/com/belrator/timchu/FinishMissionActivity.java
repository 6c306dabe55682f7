/*
 * Shows the level-complete screen, reached after the level screen has already saved the reward and
 * the next level. It plays the success sound, advances the same interstitial counter as the
 * failure screen, and shows either the finished level number or, after the last level, the
 * end-of-game text with the play button kept hidden. playGame restarts the level screen unless an
 * update is reported, and shareGameUrl offers a plain-text share.
 */
package com.belrator.timchu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belrator.timchu.Utils.AppManagerUtil;
import com.belrator.timchu.Utils.CommonUtil;
import com.belrator.timchu.Utils.DialogUtil;
import com.belrator.timchu.Utils.MyGlobal;

public class FinishMissionActivity extends AppCompatActivity {
    private AppManagerUtil mAppManagerUtil;
    private CommonUtil mCommonUtil;
    private boolean mIsSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_mission);

        displayBannerAds();
        mCommonUtil = new CommonUtil(this);
        mAppManagerUtil = new AppManagerUtil(this);
        mIsSound = mCommonUtil.checkSoundState();
        mCommonUtil.playSuccessSound(mIsSound);

        // One counter serves both result screens; the ad loads on the visit where the old value
        // equals AMOUNT_DISPLAY_FULL_AD.
        Integer count = mCommonUtil.getCountInterAds();
        mCommonUtil.updateInterAds(count + 1);
        if (count == MyGlobal.DefaultValue.AMOUNT_DISPLAY_FULL_AD) {
            mCommonUtil.updateInterAds(0);
            displayFullAds();
        }

        // The stored level was already raised by one, so subtracting one gives the level just
        // finished: finishing level 3 stores 4 and shows 3.
        int currentMission = mCommonUtil.getCurrentLevel() - 1;
        int currentPoint = mCommonUtil.getCurrentPoint();

        // The end text applies only when the finished level is exactly TOTAL_MISSION.
        if (currentMission == MyGlobal.GameInfo.TOTAL_MISSION) {
            TextView tvwMission = (TextView) findViewById(R.id.tvwMission);
            assert tvwMission != null;
            tvwMission.setText(getResources().getString(R.string.message_end_game));

            TextView tvwPoint = (TextView) findViewById(R.id.tvwPoint);
            assert tvwPoint != null;
            tvwPoint.setText(String.valueOf(currentPoint) + " Xu");

            final Button btnPlay = (Button) findViewById(R.id.btnPlay);
            assert btnPlay != null;
            btnPlay.setVisibility(View.INVISIBLE);

        } else {
            TextView tvwMission = (TextView) findViewById(R.id.tvwMission);
            assert tvwMission != null;
            tvwMission.setText(getResources().getString(R.string.text_message_mission_complete) + String.valueOf(currentMission));

            TextView tvwPoint = (TextView) findViewById(R.id.tvwPoint);
            assert tvwPoint != null;
            tvwPoint.setText(String.valueOf(currentPoint) + " Xu");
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
        // The play button stays hidden for 1500 ms after the screen is created, and for good after
        // the last mission.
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
                // After the last mission the stored level is TOTAL_MISSION + 1, so this check
                // keeps the button hidden once the delay ends.
                if (mCommonUtil.getCurrentLevel() <= MyGlobal.GameInfo.TOTAL_MISSION)
                    btnPlay.setVisibility(View.VISIBLE);
            }
        }, MyGlobal.DefaultValue.WAITING_TIME_DISPLAY_AD);
    }

    /**
     * The interstitial is shown only from onAdLoaded, so a failed load shows nothing.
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
     * Opens a chooser for a plain-text share whose subject and body come from string resources.
     */
    public void shareGameUrl(View view) {
        mCommonUtil.playMenuSound(mIsSound, view);

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_shared_subject));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_shared_link));

        startActivity(Intent.createChooser(share, getString(R.string.text_shared_title)));
    }
}
