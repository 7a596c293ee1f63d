package com.lanmero.soft.morale;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/** Finds what a user sees on a screen. */
final class Views {

    /** The first view of the activity that shows the given text. */
    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching ignores case and accepts any text containing the string.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws when nothing matches.
        return found.get(0);
    }
}
