/*
 * Tracks an ad's display lifecycle as one integer status plus one timestamp per status. Each mark
 * method sets the status and stores SystemClock.elapsedRealtime() in that status's field, so
 * timestamps are milliseconds since boot and a repeated mark overwrites the earlier time. The
 * range checks rely on the status codes being consecutive, with DISPLAYED in the middle.
 * getDisplaySeconds subtracts displayTm from the end timestamp. Each instance gets a random UUID
 * when it is constructed.
 */
package app.ad.state;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.UUID;

public class AdDisplayState implements Serializable {
    public static final String TAG = "synchronized";
    /**
     * Codes are consecutive; isBeforeDisplay, isDisplayedOrEarlier and isPastDisplayed compare
     * against STATUS_DISPLAYED, so inserting or reordering a code changes which side of display it
     * falls on.
     */
    public static final int STATUS_INITIALIZED = 13088;
    public static final int STATUS_FETCHED = 13089;
    public static final int STATUS_CONVERTED = 13090;
    public static final int STATUS_DISPLAYED = 13091;
    public static final int STATUS_FAILED = 13092;
    public static final int STATUS_FINISHED = 13093;
    public static final int STATUS_CLOSED = 13094;
    public static final int STATUS_TERMINATED = 13095;
    public static final int STATUS_SKIPPED = 13096;
    public static final int STATUS_TRIGGERED = 13097;

    /**
     * A new object starts as initialized, but initializeTm stays 0 until markInitialized is
     * called.
     */
    public int status = STATUS_INITIALIZED;

    /**
     * Each timestamp is 0 until its mark method runs.
     */
    public long initializeTm;

    public long fetchTm;

    public long convertTm;

    public long displayTm;

    public long failedTm;

    public long finishTm;

    public long closedTm;

    public long terminatedTm;

    public long skippedTm;

    public long triggeredTm;

    public String uuid;

    /**
     * The getters box the long into a Long, so an unset time returns 0, not null.
     */
    public Long getInitializeTm() {
        return initializeTm;
    }

    public Long getFetchTm() {
        return fetchTm;
    }

    public Long getConvertTm() {
        return convertTm;
    }

    public Long getDisplayTm() {
        return displayTm;
    }

    public Long getFailedTm() {
        return failedTm;
    }

    public Long getFinishTm() {
        return finishTm;
    }

    public Long getTerminatedTm() {
        return terminatedTm;
    }

    public Long getClosedTm() {
        return closedTm;
    }

    public Long getSkippedTm() {
        return skippedTm;
    }

    public Long getTriggeredTm() {
        return triggeredTm;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AdDisplayState() {
        // The status comes from its field initializer; only the UUID is set here.
        this.uuid = UUID.randomUUID().toString();
    }

    public boolean isInitialized() {
        return STATUS_INITIALIZED == status;
    }

    public boolean isFetched() {
        return STATUS_FETCHED == status;
    }

    public boolean isConverted() {
        return STATUS_CONVERTED == status;
    }

    public boolean isDisplayed() {
        return STATUS_DISPLAYED == status;
    }

    public boolean isFailed() {
        return STATUS_FAILED == status;
    }

    public boolean isFinished() {
        return STATUS_FINISHED == status;
    }

    public boolean isClosed() {
        return STATUS_CLOSED == status;
    }

    public boolean isTerminated() {
        return STATUS_TERMINATED == status;
    }

    public boolean isSkipped() {
        return STATUS_SKIPPED == status;
    }

    public boolean isTriggered() {
        return STATUS_TRIGGERED == status;
    }

    public void markInitialized() {
        status = STATUS_INITIALIZED;
        // elapsedRealtime counts from boot, including deep sleep, and does not change when the
        // wall clock is set.
        this.initializeTm = SystemClock.elapsedRealtime();
    }

    public void markFetched() {
        status = STATUS_FETCHED;
        this.fetchTm = SystemClock.elapsedRealtime();
    }

    public void markConverted() {
        status = STATUS_CONVERTED;
        this.convertTm = SystemClock.elapsedRealtime();
    }

    public void markDisplayed() {
        status = STATUS_DISPLAYED;
        this.displayTm = SystemClock.elapsedRealtime();
    }

    public void markFailed() {
        // Failed sorts after displayed, so isPastDisplayed is true for it, yet getDisplaySeconds
        // has no case for it.
        status = STATUS_FAILED;
        this.failedTm = SystemClock.elapsedRealtime();
    }

    public void markFinished() {
        status = STATUS_FINISHED;
        this.finishTm = SystemClock.elapsedRealtime();
    }

    public void markClosed() {
        status = STATUS_CLOSED;
        this.closedTm = SystemClock.elapsedRealtime();
    }

    public void markTerminated() {
        status = STATUS_TERMINATED;
        this.terminatedTm = SystemClock.elapsedRealtime();
    }

    public void markSkipped() {
        status = STATUS_SKIPPED;
        this.skippedTm = SystemClock.elapsedRealtime();
    }

    public void markTriggered() {
        status = STATUS_TRIGGERED;
        this.triggeredTm = SystemClock.elapsedRealtime();
    }

    /**
     * @return true up to and including the displayed status
     */
    public boolean isDisplayedOrEarlier() {
        // Includes STATUS_DISPLAYED, making this exactly the negation of isPastDisplayed.
        return status <= STATUS_DISPLAYED;
    }

    /**
     * Include ClosedTm
     *
     * @return true for any status after displayed
     */
    public boolean isPastDisplayed() {
        // True for failed, finished, closed, terminated, skipped and triggered.
        return status > STATUS_DISPLAYED;
    }

    /**
     * @return true while initialized, fetched or converted
     */
    public boolean isBeforeDisplay() {
        // Excludes displayed itself.
        return status < STATUS_DISPLAYED;
    }

    /**
     * Get ad display seconds, measured from the display time to the time of the current status.
     *
     * @return seconds
     */
    public int getDisplaySeconds() {
        try {
            long tm;
            // Selects the timestamp of the current end status. Any other status, including failed
            // and displayed, uses displayTm itself and yields 0 seconds.
            switch (status) {
                case STATUS_FINISHED:
                    tm = finishTm;
                    break;
                case STATUS_CLOSED:
                    tm = closedTm;
                    break;
                case STATUS_TERMINATED:
                    tm = terminatedTm;
                    break;
                case STATUS_SKIPPED:
                    tm = skippedTm;
                    break;
                case STATUS_TRIGGERED:
                    tm = triggeredTm;
                    break;
                default:
                    tm = displayTm;
                    break;
            }

            // Example: displayTm 10000 and closedTm 17500 give 7500 ms, which integer division
            // truncates to 7 seconds. If markDisplayed was never called, displayTm is 0 and the
            // result is the end time since boot in seconds. A negative difference, from an end
            // mark taken before the display mark, is returned unchanged.
            int duration = (int) ((tm - displayTm) / 1000);
            // implausibly long durations are replaced by a fixed value
            if (duration > 200) {
                // For example, 250 seconds becomes 5, while exactly 200 is kept.
                duration = 5;
            }
            return duration;
        } catch (Throwable ex) {
            // Any Throwable raised in the calculation makes the method report 0 seconds.
            return 0;
        }
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Includes the UUID, the raw status code and every timestamp, with unset ones shown as 0.
        return "AdDisplay{" +
                "uuid='" + uuid + '\'' +
                ", status=" + status +
                ", initializeTm=" + initializeTm +
                ", fetchTm=" + fetchTm +
                ", convertTm=" + convertTm +
                ", displayTm=" + displayTm +
                ", failedTm=" + failedTm +
                ", finishTm=" + finishTm +
                ", closedTm=" + closedTm +
                ", terminatedTm=" + terminatedTm +
                ", skippedTm=" + skippedTm +
                ", triggeredTm=" + triggeredTm +
                '}';
    }
}
