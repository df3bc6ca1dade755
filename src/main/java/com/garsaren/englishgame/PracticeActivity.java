/*
 * Runs one spelling round for a level: up to 15 words are drawn one at a time from the level's
 * list, and each word's picture is shown with its letters shuffled onto tiles that the player taps
 * into answer slots. Each Send checks the spelled word, plays a right or wrong sound, moves the
 * progress bar and, on a miss, lowers the star image. A third miss ends the round at the next Next
 * tap; otherwise, after the last word, the next level is unlocked, stars are stored and a dialog
 * offers retry, menu or next level, each relaunch going through an interstitial ad when
 * InterstitialManager has one. All sounds share one MediaPlayer field and one audio focus
 * listener.
 */
package com.garsaren.englishgame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import bd.FeedReaderStarsContract;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PracticeActivity extends AppCompatActivity {

    /**
     * Fetched once in setupMedia, which onCreate calls before any click handler can play a sound.
     */
    private AudioManager mAudioManager;
    /**
     * Comes from the "level" intent extra, defaulting to 1, and drives the title, the word list,
     * the star key "level-N" and the unlock check.
     */
    private int level;
    /**
     * Words not yet drawn this round; setupAnswer removes each pick, so one entry cannot be drawn
     * twice, and it needs at least total entries because Random.nextInt throws on a size of zero.
     */
    private List<String> list;
    /**
     * Current word; spaces and hyphens become underscores to build raw audio and drawable names,
     * so "ice cream" looks up "ice_cream".
     */
    private String rightAnswer;
    /**
     * Count of words already checked; Send raises it before repeat() compares it with total, so
     * after the 15th check repeat() ends the round instead of drawing another word.
     */
    private int index = 0;
    private int total = 15;
    private ImageView imageView;
    private ProgressBar progress;
    private LinearLayout send;
    private LinearLayout next;
    /**
     * Misses so far; it sets the star image, the stored star count (3 - wrongs) and, once above 2,
     * game over.
     */
    private int wrongs = 0;
    private Dialog dialogGameOver;
    private Dialog dialogFinish;
    private List<TextView> wordWrittenText;
    private List<MaterialCardView> wordWrittenCard;
    private MediaPlayer mMediaPlayer;
    /**
     * Plays left on the listen button for the whole round; it is not reset when a new word is
     * drawn.
     */
    private int countAudio = 3;
    private static InterstitialAd mInterstitialAd;
    /**
     * Set to NEXT only by the next-level button, so the ad dismiss callback knows to open level +
     * 1 instead of the same level.
     */
    private ADS flag = ADS.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice);

        // Forces light mode for the app before the round starts.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        level = getIntent().getIntExtra("level", 1);
        String level_st = getResources().getString(R.string.level) + " " + level;
        ((TextView) findViewById(R.id.title)).setText(level_st);

        list = ListWords.getWords(level);
        imageView = findViewById(R.id.image);

        setupMedia();

        progress = findViewById(R.id.progress);
        progress.setMax(total);

        send = findViewById(R.id.send);
        setupSend();

        next = findViewById(R.id.next);
        setupNext();

        setupAudio();

        setupCountAudio();

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Draws and lays out the first word; it runs last because it uses send, next, progress and
        // the word list set up above.
        repeat();

    }

    /**
     * The listen card plays the current word's recording while countAudio is above zero; after the
     * third play it is greyed out and stops taking clicks.
     */
    private void setupCountAudio() {
        final MaterialCardView count = findViewById(R.id.listen);
        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any sound still playing is released first, so only one player exists and the old
                // one's focus is given up.
                releaseMediaPlayer();
                if (countAudio > 0) {
                    String answer = rightAnswer.replace("-", "_");
                    answer = answer.replace(" ", "_");
                    int audio = getResources().getIdentifier(answer, "raw", getPackageName());
                    mMediaPlayer = MediaPlayer.create(PracticeActivity.this, audio);

                    // Start the audio file
                    if (requestAudioFocus()) {
                        mMediaPlayer.start();
                    }

                    // The completion listener releases the player as soon as the clip ends, which
                    // also abandons focus.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);

                    // The count drops even when focus was refused and nothing was heard.
                    countAudio--;
                    ((TextView)findViewById(R.id.count_listen)).setText(String.valueOf(countAudio));

                    if (countAudio == 0){
                        count.setCardBackgroundColor(getResources().getColor(R.color.colorGreyM));
                        count.setClickable(false);
                        count.setStrokeColor(getResources().getColor(R.color.colorGreyD));
                    }
                }
            }
        });
    }

    /**
     * Tapping the answer card, shown only after a check, replays the word's recording with no
     * limit on plays.
     */
    private void setupAudio() {
        MaterialCardView cardAnswer = findViewById(R.id.cardAnswer);
        cardAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseMediaPlayer();
                String answer = rightAnswer.replace("-", "_");
                answer = answer.replace(" ", "_");
                int audio = getResources().getIdentifier(answer, "raw", getPackageName());
                mMediaPlayer = MediaPlayer.create(PracticeActivity.this, audio);

                // Start the audio file
                if (requestAudioFocus()) {
                    mMediaPlayer.start();
                }

                mMediaPlayer.setOnCompletionListener(mCompletionListener);
            }
        });
    }

    private void setupMedia(){
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    // Each sound plays only once focus is granted, so the listener below hears of its loss.
    private boolean requestAudioFocus() {
        return mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * On a full regain of focus the current player, if any, is started again; on permanent loss it
     * is released. Other changes, such as a transient loss, leave playback as it is.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // Focus regained, resume playback
                        if (mMediaPlayer != null){
                            mMediaPlayer.start();
                        }

                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        releaseMediaPlayer();
                    }
                }
            };

    /**
     * Called before every new sound and from the lifecycle callbacks; when no player exists it
     * does nothing, so repeated calls are harmless and focus is abandoned only when a player was
     * held.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mMediaPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        }
    }

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }
    };

    /**
     * Distinguishes the two relaunch targets after an ad: the same level (NONE) or the following
     * one (NEXT).
     */
    private enum ADS{
        NONE,
        NEXT
    }

    /**
     * Send appears only when every slot is filled, and its handler checks the spelled word, then
     * swaps Send for Next.
     */
    private void setupSend() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a quick second tap cannot raise index twice; repeat()
                // enables it again for the next word.
                send.setEnabled(false);
                // Pre-increment makes the bar count checked words, so the first check shows 1 of
                // 15.
                progress.setProgress(++index);

                boolean resultado;
                int audio;

                // The slots hold the word's own letters, so the answer is right only when they are
                // in the word's order; the comparison is exact.
                if (rightAnswer.equals(getUserAnswer())) {
                    resultado = true;
                    audio = getResources().getIdentifier("right", "raw", getPackageName());
                } else {
                    resultado = false;
                    audio = getResources().getIdentifier("wrong", "raw", getPackageName());
                }

                // Removes the slot listeners so letters cannot be taken back once the answer is
                // checked.
                disableButtons();
                releaseMediaPlayer();
                mMediaPlayer = MediaPlayer.create(PracticeActivity.this, audio);

                // Start the audio file
                if (requestAudioFocus()) {
                    mMediaPlayer.start();
                }

                mMediaPlayer.setOnCompletionListener(mCompletionListener);

                showAnswer(resultado);

                // Stars change only on a miss, after wrongs is raised, so changeStars sees the new
                // count.
                if (!resultado) {
                    wrongs++;
                    changeStars();
                }

                send.setVisibility(View.GONE);
                next.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Next either ends the round after a third miss or moves on to the following word, or to the
     * finish dialog when all words are done.
     */
    private void setupNext() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setEnabled(false);
                // Game over is decided here rather than at Send so the player first sees the right
                // answer for the third miss.
                if (wrongs > 2) {
                    releaseMediaPlayer();
                    int audio = getResources().getIdentifier("gameover", "raw", getPackageName());
                    mMediaPlayer = MediaPlayer.create(PracticeActivity.this, audio);

                    // Start the audio file
                    if (requestAudioFocus()) {
                        mMediaPlayer.start();
                    }

                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    gameOver();
                } else {
                    send.setVisibility(View.GONE);
                    repeat();
                }
            }
        });
    }

    /**
     * Maps misses to the star image: 0 gives three stars, 1 two, 2 one, and 3 or more none.
     */
    private void changeStars() {
        ImageView stars = findViewById(R.id.stars);

        switch (wrongs) {
            case 0:
                stars.setImageResource(R.drawable.star_3);
                break;
            case 1:
                stars.setImageResource(R.drawable.star_2_inv);
                break;
            case 2:
                stars.setImageResource(R.drawable.star_1_inv);
                break;
            default:
                stars.setImageResource(R.drawable.star_0);
        }
    }

    /**
     * Stores zero stars for "level-N" and shows a full-screen dialog whose menu button closes the
     * activity and whose retry button restarts the same level.
     */
    private void gameOver() {
        FeedReaderStarsContract bd_stars = new FeedReaderStarsContract(PracticeActivity.this);
        bd_stars.insert("level-" + level, 0);

        //Game over
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_finish_gameover, null);

        CardView menu = dialogView.findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CardView retry = dialogView.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is fetched at tap time; with none ready, the level restarts at once
                // without an ad.
                mInterstitialAd = InterstitialManager.getInterstitial();
                if (mInterstitialAd != null) {
                    setupInterstitial();
                } else {
                    Intent game = new Intent(PracticeActivity.this, PracticeActivity.class);
                    game.putExtra("level", level);
                    // With CLEAR_TOP the running instance of this activity is finished and a fresh
                    // one started, so the round restarts from zero with a new word list.
                    game.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(game);
                }
            }
        });

        dialogGameOver = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogGameOver.setContentView(dialogView);
        // The back key cannot close the dialog, so the player must pick menu or retry.
        dialogGameOver.setCancelable(false);

        Window window = dialogGameOver.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawableResource(R.color.colorBlackTransparent);

        dialogGameOver.show();
    }

    /**
     * Replaces the letter board with the answer panel, coloured green for a right answer or dark
     * red for a wrong one, in which case the player's spelling is shown too.
     */
    private void showAnswer(boolean esta_certa) {

        findViewById(R.id.cardLetters).setVisibility(View.GONE);

        findViewById(R.id.layoutAnswer).setVisibility(View.VISIBLE);

        // Capitalises only the first letter for display, so "apple" shows as "Apple"; the word
        // must not be empty.
        String answer = (rightAnswer.substring(0, 1).toUpperCase() + rightAnswer.substring(1));

        TextView answerTextView = findViewById(R.id.answer);
        answerTextView.setText(answer);
        // The width is reset to wrap content and a layout requested so the card fits the new
        // word's length.
        ViewGroup.LayoutParams params = answerTextView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        answerTextView.requestLayout();

        if (esta_certa) {
            ((MaterialCardView) findViewById(R.id.next_color)).setCardBackgroundColor(getResources().getColor(R.color.colorGreen));

            ((MaterialCardView) findViewById(R.id.cardAnswer)).setCardBackgroundColor(getResources().getColor(R.color.colorGreen));
            findViewById(R.id.layout_your_answer).setVisibility(View.INVISIBLE);
        } else {
            ((MaterialCardView) findViewById(R.id.next_color)).setCardBackgroundColor(getResources().getColor(R.color.colorRedDark));

            ((MaterialCardView) findViewById(R.id.cardAnswer)).setCardBackgroundColor(getResources().getColor(R.color.colorRedDark));
            findViewById(R.id.layout_your_answer).setVisibility(View.VISIBLE);

            // Send was visible only with all slots filled, so this string holds one letter per
            // slot and is not empty.
            String yourAnswer = getUserAnswer();
            yourAnswer = (yourAnswer.substring(0, 1).toUpperCase() + yourAnswer.substring(1));
            ((TextView) findViewById(R.id.yourAnswer)).setText(yourAnswer);
        }
    }

    private void hiddenAnswer() {

        // INVISIBLE keeps Send's space in the layout until the last slot is filled, while Next is
        // removed until a check is made.
        send.setVisibility(View.INVISIBLE);
        next.setVisibility(View.GONE);
        findViewById(R.id.layoutAnswer).setVisibility(View.GONE);
        findViewById(R.id.cardLetters).setVisibility(View.VISIBLE);

    }

    private void disableButtons() {
        for (TextView txt : wordWrittenText) {
            txt.setOnClickListener(null);
        }
    }

    /**
     * Draws and lays out the next word while fewer than total words are checked; otherwise plays
     * the finish sound and opens the finish dialog.
     */
    private void repeat() {

        if (index < total) {
            next.setEnabled(true);
            send.setEnabled(true);
            hiddenAnswer();

            // The word is picked first because the image and the tiles are both built from
            // rightAnswer.
            setupAnswer();
            setupImage();
            setupWord();

        } else {
            releaseMediaPlayer();
            int  audio = getResources().getIdentifier("finish", "raw", getPackageName());
            mMediaPlayer = MediaPlayer.create(PracticeActivity.this, audio);

            // Start the audio file
            if (requestAudioFocus()) {
                mMediaPlayer.start();
            }

            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            finishLevel();
        }

    }

    /**
     * Reached only with wrongs at most 2, since a third miss goes to game over first.
     */
    private void finishLevel() {

        SharedPreferences prefs = this.getSharedPreferences("LEVEL", Context.MODE_PRIVATE);
        int current_level = prefs.getInt("LEVEL", 1);
        // Raises the stored unlocked level only forward and never past 32: finishing level 5 with
        // 5 stored saves 6, while finishing level 32 saves nothing because 33 is not below 33.
        if(level + 1 > current_level && level + 1 < 33) {
            prefs.edit().putInt("LEVEL", level + 1).apply();
        }

        FeedReaderStarsContract bd_stars = new FeedReaderStarsContract(PracticeActivity.this);
        // Stars are 3 minus misses, so a round with two misses stores 1.
        bd_stars.insert("level-" + level, 3 - wrongs);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_finish, null);

        ImageView image = dialogView.findViewById(R.id.image);

        CardView retry = dialogView.findViewById(R.id.retry);

        // The default branch takes a perfect round, showing three stars and hiding retry and its
        // divider view1, since there is nothing to improve.
        switch (wrongs) {
            default:
                image.setImageResource(R.drawable.star_3);
                dialogView.findViewById(R.id.view1).setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                break;
            case 1:
                image.setImageResource(R.drawable.star_2);
                break;
            case 2:
                image.setImageResource(R.drawable.star_1);
                break;
            case 3:
                image.setImageResource(R.drawable.star_0);
        }

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd = InterstitialManager.getInterstitial();
                if (mInterstitialAd != null) {
                    setupInterstitial();
                } else {
                    Intent game = new Intent(PracticeActivity.this, PracticeActivity.class);
                    game.putExtra("level", level);
                    game.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(game);
                }
            }
        });

        CardView menu = dialogView.findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CardView nextLevel = dialogView.findViewById(R.id.nextLevel);
        nextLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd = InterstitialManager.getInterstitial();
                if (mInterstitialAd != null) {
                    flag = ADS.NEXT;
                    setupInterstitial();
                } else {
                    //go to the next level
                    Intent game = new Intent(PracticeActivity.this, PracticeActivity.class);
                    game.putExtra("level", level + 1);
                    game.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(game);
                }
            }
        });

        // Level 32 is the last, so the next-level button and its divider view2 are hidden.
        if(level == 32) {
            nextLevel.setVisibility(View.GONE);
            dialogView.findViewById(R.id.view2).setVisibility(View.GONE);
        }

        dialogFinish = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        dialogFinish.setContentView(dialogView);
        // As with game over, the back key cannot close this dialog.
        dialogFinish.setCancelable(false);

        Window window = dialogFinish.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawableResource(R.color.colorBlackTransparent);

        dialogFinish.show();
    }

    /**
     * Shows the drawable named after the word, with spaces and hyphens turned into underscores.
     */
    private void setupImage() {
        String image = rightAnswer.replace("-", "_");
        image = image.replace(" ", "_");
        int imageId = getResources().getIdentifier(image, "drawable", getPackageName());
        imageView.setImageResource(imageId);
    }

    /**
     * Picks a random remaining word and removes it from the list, so the next pick cannot return
     * the same entry.
     */
    private void setupAnswer() {
        int next = new Random().nextInt(list.size());
        rightAnswer = list.remove(next);
    }

    /**
     * Builds one empty slot per letter and one shuffled letter tile per letter, for words of at
     * most 14 letters.
     */
    private void setupWord() {
        //Hidden all buttons
        for (int i = 1; i <= 14; i++) {
            MaterialCardView button = findViewById(getResources().getIdentifier("button" + i, "id", getPackageName()));
            button.setVisibility(View.GONE);
        }

        //Setup buttons of answer
        wordWrittenCard = new ArrayList<>();
        wordWrittenText = new ArrayList<>();

        for (int i = 1; i <= 14; i++) {
            if (i <= rightAnswer.length()) {
                MaterialCardView buttonWritten = findViewById(getResources().getIdentifier("buttonAnswer" + i, "id", getPackageName()));
                buttonWritten.setCardBackgroundColor(Color.TRANSPARENT);
                buttonWritten.setCardElevation(0);
                // Clears any undo listener a slot kept from the previous word.
                buttonWritten.setOnClickListener(null);
                buttonWritten.setVisibility(View.VISIBLE);
                buttonWritten.setStrokeColor(getResources().getColor(R.color.colorGrey));
                buttonWritten.setStrokeWidth(1);
                TextView txtAnswer = findViewById(getResources().getIdentifier("txtAnswer" + i, "id", getPackageName()));
                txtAnswer.setTextColor(getResources().getColor(R.color.colorRedDark));
                txtAnswer.setText("_");
                wordWrittenCard.add(buttonWritten);
                wordWrittenText.add(txtAnswer);
            } else {
                MaterialCardView buttonWritten = findViewById(getResources().getIdentifier("buttonAnswer" + i, "id", getPackageName()));
                buttonWritten.setVisibility(View.GONE);
            }
        }

        // Drawing letters at random and removing each one shuffles them, so every tile gets
        // exactly one letter of the word; "cat" might show t, c, a.
        List<String> letters = new ArrayList<>();

        for (int i = 0; i < rightAnswer.length(); i++) {
            letters.add(Character.toString(rightAnswer.charAt(i)));
        }

        for (int i = 1; i <= rightAnswer.length(); i++) {
            int next = new Random().nextInt(letters.size());
            TextView txt = findViewById(getResources().getIdentifier("txt" + i, "id", getPackageName()));

            MaterialCardView card = findViewById(getResources().getIdentifier("button" + i, "id", getPackageName()));
            txt.setText(letters.remove(next));
            card.setEnabled(true);
            card.setVisibility(View.VISIBLE);

            // A tapped tile is hidden but keeps its place, its letter goes to the first empty
            // slot, and Send shows only when no slot is empty.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.setEnabled(false);
                    card.setVisibility(View.INVISIBLE);
                    writeLetter(card, txt);
                    if (isFinish()) {
                        send.setVisibility(View.VISIBLE);
                    } else {
                        send.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Fills the leftmost empty slot with the tile's letter and makes tapping that slot clear it
     * and bring the tile back.
     */
    private void writeLetter(final MaterialCardView card, final TextView txt) {

        for (int i = 0; i <= rightAnswer.length(); i++) {
            CharSequence txtText = wordWrittenText.get(i).getText();
            if (txtText.equals("_")) {
                final MaterialCardView cardAnswer = wordWrittenCard.get(i);
                final TextView txtAnswer = wordWrittenText.get(i);
                cardAnswer.setCardBackgroundColor(Color.WHITE);
                cardAnswer.setStrokeColor(getResources().getColor(R.color.colorGrey));
                cardAnswer.setStrokeWidth(2);

                txtAnswer.setText(txt.getText());
                // Undo: the slot returns to "_" and drops its own listener, and the tile is shown
                // again so its letter can be placed anew.
                txtAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtAnswer.setText("_");

                        cardAnswer.setCardBackgroundColor(Color.TRANSPARENT);
                        cardAnswer.setCardElevation(0);
                        txtAnswer.setOnClickListener(null);
                        card.setEnabled(true);
                        card.setVisibility(View.VISIBLE);
                        // A slot was just emptied, so Send is hidden again.
                        if (!isFinish()) {
                            send.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                break;
            }
        }
    }

    /**
     * True when no slot shows the "_" placeholder; Send is shown and hidden from this result.
     */
    private boolean isFinish() {
        for (TextView txtAnswer : wordWrittenText) {
            CharSequence txtText = txtAnswer.getText();
            if ("_".equals(txtText)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins slot texts left to right; once all slots are filled this is the spelled word that Send
     * compares with rightAnswer.
     */
    private String getUserAnswer() {
        String userAnswer = "";
        for (TextView txtAnswer : wordWrittenText) {
            userAnswer += txtAnswer.getText().toString();
        }
        return userAnswer;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed so no dialog window outlives the activity.
        releaseMediaPlayer();
        // The static ad keeps its callback, so dropping it lets go of this activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(null);
        }
        if (dialogGameOver != null) {
            dialogGameOver.dismiss();
        }
        if (dialogFinish != null) {
            dialogFinish.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // When the activity is stopped, release the media player resources because we won't
        // be playing any more sounds.
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        // When the activity is paused, release the media player resources because we won't
        // be playing any more sounds.
        releaseMediaPlayer();
        super.onPause();
    }


    /**
     * The callback must be set before show; it runs once the ad closes, asks InterstitialManager
     * to load another ad, and relaunches the chosen level.
     */
    private void setupInterstitial() {

        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // With flag NEXT the level is raised by one, so closing the ad after level 4 opens
                // level 5.
                int id = level;
                if(flag == ADS.NEXT){
                    id++;
                }
                InterstitialManager.loadInterstitial(PracticeActivity.this);
                Intent game = new Intent(PracticeActivity.this, PracticeActivity.class);
                game.putExtra("level", id);
                game.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(game);
            }
        });

        mInterstitialAd.show(this);
    }

}
