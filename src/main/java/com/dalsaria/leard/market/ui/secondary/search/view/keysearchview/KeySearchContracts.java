package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview;

public class KeySearchContracts {

    /**
     * Has no members of its own; it only gives this view a package-local contract type.
     */
    interface KeySearchViewListener extends com.allalor.a.a.d.a_2 {
    }

    interface KeySearchItemListener extends com.allalor.a.a.c.a_2 {

    }


}
