/*
 * Drives the level menu as the device would: it starts the manifest's launcher activity and reads
 * bound rows from the RecyclerView. The tests check locks, stars and "soon" cards, what a tap on
 * an open or a locked card starts, and the app-open ad cycle. Progress is faked by writing the
 * LEVEL preference and a stars row between stop and restart, and the menu picks these up on
 * resume. Private fields of the application and the ad manager are read by reflection.
 */
package com.garsaren.englishgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import bd.FeedReaderStarsContract;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the launcher activity that the manifest names, as the device would. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Going through the launch intent checks the manifest's launcher entry as well; setup
        // takes the activity through to resumed and visible.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static MyRecyclerViewAdapter.ViewHolder row(Activity menu, int position) {
        RecyclerView levels = menu.findViewById(R.id.levels);
        // Scrolling and then idling the main looper lets the RecyclerView lay out and bind the
        // row; findViewHolderForAdapterPosition returns null for a row that is not laid out.
        levels.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (MyRecyclerViewAdapter.ViewHolder) levels.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void menuOpensLevelsAsTheyAreWonAndShowsTheirStars() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity menu = controller.get();
        int grey = menu.getColor(R.color.colorGrey);
        // 17 rows: levels 1 to 33 in pairs, with left numbers 1, 3 ... 33.
        assertEquals(17, ((RecyclerView) menu.findViewById(R.id.levels)).getAdapter().getItemCount());

        MyRecyclerViewAdapter.ViewHolder first = row(menu, 0);
        assertEquals(Color.WHITE, first.card1.getCardBackgroundColor().getDefaultColor());
        assertEquals("1", first.txt1.getText().toString());
        assertEquals(View.VISIBLE, first.txt1.getVisibility());
        // With no progress saved, level 1 is open at star_0 and level 2 is locked and grey.
        assertEquals(R.drawable.star_0, PracticeActivityTest.drawable(first.star1));
        assertEquals(View.GONE, first.lock1.getVisibility());
        assertEquals(grey, first.card2.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, first.lock2.getVisibility());
        assertEquals(View.GONE, first.txt2.getVisibility());

        // Progress made in a level shows when the menu comes back, on the rows already bound.
        controller.pause().stop();
        // LEVEL 4 opens levels up to 4, so row 1 (levels 3 and 4) turns white while row 2's level
        // 5 stays grey.
        menu.getSharedPreferences("LEVEL", Context.MODE_PRIVATE).edit().putInt("LEVEL", 4).apply();
        new FeedReaderStarsContract(menu).insert("level-3", 2);
        controller.restart().resume();
        MyRecyclerViewAdapter.ViewHolder second = row(menu, 1);
        assertEquals(Color.WHITE, second.card1.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, second.card2.getCardBackgroundColor().getDefaultColor());
        assertEquals(R.drawable.star_2, PracticeActivityTest.drawable(second.star1));
        assertEquals(grey, row(menu, 2).card1.getCardBackgroundColor().getDefaultColor());

        // Row 16 holds 33 and a second card after it; both show soon, and 33 shows no lock.
        MyRecyclerViewAdapter.ViewHolder soon = row(menu, 16);
        assertEquals("33", soon.txt1.getText().toString());
        assertEquals(View.VISIBLE, soon.soon1.getVisibility());
        assertEquals(View.GONE, soon.lock1.getVisibility());
        assertEquals(View.VISIBLE, soon.soon2.getVisibility());
    }

    @Test
    public void tappingAnOpenLevelLoadsAnInterstitialAndStartsTheLevel() throws Exception {
        Activity menu = launch().get();
        MyRecyclerViewAdapter.ViewHolder first = row(menu, 0);
        InterstitialAd before = InterstitialManager.getInterstitial();

        // Level 2 is still locked, so tapping it starts nothing.
        first.card2.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());

        first.card1.performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("level", 0));
        // The tap on an open level loads a new interstitial object in place of whatever was held
        // before.
        assertNotNull(InterstitialManager.getInterstitial());
        assertNotSame(before, InterstitialManager.getInterstitial());
    }

    /**
     * Reads a private field declared on type; owner may be null for a static field.
     */
    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void appOpenAdLoadsOnTheFirstForegroundAndShowsOnTheNext() throws Exception {
        // The host's part: it installs the manifest's provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<? extends Activity> controller = launch();
        Object manager = field(MyApplication.class, RuntimeEnvironment.getApplication(), "appOpenManager");
        // The first foreground found no ad, so the manager loaded one; no content callback is set
        // on it because it has not been shown.
        AppOpenAd loaded = (AppOpenAd) field(AppOpenManager.class, manager, "appOpenAd");
        assertNotNull(loaded);
        assertNull(field(FullScreenAd.class, loaded, "callback"));

        controller.pause().stop();
        // Idling past one second lets ProcessLifecycleOwner dispatch its delayed stop, so the
        // restart raises ON_START again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        // Shown and dismissed, and the next one loaded.
        assertNotNull(field(FullScreenAd.class, loaded, "callback"));
        // Showing ran the dismissal callback, which called fetchAd, so a different ad is now held.
        AppOpenAd next = (AppOpenAd) field(AppOpenManager.class, manager, "appOpenAd");
        assertNotNull(next);
        assertNotSame(loaded, next);
    }
}
