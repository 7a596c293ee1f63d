package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

/**
 * Contains various view helper methods.
 */
public class r {

    /**
     * Gets the overlay from the content parent of the supplied view.
     *
     * @see #f(View)
     */
    public static ViewOverlayImpl e(View view) {
        return f(d(view));
    }

    /**
     * Creates a {@link ViewOverlayImpl} for the supplied view.
     */
    public static ViewOverlayImpl f(View parent) {
        if (parent == null) {
            return null;
        }
        
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                ? new ViewOverlayApi18(parent)
                : ViewOverlayApi14.createFrom(parent);
    }

    /** Finds the content parent ViewGroup for the view. */
    public static ViewGroup d(View view) {
        if (view == null) {
            return null;
        }

        View rootView = view.getRootView();
        ViewGroup contentParent = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (contentParent != null) {
            return contentParent;
        }

        if (rootView != view && rootView instanceof ViewGroup) {
            return (ViewGroup) rootView;
        }

        return null;
    }

    /** Returns the summed elevation of all parents of a view. */
    public static float g(View view) {
        float elevationSum = 0;

        for (ViewParent currentParent = view.getParent();
                currentParent instanceof View;
                currentParent = currentParent.getParent()) {
            View parent = (View) currentParent;
            elevationSum += ViewCompat.getElevation(parent);
        }

        return elevationSum;
    }

    /** Returns whether the view is laid out in RTL. */
    public static boolean h(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Converts an xml tint mode value into the corresponding PorterDuff.Mode. */
    public static PorterDuff.Mode i(int i, PorterDuff.Mode mode) {
        switch (i) {
            case 3:
                mode = PorterDuff.Mode.SRC_OVER;
                break;
            case 5:
                mode = PorterDuff.Mode.SRC_IN;
                break;
            case 9:
                mode = PorterDuff.Mode.SRC_ATOP;
                break;
            case 14:
                mode = PorterDuff.Mode.MULTIPLY;
                break;
            case 15:
                mode = PorterDuff.Mode.SCREEN;
                break;
            case 16:
                mode = PorterDuff.Mode.ADD;
                break;
            default:
        }

        return mode;
    }

    /** Simple data class to hold the view's relative padding. */
    public static class e {
        public int a;
        public int b_4;
        public int c;
        public int d;

        public e(int start, int top, int end, int bottom) {
            this.a = start;
            this.b_4 = top;
            this.c = end;
            this.d = bottom;
        }

        public e(e padding) {
            this.a = padding.a;
            this.b_4 = padding.b_4;
            this.c = padding.c;
            this.d = padding.d;
        }

        public void a(View view) {
            ViewCompat.setPaddingRelative(view, a, b_4, c, d);
        }
    }

    /** Simple interface to report insets to provider after applying relative padding. */
    public interface d {
        WindowInsetsCompat a(View v, WindowInsetsCompat insets, e padding);
    }

    /**
     * Adds the bottom, start and end window insets to the view's padding, as enabled by the
     * view's attributes, whenever insets are applied, then passes them on to the given listener.
     */
    public static void a(
            View view,
            AttributeSet attrs,
            int defStyle,
            int defStyleRes,
            final d insetsListener) {
        TypedArray a =
                view.getContext()
                        .obtainStyledAttributes(
                                attrs, R.styleable.Insets, defStyle, defStyleRes);
        final boolean applyBottom = a.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
        final boolean applyStart = a.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
        final boolean applyEnd = a.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
        
        a.recycle();

        b(view,
                new d() {
                    @Override
                    public WindowInsetsCompat a(
                            View v, WindowInsetsCompat insets, e padding) {
                        // Applies the content insets to the view's padding.
                        if (applyBottom) {
                            padding.d += insets.getSystemWindowInsetBottom();
                        }
                        final boolean isRtl = r.h(v);

                        // Applies content inset padding for start or end based on the view's layout
                        // direction.
                        if (applyStart) {
                            if (isRtl) {
                                padding.c += insets.getSystemWindowInsetLeft();
                            } else {
                                padding.a += insets.getSystemWindowInsetLeft();
                            }
                        }

                        if (applyEnd) {
                            if (isRtl) {
                                padding.a += insets.getSystemWindowInsetRight();
                            } else {
                                padding.c += insets.getSystemWindowInsetRight();
                            }
                        }
                        padding.a(v);
                        if (insetsListener != null) {
                            return insetsListener.a(v, insets, padding);
                        } else {
                            return insets;
                        }
                    }
                });
    }

    /**
     * Sets an insets listener that records the view's relative padding and delegates to the given
     * {@link d}, which is given the view and a copy of its recorded padding.
     */
    public static void b(View view, final d listener) {
        final e initialPadding =
                new e(
                        ViewCompat.getPaddingStart(view),
                        view.getPaddingTop(),
                        ViewCompat.getPaddingEnd(view),
                        view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view,
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        return listener.a(
                                v, insets, new e(initialPadding));
                    }
                });
        j(view);
    }

    /**
     * Calls {@link ViewCompat#requestApplyInsets(View)} when the view is attached and immediately if the view is
     * already attached.
     */
    public static void j(final View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(
                    new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(final View v) {
                            view.removeOnAttachStateChangeListener(this);
                            ViewCompat.requestApplyInsets(view);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {}
                    });
        }
    }

    /** Converts a dp dimension to px. */
    public static float c(Context context, int dimensionDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dimensionDp, displayMetrics);
    }
}
