/*
 * Drives BoxScreenActivity through Robolectric, with the level and points seeded in shared
 * preferences, and checks it by reading and clicking its word buttons as a player would. Pairing,
 * hints, sound, the countdown and the network check for level 5 each get a test. The last two
 * tests check CommonUtil.getScreenType's level ranges and that each level's data in MyRepository
 * fills its screen. Every screen comes from level(), which must write the preferences before the
 * activity is built, because the screen reads them when it is set up.
 */
package com.belrator.timchu;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.belrator.timchu.Repository.MyRepository;
import com.belrator.timchu.Utils.CommonUtil;
import com.belrator.timchu.Utils.MyGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A level: its screen, pairing, hints, sound, time out and the offline level 5. */
public class LevelTest extends Phone {

    /**
     * Commits the level and points so they are stored before setup() takes the activity through
     * create, start and resume. Swapping the two steps would show whatever the preferences held
     * before.
     */
    private BoxScreenActivity level(int number, int points) {
        prefs().edit().putInt(MyGlobal.Params.CURRENT_LEVEL, number).putInt(MyGlobal.Params.CURRENT_POINT, points).commit();
        return Robolectric.buildActivity(BoxScreenActivity.class).setup().get();
    }

    /**
     * Collects the buttons two levels below layoutFrame, row by row. Every child of the frame must
     * be a ViewGroup and every grandchild a Button, or the casts throw.
     */
    private static List<Button> boxes(BoxScreenActivity screen) {
        List<Button> boxes = new ArrayList<>();
        ViewGroup frame = screen.findViewById(R.id.layoutFrame);
        for (int row = 0; row < frame.getChildCount(); row++) {
            ViewGroup group = (ViewGroup) frame.getChildAt(row);
            for (int i = 0; i < group.getChildCount(); i++) {
                boxes.add((Button) group.getChildAt(i));
            }
        }
        return boxes;
    }

    /**
     * Finds a box by its exact text. With duplicate words the first in row order wins, and a
     * missing word fails the test.
     */
    private static Button box(BoxScreenActivity screen, String word) {
        for (Button box : boxes(screen)) {
            if (box.getText().toString().equals(word)) {
                return box;
            }
        }
        throw new AssertionError("no box " + word);
    }

    /**
     * Returns the drawable resource id that Robolectric recorded when the drawable was loaded, so
     * backgrounds and icons can be compared with R.drawable ids.
     */
    private static int drawn(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void firstLevelShowsItsWordsLevelAndPoints() {
        BoxScreenActivity screen = level(1, 100);
        List<String> words = new ArrayList<>();
        for (Button box : boxes(screen)) {
            words.add(box.getText().toString());
        }
        // Both lists are sorted because the screen may place the words in any order. The twelve
        // words are level 1's six two-word phrases.
        Collections.sort(words);
        List<String> expected = new ArrayList<>(Arrays.asList("mong manh ngậm ngùi liều lĩnh mộc mạc nghiệt ngã rộng rãi".split(" ")));
        Collections.sort(expected);
        assertEquals(expected, words);
        assertEquals("1", text(screen, R.id.tvwLevel));
        assertEquals("100", text(screen, R.id.tvwPoint));
    }

    @Test
    public void pairsAreFoundMarkedOrDeselectedAndTheLastWinsTheLevel() {
        BoxScreenActivity screen = level(1, 100);
        // Picking a phrase's first word and then its second finds the pair. Both boxes become
        // INVISIBLE, which hides them but keeps their place in the grid.
        box(screen, "mong").performClick();
        box(screen, "manh").performClick();
        assertEquals(View.INVISIBLE, box(screen, "mong").getVisibility());
        assertEquals(View.INVISIBLE, box(screen, "manh").getVisibility());

        // The same phrase picked in reverse order counts as wrong and marks both boxes. The loop
        // below still pairs them afterwards, so the mark does not lock them.
        box(screen, "ngùi").performClick();
        box(screen, "ngậm").performClick();
        assertEquals(R.drawable.background_incorrect, drawn(box(screen, "ngùi").getBackground()));
        assertEquals(R.drawable.background_incorrect, drawn(box(screen, "ngậm").getBackground()));

        box(screen, "liều").performClick();
        assertEquals(R.drawable.background_high_light, drawn(box(screen, "liều").getBackground()));
        // Clicking the selected box again deselects it and restores the plain box background.
        box(screen, "liều").performClick();
        assertEquals(R.drawable.bg_box, drawn(box(screen, "liều").getBackground()));

        for (String phrase : new String[]{"ngậm ngùi", "liều lĩnh", "mộc mạc", "nghiệt ngã"}) {
            box(screen, phrase.split(" ")[0]).performClick();
            box(screen, phrase.split(" ")[1]).performClick();
        }
        // After five of the six pairs nothing has been started. Only the sixth pair ends the
        // level, adding 10 points (100 to 110) and moving the stored level from 1 to 2.
        assertNull(started(screen));
        box(screen, "rộng").performClick();
        box(screen, "rãi").performClick();
        assertEquals(FinishMissionActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals(110, prefs().getInt(MyGlobal.Params.CURRENT_POINT, 0));
        assertEquals(2, prefs().getInt(MyGlobal.Params.CURRENT_LEVEL, 0));
    }

    @Test
    public void hintCostsTwentyAndShowsAPair() {
        BoxScreenActivity screen = level(1, 100);
        // A hint costs 20 points, taking 100 to 80 both on screen and in the preferences, and
        // marks exactly two boxes.
        tap(screen, R.string.button_hint);
        List<String> hinted = new ArrayList<>();
        for (Button box : boxes(screen)) {
            if (drawn(box.getBackground()) == R.drawable.background_instruction) {
                hinted.add(box.getText().toString());
            }
        }
        assertEquals(2, hinted.size());
        // Index 1 of getAllLevels is level 1. The hinted words must form one of its
        // comma-separated phrases, in either order.
        List<String> phrases = Arrays.asList(MyRepository.getAllLevels().get(1).split(","));
        assertTrue(hinted.toString(), phrases.contains(hinted.get(0) + " " + hinted.get(1))
                || phrases.contains(hinted.get(1) + " " + hinted.get(0)));
        assertEquals("80", text(screen, R.id.tvwPoint));
        assertEquals(80, prefs().getInt(MyGlobal.Params.CURRENT_POINT, 0));

        // While a hint is still shown, a second one only shows a message and costs nothing.
        tap(screen, R.string.button_hint);
        assertEquals(screen.getString(R.string.message_select_instruction), message(dialog()));
        assertEquals(80, prefs().getInt(MyGlobal.Params.CURRENT_POINT, 0));
    }

    @Test
    public void hintIsRefusedBelowTwentyPoints() {
        // 19 is one short of the hint's 20-point cost, so the hint is refused and the count stays
        // 19.
        BoxScreenActivity screen = level(1, 19);
        tap(screen, R.string.button_hint);
        assertEquals(screen.getString(R.string.message_not_enough_coin), message(dialog()));
        assertEquals("19", text(screen, R.id.tvwPoint));
        assertEquals(19, prefs().getInt(MyGlobal.Params.CURRENT_POINT, 0));
    }

    @Test
    public void soundToggleFlipsStateAndIcon() {
        BoxScreenActivity screen = level(1, 100);
        ImageView sound = screen.findViewById(R.id.imageSound);
        assertEquals(R.drawable.icon_sound, drawn(sound.getDrawable()));
        sound.performClick();
        // The defaults are chosen so each check fails if the key was never written: the first
        // click must store false and the second must store true.
        assertFalse(prefs().getBoolean(MyGlobal.Params.SOUND_STATE, true));
        assertEquals(R.drawable.icon_sound_mute, drawn(sound.getDrawable()));
        sound.performClick();
        assertTrue(prefs().getBoolean(MyGlobal.Params.SOUND_STATE, false));
        assertEquals(R.drawable.icon_sound, drawn(sound.getDrawable()));
    }

    @Test
    public void timeOutOpensTheFailureScreen() {
        BoxScreenActivity screen = level(1, 100);
        // A second screen is created and destroyed so that its countdown, if still running, would
        // start an activity of its own.
        Robolectric.buildActivity(BoxScreenActivity.class).setup().pause().stop().destroy();
        // Nothing is started after 30 seconds, but something is after 61 seconds in all, so the
        // time limit lies between the two.
        idle(Duration.ofSeconds(30));
        assertNull(started(screen));
        idle(Duration.ofSeconds(31));
        assertEquals(FailureScreenActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The start queue must now be empty, which means exactly one failure screen was opened.
        assertNull("a destroyed screen's countdown opened the failure screen", started(screen));
    }

    /**
     * Sets the active network to Wi-Fi in the given state. Only the state changes between calls;
     * availability stays true.
     */
    private static void network(NetworkInfo.State state) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0,
                true, state));
    }

    @Test
    public void levelFiveNeedsTheNetwork() {
        network(NetworkInfo.State.DISCONNECTED);
        BoxScreenActivity offline = level(5, 100);
        AlertDialog dialog = dialog();
        assertEquals(offline.getString(R.string.dialog_network_message), message(dialog));
        // The dialog cannot be cancelled, so its button, which finishes the screen, is the only
        // way out.
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(offline.isFinishing());

        network(NetworkInfo.State.CONNECTED);
        // With the network connected, the same level opens normally and shows its number.
        assertEquals("5", text(level(5, 100), R.id.tvwLevel));
    }

    @Test
    public void screenTypeFollowsTheLevelRanges() {
        // Each row holds a level, its layout and its pair count, taken at both ends of each range:
        // levels 1 to 10 have six pairs, 11 to 40 eight, 41 to 70 ten, and 71 to 90 twelve.
        int[][] edges = {{1, R.layout.screen_1, 6}, {10, R.layout.screen_1, 6}, {11, R.layout.screen_2, 8},
                {40, R.layout.screen_2, 8}, {41, R.layout.screen_3, 10}, {70, R.layout.screen_3, 10},
                {71, R.layout.screen_4, 12}, {90, R.layout.screen_4, 12}};
        // The CommonUtil is built with no context, so getScreenType must not need one on this
        // path.
        CommonUtil common = new CommonUtil(null);
        for (int[] edge : edges) {
            AtomicReference<Integer> count = new AtomicReference<>();
            assertEquals("level " + edge[0], edge[1], common.getScreenType(edge[0], count));
            assertEquals("level " + edge[0], edge[2], (int) count.get());
        }
        AtomicReference<Integer> count = new AtomicReference<>();
        // Past the last range, getScreenType returns 0 and leaves the count unset.
        assertEquals(0, common.getScreenType(91, count));
        assertNull(count.get());
    }

    @Test
    public void everyLevelFillsItsScreen() {
        List<String> levels = MyRepository.getAllLevels();
        // The list holds one entry more than the mission count, so each level's index equals its
        // number.
        assertEquals(MyGlobal.GameInfo.TOTAL_MISSION + 1, levels.size());
        for (int number = 1; number <= MyGlobal.GameInfo.TOTAL_MISSION; number++) {
            AtomicReference<Integer> count = new AtomicReference<>();
            new CommonUtil(null).getScreenType(number, count);
            String[] phrases = levels.get(number).split(",");
            // A level may have more phrases than its screen uses, but each of the first count
            // phrases must be exactly two words.
            assertTrue("level " + number, phrases.length >= count.get());
            for (int i = 0; i < count.get(); i++) {
                assertEquals("level " + number + ": " + phrases[i], 2, phrases[i].split(" ").length);
            }
        }
        // Each pair gives the first level of a range and its box count, which is twice the pair
        // count: 6, 8, 10 and 12 pairs give 12, 16, 20 and 24 boxes, none of them blank.
        for (int[] range : new int[][]{{1, 12}, {11, 16}, {41, 20}, {71, 24}}) {
            List<Button> boxes = boxes(level(range[0], 100));
            assertEquals("level " + range[0], range[1], boxes.size());
            for (Button box : boxes) {
                assertNotEquals("", box.getText().toString());
            }
        }
    }
}
