package app.ad.sdk.util.provider;

import ad.sdk.core.util.lazy.Factory;

/**
 * How to show one material type: each create() builds a new display pipeline from the factory.
 */
public class Strategy<T> {
    private final Factory<T> factory;

    public Strategy(Factory<T> factory) {
        this.factory = factory;
    }

    public T create() {
        return factory.newInstance();
    }
}
