/*
 * Checks the word lists per level. Each of levels 1 to 32 gives fifteen words, level 33 throws,
 * and each call returns a fresh list. Every word has a drawable and a raw sound under the name the
 * level screen builds.
 */
package com.garsaren.englishgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListWordsTest {

    @Test
    public void levelsAreFifteenConsecutiveWordsFrom1To32() {
        List<String> first = ListWords.getWords(1);
        assertEquals(15, first.size());
        assertEquals("dog", first.get(0));
        assertEquals("blue", first.get(14));
        assertEquals("pig", ListWords.getWords(2).get(0));
        assertEquals("swan", ListWords.getWords(32).get(0));
        assertEquals("switchblade", ListWords.getWords(32).get(14));
        // IndexOutOfBoundsException marks the end of the lists after level 32.
        assertThrows(IndexOutOfBoundsException.class, () -> ListWords.getWords(33));
        // The level screen takes words out of its copy; the next call is whole again.
        first.clear();
        assertEquals(15, ListWords.getWords(1).size());
    }

    @Test
    public void everyWordHasItsPictureAndSound() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (int level = 1; level <= 32; level++) {
            for (String word : ListWords.getWords(level)) {
                String name = PracticeActivityTest.resourceName(word);
                // getIdentifier returns 0 when no resource has that name; passing the word as the
                // message names the failing word.
                assertNotEquals(word, 0, resources.getIdentifier(name, "drawable", "com.garsaren.englishgame"));
                assertNotEquals(word, 0, resources.getIdentifier(name, "raw", "com.garsaren.englishgame"));
            }
        }
    }
}
