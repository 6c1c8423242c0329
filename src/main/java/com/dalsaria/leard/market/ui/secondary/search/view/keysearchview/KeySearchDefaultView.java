/*
 * An empty ViewWidget whose only addition is the KeySearchItemListener type.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview;

import com.dalsaria.leard.market.ui.screen.widget.ViewWidget;

public class KeySearchDefaultView extends ViewWidget implements KeySearchContracts.KeySearchItemListener {
}
