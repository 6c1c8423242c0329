package com.dalsaria.palaemon.interfaces;

import android.view.View;

/**
 * Told when a palaemon view gains or loses focus.
 */
public interface PalaemonFocusListener {

    void onPalaemonFocusListener(View view, boolean hasFocus);
}
