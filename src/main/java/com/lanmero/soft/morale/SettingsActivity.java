/*
 * Adds no behaviour of its own to FragmentActivity.
 */
package com.lanmero.soft.morale;

import androidx.fragment.app.FragmentActivity;

public class SettingsActivity extends FragmentActivity {
}
