package com.allalor.a.a.c;

/**
 * Base type of every presenter contract.
 */
public interface a_2 {
}
