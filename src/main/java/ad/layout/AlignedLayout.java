/*
 * Sizes an ad view from its image or GIF content and pins it to one corner of a RelativeLayout
 * parent. apply first picks layout params by holder type: image and GIF content get a size clamped
 * to half the screen and then scaled, and any other content wraps. It then adds two
 * parent-alignment rules taken from the alignment field and installs the params on the view.
 */
package ad.layout;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.euthenia.ui.AdContainerAlign;

import ad.sdk.core.view.container.gif.GifAdContent;
import ad.sdk.core.view.container.image.ImageAdContent;
import ad.sdk.core.view.splash.widget.GifImageView;
import app.ad.holder.AdContainer;
import app.util.ScreenAdapter;

/**
 * 对齐布局
 */
public class AlignedLayout<V extends View> implements AdLayout<V> {

    /**
     * Read on every apply call, so a change takes effect only at the next apply.
     */
    public AdContainerAlign alignment = AdContainerAlign.DEFAULT;

    @Override
    public void apply(V container, AdContainer holder) {
        RelativeLayout.LayoutParams params;

        if (holder instanceof ImageAdContent) {

            // Clears the tagged image child's background, when one is found, so only the picture
            // shows.
            final ImageView imageView = (ImageView) container.findViewWithTag("ad_image");
            if (imageView != null) {
                imageView.setBackgroundColor(Color.TRANSPARENT);
            }

            final ImageAdContent image = (ImageAdContent) holder;
            // Each side is capped at half the screen before scaling: a 1200-wide image on a
            // 1080-wide screen uses min(1200, 540) = 540, then scaleWidth(540).
            final int w = ScreenAdapter.getInstance().scaleWidth(Math.min(image.getWidth(), ScreenAdapter.getInstance().screenWidth / 2));
            final int h = ScreenAdapter.getInstance().scaleHeight(Math.min(image.getHeight(), ScreenAdapter.getInstance().screenHeight / 2));
            params = new RelativeLayout.LayoutParams(w, h);

        } else if (holder instanceof GifAdContent) {
            // Mirrors the image branch with its own tag and the same half-screen clamp.
            final ImageView imageView = (GifImageView) container.findViewWithTag("ad_gif");
            if (imageView != null) {
                imageView.setBackgroundColor(Color.TRANSPARENT);
            }

            final GifAdContent image = (GifAdContent) holder;
            final int w = ScreenAdapter.getInstance().scaleWidth(Math.min(image.getWidth(), ScreenAdapter.getInstance().screenWidth / 2));
            final int h = ScreenAdapter.getInstance().scaleHeight(Math.min(image.getHeight(), ScreenAdapter.getInstance().screenHeight / 2));
            params = new RelativeLayout.LayoutParams(w, h);
        } else {
            // Other content keeps its natural size.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Only the four corners are distinct; DEFAULT and any other value fall through to
        // right-bottom.
        switch (alignment) {
            case LEFT_TOP:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case LEFT_BOTTOM:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case RIGHT_TOP:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case RIGHT_BOTTOM:
            case DEFAULT:
            default:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        // The rules only take effect when the parent is a RelativeLayout.
        container.setLayoutParams(params);
        container.invalidate();
    }

    /**
     * Null becomes DEFAULT, because switching on a null enum would throw in apply.
     */
    public void setAlignment(AdContainerAlign alignment) {
        this.alignment = alignment == null ? AdContainerAlign.DEFAULT : alignment;
    }
}
