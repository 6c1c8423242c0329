/*
 * Holds the text shown for a text ad together with the placement it came from, which the base
 * container receives at construction.
 */
package ad.text;

import android.support.annotation.NonNull;

import app.ad.holder.AdContainer;
import ad.model.AdPlacement;

public class TextAdData extends AdContainer<AdPlacement> {

    public String text;

    public TextAdData(@NonNull AdPlacement adPlacement) {
        super(adPlacement);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
