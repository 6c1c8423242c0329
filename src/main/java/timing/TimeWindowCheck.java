/*
 * Passes an ad placement only while the current wall-clock time lies between its open and close
 * dates, both inclusive.
 */
package timing;

import ad.model.AdPlacement;

import app.sdk.core.ad.common.filter.predicate.ComposablePredicate;

public class TimeWindowCheck extends ComposablePredicate<AdPlacement> {
    @Override
    public boolean test(AdPlacement ad) {
        long now = System.currentTimeMillis();
        // A missing open date counts as 0 and a missing close date as Long.MAX_VALUE, leaving that
        // side unbounded.
        return now >= ad.getAdvertisement().getOpenDateOrDefault(0L) && now <= ad.getAdvertisement().getCloseDateOrDefault(Long.MAX_VALUE);
    }
}
