/*
 * Shows the about screen, and records a "click_aboutus" page event each time the activity is
 * created. The image URL comes from the injected SplashInteractor; if that URL is empty, a bundled
 * drawable is used instead.
 */
package com.dalsaria.leard.market.ui.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.wangjie.rapidrouter.a.a.c;

import javax.inject.Inject;

@c(a = "dbl://about")
public class AboutActivity extends BlurBackgroundActivity {

    /**
     * Set by member injection during onCreate. It stays null until
     * createUiComponent().inject(this) runs.
     */
    @Inject
    SplashInteractor interactor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // Injection has to come before the interactor is read for the image URL; if that order
        // were swapped, interactor would still be null there.
        createUiComponent().inject(this);

        StatReporter.getInstance().reportPage(getApplicationContext(),"click_aboutus");

        ImageView aboutImageView = (ImageView) findViewById(R.id.iv_about);
        String supService = interactor.getAboutImageUrl();
        // TextUtils.isEmpty treats both null and "" as empty, so either value falls back to
        // R.drawable.about instead of calling the image loader.
        if (!TextUtils.isEmpty(supService)) {
            ImageLoader.loadBackgroundDefault(supService, (View) aboutImageView);
        } else {
            aboutImageView.setBackgroundResource(R.drawable.about);
        }
    }
}
