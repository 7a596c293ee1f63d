/*
 * Drives the premium purchase screen through its billing paths: the price shown on opening, an
 * error before product details arrive, a cancelled flow, a paid flow and its restoration, and the
 * back image. State is read from the private inappbill preferences and from the screen's text
 * views and toasts.
 */
package com.lanmero.soft.morale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {

    /**
     * Idling the main looper runs work the activity posted during setup, so assertions see the
     * screen only after that work.
     */
    private InAppBilling open() {
        InAppBilling premium = Robolectric.setupActivity(InAppBilling.class);
        shadowOf(Looper.getMainLooper()).idle();
        return premium;
    }

    private static String text(InAppBilling premium, int id) {
        return ((TextView) premium.findViewById(id)).getText().toString();
    }

    private static int plusmod(InAppBilling premium) {
        // The default of -1 tells an absent key apart from a stored 0.
        return premium.getSharedPreferences("inappbill", Context.MODE_PRIVATE).getInt("plusmod", -1);
    }

    private static void buy(InAppBilling premium) {
        premium.findViewById(R.id.cardview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensUnpaidWithPrice() {
        InAppBilling premium = open();

        assertEquals("Plus mode: every feature unlocked\nPrice: €0.99", text(premium, R.id.textView));
        assertEquals("Premium", text(premium, R.id.txt_premium));
        // 0 means the value was written, not that it is missing.
        assertEquals(0, plusmod(premium));
    }

    @Test
    public void cardBeforeDetailsShowsError() {
        // Only create runs and the looper isn't idled first, so work posted at creation hasn't run
        // when the card is clicked.
        InAppBilling premium = Robolectric.buildActivity(InAppBilling.class).create().get();

        buy(premium);

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidFlowIsCancelled() {
        InAppBilling premium = open();

        buy(premium);

        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(0, plusmod(premium));
    }

    @Test
    public void paidFlowUnlocksAndIsRestoredOnOpening() {
        InAppBilling premium = open();
        // payNextFlow is called before the click, and the purchase is then expected to store 20
        // under plusmod and show the purchased string.
        a_2.payNextFlow();

        buy(premium);

        assertEquals(20, plusmod(premium));
        assertEquals(premium.getString(R.string.purchased), text(premium, R.id.txt_premium));

        // Clearing the preferences before reopening shows that 20 is restored on opening rather
        // than read back from the stored value.
        premium.getSharedPreferences("inappbill", Context.MODE_PRIVATE).edit().clear().commit();
        InAppBilling reopened = open();
        assertEquals(20, plusmod(reopened));
        assertEquals(reopened.getString(R.string.purchased), text(reopened, R.id.txt_premium));

        // Buying again is expected to log the already-owned code as the first entry under
        // billing_response.
        buy(reopened);
        assertEquals("ITEM_ALREADY_OWNED", ShadowLog.getLogsForTag("billing_response").get(0).msg);
    }

    @Test
    public void backImageOpensMain() {
        InAppBilling premium = open();

        premium.findViewById(R.id.img2).performClick();

        Intent started = shadowOf(premium).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The clear-top flag is checked by masking the intent's flags.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
