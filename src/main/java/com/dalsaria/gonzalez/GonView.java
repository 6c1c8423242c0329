/*
 * Lets a view take sizes, margins, paddings and text size in units of a 1920-wide design. Each
 * size, margin or padding setter records the design value in a per-view int array and writes the
 * pixel value from ScreenScaler into the view's layout params or padding. The arrays sit in a weak
 * map keyed by the view, so an entry goes when its view is collected, and access goes through a
 * lock on that map. Getters return the recorded value, and only width and height fall back to
 * converting current pixels. Every default method casts this to View, so an implementer that is
 * not a View gets ClassCastException.
 */
package com.dalsaria.gonzalez;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A view whose sizes, margins and paddings are given in units of the 1920x1080 design and set in
 * screen pixels. The design values are kept so that the getters return what was set.
 */
public interface GonView {

    /**
     * Slots in each view's ten-entry array; the margin and padding slots also name the side for
     * setGonMargin and setGonPadding.
     */
    int WIDTH = 0, HEIGHT = 1, MARGIN_LEFT = 2, MARGIN_TOP = 3, MARGIN_RIGHT = 4, MARGIN_BOTTOM = 5,
            PADDING_LEFT = 6, PADDING_TOP = 7, PADDING_RIGHT = 8, PADDING_BOTTOM = 9;

    /** Design values per view, index by the constants above. */
    Map<View, int[]> DESIGN_VALUES = new WeakHashMap<>();

    /**
     * Returns the view's live array, creating a zeroed one on first use, so writes into it stick;
     * 0 therefore also reads as never set.
     */
    static int[] values(View view) {
        synchronized (DESIGN_VALUES) {
            int[] v = DESIGN_VALUES.get(view);
            if (v == null) {
                v = new int[10];
                DESIGN_VALUES.put(view, v);
            }
            return v;
        }
    }

    static int scale(int value) {
        // MATCH_PARENT and WRAP_CONTENT are kept as they are.
        if (value == ViewGroup.LayoutParams.MATCH_PARENT || value == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return value;
        }
        // Other values, negative ones included, go through ScreenScaler, which keeps a non-zero
        // size at least one pixel: on a 1280-wide display 30 becomes 20 and 1 stays 1.
        return ScreenScaler.getInstance().scale(value);
    }

    static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A new params object takes effect only once passed to setLayoutParams, which every
            // setter here does.
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lp;
    }

    default void setGonWidth(int width) {
        View view = (View) this;
        values(view)[WIDTH] = width;
        ViewGroup.LayoutParams lp = params(view);
        lp.width = scale(width);
        view.setLayoutParams(lp);
    }

    default void setGonHeight(int height) {
        View view = (View) this;
        values(view)[HEIGHT] = height;
        ViewGroup.LayoutParams lp = params(view);
        lp.height = scale(height);
        view.setLayoutParams(lp);
    }

    /**
     * Both sizes go into one setLayoutParams call.
     */
    default void setGonSize(int width, int height) {
        View view = (View) this;
        values(view)[WIDTH] = width;
        values(view)[HEIGHT] = height;
        ViewGroup.LayoutParams lp = params(view);
        lp.width = scale(width);
        lp.height = scale(height);
        view.setLayoutParams(lp);
    }

    /** The design width last set, or the current width in design units if none was set. */
    default int getGonWidth() {
        View view = (View) this;
        int[] v = values(view);
        if (v[WIDTH] != 0) return v[WIDTH];
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // With no recorded value, pixels are divided back by the scale: 200 px on a 1280-wide
        // display gives round(200 / 0.6667) = 300, while MATCH_PARENT, WRAP_CONTENT or no params
        // give 0.
        return lp == null || lp.width < 0 ? 0 : Math.round(lp.width / ScreenScaler.getInstance().getScale());
    }

    default int getGonHeight() {
        View view = (View) this;
        int[] v = values(view);
        if (v[HEIGHT] != 0) return v[HEIGHT];
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp == null || lp.height < 0 ? 0 : Math.round(lp.height / ScreenScaler.getInstance().getScale());
    }

    default void setGonMargin(int which, int value) {
        View view = (View) this;
        values(view)[which] = value;
        ViewGroup.LayoutParams p = params(view);
        // Params without margins are replaced by MarginLayoutParams built from them, which carries
        // over width and height.
        ViewGroup.MarginLayoutParams lp = p instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) p : new ViewGroup.MarginLayoutParams(p);
        int px = scale(value);
        // Any index other than left, top or right lands in bottomMargin; an index past 9 has
        // already thrown ArrayIndexOutOfBoundsException at the store above.
        switch (which) {
            case MARGIN_LEFT: lp.leftMargin = px; break;
            case MARGIN_TOP: lp.topMargin = px; break;
            case MARGIN_RIGHT: lp.rightMargin = px; break;
            default: lp.bottomMargin = px; break;
        }
        view.setLayoutParams(lp);
    }

    default void setGonMarginLeft(int value) {
        setGonMargin(MARGIN_LEFT, value);
    }

    default void setGonMarginTop(int value) {
        setGonMargin(MARGIN_TOP, value);
    }

    default void setGonMarginRight(int value) {
        setGonMargin(MARGIN_RIGHT, value);
    }

    default void setGonMarginBottom(int value) {
        setGonMargin(MARGIN_BOTTOM, value);
    }

    default int getGonMarginLeft() {
        return values((View) this)[MARGIN_LEFT];
    }

    default int getGonMarginTop() {
        return values((View) this)[MARGIN_TOP];
    }

    default void setGonPadding(int which, int value) {
        View view = (View) this;
        values(view)[which] = value;
        int px = scale(value);
        // Only the named side changes; the other three keep their current pixel padding, so
        // earlier calls for other sides survive.
        view.setPadding(which == PADDING_LEFT ? px : view.getPaddingLeft(),
                which == PADDING_TOP ? px : view.getPaddingTop(),
                which == PADDING_RIGHT ? px : view.getPaddingRight(),
                which == PADDING_BOTTOM ? px : view.getPaddingBottom());
    }

    default void setGonPaddingTop(int value) {
        setGonPadding(PADDING_TOP, value);
    }

    default void setGonPaddingRight(int value) {
        setGonPadding(PADDING_RIGHT, value);
    }

    default void setGonPaddingBottom(int value) {
        setGonPadding(PADDING_BOTTOM, value);
    }

    default int getGonPaddingTop() {
        return values((View) this)[PADDING_TOP];
    }

    /** Text size in design pixels, for text views. */
    default void setGonTextSize(int size) {
        // Other views ignore the call; the float size is scaled without rounding and is not
        // recorded in the design array.
        if (this instanceof TextView) {
            ((TextView) this).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.getInstance().scale((float) size));
        }
    }
}
