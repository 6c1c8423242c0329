/*
 * Receives a list of records for upload; the list may be null, and implementations may throw.
 */
package app.ad.load;

import android.support.annotation.Nullable;

import java.util.List;

public interface ListCallback<T> {

    void uploadRecords(@Nullable List<T> data) throws Throwable;
}
