/*
 * Bundles game helpers around one Activity: it picks a level's layout and box count, plays
 * one-shot sounds with a click fade, and reads and writes sound, ad counter, level and points in
 * the appInfo SharedPreferences file that AppManagerUtil also uses. Writes here use commit(),
 * which blocks until the value is saved. Its static date formatter also supplies User creation
 * stamps.
 */
package com.belrator.timchu.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belrator.timchu.R;
import com.belrator.timchu.Utils.MyGlobal.DefaultValue;
import com.belrator.timchu.Utils.MyGlobal.NumberBoxOfScreen;
import com.belrator.timchu.Utils.MyGlobal.Screen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class CommonUtil extends Application {
    /**
     * Used as the Context for preferences, view lookups, sounds and animations, so it must be a
     * live activity.
     */
    public Activity activity;
    public CommonUtil(Activity context){
        activity = context;

    }

    /**
     * Maps a level to its layout and writes the matching box count into refNumberBox as a second
     * result. The ranges 1–10, 11–40, 41–70 and 71–90 do not overlap, so at most one branch runs:
     * level 25 gives screen_2 with 8 boxes, while level 0 or 91 returns 0 and leaves refNumberBox
     * unchanged.
     */
    public int getScreenType(int currentLevel, AtomicReference<Integer> refNumberBox){
        int screenType = 0;
        //Get screen display
        if(currentLevel >= Screen.DISPLAY_ONE_FROM && currentLevel <= Screen.DISPLAY_ONE_TO) {
            screenType = R.layout.screen_1;
            refNumberBox.set(NumberBoxOfScreen.Screen_1);
        }
        if(currentLevel >= Screen.DISPLAY_TWO_FROM && currentLevel <= Screen.DISPLAY_TWO_TO) {
            screenType = R.layout.screen_2;
            refNumberBox.set(NumberBoxOfScreen.Screen_2);
        }
        if(currentLevel >= Screen.DISPLAY_THREE_FROM && currentLevel <= Screen.DISPLAY_THREE_TO) {
            screenType = R.layout.screen_3;
            refNumberBox.set(NumberBoxOfScreen.Screen_3);
        }
        if(currentLevel >= Screen.DISPLAY_FOUR_FROM && currentLevel <= Screen.DISPLAY_FOUR_TO) {
            screenType = R.layout.screen_4;
            refNumberBox.set(NumberBoxOfScreen.Screen_4);
        }
        return screenType;
    }

    public boolean checkSoundStateAndDisplay(){
        // The literal keys match MyGlobal.Params.APP_INFO and SOUND_STATE; a missing value reads
        // as sound on.
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        boolean isSound = sharedpreference.getBoolean("SoundState", true);
        // Requires the activity's layout to contain imageSound; the icon is set to match the
        // stored state.
        ImageView imageView = (ImageView) activity.findViewById(R.id.imageSound);
        imageView.setImageResource(isSound ? R.drawable.icon_sound : R.drawable.icon_sound_mute);
        return isSound;
    }

    public boolean checkSoundState(){
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        boolean isSound = sharedpreference.getBoolean("SoundState", true);
        return isSound;
    }

    public Integer getCountInterAds(){
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        // The counter reads as 0 when unset.
        Integer count = sharedpreference.getInt("CountAds", 0);
        return count;
    }

    public void updateInterAds(int value){
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putInt("CountAds", value);
        // commit() blocks the caller until the count is saved.
        editor.commit();
    }

    /**
     * The fade runs on every tap; the sound plays only when state is true.
     */
    public void playMenuSound(boolean state, View view){
        clickAnimation(view);
        if(state) {
            // A new player on each call lets sounds overlap; the completion listener stops and
            // releases each one so its native resources are freed.
            MediaPlayer tapMediaPlayer  = MediaPlayer.create(activity, R.raw.tap_menu);
            tapMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });
            tapMediaPlayer.start();
        }
    }

    public void playTapSound(boolean state){
        if(state) {
            // Same pattern as playMenuSound, without the fade.
            MediaPlayer tapMediaPlayer  = MediaPlayer.create(activity, R.raw.tap_sound);
            tapMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });
            tapMediaPlayer.start();
        }
    }

    public void playCorrectSound(boolean state){
        if(state) {
            MediaPlayer tapMediaPlayer  = MediaPlayer.create(activity, R.raw.correct);
            tapMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });
            tapMediaPlayer.start();
        }
    }

    public void playSuccessSound(boolean state){
        if(state) {
            MediaPlayer tapMediaPlayer  = MediaPlayer.create(activity, R.raw.success);
            tapMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });
            tapMediaPlayer.start();
        }
    }

    public void clickAnimation(View view){
        Animation animAlpha = AnimationUtils.loadAnimation(activity, R.anim.anim_alpha_click);
        view.startAnimation(animAlpha);
    }

    public void playFailSound(boolean state){
        if(state) {
            MediaPlayer tapMediaPlayer  = MediaPlayer.create(activity, R.raw.fail);
            tapMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });
            tapMediaPlayer.start();
        }
    }

    public Integer getCurrentLevel(){
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        // An unset level reads as 1, the start of Screen's first range.
        Integer currentLevel = sharedpreference.getInt(MyGlobal.Params.CURRENT_LEVEL, 1);
        return currentLevel;
    }

    public void updateCurrentLevel(int level){
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putInt(MyGlobal.Params.CURRENT_LEVEL, level);
        editor.commit();
    }

    public void updateCurrentPoint(int point){
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreference.edit();
        editor.putInt(MyGlobal.Params.CURRENT_POINT, point);
        editor.commit();
    }

    public Integer getCurrentPoint(){
        SharedPreferences sharedpreference = activity.getApplicationContext().getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        // Unset points read as DefaultValue.POINT (100).
        Integer point = sharedpreference.getInt(MyGlobal.Params.CURRENT_POINT, DefaultValue.POINT);
        return point;
    }

    public static String getCurrentStringLocalDate(){
        // Day-month-year with 24-hour time, in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }
}
