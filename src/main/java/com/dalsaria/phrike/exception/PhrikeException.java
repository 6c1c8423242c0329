package com.dalsaria.phrike.exception;

/**
 * Misuse of the download engine (not configured, unsupported entity field).
 */
public class PhrikeException extends RuntimeException {
    public PhrikeException(String message) {
        super(message);
    }
}
