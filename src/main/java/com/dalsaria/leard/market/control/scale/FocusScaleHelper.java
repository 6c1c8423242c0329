/*
 * Exposes the ScalePresets members under this package's name and adds nothing of its own.
 */
package com.dalsaria.leard.market.control.scale;

import com.dalsaria.colorado.ui.control.animation.ScalePresets;

public final class FocusScaleHelper extends ScalePresets {
}
