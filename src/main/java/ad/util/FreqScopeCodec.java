package ad.util;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * Turns an ad's frequency type into the name its display counts are kept under: no type (or 0)
 * is not capped ("UNLIMITED", which the placement query lets through), 1 counts per host app (its
 * package name), any other type counts for the whole device ("GLOBAL").
 */
public final class FreqScopeCodec {
    public static final String UNLIMITED = "UNLIMITED";
    public static final String GLOBAL = "GLOBAL";

    private FreqScopeCodec() {
    }

    public static String toScopePackageName(Integer freqScope) {
        if (freqScope == null || freqScope == 0) {
            return UNLIMITED;
        }
        if (freqScope == 1) {
            String packageName = DalsariaAdManager.getInstance().getPackageName();
            return packageName == null ? "" : packageName;
        }
        return GLOBAL;
    }
}
