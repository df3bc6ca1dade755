/*
 * Drives the level screen under Robolectric through its views. Helpers read the current word back
 * from the picture's resource, tap letter buttons to spell it right or wrong, and collect every
 * media player created so the sounds played can be compared in order. Each test covers one part of
 * a level: filling and emptying answer slots, judging sent answers and the star steps, the listen
 * limit, game over after three wrong answers, and finishing with saved progress and stars. The
 * last tests cover the interstitial before Retry and Next level, and the close button. setUp
 * clears the shared player list and the static interstitial so no test sees another's state.
 */
package com.garsaren.englishgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bd.FeedReaderStarsContract;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.card.MaterialCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        players.clear();
        // Every sound is reported as 200 ms long with no preparation delay, so players can be
        // created and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Each player's shadow is recorded as it is made; sounds() reads them back in creation
        // order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // No interstitial is loaded until a test opens a level from the menu.
        java.lang.reflect.Field ad = InterstitialManager.class.getDeclaredField("interstitial");
        ad.setAccessible(true);
        // getDeclaredField reaches the private static field, and set with a null owner clears it.
        ad.set(null, null);
    }

    static String resourceName(int id) {
        // Maps a resource id back to its entry name, e.g. a sound's raw id to the word's file
        // name.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** The picture's and the sound's name for a word, as the level screen builds it. */
    static String resourceName(String word) {
        // Resource names allow neither hyphens nor spaces, so both become underscores, e.g. "ice
        // cream" gives ice_cream.
        return word.replace('-', '_').replace(' ', '_');
    }

    /** The names of the raw sounds created so far, in order. */
    static List<String> sounds() {
        List<String> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            sounds.add(resourceName(player.getSourceResId()));
        }
        return sounds;
    }

    static String lastSound() {
        List<String> sounds = sounds();
        // Throws when no sound has played yet, because get(-1) is out of range.
        return sounds.get(sounds.size() - 1);
    }

    static PracticeActivity start(int level) {
        // setup runs the activity to resumed, with the level passed as the "level" extra.
        return Robolectric.buildActivity(PracticeActivity.class, new Intent().putExtra("level", level))
                .setup().get();
    }

    static <T extends View> T view(PracticeActivity activity, String name) {
        // Looks up a view id by name, so numbered views such as txt3 can be built in a loop;
        // getIdentifier returns 0 for an unknown name.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** The word that the picture shows, read back through the picture's resource name. */
    static String word(PracticeActivity activity, int level) {
        ImageView image = activity.findViewById(R.id.image);
        // The test learns the current word by matching the drawable's resource name against each
        // word of that level under the same naming rule.
        String picture = resourceName(drawable(image));
        for (String word : ListWords.getWords(level)) {
            if (resourceName(word).equals(picture)) {
                return word;
            }
        }
        throw new AssertionError("no word for " + picture);
    }

    /** Taps, for each character, a shown letter button that carries it. */
    static void spell(PracticeActivity activity, String text) {
        for (char c : text.toCharArray()) {
            // There is no upper bound: buttons are tried from 1 upward until a visible one with
            // the letter is found, so each character must still be on a shown button.
            for (int i = 1; ; i++) {
                TextView txt = view(activity, "txt" + i);
                // A tapped letter's button turns invisible, so the visibility check keeps a
                // repeated letter from reusing one button; e.g. spelling "aa" taps two different
                // buttons.
                if (view(activity, "button" + i).getVisibility() == View.VISIBLE
                        && txt.getText().toString().equals(String.valueOf(c))) {
                    txt.performClick();
                    break;
                }
            }
        }
    }

    /** Spells the word right or wrong (its first letter moved to the end), then sends it. */
    static void answer(PracticeActivity activity, int level, boolean right) {
        String word = word(activity, level);
        // Moving the first letter to the end keeps the same letters, so every needed button
        // exists; e.g. "dog" is sent as "ogd".
        spell(activity, right ? word : word.substring(1) + word.charAt(0));
        activity.findViewById(R.id.send).performClick();
    }

    static void answerAndNext(PracticeActivity activity, int level, boolean right) {
        answer(activity, level, right);
        // next brings the following word or, when the level ends, the result dialog.
        activity.findViewById(R.id.next).performClick();
    }

    static int drawable(ImageView image) {
        // The drawable's Robolectric shadow gives the resource id it was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void spellingFillsTheLeftmostEmptySlotAndSendShowsOnlyWhenAllAreFilled() {
        PracticeActivity activity = start(2);
        assertEquals("Level 2", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        String word = word(activity, 2);
        StringBuilder letters = new StringBuilder();
        // Fourteen answer slots and letter buttons exist; only as many as the word has letters are
        // shown.
        for (int i = 1; i <= 14; i++) {
            boolean used = i <= word.length();
            assertEquals(used ? View.VISIBLE : View.GONE, view(activity, "buttonAnswer" + i).getVisibility());
            assertEquals(used ? View.VISIBLE : View.GONE, view(activity, "button" + i).getVisibility());
            if (used) {
                letters.append(((TextView) view(activity, "txt" + i)).getText());
            }
        }
        char[] shuffled = letters.toString().toCharArray();
        char[] sorted = word.toCharArray();
        Arrays.sort(shuffled);
        Arrays.sort(sorted);
        // Sorting both sides shows that the buttons carry exactly the word's letters, in some
        // order.
        assertArrayEquals(sorted, shuffled);

        View send = activity.findViewById(R.id.send);
        TextView slot1 = view(activity, "txtAnswer1");
        TextView slot2 = view(activity, "txtAnswer2");
        spell(activity, word.substring(0, 2));
        assertEquals(word.substring(0, 2), slot1.getText().toString() + slot2.getText());
        // Each tap fills the next slot and hides the button used; send stays invisible until every
        // slot is filled.
        assertEquals(2, hiddenLetters(activity, word));
        assertEquals(View.INVISIBLE, send.getVisibility());

        // Emptied slots bring their letters back, and the next letter fills the leftmost one.
        slot2.performClick();
        slot1.performClick();
        assertEquals("_", slot1.getText().toString());
        assertEquals(0, hiddenLetters(activity, word));
        spell(activity, word.substring(1, 2));
        // Slot 1 now holds the word's second letter, even though slot 2 is empty as well.
        assertEquals(word.substring(1, 2), slot1.getText().toString());
        // A tap on a slot already empty brings back no letter that is in use.
        slot2.performClick();
        assertEquals(1, hiddenLetters(activity, word));
        // The remaining letters fill slots 2 onward. The order is wrong, but send shows once every
        // slot holds a letter.
        spell(activity, word.substring(0, 1) + word.substring(2));
        assertEquals(View.VISIBLE, send.getVisibility());
    }

    static int hiddenLetters(PracticeActivity activity, String word) {
        int hidden = 0;
        for (int i = 1; i <= word.length(); i++) {
            // Counts the INVISIBLE buttons among the first word-length ones; a used letter's
            // button is hidden, not gone.
            hidden += view(activity, "button" + i).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        return hidden;
    }

    @Test
    public void sendingJudgesTheAnswerAndWrongAnswersStepTheStarsDown() {
        PracticeActivity activity = start(1);
        ImageView stars = activity.findViewById(R.id.stars);
        MaterialCardView card = activity.findViewById(R.id.cardAnswer);

        String word = word(activity, 1);
        answer(activity, 1, true);
        assertEquals("right", lastSound());
        assertEquals(word.substring(0, 1).toUpperCase() + word.substring(1),
                ((TextView) activity.findViewById(R.id.answer)).getText().toString());
        assertEquals(activity.getColor(R.color.colorGreen), card.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.GONE, activity.findViewById(R.id.cardLetters).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_your_answer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.send).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next).getVisibility());
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        // One right answer counts one word of progress and keeps the full three stars.
        assertEquals(R.drawable.star_3, drawable(stars));

        // Three wrong answers after the right one step the rating from 3 to 2, 1 and 0; star_2_inv
        // and star_1_inv are the images shown on this screen for 2 and 1.
        int[] steps = {R.drawable.star_2_inv, R.drawable.star_1_inv, R.drawable.star_0};
        for (int step : steps) {
            activity.findViewById(R.id.next).performClick();
            word = word(activity, 1);
            answer(activity, 1, false);
            assertEquals("wrong", lastSound());
            assertEquals(activity.getColor(R.color.colorRedDark), card.getCardBackgroundColor().getDefaultColor());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_your_answer).getVisibility());
            String sent = word.substring(1) + word.charAt(0);
            // The card echoes what was sent, capitalised; e.g. "ogd" shows as "Ogd".
            assertEquals(sent.substring(0, 1).toUpperCase() + sent.substring(1),
                    ((TextView) activity.findViewById(R.id.yourAnswer)).getText().toString());
            assertEquals(step, drawable(stars));
        }
        // Progress counts every answered word, right or wrong: 1 + 3 = 4.
        assertEquals(4, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void listenPlaysTheWordThreeTimesALevelWhileTheAnswerCardReplaysWithoutLimit() {
        PracticeActivity activity = start(3);
        String sound = resourceName(word(activity, 3));
        MaterialCardView listen = activity.findViewById(R.id.listen);
        TextView count = activity.findViewById(R.id.count_listen);
        for (int left = 2; left >= 0; left--) {
            listen.performClick();
            // Each tap plays the word and counts down from 3, so the counter reads 2, 1, 0.
            assertEquals(String.valueOf(left), count.getText().toString());
        }
        listen.performClick();
        // The fourth tap plays nothing: there are three sounds only, and the card greys out and
        // stops taking clicks.
        assertEquals(List.of(sound, sound, sound), sounds());
        assertEquals(activity.getColor(R.color.colorGreyM), listen.getCardBackgroundColor().getDefaultColor());
        assertFalse(listen.isClickable());

        answer(activity, 3, true);
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.cardAnswer).performClick();
        }
        // After "right", four taps on the answer card play the word four more times, so the limit
        // of three applies to listen only.
        assertEquals(List.of(sound, sound, sound, "right", sound, sound, sound, sound), sounds());
    }

    @Test
    public void thirdWrongAnswerEndsTheGameOnNextWithNoStars() {
        PracticeActivity activity = start(4);
        // A stored 3 for level 4 shows that game over overwrites it with 0.
        new FeedReaderStarsContract(activity).insert("level-4", 3);
        answerAndNext(activity, 4, false);
        answerAndNext(activity, 4, false);
        // Two wrong answers still bring the next word.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardLetters).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        answerAndNext(activity, 4, false);
        // The third next after the third wrong answer brings game over and its dialog.
        assertEquals("gameover", lastSound());
        assertEquals(0, new FeedReaderStarsContract(activity).getRate("level-4"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.retry).performClick();
        Intent retry = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), retry.getComponent().getClassName());
        // Retry starts the same level again through an Intent, and menu finishes the screen.
        assertEquals(4, retry.getIntExtra("level", 0));

        dialog.findViewById(R.id.menu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishingALevelUnlocksTheNextAndRecordsThreeLessWrongsStars() {
        PracticeActivity activity = start(1);
        // One wrong answer and then fourteen right ones make fifteen words, and 3 - 1 = 2 stars
        // are saved under level-1.
        answerAndNext(activity, 1, false);
        for (int i = 0; i < 14; i++) {
            assertNull(ShadowDialog.getLatestDialog());
            answerAndNext(activity, 1, true);
        }
        assertEquals("finish", lastSound());
        // LEVEL rises from its default of 1 to 2, which opens level 2 in the menu.
        assertEquals(2, activity.getSharedPreferences("LEVEL", Context.MODE_PRIVATE).getInt("LEVEL", 1));
        assertEquals(2, new FeedReaderStarsContract(activity).getRate("level-1"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.star_2, drawable(dialog.findViewById(R.id.image)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.retry).getVisibility());
        dialog.findViewById(R.id.nextLevel).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("level", 0));
        dialog.findViewById(R.id.menu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockingNeverGoesBackNorPastLevel32() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LEVEL", Context.MODE_PRIVATE);
        prefs.edit().putInt("LEVEL", 6).apply();
        PracticeActivity replay = start(3);
        for (int i = 0; i < 15; i++) {
            answerAndNext(replay, 3, true);
        }
        // Finishing level 3 with LEVEL at 6 leaves it at 6: progress only rises.
        assertEquals(6, prefs.getInt("LEVEL", 1));

        prefs.edit().putInt("LEVEL", 32).apply();
        PracticeActivity last = start(32);
        for (int i = 0; i < 15; i++) {
            answerAndNext(last, 32, true);
        }
        assertEquals(32, prefs.getInt("LEVEL", 1));
        // At 32, the last level with words, LEVEL stays 32; with no wrong answers the rating is 3
        // and the dialog offers no Retry or Next level.
        assertEquals(3, new FeedReaderStarsContract(last).getRate("level-32"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.star_3, drawable(dialog.findViewById(R.id.image)));
        for (int id : new int[]{R.id.retry, R.id.view1, R.id.nextLevel, R.id.view2}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
    }

    @Test
    public void retryAndNextLevelShowALoadedInterstitialThenStartTheLevel() {
        PracticeActivity activity = start(5);
        for (int i = 0; i < 15; i++) {
            // i > 0 makes only the first answer wrong, so the level ends at 2 stars with Retry
            // shown.
            answerAndNext(activity, 5, i > 0);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // setUp cleared the interstitial; loading one here gives the first button something to
        // show.
        InterstitialManager.loadInterstitial(activity);
        int[] buttons = {R.id.retry, R.id.nextLevel};
        for (int i = 0; i < 2; i++) {
            InterstitialAd shown = InterstitialManager.getInterstitial();
            dialog.findViewById(buttons[i]).performClick();
            // Dismissing the ad loads the next one, then starts the level.
            assertNotSame(shown, InterstitialManager.getInterstitial());
            // Dismissing loads a different ad for the next button. 5 + i: Retry (i = 0) starts
            // level 5 and Next level (i = 1) starts level 6.
            assertEquals(5 + i, shadowOf(activity).getNextStartedActivity().getIntExtra("level", 0));
        }
    }

    @Test
    public void closeReturnsToTheMenu() {
        PracticeActivity activity = start(1);
        activity.findViewById(R.id.close).performClick();
        // Close ends the level screen by finishing the activity.
        assertTrue(activity.isFinishing());
    }
}
