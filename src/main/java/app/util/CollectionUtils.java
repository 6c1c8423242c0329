/*
 * Null-tolerant helpers for collections and arrays: emptiness checks, joining elements into a
 * delimited string through a per-element callback, and finding or removing the first element that
 * a Matcher pairs with a given key. The search helpers return early through isEmpty when the key
 * is null or the collection is null or empty.
 */
package app.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;

import sdk.ads.core.util.callback.Callback;

public final class CollectionUtils {

    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Returns null for a null iterable and "" for an empty one. Each element goes through
     * callback.call and StringBuilder appends the result, so a null result shows as "null". With
     * delimiter ",", elements a and b and an identity callback, the result is "a,b".
     */
    @Nullable
    public static <T, R> String joinIterable(CharSequence delimiter,
                                             @Nullable Iterable<T> elements,
                                             @NonNull Callback<T, R> callback) {
        if (elements == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<T> iterator = elements.iterator();
        // The first element is appended before the loop so the delimiter lands only between
        // elements.
        if (iterator.hasNext()) {
            sb.append(callback.call(iterator.next()));
            while (iterator.hasNext()) {
                sb.append(delimiter);
                sb.append(callback.call(iterator.next()));
            }
        }
        return sb.toString();
    }

    @Nullable
    public static <T, R> String joinArray(CharSequence delimiter,
                                          @Nullable T[] elements,
                                          @Nullable Callback<T, R> callback) {
        if (elements == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < elements.length; i++) {
            Object temp = elements[i];
            if (i != 0) {
                sb.append(delimiter);
            }
            // Unlike joinIterable, a null callback is accepted here and leaves each element
            // appended as it is.
            if (callback != null) {
                temp = callback.call(elements[i]);
            }
            sb.append(temp);
        }
        return sb.toString();
    }


    /**
     * Removes at most one element, the first that matches, through Iterator.remove, so the
     * collection must support removal.
     */
    @Nullable
    public static <E, T> void removeMatching(@Nullable E element,
                                             @Nullable Collection<T> collection,
                                             @NonNull Matcher<E, T> matcher) {
        if (element == null || isEmpty(collection)) {
            return;
        }
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (matcher.matches(element, iterator.next())) {
                iterator.remove();
                return;
            }
        }
    }

    @Nullable
    public static <E, T> T findFirst(@Nullable E element,
                                     @Nullable Collection<T> collection,
                                     @NonNull Matcher<E, T> matcher) {
        if (element == null || isEmpty(collection)) {
            return null;
        }
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T nextElement = iterator.next();
            if (matcher.matches(element, nextElement)) {
                return nextElement;
            }
        }
        return null;
    }

    public static <T> boolean isEmptyArray(@Nullable T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * The key given to findFirst or removeMatching is passed first and each collection item
     * second.
     */
    public interface Matcher<E, T> {
        boolean matches(E element, T param);
    }

}
