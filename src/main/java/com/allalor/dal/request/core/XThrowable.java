/*
 * Wraps another Throwable as its cause and carries a mutable hasCache flag that callers can read
 * and change.
 */
package com.allalor.dal.request.core;

public class XThrowable extends Throwable{
    private boolean hasCache;
    public XThrowable(boolean hasCache, Throwable e) {
        super(e);
        this.hasCache = hasCache;
    }

    public boolean getHasCache() {
        return hasCache;
    }

    public void setHasCache(boolean hasCache) {
        this.hasCache = hasCache;
    }
}
