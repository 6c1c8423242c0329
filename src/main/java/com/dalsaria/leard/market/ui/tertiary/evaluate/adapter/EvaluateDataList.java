/*
 * SimpleListAdapter of AppDetailEvaluateDetails with no added behavior. The adapter and its view
 * holders share it for row data.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate.adapter;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;

public class EvaluateDataList extends SimpleListAdapter<AppDetailEvaluateDetails> {
}
