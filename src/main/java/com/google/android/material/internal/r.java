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

import b.h.l.b0;
import b.h.l.t;
import c.a.b.b.l;

/**
 * Contains various view helper methods.
 */
public class r {

    /**
     * Gets the overlay from the content parent of the supplied view.
     *
     * @see #f(View)
     */
    public static q e(View view) {
        return f(d(view));
    }

    /**
     * Creates a {@link q} for the supplied view.
     */
    public static q f(View parent) {
        if (parent == null) {
            return null;
        }
        
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                ? new p(parent)
                : o.c(parent);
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
            elevationSum += t.u(parent);
        }

        return elevationSum;
    }

    /** Returns whether the view is laid out in RTL. */
    public static boolean h(View view) {
        return t.z(view) == View.LAYOUT_DIRECTION_RTL;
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
            t.z0(view, a, b_4, c, d);
        }
    }

    /** Simple interface to report insets to provider after applying relative padding. */
    public interface d {
        b0 a(View v, b0 insets, e padding);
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
                                attrs, l.h2, defStyle, defStyleRes);
        final boolean applyBottom = a.getBoolean(l.i2, false);
        final boolean applyStart = a.getBoolean(l.j2, false);
        final boolean applyEnd = a.getBoolean(l.k2, false);
        
        a.recycle();

        b(view,
                new d() {
                    @Override
                    public b0 a(
                            View v, b0 insets, e padding) {
                        // Applies the content insets to the view's padding.
                        if (applyBottom) {
                            padding.d += insets.e();
                        }
                        final boolean isRtl = r.h(v);

                        // Applies content inset padding for start or end based on the view's layout
                        // direction.
                        if (applyStart) {
                            if (isRtl) {
                                padding.c += insets.f();
                            } else {
                                padding.a += insets.f();
                            }
                        }

                        if (applyEnd) {
                            if (isRtl) {
                                padding.a += insets.g();
                            } else {
                                padding.c += insets.g();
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
                        t.E(view),
                        view.getPaddingTop(),
                        t.D(view),
                        view.getPaddingBottom());
        t.y0(view,
                new b.h.l.p() {
                    @Override
                    public b0 a(View v, b0 insets) {
                        return listener.a(
                                v, insets, new e(initialPadding));
                    }
                });
        j(view);
    }

    /**
     * Calls {@link t#i0(View)} when the view is attached and immediately if the view is
     * already attached.
     */
    public static void j(final View view) {
        if (t.P(view)) {
            t.i0(view);
        } else {
            view.addOnAttachStateChangeListener(
                    new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(final View v) {
                            view.removeOnAttachStateChangeListener(this);
                            t.i0(view);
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
