/*
 * Checks the about screen: its text face and version line, its options menu, and the intents its
 * links start. Clicks go through Views.withText, and each started intent is taken from the
 * activity's shadow in the order the clicks were made.
 */
package com.lanmero.soft.morale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ApieTest {

    /**
     * The activity is set up fresh for each test, so intents started in one test don't reach
     * another.
     */
    private final Apie apie = Robolectric.setupActivity(Apie.class);

    @Test
    public void aboutTextInAssetFontAndVersionLine() {
        Typeface font = ((TextView) apie.findViewById(R.id.a_tx)).getTypeface();
        assertNotNull(font);
        // Not being the default face shows that a font other than the system default was applied.
        assertNotEquals(Typeface.DEFAULT, font);
        assertEquals("Morale v1.0.7", ((TextView) apie.findViewById(R.id.txt_version)).getText().toString());
    }

    @Test
    public void optionsMenuSettingsItemIsHandled() {
        Menu menu = new RoboMenu(apie);
        // True means the menu is shown; the item is then looked up by its id in the inflated menu.
        assertTrue(apie.onCreateOptionsMenu(menu));

        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        assertTrue(apie.onOptionsItemSelected(settings));
    }

    @Test
    public void linksOpenTheirAddresses() {
        assertView("Facebook", "https://www.fb.com/examplestudio");
        assertView("Rate", "https://play.google.com/store/apps/details?id=com.example.morale");
        assertView("More apps", "https://play.google.com/store/apps/dev?id=0000000000000000000");

        // Mail goes through a chooser, so the send intent is unwrapped from EXTRA_INTENT before
        // its scheme and subject prefix are checked.
        Views.withText(apie, "Mail").performClick();
        Intent chooser = shadowOf(apie).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().toString().startsWith(
                "mailto:developer@mail.example?subject=Have suggestion for app 'Morale' "));
    }

    private void assertView(String link, String address) {
        Views.withText(apie, link).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // from its own click.
        Intent started = shadowOf(apie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(address, started.getDataString());
    }
}
