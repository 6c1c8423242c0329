/*
 * Checks that Gon views turn design sizes into pixel sizes by the ratio of the screen width to a
 * 1920 px design. The screen is mdpi 960x540 landscape, where one dp is one pixel. Each test
 * builds a fresh GonTextView after Axis.init has been given the application.
 */
package com.dalsaria.gonzalez;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.axis.Axis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A 960 px wide screen shows the 1920 px design at half size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-mdpi")
public class GonScaleTest {

    private GonTextView view;

    @Before
    public void setUp() {
        Axis.init(RuntimeEnvironment.getApplication());
        view = new GonTextView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gonSizesAreScaledByTheScreenWidth() {
        // With the ratio 960 / 1920 = 0.5, width 400 becomes 200, height 200 becomes 100, margin
        // 30 becomes 15 and text size 40 becomes 20.
        ViewUtils.setViewGonSize(view, 400, 200);
        view.setGonMarginTop(30);
        view.setGonTextSize(40);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(200, lp.width);
        assertEquals(100, lp.height);
        assertEquals(15, lp.topMargin);
        assertEquals(20f, view.getTextSize(), 0.01f);
        // The getters give back the design values.
        assertEquals(400, view.getGonWidth());
        assertEquals(200, view.getGonHeight());
    }

    @Test
    public void matchParentIsKeptAndSmallSizesDoNotVanish() {
        view.setGonWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height 1 times 0.5 would round to 0 and hide the view, but the assertion below expects
        // it to stay 1.
        view.setGonHeight(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(1, view.getLayoutParams().height);
        assertEquals(960, ScreenScaler.getInstance().getScreenWidth());
        assertEquals(540, ScreenScaler.getInstance().getScreenHeight());
    }
}
