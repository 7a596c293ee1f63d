/*
 * Checks that the main screen's About and Premium buttons start the about screen and the premium
 * screen.
 */
package com.lanmero.soft.morale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensAboutAndPremium() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the Premium click.
        Views.withText(main, "About").performClick();
        assertEquals(Apie.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Views.withText(main, "Premium").performClick();
        assertEquals(InAppBilling.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
