/*
 * Shows the main layout and, through two handlers that each take the clicked view, starts either
 * the about screen or the premium purchase screen.
 */
package com.lanmero.soft.morale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void toApie(View view) {
        startActivity(new Intent(this, Apie.class));
    }

    public void toPremium(View view) {
        startActivity(new Intent(this, InAppBilling.class));
    }
}
