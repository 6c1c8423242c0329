/*
 * Search result list that reuses the parent's setup unchanged and is built without a result
 * callback, so its app rows receive null for it.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.results;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;

public class SearchFeedPlainView extends SearchFeedView {


    public SearchFeedPlainView(Context context, EdgeKeyNavigator navigator, String searchId) {
        super(context, navigator, searchId, null);
    }

    public SearchFeedPlainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
