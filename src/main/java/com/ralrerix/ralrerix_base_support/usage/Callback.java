package com.ralrerix.ralrerix_base_support.usage;

/** A callback without arguments. */
public interface Callback {
    void call();
}
