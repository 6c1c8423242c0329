/*
 * Receives the host view as soon as a release counts as a click.
 */
package com.dalsaria.colorado.view.event;

import android.view.View;

public interface ClickCallback {
    void onClick(View view);
}
