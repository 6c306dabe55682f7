/*
 * Runs one timed level of a word-pairing game. The current level picks a layout and a pair count,
 * and that many comma-separated two-word items from the level's word string are split into single
 * words, shuffled and written onto the grid's buttons. Taps go through chooseWord, which pairs a
 * first and a second button and checks the joined text against the level's items; found pairs are
 * hidden, and when every pair is found the points and level are raised and the finish screen
 * opens. A CountDownTimer drains the progress bar and opens the failure screen if it runs out
 * first, while getInstruction spends points to highlight one pair, sharing isInstruction,
 * btnStart, btnEnd and clickedCounter with chooseWord.
 */
package com.belrator.timchu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belrator.timchu.Repository.MyRepository;
import com.belrator.timchu.Utils.CommonUtil;
import com.belrator.timchu.Utils.DialogUtil;
import com.belrator.timchu.Utils.MyGlobal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class BoxScreenActivity extends AppCompatActivity {

    /**
     * Taps in the current selection: 0 means no word picked yet, 1 means btnStart holds the first
     * word; chooseWord sets it back to 0 after each pair is judged.
     */
    private int clickedCounter = 0;
    /**
     * Pair count for this level, filled through getScreenType; it bounds how many items become
     * buttons and how many found pairs end the level.
     */
    int numberBox;
    private Button btnStart;
    private Button btnEnd;
    private String startWord;
    private String endWord;
    SharedPreferences sharedpreferences;
    CountDownTimer myCountDownTimer;
    int displayTime;

    /**
     * Pairs found so far; the level is won when this equals numberBox.
     */
    private int correctCounter = 0;
    /**
     * Single words in shuffled order, two per pair, so it holds 2 * numberBox entries that
     * setTextToButton reads by currentIndex.
     */
    List<String> listMissionWordDisplay = new ArrayList<String>();
    /**
     * The level string split on commas; each item must hold at least two whitespace-separated
     * words.
     */
    String[] listMissionWord;
    /**
     * Next word to write to a button; it only grows, so the grid is filled once per screen.
     */
    int currentIndex = 0;
    int level = 0;
    private TextView tvwPoint;
    boolean isSound = false;
    public CommonUtil common;
    /**
     * True while a bought hint is highlighted on startInstructionWord and endInstructionWord.
     */
    boolean isInstruction = false;
    Button startInstructionWord;
    Button endInstructionWord;
    String wordStr;
    /**
     * Points read at start, lowered here when a hint is bought and used as the base for the level
     * reward.
     */
    int point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        common = new CommonUtil(this);
        level = common.getCurrentLevel();
        // Only the level equal to INTERNET_REQUIREMENT_LEVEL needs a connection; otherwise, or
        // when online, the board is built, and when that level is offline just the dialog is shown
        // and no layout or timer is created.
        if (level != MyGlobal.DefaultValue.INTERNET_REQUIREMENT_LEVEL || isConnected()) {
            // getScreenType returns the layout resource and fills this reference with the pair
            // count for that layout.
            AtomicReference<Integer> refNumberBox = new AtomicReference<>();
            int screenType = common.getScreenType(level, refNumberBox);
            numberBox = refNumberBox.get();
            setContentView(screenType);

            displayBannerAds();

            TextView tvwLevel = (TextView) findViewById(R.id.tvwLevel);
            assert tvwLevel != null;
            tvwLevel.setText(String.valueOf(level));
            point = common.getCurrentPoint();
            tvwPoint = (TextView) findViewById(R.id.tvwPoint);
            tvwPoint.setText(String.valueOf(point));
            List<String> listAllLevels = MyRepository.getAllLevels();
            // The level number indexes the repository list directly, so it must be a valid index
            // into it.
            wordStr = listAllLevels.get(level);
            listMissionWord = wordStr.split(",");
            // Example: item " red apple" is trimmed and split into [red, apple], and both become
            // separate buttons; an item with one word throws here, as does a list shorter than
            // numberBox.
            for (int i = 0; i < numberBox; i++) {
                String arr[] = listMissionWord[i].trim().split("\\s+");
                listMissionWordDisplay.add(arr[0]);
                listMissionWordDisplay.add(arr[1]);
            }
            // Shuffling before setData scatters the two words of each pair across the grid.
            Collections.shuffle(listMissionWordDisplay);
            setData();
            checkSoundState();
            displayProgressBar();
            isSound = common.checkSoundStateAndDisplay();
        } else {
            DialogUtil.showNetworkRequirementDialog(this);
        }
    }

    @Override
    public void onBackPressed() {

        // Cancelling stops onFinish from opening the failure screen after the player leaves.
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A screen that goes away before the countdown ends must not open the failure screen.
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        super.onDestroy();
    }

    private void displayBannerAds() {
        AdView mAdView = (AdView) findViewById(R.id.ads_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(MyGlobal.TEST_DEVICE_ID)
                .build();
        assert mAdView != null;
        mAdView.loadAd(adRequest);
    }

    public void checkSoundState() {
        // Sound defaults to on when nothing is stored; this also sets the preferences object that
        // setSoundState edits, so it must run before any toggle.
        sharedpreferences = getApplicationContext().getSharedPreferences("appInfo", MODE_PRIVATE);
        isSound = sharedpreferences.getBoolean("SoundState", true);
        ImageView imageView = (ImageView) findViewById(R.id.imageSound);
        assert imageView != null;
        imageView.setImageResource(isSound ? R.drawable.icon_sound : R.drawable.icon_sound_mute);
    }

    public void displayProgressBar() {

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);

        assert progressBar != null;
        // The bar's starting progress is the tick budget; each tick lowers it by one.
        displayTime = progressBar.getProgress();

        // The bar's tag holds the total countdown in milliseconds as text; a non-numeric tag
        // throws NumberFormatException.
        long totalTime = Long.parseLong(String.valueOf(progressBar.getTag()));
        int downTime = MyGlobal.DefaultValue.TIME_MILLION_DOWN;

        myCountDownTimer = new CountDownTimer(totalTime, downTime) {
            public void onTick(long millisUntilFinished) {

                // Progress drops one per tick regardless of millisUntilFinished; onFinish forces
                // it to 0 either way.
                displayTime -= 1;
                progressBar.setProgress(displayTime);
            }

            public void onFinish() {

                progressBar.setProgress(0);
                Failure();
            }
        };
        myCountDownTimer.start();

    }

    public void Failure() {

        Intent intent = new Intent(this, FailureScreenActivity.class);
        startActivity(intent);
        // Finishing removes the lost level from the back stack.
        finish();
    }

    public void setData() {

        ViewGroup groupFrame = (ViewGroup) findViewById(R.id.layoutFrame);
        assert groupFrame != null;
        // Each direct child of the frame is cast to a row ViewGroup, so a child of another kind
        // throws ClassCastException.
        for (int i = 0; i < groupFrame.getChildCount(); i++) {
            setTextToButton((ViewGroup) groupFrame.getChildAt(i));
        }
    }

    /**
     * Writes consecutive shuffled words onto the Buttons of one row in child order, skipping other
     * views; currentIndex carries across rows, and more buttons than words throws
     * IndexOutOfBoundsException.
     */
    public void setTextToButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View childView = group.getChildAt(i);
            if (childView instanceof Button) {   // check in the child elements, if a Button exists, take some action...
                Button btnCell = (Button) childView;
                btnCell.setText(listMissionWordDisplay.get(currentIndex));
                currentIndex++;
            }
        }
    }

    /**
     * Flips the sound flag, swaps the icon and stores the new value under SoundState; the menu
     * sound uses the flag as it was before the flip.
     */
    public void setSoundState(View view) {
        common.playMenuSound(isSound, view);

        ImageView imageView = (ImageView) findViewById(R.id.imageSound);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (isSound) {
            isSound = false;
            assert imageView != null;
            imageView.setImageResource(R.drawable.icon_sound_mute);
            editor.putBoolean("SoundState", isSound);
        } else {
            isSound = true;
            assert imageView != null;
            imageView.setImageResource(R.drawable.icon_sound);
            editor.putBoolean("SoundState", isSound);
        }
        editor.apply();
    }


    /**
     * Grid tap handler: a first tap highlights a word, a second tap on the same button cancels it,
     * and a second tap elsewhere checks the ordered pair; a match hides both buttons, a miss marks
     * both and restarts selection.
     */
    public void chooseWord(View v) {
        common.playTapSound(isSound);

        // While a hint is shown, tapping the selected first button drops it and restores its hint
        // color, tapping either hint button keeps the hint, and any other tap clears it.
        if (isInstruction) {
            Button button = (Button) v;
            if (btnStart != null && button == btnStart) {
                btnStart = null;
                clickedCounter = 0;
                button.setBackgroundResource(R.drawable.background_instruction);
                return;
            } else if (button == startInstructionWord || v == endInstructionWord) {
                // a highlighted hint button keeps the hint active
            } else {
                resetInstructionBackground();
                isInstruction = false;
            }
        }
        // First tap: clear the colors left by the previous pair before recording the new start
        // word.
        if (clickedCounter == 0) {
            resetBackground();
            btnStart = (Button) v;
            startWord = btnStart.getText().toString();
            btnStart.setBackgroundResource(R.drawable.background_high_light);
            clickedCounter++;
            return;
        }
        else if (clickedCounter == 1) {
            btnEnd = (Button) v;
            // Tapping the same button twice deselects it without counting a try.
            if (btnEnd == btnStart) {
                btnEnd.setBackgroundResource(R.drawable.bg_box);
                clickedCounter = 0;
                return;
            }
            endWord = btnEnd.getText().toString();
            btnEnd.setBackgroundResource(R.drawable.background_high_light);

        }
        // Matches only as first tap, a space, then second tap, compared against the trimmed
        // comma-separated items.
        String fullWord = startWord + " " + endWord;
        // Example: with items "red apple, blue sky", tapping red then apple gives "red apple",
        // equal to the first trimmed item, while apple then red matches nothing.
        for (String ele : listMissionWord) {
            if (fullWord.equals(ele.trim())) {
                assert btnStart != null;
                // Found buttons keep their space, so the grid does not shift.
                btnStart.setVisibility(View.INVISIBLE);
                btnEnd.setVisibility(View.INVISIBLE);
                clickedCounter = 0;
                correctCounter++;
                isInstruction = false;

                // Last pair found: stop the timer so it cannot open the failure screen, then save
                // the reward and next level before the finish screen starts.
                if (correctCounter == numberBox) {
                    myCountDownTimer.cancel();
                    common.updateCurrentPoint(point + MyGlobal.DefaultValue.STEP_MISSION_POINT);
                    common.updateCurrentLevel(level + 1);
                    Intent intent = new Intent(this, FinishMissionActivity.class);
                    startActivity(intent);
                    finish();
                }

                common.playCorrectSound(isSound);
                return;
            }
        }
        // No item matched: both words keep the incorrect background until resetBackground runs on
        // the next first tap.
        assert btnStart != null;
        btnStart.setBackgroundResource(R.drawable.background_incorrect);
        btnEnd.setBackgroundResource(R.drawable.background_incorrect);
        clickedCounter = 0;

    }

    /**
     * Hint handler: with a hint already shown, or points below INSTRUCTION_COST, it only shows a
     * dialog; otherwise it clears the selection, picks a random grid button, searches the others
     * for its partner, highlights both and charges the cost.
     */
    public void getInstruction(View view) {
        common.playMenuSound(isSound, view);

        if (isInstruction) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.message_select_instruction_button),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            alertDialogBuilder.setMessage(getResources().getString(R.string.message_select_instruction));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return;
        } else if (point < MyGlobal.DefaultValue.INSTRUCTION_COST) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.message_not_enough_coin_button),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            alertDialogBuilder.setMessage(getResources().getString(R.string.message_not_enough_coin));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return;
        } else {

            isInstruction = true;
            resetBackground();
            resetBoxButton();
            assert findViewById(R.id.layoutFrame) != null;
            // getTouchables includes only visible children, so buttons hidden after a match are
            // never picked.
            ArrayList<View> allButtons = findViewById(R.id.layoutFrame).getTouchables();
            Random random = new Random();
            int index = random.nextInt(allButtons.size());
            startInstructionWord = (Button) allButtons.get(index);
            String str1 = startInstructionWord.getText().toString();
            for (View e : allButtons) {
                endInstructionWord = (Button) e;
                if (endInstructionWord == startInstructionWord)
                    continue;
                String str2 = endInstructionWord.getText().toString();
                String word1 = str1 + " " + str2;
                String word2 = str2 + " " + str1;
                // Both word orders are searched in the raw level string, so the partner is found
                // whichever word was picked at random.
                if (wordStr.contains(word1) || wordStr.contains(word2)) {
                    startInstructionWord.setBackgroundResource(R.drawable.background_instruction);
                    endInstructionWord.setBackgroundResource(R.drawable.background_instruction);
                    clickedCounter = 0;

                    // The new total is shown and saved at once, so the cost stays paid even if the
                    // level is then lost.
                    point = point - MyGlobal.DefaultValue.INSTRUCTION_COST;
                    tvwPoint.setText(String.valueOf(point));
                    common.updateCurrentPoint(point);
                    String message = "-20 Xu";
                    Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                    return;
                }
            }
        }
    }


    /**
     * Restores the plain background on the last selected buttons; either may be null before the
     * first pair or after resetBoxButton.
     */
    public void resetBackground() {
        if (btnStart != null) {
            btnStart.setBackgroundResource(R.drawable.bg_box);
        }
        if (btnEnd !=null) {
            btnEnd.setBackgroundResource(R.drawable.bg_box);
        }
    }

    /**
     * Forgets the selection so the next chooseWord tap counts as a first tap.
     */
    public void resetBoxButton() {
        btnStart = null;
        btnEnd=null;
        clickedCounter = 0;
    }
    /**
     * Both hint buttons are dereferenced, so a hint must have been set up; chooseWord calls this
     * only while isInstruction is true.
     */
    public void resetInstructionBackground() {
        startInstructionWord.setBackgroundResource(R.drawable.bg_box);
        endInstructionWord.setBackgroundResource(R.drawable.bg_box);
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     */
    private boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net!=null && net.isAvailable() && net.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
