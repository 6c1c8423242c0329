/*
 * Forwards presenter calls to an AdRequestApi. load requests ads for a position and relays the
 * placement or the error to the listener; preload and show each save an ad record for the holder,
 * differing only in the flag passed.
 */
package ad.presenter;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import ad.model.AdPlacement;
import app.task.ResultCallback;
import adsdk.callback.AdResultListener;
import app.ad.holder.AdContainer;
import adsdk.request.AdRequestApi;

public class AdPresenterImpl extends AdPresenterBase implements AdPresenter {

    public static final String KEY = "synchronized";

    public AdRequestApi adManager;

    public AdPresenterImpl(AdRequestApi adManager) {
        this.adManager = adManager;
    }

    public AdResultListener listener;

    @Override
    public void setListener(AdResultListener adResultListener) {
        listener = adResultListener;
    }


    @Override
    public void load(AdPosition adPosition) {
        // setListener must run before the request completes, since both callbacks call listener
        // without a null check.
        adManager.requestAds(adPosition, new ResultCallback<AdPlacement>() {
            @Override
            public void onSuccess(AdPlacement result) {
                listener.onReady(result);
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onRequestError(error);
            }
        });
    }

    @Override
    public void preload(AdContainer holder, boolean remoteReport) {
        // Passes false here and true in show; the boolean parameter is not read.
        adManager.saveAdRecord(holder, false);
    }


    @Override
    public void show(AdContainer holder) {
        adManager.saveAdRecord(holder, true);
    }


}
