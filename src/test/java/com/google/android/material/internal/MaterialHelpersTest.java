/*
 * Checks the view helpers and the theme overlay wrapper against real views in a Robolectric
 * activity. Each test builds a small view tree or attribute set and drives it through the
 * platform, by setting content, dispatching window insets or changing layout direction. It then
 * asserts what the helpers return or what they changed on the view. The insets helper builds
 * platform insets holding only system window values. The padding tests always feed it left 10, top
 * 20, right 30, bottom 40, so each expected sum can be read straight off.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialHelpersTest {

    /**
     * A fresh activity is set up for each test instance, so content views and overlays set by one
     * test don't reach another.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Only system window insets are set; the other inset kinds keep the builder's defaults.
     */
    private static WindowInsets insets(int left, int top, int right, int bottom) {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
    }

    @Test
    public void contentParentAndItsOverlay() {
        View view = new View(activity);
        activity.setContentView(view);
        // The content frame is the parent the helpers are expected to find from any view placed
        // inside it.
        ViewGroup content = activity.findViewById(android.R.id.content);

        assertSame(content, ViewUtils.getContentView(view));
        ColorDrawable dot = new ColorDrawable(0xFFFF0000);
        ViewOverlayImpl overlay = ViewUtils.getContentViewOverlay(view);
        // Adding a drawable to the overlay gives it a callback and removing it clears the
        // callback, which shows attachment without drawing anything.
        overlay.add(dot);
        assertNotNull(dot.getCallback());
        overlay.remove(dot);
        assertNull(dot.getCallback());

        // Null views yield null from all three lookups rather than throwing.
        assertNull(ViewUtils.getContentView(null));
        assertNull(ViewUtils.getContentViewOverlay(null));
        assertNull(ViewUtils.getOverlay(null));
    }

    @Test
    public void parentsElevationAndLayoutDirection() {
        FrameLayout outer = new FrameLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        View view = new View(activity);
        outer.setElevation(2f);
        inner.setElevation(3f);
        view.setElevation(7f);
        outer.addView(inner);
        inner.addView(view);

        // Only ancestors count: 2 from outer plus 3 from inner gives 5, and the view's own 7 is
        // left out.
        assertEquals(5f, ViewUtils.getParentAbsoluteElevation(view), 0f);
        // A new view reports left to right until its layout direction is set, so the second check
        // sees the change.
        assertFalse(ViewUtils.isLayoutRtl(view));
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertTrue(ViewUtils.isLayoutRtl(view));
    }

    @Test
    public void tintModes() {
        PorterDuff.Mode given = PorterDuff.Mode.DARKEN;
        // Each listed integer maps to a fixed mode; 4 is not among them, so the given DARKEN comes
        // back as the fallback.
        assertEquals(PorterDuff.Mode.SRC_OVER, ViewUtils.parseTintMode(3, given));
        assertEquals(PorterDuff.Mode.SRC_IN, ViewUtils.parseTintMode(5, given));
        assertEquals(PorterDuff.Mode.SRC_ATOP, ViewUtils.parseTintMode(9, given));
        assertEquals(PorterDuff.Mode.MULTIPLY, ViewUtils.parseTintMode(14, given));
        assertEquals(PorterDuff.Mode.SCREEN, ViewUtils.parseTintMode(15, given));
        assertEquals(PorterDuff.Mode.ADD, ViewUtils.parseTintMode(16, given));
        assertEquals(given, ViewUtils.parseTintMode(4, given));
    }

    @Test
    public void insetsAddedToPaddingAsAttributesAsk() {
        View view = new View(activity);
        // The starting padding is start 1, top 2, end 3, bottom 4; the expected values below are
        // these plus the chosen insets.
        view.setPaddingRelative(1, 2, 3, 4);
        // Bottom, left and right ask for insets but top does not, so top padding must stay 2.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.paddingBottomSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingLeftSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingRightSystemWindowInsets, "true")
                .build();
        List<WindowInsetsCompat> handedOn = new ArrayList<>();
        // The listener records each insets object and passes it on unchanged.
        ViewUtils.doOnApplyWindowInsets(view, attrs, 0, 0, (v, insets, padding) -> {
            handedOn.add(insets);
            return insets;
        });

        // In left to right, left inset 10 goes to start and right 30 to end: 1+10=11 and 3+30=33,
        // bottom is 4+40=44, and top stays 2.
        view.dispatchApplyWindowInsets(insets(10, 20, 30, 40));
        assertEquals(11, view.getPaddingStart());
        assertEquals(2, view.getPaddingTop());
        assertEquals(33, view.getPaddingEnd());
        assertEquals(44, view.getPaddingBottom());
        assertEquals(40, handedOn.get(0).getSystemWindowInsetBottom());

        // After the flip to right to left, right 30 lands on start (1+30=31) and left 10 on end
        // (3+10=13). The sums use the recorded starting padding, not the 11 and 33 left by the
        // first pass, and bottom stays 44 rather than growing to 84.
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        view.dispatchApplyWindowInsets(insets(10, 20, 30, 40));
        assertEquals(31, view.getPaddingStart());
        assertEquals(13, view.getPaddingEnd());
        assertEquals(44, view.getPaddingBottom());

        View plain = new View(activity);
        plain.setPaddingRelative(1, 2, 3, 4);
        // With no inset attributes and a null listener, dispatching leaves all padding as it was.
        ViewUtils.doOnApplyWindowInsets(plain, Robolectric.buildAttributeSet().build(), 0, 0, null);
        plain.dispatchApplyWindowInsets(insets(10, 20, 30, 40));
        assertEquals(1, plain.getPaddingStart());
        assertEquals(3, plain.getPaddingEnd());
        assertEquals(4, plain.getPaddingBottom());
    }

    @Test
    public void listenerGetsCopyOfRecordedPaddingAndInsetsAreRequested() {
        // A one-element array lets the anonymous view count its calls to requestApplyInsets.
        int[] requests = new int[1];
        View view = new View(activity) {
            @Override
            public void requestApplyInsets() {
                requests[0]++;
            }
        };
        view.setPaddingRelative(1, 2, 3, 4);
        List<ViewUtils.RelativePadding> given = new ArrayList<>();
        // Each call adds 100 to the bottom of the padding it receives, so a shared object would
        // show 204 on the second call instead of 104.
        ViewUtils.doOnApplyWindowInsets(view, (v, insets, padding) -> {
            given.add(padding);
            padding.bottom += 100;
            return insets;
        });
        // Registering on a detached view requests no insets.
        assertEquals(0, requests[0]);

        view.dispatchApplyWindowInsets(insets(0, 0, 0, 0));
        view.dispatchApplyWindowInsets(insets(0, 0, 0, 0));
        // The two dispatches hand over distinct padding objects, each starting again from the
        // recorded 1, 3 and 4.
        assertNotSame(given.get(0), given.get(1));
        assertEquals(4, given.get(1).bottom - 100);
        assertEquals(1, given.get(1).start);
        assertEquals(3, given.get(1).end);

        // Attaching the view triggers one request, and asking again once it is attached requests
        // right away, making two.
        activity.setContentView(view);
        assertEquals(1, requests[0]);
        ViewUtils.requestApplyInsetsWhenAttached(view);
        assertEquals(2, requests[0]);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPx() {
        assertEquals(20f, ViewUtils.dpToPx(activity, 10), 0.001f);
    }

    @Test
    public void themeOverlayWrapping() {
        Context context = activity;
        AttributeSet none = Robolectric.buildAttributeSet().build();
        // With no theme overlay in the attributes or the default style, the same context comes
        // back unwrapped.
        assertSame(context, MaterialThemeOverlay.wrap(context, none, 0, 0));

        AttributeSet dark = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark").build();
        Context wrapped = MaterialThemeOverlay.wrap(context, dark, 0, 0);
        // The overlay becomes the wrapper's theme, and the floating background then resolves to
        // the dark color.
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertEquals(activity.getColor(R.color.background_floating_material_dark), floatingBackground(wrapped));
        // Wrapping an already wrapped context with the same overlay returns it as is instead of
        // nesting another wrapper.
        assertSame(wrapped, MaterialThemeOverlay.wrap(wrapped, dark, 0, 0));

        AttributeSet darkThenLight = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light").build();
        // An explicit android theme attribute is applied after the overlay, so light wins over
        // dark.
        assertEquals(activity.getColor(R.color.background_floating_material_light), floatingBackground(MaterialThemeOverlay.wrap(context, darkThenLight, 0, 0)));
        AttributeSet appTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(R.attr.theme, "@style/ThemeOverlay.AppCompat.Light").build();
        // The app's own theme attribute has the same effect as the android one.
        assertEquals(activity.getColor(R.color.background_floating_material_light), floatingBackground(MaterialThemeOverlay.wrap(context, appTheme, 0, 0)));

        // When the attributes name no overlay, it can also come from the default style resource.
        Context fromStyle = MaterialThemeOverlay.wrap(context, none, 0, R.style.Widget_MaterialComponents_BottomAppBar_Colored);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary,
                ((ContextThemeWrapper) fromStyle).getThemeResId());
    }

    /**
     * Resolves the attribute through references, so data holds the final color value rather than a
     * reference.
     */
    private static int floatingBackground(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorBackgroundFloating, value, true);
        return value.data;
    }
}
