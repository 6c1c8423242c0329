/*
 * Builds a full-frame ad image with a round, half-transparent progress card on top of it. The
 * card's title gets a colored oval background, and its opacity changes with focus. init adds the
 * children: first the image, then the card. setFocusColor creates focusDrawable, and onFocusChange
 * uses it, so setFocusColor must run before the card can gain or lose focus.
 */
package app.ad.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adsdk.widget.ProgressCard;
import app.splash.ad.SplashAdView;
import app.util.ScreenAdapter;

public class AdImageLayout extends SplashAdView implements View.OnFocusChangeListener {

    public ImageView imageView;

    public ProgressCard focusView;
    /**
     * Created only by setFocusColor; null until then.
     */
    public GradientDrawable focusDrawable;
    public TextView titleView;

    public AdImageLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor calls this, and it is final, so subclasses cannot replace the setup done
     * during construction.
     */
    @Override
    public final void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setTag("ad_image");
        LayoutParams layoutParams = createLayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        // The image can't take focus, so focus goes to the card, the only child here set
        // focusable.
        imageView.setFocusable(false);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#80000000"));
        focusView = new ProgressCard(context);
        // Size and position come from the screen adapter, so they scale with the display instead
        // of being raw pixels.
        focusView.setLayoutParams(ScreenAdapter.getInstance().createLayoutParams(687, 725, 180, 180));
        focusView.setBackgroundDrawable(drawable);
        addView(focusView);
        focusView.setFocusable(true);
        focusView.setOnFocusChangeListener(this);
        titleView = focusView.getMsgView();

        // The superclass init runs only after both children are added.
        super.init(context);
    }

    public void setImage(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setFocusColor(int color) {
        focusDrawable = new GradientDrawable();
        focusDrawable.setShape(GradientDrawable.OVAL);
        focusDrawable.setColor(color);
        // 180 of 255 is about 71% opacity, the same value onFocusChange uses when the card is
        // unfocused.
        focusDrawable.setAlpha(180);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundDrawable(focusDrawable);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ProgressCard getFocusCard() {

        return focusView;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused means fully opaque (255); unfocused means 180, the value set by setFocusColor.
        int alpha = hasFocus ? 255 : 180;
        focusDrawable.setAlpha(alpha);
    }

    public AdImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setShowTitle(boolean show) {
        if (titleView != null) {
            // GONE frees the title's layout space, unlike INVISIBLE.
            titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
