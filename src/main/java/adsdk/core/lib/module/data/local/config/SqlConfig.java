package adsdk.core.lib.module.data.local.config;

import app.ad.sdk.core.logic.task.sql.SqlPositionReporter;

/**
 * Whether the ad database works (the "sqlposition" flag sent with ad requests): the state that
 * SqlPositionReporter keeps, 1 meaning the SQL store is in use.
 */
public final class SqlConfig {

    public static boolean isSqlPosition() {
        Integer sqlPosition = SqlPositionReporter.getSqlPosition();
        return sqlPosition != null && sqlPosition == 1;
    }
}
