package sdk.ads.core.util.callback;

/**
 * Maps one value to another.
 */
public interface Callback<T, R> {
    R call(T value);
}
