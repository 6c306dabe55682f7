/*
 * Opens MainActivity and checks where each menu button leads: the level screen, the rules, the
 * exit dialog and the hot app's store page. The hot-app tests first store entries on the local
 * DataApiServer with http(), then build the menu. The menu's fetch runs inline during setup, and
 * its result is read back through AppManagerUtil's cache. The registration test reads the user
 * collection from the same server to check that only one user was created.
 */
package com.belrator.timchu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.belrator.timchu.MLab.HotAppQueryBuilder;
import com.belrator.timchu.MLab.UserQueryBuilder;
import com.belrator.timchu.Utils.AppManagerUtil;
import com.belrator.timchu.Utils.CommonUtil;
import com.belrator.timchu.Utils.MyGlobal;
import com.belrator.timchu.Utils.SharePreferenceUtil;
import com.mongodb.BasicDBList;
import com.mongodb.DBObject;
import com.mongodb.util.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu: start, play, rules, the way out and the hot app. */
public class MenuTest extends Phone {
    /**
     * A hot-app entry with the collection's five fields. %s fills DisplayTo, which the tests give
     * as either one package or a comma-separated list.
     */
    private static final String HOT_APP = "{ \"Title\" : \"Đố vui\" , \"AppName\" : \"Đố vui\" , "
            + "\"Package\" : \"com.example.dovui\" , \"Message\" : \"Thử ngay!\" , \"DisplayTo\" : \"%s\" }";

    private MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherOpensTheMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this checks that MainActivity is the
        // launcher entry, not just that it can be built.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(menu.findViewById(R.id.ads_banner));
        for (int text : new int[]{R.string.button_play, R.string.button_rules, R.string.button_hot_app, R.string.dialog_exit_button}) {
            assertTrue(button(menu, text).isShown());
        }
    }

    @Test
    public void playOpensTheLevelAndRegistersOnce() throws Exception {
        // The network country is set before the menu is built, so the new user's Nationality is
        // derived from it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("vn");
        MainActivity menu = menu();
        tap(menu, R.string.button_play);
        assertEquals(BoxScreenActivity.class.getName(), started(menu).getComponent().getClassName());
        // Play is tapped twice and opens the level both times, yet the user collection below holds
        // only one entry.
        tap(menu, R.string.button_play);
        assertEquals(BoxScreenActivity.class.getName(), started(menu).getComponent().getClassName());

        BasicDBList users = (BasicDBList) JSON.parse(http("GET", new UserQueryBuilder().buildCreateEntityURL(), null));
        assertEquals(1, users.size());
        DBObject user = (DBObject) users.get(0);
        assertEquals("Vietnam", user.get("Nationality"));
        // Only the shape of the creation time is checked (two digits, two, four, then hours,
        // minutes and seconds), because its value depends on the clock.
        assertTrue(user.get("DateCreated").toString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void playAfterTheLastLevelEndsTheGame() {
        MainActivity menu = menu();
        // One past the last mission means every level is done, so play opens no screen and shows
        // the end-game message instead.
        new CommonUtil(menu).updateCurrentLevel(MyGlobal.GameInfo.TOTAL_MISSION + 1);
        tap(menu, R.string.button_play);
        assertNull(started(menu));
        AlertDialog dialog = dialog();
        assertEquals(menu.getString(R.string.message_end_game), message(dialog));
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rulesShowTheirDialog() {
        MainActivity menu = menu();
        tap(menu, R.string.button_rules);
        assertEquals(menu.getString(R.string.dialog_rules_message), message(dialog()));
    }

    @Test
    public void backAndCloseAskBeforeLeavingWithoutHotApp() {
        MainActivity menu = menu();
        menu.onBackPressed();
        AlertDialog dialog = dialog();
        assertEquals(menu.getString(R.string.dialog_exit_message), message(dialog));
        // Without a hot app, the positive button only closes the dialog and the negative one
        // finishes the menu.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(menu.isFinishing());
        assertFalse(dialog.isShowing());

        tap(menu, R.string.dialog_exit_button);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void fetchedHotAppIsOfferedAndOpened() throws Exception {
        String url = new HotAppQueryBuilder().buildGetAppInfoByParamsURL();
        // Two entries are stored. The first is for another app only, with its package changed to
        // com.example.khac; the second lists this app among two packages, so only the second
        // matches.
        http("POST", url, String.format(HOT_APP, "com.example.other").replace("dovui", "khac"));
        http("POST", url, String.format(HOT_APP, "com.example.other,com.belrator.timchu"));
        MainActivity menu = menu();
        assertEquals("com.example.dovui", new AppManagerUtil(menu).getHotApp().Package);

        tap(menu, R.string.button_hot_app);
        // The hot-app button goes straight to the store with the market: URI, without showing a
        // dialog.
        assertEquals("market://details?id=com.example.dovui", started(menu).getDataString());

        tap(menu, R.string.dialog_exit_button);
        AlertDialog dialog = dialog();
        assertEquals("Thử ngay!", message(dialog));
        // With a hot app cached, the exit dialog shows its message, and the positive button opens
        // the store while the menu stays open.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.dovui", started(menu).getDataString());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void noMatchingHotAppEmptiesTheCacheAndTheButtonDoesNothing() throws Exception {
        // A stale entry is cached first, so the null below shows that a fetch with no match for
        // this package clears the cache rather than keeping the old entry.
        new SharePreferenceUtil(RuntimeEnvironment.getApplication()).setString(MyGlobal.Params.HOT_APP,
                "{\"Package\":\"com.example.old\"}");
        http("POST", new HotAppQueryBuilder().buildGetAppInfoByParamsURL(), String.format(HOT_APP, "com.example.other"));
        MainActivity menu = menu();
        assertNull(new AppManagerUtil(menu).getHotApp());
        // With nothing cached, the button starts no activity.
        tap(menu, R.string.button_hot_app);
        assertNull(started(menu));
    }
}
