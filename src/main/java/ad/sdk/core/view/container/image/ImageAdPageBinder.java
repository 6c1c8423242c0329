/*
 * Cycles through the ad's images on a timer: on each render, at every whole interval of elapsed
 * seconds, it loads the matching content's image into the view.
 */
package ad.sdk.core.view.container.image;

import java.util.List;

import ad.model.AdContent;
import presenter.AdViewRenderer;
import adsdk.bitmap.AdImageLoader;

public class ImageAdPageBinder<V extends ImageAdView, R extends ImageAdContent> extends AdViewRenderer<V, R> {

    @Override
    public void render(V view, R ad) throws Throwable {
        super.render(view, ad);
        int slideInterval = ad.getSlideInterval();
        List<AdContent> contents = ad.getContent().getAdvertisement().getContents();
        // 每经过一个切换间隔，加载下一张图片
        if ((((this.originSecond - this.remainingSecond) % slideInterval) == 0) && (((this.originSecond - this.remainingSecond) / slideInterval) < contents.size())) {
            // Elapsed time is originSecond minus remainingSecond. With an interval of 3 and 3
            // images, elapsed times 0, 3 and 6 load images 0, 1 and 2; at 9 the index reaches 3,
            // so nothing loads.
            AdImageLoader.getInstance().load(view.getImageView(), contents.get(((this.originSecond - this.remainingSecond) / slideInterval)).getAdMediaUrl());
        }
    }
}
