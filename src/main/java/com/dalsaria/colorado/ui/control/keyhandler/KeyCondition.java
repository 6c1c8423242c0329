/*
 * The condition checked by ConditionalKeyHandler, whose matches() decides the left-edge handling
 * result.
 */
package com.dalsaria.colorado.ui.control.keyhandler;

/**
 * 定义按键逻辑之前需要达成的条件
 */
public interface KeyCondition {

    boolean matches();
}
