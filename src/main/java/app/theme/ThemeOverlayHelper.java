/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, read from a
 * view's attributes or default style. It then reapplies any android:theme or app theme set on the
 * view on top, so the view's own theme still wins. The context is returned unchanged when no
 * overlay is set or when the context already is that overlay's wrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.jollyvideo.inshort.R;

public final class ThemeOverlayHelper {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs =
            {com.jollyvideo.inshort.R.attr.materialThemeOverlay};

    @NonNull
    public static Context wrapWithThemeOverlay(
            @NonNull Context context,
            @Nullable AttributeSet attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray ta =
                context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        final int themeOverlayId = ta.getResourceId(0, 0);
        // Wrapping is skipped when the context already wraps this exact overlay, so nested calls
        // do not stack the same overlay twice.
        final boolean contextHasOverlay =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        ta.recycle();

        if (themeOverlayId != 0 && !contextHasOverlay) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayId);

            // android:theme wins; the second theme attribute is only a fallback
            ta = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int theme = ta.getResourceId(0, 0);
            int appTheme = ta.getResourceId(1, 0);
            ta.recycle();
            if (theme == 0) {
                theme = appTheme;
            }
            if (theme != 0) {
                // force true lets the view's theme override values that the overlay set.
                wrapper.getTheme().applyStyle(theme, true);
            }
            return wrapper;
        }
        return context;
    }
}
