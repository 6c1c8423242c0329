package com.dalsaria.leard.market.provider.bll.inject.phrike.exception;

/**
 * A download repository call that could not run (engine not started, no such task).
 */
public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
