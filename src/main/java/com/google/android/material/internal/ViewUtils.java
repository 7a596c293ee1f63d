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

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

/**
 * Contains various view helper methods.
 */
public class ViewUtils {

    /**
     * Gets the overlay from the content parent of the supplied view.
     *
     * @see #getOverlay(View)
     */
    public static ViewOverlayImpl getContentViewOverlay(View view) {
        // A null view gives a null content view, which getOverlay turns into null, so null passes
        // through without a throw.
        return getOverlay(getContentView(view));
    }

    /**
     * Creates a {@link ViewOverlayImpl} for the supplied view.
     */
    public static ViewOverlayImpl getOverlay(View parent) {
        // Null is returned, not thrown, so callers must check the result.
        if (parent == null) {
            return null;
        }
        
        // From JELLY_BEAN_MR2 (API 18) the Api18 wrapper is built; older versions use the Api14
        // factory.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                ? new ViewOverlayApi18(parent)
                : ViewOverlayApi14.createFrom(parent);
    }

    /** Finds the content parent ViewGroup for the view. */
    public static ViewGroup getContentView(View view) {
        if (view == null) {
            return null;
        }

        // The search starts at the root, so every view in the same window finds the same content
        // container, whether or not it is inside it.
        View rootView = view.getRootView();
        ViewGroup contentParent = rootView.findViewById(android.R.id.content);
        if (contentParent != null) {
            return contentParent;
        }

        // Without an android.R.id.content container the root itself is used. A view that is its
        // own root, such as one with no parent, gets null.
        if (rootView != view && rootView instanceof ViewGroup) {
            return (ViewGroup) rootView;
        }

        return null;
    }

    /** Returns the summed elevation of all parents of a view. */
    public static float getParentAbsoluteElevation(View view) {
        // Only ancestors are summed; the view's own elevation is left out. Example: parents at 2
        // and 3 with the view at 7 give 5.
        float elevationSum = 0;

        // The walk stops at the first parent that is not a View, so the top of the hierarchy adds
        // nothing.
        for (ViewParent currentParent = view.getParent();
                currentParent instanceof View;
                currentParent = currentParent.getParent()) {
            View parent = (View) currentParent;
            elevationSum += ViewCompat.getElevation(parent);
        }

        return elevationSum;
    }

    /** Returns whether the view is laid out in RTL. */
    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Converts an xml tint mode value into the corresponding PorterDuff.Mode. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode mode) {
        // Values not listed leave the passed mode unchanged, so the second argument acts as the
        // default.
        switch (value) {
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
    public static class RelativePadding {
        /**
         * Start and end, not left and right, so the values follow the layout direction when
         * applied.
         */
        public int start;
        public int top;
        public int end;
        public int bottom;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Copy constructor, used so each insets pass gets its own mutable copy and the recorded
         * padding stays unchanged.
         */
        public RelativePadding(RelativePadding padding) {
            this.start = padding.start;
            this.top = padding.top;
            this.end = padding.end;
            this.bottom = padding.bottom;
        }

        public void applyToView(View view) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }

    /** Simple interface to report insets to provider after applying relative padding. */
    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, RelativePadding padding);
    }

    /**
     * Adds the bottom, start and end window insets to the view's padding, as enabled by the
     * view's attributes, whenever insets are applied, then passes them on to the given listener.
     */
    public static void doOnApplyWindowInsets(
            View view,
            AttributeSet attrs,
            int defStyle,
            int defStyleRes,
            final OnApplyWindowInsetsListener insetsListener) {
        // The three flags are read once here and each defaults to false, so insets are applied
        // only where an attribute asks for it.
        TypedArray a =
                view.getContext()
                        .obtainStyledAttributes(
                                attrs, R.styleable.Insets, defStyle, defStyleRes);
        final boolean applyBottom = a.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
        final boolean applyStart = a.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
        final boolean applyEnd = a.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
        
        // The flags are already held in final locals, so the array can be recycled before the
        // listener ever runs.
        a.recycle();

        doOnApplyWindowInsets(view,
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(
                            View v, WindowInsetsCompat insets, RelativePadding padding) {
                        // Applies the content insets to the view's padding.
                        if (applyBottom) {
                            // This adds to a fresh copy of the recorded padding, not to the
                            // current padding, so repeated dispatches do not pile up. Example:
                            // bottom 4 plus inset 40 gives 44 every time.
                            padding.bottom += insets.getSystemWindowInsetBottom();
                        }
                        // Left and right insets are physical sides, so in RTL they swap. Example:
                        // start 1, end 3, left 10, right 30 give start 11 and end 33 in LTR, but
                        // start 31 and end 13 in RTL.
                        final boolean isRtl = ViewUtils.isLayoutRtl(v);

                        // Applies content inset padding for start or end based on the view's layout
                        // direction.
                        if (applyStart) {
                            if (isRtl) {
                                padding.end += insets.getSystemWindowInsetLeft();
                            } else {
                                padding.start += insets.getSystemWindowInsetLeft();
                            }
                        }

                        if (applyEnd) {
                            if (isRtl) {
                                padding.start += insets.getSystemWindowInsetRight();
                            } else {
                                padding.end += insets.getSystemWindowInsetRight();
                            }
                        }
                        // Padding is set before the listener runs, and the listener gets the
                        // already adjusted values.
                        padding.applyToView(v);
                        if (insetsListener != null) {
                            return insetsListener.onApplyWindowInsets(v, insets, padding);
                        } else {
                            // With no listener, the insets are passed on unconsumed.
                            return insets;
                        }
                    }
                });
    }

    /**
     * Sets an insets listener that records the view's relative padding and delegates to the given
     * {@link OnApplyWindowInsetsListener}, which is given the view and a copy of its recorded padding.
     */
    public static void doOnApplyWindowInsets(View view, final OnApplyWindowInsetsListener listener) {
        // Padding is recorded once, when the listener is set. Padding changed later is never what
        // listeners receive.
        final RelativePadding initialPadding =
                new RelativePadding(
                        ViewCompat.getPaddingStart(view),
                        view.getPaddingTop(),
                        ViewCompat.getPaddingEnd(view),
                        view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view,
                new androidx.core.view.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        // A new copy on each dispatch lets a listener change it without affecting
                        // the next dispatch.
                        return listener.onApplyWindowInsets(
                                v, insets, new RelativePadding(initialPadding));
                    }
                });
        // This asks for a dispatch so the new listener runs even if insets were already handed out
        // earlier.
        requestApplyInsetsWhenAttached(view);
    }

    /**
     * Calls {@link ViewCompat#requestApplyInsets(View)} when the view is attached and immediately if the view is
     * already attached.
     */
    public static void requestApplyInsetsWhenAttached(final View view) {
        // An attached view is asked right away; otherwise the request waits until the view is
        // attached.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(
                    new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(final View v) {
                            // The listener removes itself, so only the first attach triggers a
                            // request.
                            view.removeOnAttachStateChangeListener(this);
                            ViewCompat.requestApplyInsets(view);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {}
                    });
        }
    }

    /** Converts a dp dimension to px. */
    public static float dpToPx(Context context, int dimensionDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Scales by display density. At xhdpi (density 2), 10dp gives 20px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dimensionDp, displayMetrics);
    }
}
