package app.ad.sdk.core.logic.task.sql;

/**
 * Receives a SQL position and its exception text for reporting.
 */
public interface SqlPositionListener {

    /**
     * 上报SqlPosition状态
     */
    void reportSqlPosition(Integer sqlPosition, String sqlThrowable);
}
