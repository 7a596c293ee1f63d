/*
 * Checks the intro pager. The launcher must open it on its first slide, Next must walk the four
 * pages, and Start on the last page must open the main screen. Page changes must recolor the dots
 * and relabel the button, and the Settings link must open the settings screen. Fields are filled
 * from a fresh intro for each test in declaration order, so pager and next come from the same
 * activity.
 */
package com.lanmero.soft.morale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private final IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
    private final ViewPager pager = intro.findViewById(R.id.view_pager);
    private final Button next = intro.findViewById(R.id.btn_next);

    @Test
    @SuppressWarnings("unchecked")
    public void launcherStartsIntroOnFirstSlide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is read from the package manager, so the test follows whatever class
        // is marked as launcher and then checks that it is the intro.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity started = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();

        ViewPager shown = started.findViewById(R.id.view_pager);
        assertEquals(IntroActivity.class, started.getClass());
        assertEquals(0, shown.getCurrentItem());
        assertEquals("Welcome", ((TextView) shown.getChildAt(0)).getText().toString());
        assertEquals("Next", ((Button) started.findViewById(R.id.btn_next)).getText().toString());
    }

    @Test
    public void nextPagesToStartThenOpensMain() {
        // Pages run from 0 to 3; three clicks reach the last one, and the button reads Next before
        // each.
        for (int page = 1; page < 4; page++) {
            assertEquals("Next", next.getText().toString());
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the button reads Start, and clicking it starts the main screen and
        // finishes the intro.
        assertEquals("Start", next.getText().toString());

        next.performClick();

        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void pageTurnUpdatesDotsAndButton() {
        int[] active = intro.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = intro.getResources().getIntArray(R.array.array_dot_inactive);
        LinearLayout dots = intro.findViewById(R.id.layoutDots);

        // Setting the page directly runs the same change handling as a swipe.
        pager.setCurrentItem(2);

        assertEquals(4, dots.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Both colors come from index 2 of their arrays, the current page: the selected dot
            // takes the active one and the rest take the inactive one.
            int expected = i == 2 ? active[2] : inactive[2];
            assertEquals(expected, ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
        assertEquals("Next", next.getText().toString());

        // Only page 3, the last, shows Start; going back to 1 restores Next.
        pager.setCurrentItem(3);
        assertEquals("Start", next.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("Next", next.getText().toString());
    }

    @Test
    public void settOpensSettings() {
        Views.withText(intro, "Settings").performClick();

        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The settings activity is built from the started intent, and its title is expected to
        // read Settings.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
    }
}
