/*
 * Screen showing paged evaluations for a topic, opened by route with topicId and sum extras.
 * onCreate injects the presenter, attaches itself as its view, reads the extras, sets up the
 * content view and requests page 1. The content view asks for more pages through loadPage, and the
 * presenter answers with showEvaluates or onLoadFailed. Either answer clears the loading flag, so
 * another request can start.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dalsaria.leard.market.ui.tertiary.evaluate.view.EvaluateContentView;
import com.wangjie.rapidrouter.a.a.b;
import com.wangjie.rapidrouter.a.a.c;

import java.util.List;

import javax.inject.Inject;

@c(
        a = "dbl://evaluatedetail?", b = {
        @b(a = "topicId", b = Long.class),
        @b(a = "sum", b = Integer.class),
}
)
public class EvaluateDetailActivity extends BlurBackgroundActivity implements EvaluateContract.View, EvaluateContentView.LoadMoreListener {
    int page = 1;
    // Set while a request is in flight. loadPage ignores new requests until showEvaluates or
    // onLoadFailed clears it.
    boolean loading;
    int sum;
    long topicId;
    @Inject
    EvaluatePresenter presenter;
    EvaluateContentView contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);

        getActivityComponent().inject(this);
        presenter.attachView(this);
        // readIntentExtras must run before initViews, because setSummary reads sum.
        readIntentExtras();
        initViews();
        loadPage(page);
    }

    private void readIntentExtras() {
        // A missing topicId reads as -1, which makes loadPage show a toast and close the screen.
        topicId = getIntent().getLongExtra("topicId", -1);
        sum = getIntent().getIntExtra("sum", -1);
    }

    private void loadPage(int pn) {
        if (topicId < 0) {
            showToast("请求失败，请重试！");
            finish();
            return;
        }

        if (loading) {
            return;
        }
        presenter.loadEvaluates(topicId, pn);
        loading = true;
    }

    private void initViews() {
        contentView = (EvaluateContentView) findViewById(R.id.activity_evaluate_detail_content_vrv);
        contentView.setSummary(sum, page);
        contentView.setLoadMoreListener(this);
    }

    @Override
    public void showEvaluates(int p, int cnt, List<AppDetailEvaluateDetails> evaluateDetails) {
        loading = false;
        contentView.setData(p, cnt, evaluateDetails);
    }

    @Override
    public void onLoadFailed() {
        loading = false;
    }

    // Only the page number is forwarded; pageNum is ignored.
    @Override
    public void loadPage(int page, int pageNum) {
        loadPage(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentView != null) {
            contentView.setLoadMoreListener(null);
        }
    }
}
