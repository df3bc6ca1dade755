/*
 * Checks the star store under Robolectric. A rate written through one helper is read through
 * another on the same app context, a missing key reads 0, and a later insert replaces the earlier
 * rate for that key only.
 */
package bd;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedReaderStarsContractTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aRateIsKeptForTheNextHelperOnTheSameApp() {
        new FeedReaderStarsContract(context).insert("level-5", 2);
        assertEquals(2, new FeedReaderStarsContract(context).getRate("level-5"));
    }

    @Test
    public void aMissingKeyReadsZeroAndTheLatestRateReplacesTheEarlierOne() {
        FeedReaderStarsContract stars = new FeedReaderStarsContract(context);
        assertEquals(0, stars.getRate("level-1"));
        stars.insert("level-1", 3);
        stars.insert("level-2", 1);
        // Writing 0 over 3 shows that the latest rate wins, not the highest.
        stars.insert("level-1", 0);
        assertEquals(0, stars.getRate("level-1"));
        assertEquals(1, stars.getRate("level-2"));
    }
}
