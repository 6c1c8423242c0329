/*
 * Turns an ad placement into a TextAdData whose text names the placement id. parseAd builds it
 * through validateAd, and display hands it to releaseAd, whose body is empty.
 */
package ad.text;

import app.ad.holder.AdContainer;
import adsdk.load.AdLoadTask;
import ad.model.AdPlacement;
import app.task.executor.TaskExecutor;

public class TextAdRequest extends AdLoadTask {

    public TextAdRequest(TaskExecutor taskExecutors) {
        super(taskExecutors);
    }

    @Override
    public AdContainer parseAd(AdPlacement adPlacement) throws Throwable {
        return validateAd(adPlacement);
    }

    @Override
    public void display(AdContainer ad) {
        releaseAd((TextAdData) ad);
    }

    public TextAdData validateAd(AdPlacement adPlacement) throws Throwable {
        TextAdData ad = new TextAdData(adPlacement);
        // For placement id 42 the text becomes "Ad placement id: 42".
        ad.setText("Ad placement id: " + adPlacement.getPlacementId());
        return ad;
    }

    public void releaseAd(TextAdData ad) {
    }

}
