/*
 * Shows an about screen. onCreate loads the layout, applies a font from the assets to one text
 * view and writes the app name with a version suffix into another. The to* methods are the
 * screen's click handlers: they take the clicked View, as the framework's onClick handlers must,
 * and leave the app through ACTION_VIEW or ACTION_SENDTO intents.
 */
package com.lanmero.soft.morale;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class Apie extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apie);

        TextView text = findViewById(R.id.a_tx);
        // createFromAsset reads the font file from the packaged assets on every onCreate, so the
        // file name must match the asset exactly.
        Typeface tf = Typeface.createFromAsset(getAssets(),"Oswald-Regular.ttf");
        text.setTypeface(tf);

        TextView t = findViewById(R.id.txt_version);
        t.setText(getString(R.string.app_name) + " v1.0.7");

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.apie, menu);
        return true;
    }

    /**
     * The settings item is consumed with no further action; any other item falls through to the
     * superclass handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void toFB(View view) {
        Uri uri = Uri.parse("https://www.fb.com/examplestudio");
        Intent goToFacebook = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToFacebook);
    }

    public void toMail(View view) {
        // The mailto URI carries a preset subject and an empty body. The chooser lets the user
        // pick which app handles ACTION_SENDTO each time.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:developer@mail.example?subject=Have suggestion for app 'Morale' " + "&body=" + ""));
        startActivity(Intent.createChooser(email, "Choose"));
    }

    public void toWeb(View view) {
        Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=com.example.morale");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(webIntent);
    }

    public void toWeb2(View view) {
        Uri webpage = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(webIntent);
    }

}
