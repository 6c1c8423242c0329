/*
 * A single boolean check, matches(), that takes no arguments.
 */
package com.dalsaria.colorado.ui.control.keyhandler;

public interface FocusCondition {

    boolean matches();
}
