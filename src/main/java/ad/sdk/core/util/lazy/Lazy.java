package ad.sdk.core.util.lazy;

/**
 * Makes its value with the factory on the first get and keeps it; when synchronized, two threads
 * asking at once still get the one value.
 */
public class Lazy<T> {
    private final boolean synchronizedAccess;
    private final Factory<T> factory;
    private volatile T value;

    public Lazy(boolean synchronizedAccess, Factory<T> factory) {
        this.synchronizedAccess = synchronizedAccess;
        this.factory = factory;
    }

    public T get() {
        if (value == null) {
            if (synchronizedAccess) {
                synchronized (this) {
                    if (value == null) {
                        value = factory.newInstance();
                    }
                }
            } else {
                value = factory.newInstance();
            }
        }
        return value;
    }
}
