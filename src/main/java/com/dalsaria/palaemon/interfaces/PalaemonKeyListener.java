package com.dalsaria.palaemon.interfaces;

import android.view.KeyEvent;
import android.view.View;

/**
 * Offered every key event that reaches a palaemon view before the view handles it; returning true
 * consumes the event.
 */
public interface PalaemonKeyListener {

    boolean onPalaemonKeyListener(View view, int keyCode, KeyEvent event);
}
