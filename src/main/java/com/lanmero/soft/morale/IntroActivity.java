/*
 * Walks the user through four slide layouts in a ViewPager, with a row of dots marking the current
 * slide and a button that moves forward. Every page change, by swipe or by button, goes through
 * pageChangeListener, which redraws the dots and shows the start label on the last slide. Pressing
 * the button there opens MainActivity and finishes this activity. slideLayouts sets the page
 * count, the dot count and the layout that each page inflates.
 */
package com.lanmero.soft.morale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

public class IntroActivity extends FragmentActivity {

    private ViewPager viewPager;
    private SlidePagerAdapter pagerAdapter;
    private TextView[] dotViews;
    private LinearLayout dotsLayout;
    private int[] slideLayouts;
    private Button nextButton;


    /**
     * Built together with the activity, but only called once onCreate has set slideLayouts and
     * registered the listener.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            if (position == slideLayouts.length - 1) {
                nextButton.setText(getString(R.string.start));
            } else {
                nextButton.setText(getString(R.string.next));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }
    };



    private void updateDots(int position) {
        // The dots are rebuilt on every call instead of being recolored. Both color arrays are
        // indexed by page position, so each array needs an entry for every slide. For position 2,
        // every dot gets inactive[2], then the third dot gets active[2].
        dotViews = new TextView[slideLayouts.length];
        int[] activeDot = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveDot = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(inactiveDot[position]);
            dotsLayout.addView(dotViews[i]);
        }

        if (dotViews.length > 0) {
            dotViews[position].setTextColor(activeDot[position]);
        }
    }


    private int getRelativePage(int page) {
        return viewPager.getCurrentItem() + page;
    }

    private void goToMain() {
        Intent i = new Intent(IntroActivity.this, MainActivity.class);
        startActivity(i);
        // finish takes the tour off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    public void Sett(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        nextButton = findViewById(R.id.btn_next);

        // Must be assigned before updateDots(0) and setAdapter, because both read its length.
        slideLayouts = new int[] {
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4};


        updateDots(0);


        pagerAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With four slides, pressing the button on index 3 gives 4, which is not below the
                // length, so it leaves for MainActivity.
                int nextPage = getRelativePage(1);
                if (nextPage < slideLayouts.length) {
                    viewPager.setCurrentItem(nextPage);
                } else {
                    goToMain();
                }
            }
        });
    }


    public class SlidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // inflate does not attach the page, so it is added here. The returned view is the key
            // that isViewFromObject compares by identity and destroyItem removes.
            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
