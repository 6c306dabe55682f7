/*
 * Builds FailureScreenActivity and FinishMissionActivity with a stored level and checks what they
 * show and start. Both screens hide the play button until a 1.5-second wait has passed, so tests
 * that press it idle the main looper first. Other tests cover the ads counter in the preferences,
 * the end of the game, sharing, the cached hot app, and the update dialog that the failure screen
 * shows when a newer version is stored.
 */
package com.belrator.timchu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belrator.timchu.MLab.AppStore;
import com.belrator.timchu.Utils.AppManagerUtil;
import com.belrator.timchu.Utils.MyGlobal;
import com.belrator.timchu.Utils.SharePreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The failure and finish screens: replay, ads counter, end of the game, share, hot app, update. */
public class ResultScreenTest extends Phone {

    /**
     * The level is committed before the screen is built, because the screens read it when they are
     * set up.
     */
    private static <T extends Activity> T open(Class<T> screen, int storedLevel) {
        prefs().edit().putInt(MyGlobal.Params.CURRENT_LEVEL, storedLevel).commit();
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void failureScreenCountsAdsAndReplaysAfterTheWait() {
        FailureScreenActivity failure = open(FailureScreenActivity.class, 3);
        // The counter goes to 1 on the first opening and back to 0 on the second.
        assertEquals(1, prefs().getInt(MyGlobal.Params.COUNT_ADS, 0));
        open(FailureScreenActivity.class, 3);
        assertEquals(0, prefs().getInt(MyGlobal.Params.COUNT_ADS, 0));

        View play = failure.findViewById(R.id.btnPlay);
        assertEquals(View.INVISIBLE, play.getVisibility());
        // The play button stays hidden until the 1.5-second wait has run on the looper.
        idle(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, play.getVisibility());
        tap(failure, R.string.button_play);
        assertEquals(BoxScreenActivity.class.getName(), started(failure).getComponent().getClassName());
        // Replay starts the level and closes the failure screen.
        assertTrue(failure.isFinishing());
    }

    @Test
    public void finishScreenShowsTheMissionAndOpensTheNext() {
        FinishMissionActivity finish = open(FinishMissionActivity.class, 8);
        // The stored level 8 is the next one to play, so the screen reports mission 7. With no
        // points stored, it shows 100.
        assertEquals(finish.getString(R.string.text_message_mission_complete) + "7", text(finish, R.id.tvwMission));
        assertEquals("100 Xu", text(finish, R.id.tvwPoint));
        idle(Duration.ofMillis(1500));
        tap(finish, R.string.button_play);
        assertEquals(BoxScreenActivity.class.getName(), started(finish).getComponent().getClassName());
    }

    @Test
    public void finishingTheLastMissionEndsTheGameWithoutPlay() {
        // 91 lies past the last level range, so the screen shows the end-game message, and play
        // stays hidden even after the wait.
        FinishMissionActivity finish = open(FinishMissionActivity.class, 91);
        assertEquals(finish.getString(R.string.message_end_game), text(finish, R.id.tvwMission));
        assertEquals("100 Xu", text(finish, R.id.tvwPoint));
        idle(Duration.ofMillis(1500));
        assertEquals(View.INVISIBLE, finish.findViewById(R.id.btnPlay).getVisibility());
    }

    @Test
    public void shareOffersTheLinkInAChooser() {
        FinishMissionActivity finish = open(FinishMissionActivity.class, 2);
        tap(finish, R.string.button_share);
        Intent chooser = started(finish);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send intent that carries the subject and link strings.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(finish.getString(R.string.text_shared_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(finish.getString(R.string.text_shared_link), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failureScreenOpensTheCachedHotApp() {
        FailureScreenActivity failure = open(FailureScreenActivity.class, 3);
        tap(failure, R.string.button_hot_app);
        // With nothing cached, the button does nothing. The entry is cached afterwards, which
        // shows that the screen reads the cache when the button is clicked, not when the screen is
        // created.
        assertNull(started(failure));
        new SharePreferenceUtil(failure).setString(MyGlobal.Params.HOT_APP,
                new Gson().toJson(new AppStore("Đố vui", "Đố vui", "com.example.dovui", "Thử ngay!", "com.belrator.timchu")));
        tap(failure, R.string.button_hot_app);
        assertEquals("market://details?id=com.example.dovui", started(failure).getDataString());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogInsteadOfReplaying() {
        // A newer version is stored before the screen opens, so play shows the update dialog
        // instead of starting the level, and the screen stays open.
        new AppManagerUtil(RuntimeEnvironment.getApplication()).updateLatestAppVersion("2.0");
        FailureScreenActivity failure = open(FailureScreenActivity.class, 3);
        idle(Duration.ofMillis(1500));
        tap(failure, R.string.button_play);
        AlertDialog dialog = dialog();
        assertEquals(failure.getString(R.string.dialog_update_message), message(dialog));
        assertFalse(failure.isFinishing());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The first intent started is this app's store page, which also shows that play started
        // nothing before it.
        assertEquals("market://details?id=com.belrator.timchu", started(failure).getDataString());
    }
}
