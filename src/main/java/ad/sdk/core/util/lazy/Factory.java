/*
 * Supplies a new value on demand; Lazy calls it on first get.
 */
package ad.sdk.core.util.lazy;

public interface Factory<T> {
    T newInstance();
}
