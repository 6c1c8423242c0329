/*
 * Builds real screens and views from the app's resources and checks what the code relies on them
 * for: the setting activity's rows and focus, the length and format placeholders of some strings,
 * and the attribute sets read by two rating bar views. The config swaps in the plain Application,
 * so the app's own Application class does not run.
 */
package com.dalsaria.leard.dorlato;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.agreement.ui.SettingActivity;
import com.dalsaria.colorado.ui.control.CRatingBarView;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.leard.market.control.view.RatingBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The resources the screens are built from: layouts, styleables and the art the code casts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingScreenInflatesAndFocusesTheAgreementRow() {
        // setup() drives the activity through create, start, resume and visible, so the layout is
        // inflated and initial focus has been given out before the views are looked up.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        View agreementRow = activity.findViewById(com.dalsaria.agreement.R.id.setting_dialog_agreement_rl);
        GonTextView agreementName = activity.findViewById(com.dalsaria.agreement.R.id.setting_dialog_agreement_name);
        GonTextView version = activity.findViewById(com.dalsaria.agreement.R.id.setting_dialog_version_tv);

        assertTrue(agreementRow instanceof GonRelativeLayout);
        // The test requests no focus, so the agreement row must take the initial focus by itself
        // when the window shows.
        assertTrue(agreementRow.hasFocus());
        // A focused row turns white with dark text.
        assertEquals(Color.parseColor("#FF333333"), agreementName.getCurrentTextColor());
        assertTrue(version.getText().toString().startsWith("v"));
    }

    @Test
    public void stringsKeepTheShapeTheCodeMeasuresAndFormats() {
        // AppFilterListView cuts the trailing separator with substring(length - 2).
        assertEquals(2, context.getString(R.string.secondary_video_filter_split).length());
        // EvaluateContentView passes the comment count; DescriptionViewHolder formats one value in.
        assertTrue(context.getString(R.string.tertical_evaluate_sum, 12).contains("12"));
        // The string is used as a format pattern, so it must hold a placeholder that takes the
        // version; without one the result would not contain 8.0.
        assertTrue(String.format(context.getString(R.string.app_low_version), "8.0").contains("8.0"));
    }

    @Test
    public void marketRatingBarReadsItsAttrsThroughStyleableI() {
        // RatingBarView reads R.styleable.I with the FRatingBarView_* indices and casts the default
        // star drawables to BitmapDrawable.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stars, "10")
                .addAttribute(R.attr.rating, "7")
                .build();

        // The bar is built straight from an attribute set of 10 stars with 7 rated, the same path
        // layout inflation takes, and its rating must come back as 7.
        RatingBarView bar = new RatingBarView(context, attrs);

        assertEquals(7f, bar.getRating(), 0f);
    }

    @Test
    public void coloradoRatingBarReadsCRatingBarViewAttrs() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.dalsaria.colorado.R.attr.rating, "3")
                .build();

        // Only the rating is given, so every other attribute falls back to its default while
        // construction still has to succeed.
        CRatingBarView bar = new CRatingBarView(context, attrs);

        assertEquals(3f, bar.getRating(), 0f);
    }
}
