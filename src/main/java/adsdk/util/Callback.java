package adsdk.util;

/**
 * Takes a value and gives a result (a task for a request, a path for a download).
 */
public interface Callback<T, R> {
    R apply(T value);
}
