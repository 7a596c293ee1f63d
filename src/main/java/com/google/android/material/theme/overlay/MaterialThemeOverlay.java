package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Utility class to help {@link android.content.Context}s be wrapped around theme overlays
 * specified through attributes.
 */
public class MaterialThemeOverlay {
    /**
     * Index 0 is android:theme and index 1 the app theme attribute; the getResourceId indices
     * below depend on this order.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS = new int[] {android.R.attr.theme, R.attr.theme};

    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[] {R.attr.materialThemeOverlay};

    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
        int themeId = 0;
        int appThemeId = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
        {
            themeId = a.getResourceId(0, 0);
            appThemeId = a.getResourceId(1, 0);
        }
        a.recycle();
        // android:theme wins; the app theme attribute is used only when android:theme resolves to
        // 0.
        return themeId == 0 ? appThemeId : themeId;
    }

    /**
     * Resolves the overlay theme resource id from the attributes and default style.
     *
     * @return the overlay theme res id or 0.
     * @see #wrap(Context, AttributeSet, int, int)
     */
    private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId = 0;
        // Unlike the theme lookup, this lookup also checks the default style attribute and
        // resource, so a widget style alone can supply the overlay.
        TypedArray a = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        {
            overlayId = a.getResourceId(0, 0);
        }
        a.recycle();
        return overlayId;
    }

    /**
     * Wraps the given {@link Context} around an overlay context created from the overlay theme
     * attribute if available and the context is not already wrapped with that theme.
     *
     * <p>When no overlay theme is found, the context is returned unchanged.
     *
     * <p>A theme given by the {@code theme} attribute, or else by the second theme attribute, is
     * then applied on top of the wrapped context.
     *
     * @param context the original context
     * @param attrs the set of attributes of the view
     * @param defStyleAttr an attribute in the current theme that contains a reference to a style
     *     resource that supplies default values for the view
     * @param defStyleRes a resource identifier of a style resource that supplies default values for
     *     the view, used only if defStyleAttr is 0 or cannot be found in the theme
     * @return an overlay wrapped context if the overlay theme was specified, or the original context
     *     otherwise
     */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
        // A context already themed with this overlay is returned as is rather than wrapped a
        // second time in the same theme.
        boolean useLegacyWrapper =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId == 0 || useLegacyWrapper) {
            return context;
        }

        Context wrappedContext = new ContextThemeWrapper(context, overlayId);
        // The theme attributes are read from the original context and applied with force true, so
        // they override the overlay. Example: a dark overlay plus a light theme resolves light
        // colours.
        int overlayThemeId = obtainAndroidThemeOverlayId(context, attrs);
        if (overlayThemeId != 0) {
            wrappedContext.getTheme().applyStyle(overlayThemeId, true);
        }

        return wrappedContext;
    }
}
