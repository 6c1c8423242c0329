/*
 * Ad container for an AdPlacement that also carries a list of ads, set and read as is.
 */
package app.ad.popup;

import android.support.annotation.NonNull;

import java.util.List;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;

public class AdListHolder extends AdContainer<AdPlacement> {

    public AdListHolder(@NonNull AdPlacement image) {
        super(image);
    }

    public List<AdInfo> adList;

    /**
     * Stores the given list reference without copying it.
     */
    public void setAdList(List list) {
        this.adList = list;
    }

    public List<AdInfo> getAdList() {
        return adList;
    }
}
