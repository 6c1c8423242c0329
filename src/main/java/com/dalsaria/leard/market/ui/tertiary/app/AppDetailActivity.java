/*
 * Shows one app's detail page as a vertical feed, acting as the view half of a presenter that is
 * injected and attached in onCreate. The app id, source module and transition image URL come from
 * the intent, and loadDetail is started only when an app id is present. The presenter answers
 * through the AppDetailView callbacks: setDownloadInfo and bindHeader share the download info,
 * showFeeds fills the list, and showEvaluateDetails adds a footer. Clicks on the header and
 * comment rows, and rating submissions, flow back here and are checked or forwarded to the
 * presenter.
 */
package com.dalsaria.leard.market.ui.tertiary.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XVerticalRecyclerView;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailDownloadInfoComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.channel.util.AdapterFeedFinder;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluate;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailItemType;
import com.dalsaria.leard.market.provider.support.usage.XPair;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.CommentSectionAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.CommentSectionViewHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm.AppDetailCommentVM;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.describe.content.DescribeAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.head.header.HeaderHolderFactory;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.head.header.HeaderViewHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.head.vm.AppDetailHeaderVM;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.RecommendHolderFactory;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail.ThumbnailHolderFactory;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.title.TitleAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.AppDetailCommentDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.AppDetailDownloadDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.DownloadNotEnableDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluateDialog;
import com.dalsaria.leard.market.ui.tertiary.app.view.EvaluateMoreView;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.wangjie.rapidrouter.a.a.b;
import com.wangjie.rapidrouter.a.a.c;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as view for the presenter and as click and submit listener for its own rows and dialogs,
 * so the row factories and dialogs call back into this one instance.
 */
@c(a = "db://appdetail", b = {
        @b(a = "appid", b = Integer.class),
        @b(a = "module")})
public class AppDetailActivity extends BlurBackgroundActivity implements
        CommentSectionViewHolder.CommentSectionClickListener,
        HeaderViewHolder.HeaderClickListener,
        AppDetailContract.AppDetailView,
        EvaluateDialog.CommentSubmitListener,
        EvaluateMoreView.OnMoreClickListener {

    @Inject
    AppDetailPresenter presenter;

    // Holds the feed view models, and its list positions are the indices that findEvaluate
    // returns.
    AppDetailFeedAdapter adapter;
    // Wraps adapter so footer views such as the evaluate "more" view can be appended after the
    // feed rows.
    ScrollAwareAdapter recyclerAdapter;
    XVerticalRecyclerView recyclerView;
    int appId;
    // Set by the presenter through setDownloadInfo, and null until then; the comment and evaluate
    // paths read it without going through the header.
    AppDetailDownloadInfoComb downloadInfoComb;
    AppDetailHeaderVM headerVM;
    private String module;
    private EvaluateDialog evaluateDialog;
    private String transitionImageUrl;
    private boolean pendingFlag;
    // Default for a missing "appid" extra; requestData compares against it to abort before any
    // load starts.
    private final int INVALID_APP_ID = -1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setFullScreen(true);
        setupStatusBar();
        setContentView(R.layout.activity_app_details);
        // Injection has to run before attachView, since the presenter field is null until then.
        createUiComponent().inject(this);
        presenter.attachView(this);
        StatReporter.getInstance().reportPage(getApplicationContext(), "detail_up");

        // Must run before requestData, which reads appId and transitionImageUrl from these fields.
        readIntentExtras();
        initRecyclerView();
        requestData();

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Replaces the stored intent so that readIntentExtras reads the new extras rather than the
        // ones that first launched the activity.
        setIntent(intent);
        readIntentExtras();
        // Builds a new feed adapter, so rows from the previous app are not shown while the new
        // detail loads.
        initRecyclerView();
        requestData();
    }

    void readIntentExtras() {
        appId = getIntent().getIntExtra("appid", INVALID_APP_ID);
        module = getIntent().getStringExtra("module");
        transitionImageUrl = getIntent().getStringExtra("transitionImageUrl");
    }

    private void initRecyclerView() {
        // 初始化RecyclerView
        recyclerView = findViewById(R.id.activity_app_details_rv);


        // 初始化顶层数据
        adapter = new AppDetailFeedAdapter();
        // Each view model reports its own view type, and that value must match one of the
        // AppDetailItemType ordinals registered below, or the row has no holder factory.
        adapter.setItemTypeGetter(AppDetailFeedVM::getViewType);

        // 绑定类型
        adapter.registerViewHolder(AppDetailItemType.TITLE.ordinal(), new TitleAdapter(this, adapter));
        adapter.registerViewHolder(AppDetailItemType.BANNER.ordinal(), new ThumbnailHolderFactory(this, adapter));
        adapter.registerViewHolder(AppDetailItemType.APPS.ordinal(), new RecommendHolderFactory(this, adapter));
        adapter.registerViewHolder(AppDetailItemType.EVALUATE.ordinal(), new CommentSectionAdapter(this, adapter, this));
        adapter.registerViewHolder(AppDetailItemType.DESCRIPTION.ordinal(), new DescribeAdapter(this, adapter));
        adapter.registerViewHolder(AppDetailItemType.HEADER.ordinal(), new HeaderHolderFactory(this, adapter, this));

        // RecyclerView 绑定适配器
        recyclerAdapter = ScrollAwareAdapter.create(adapter);
        // The wrapper, not the feed adapter, is what the RecyclerView uses, so footer counts and
        // insert notifications go through recyclerAdapter.
        recyclerView.setAdapter(recyclerAdapter);
        adapter.attachToRecyclerView(recyclerView);
    }

    void requestData() {
        // A launch without an "appid" extra leaves appId at -1000; the screen shows a toast and
        // closes rather than requesting that id.
        if (appId == INVALID_APP_ID) {
            showToast("请求失败，请重试！");
            finish();
            return;
        }

        presenter.loadDetail(appId, transitionImageUrl);
    }

    @Override
    public void showFeeds(List<AppDetailFeedVM> model) {
        // Clears the layout's placeholder background once real rows arrive.
        recyclerView.setBackground(null);
        adapter.setList(model);
        adapter.notifyAllChanged();
    }

    @Override
    public void openDetailOff(AppDetailFeedVM feedVM) {

        Intent intent = new Intent(this, DetailOffActivity.class);
        // The view model goes through a static field instead of the intent, and DetailOffActivity
        // reads it back in onCreate and onNewIntent.
        DetailOffActivity.sharedFeedVM = feedVM;
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setDownloadInfo(AppDetailDownloadInfoComb downloadInfo) {

        this.downloadInfoComb = downloadInfo;
    }

    @Override
    public void showEvaluateDetails(AppDetailEvaluateDetailsComb evaluateDetailsComb) {

        EvaluateMoreView evaluateMoreView = new EvaluateMoreView( AppDetailActivity.this);
        // The footer needs the topic id and total page count, because onMoreClick passes them to
        // the evaluate-detail route.
        evaluateMoreView.setData(evaluateDetailsComb.getTopicId(), evaluateDetailsComb.getTotalPageNo());
        evaluateMoreView.setListener(this);
        recyclerAdapter.addFooterView(evaluateMoreView);
        // After addFooterView the footer is the last item, so for example 8 items after adding
        // means the insert is notified at position 7.
        recyclerAdapter.notifyItemInserted(recyclerAdapter.getItemCount() - 1);
    }

    @Override
    public void bindHeader(AppDetailHeaderVM header) {
        // Kept for openComment, which returns early while no header has been bound.
        headerVM = header;
        // The copy only happens if setDownloadInfo ran first; the app entity then receives the
        // header's name and icon, for use by the download and comment dialogs.
        if (downloadInfoComb != null) {
            headerVM.setAppDetailDownloadInfoComb(downloadInfoComb);
            downloadInfoComb.getAppDownloadComb().getAppEntity().setAppName(header.getModel().getAppName());
            downloadInfoComb.getAppDownloadComb().getAppEntity().setAppIcon(header.getModel().getAppIcon());
        }
    }


    @Override
    public void onHeaderClick(AppDetailHeaderVM headerVM) {
        // Any exception in the chain of getters, for example download info that was never attached
        // to the header, is logged, and the click does nothing.
        try {

            String status = headerVM.getAppDetailDownloadInfoComb().getAppDownloadComb().getStatusText();
            //非运行状态检测当前sdk版本是否满足应用的要求
            if (!"运行".equals(status)) {
                if (DownloadNotEnableDialog.showIfUnsupported(this, headerVM.getAppDetailDownloadInfoComb()
                        .getAppDetailBaseInfo()
                        .getApp_sdk_version())) {
                    return;
                }
            }
            // The "detail_downbtn" page event is reported only for the "下载" and "更新" status texts,
            // and the presenter call below runs in every case that reaches it.
            if ("下载".equals(status) || "更新".equals(status)) {
                StatReporter.getInstance()
                        .reportPage(getApplicationContext(), "detail_downbtn");
            }
            presenter.openCommentDialog(headerVM.getAppDetailDownloadInfoComb(), module);
        } catch (Exception e) {
            Log.w("AppDetailActivity", "header click failed", e);
        }
    }


    @Override
    public void onMoreClick(String topicId, int sum) {
        StatReporter.getInstance().reportPage(getApplicationContext(), "comment_more");
        // Opens the evaluate-detail route, with the topic id and the count given by the footer as
        // query parameters.
        com.wangjie.rapidrouter.core.a_2.a(this)
                .a("dbl://evaluatedetail?topicId=" + topicId + "&sum=" + sum)
                .j();
    }

    @Override
    public void showEvaluateDialog(AppDetailCommentVM item) {
        if (item == null) {
            return;
        }

        // The row model must be an AppDetailEvaluate, or this cast throws ClassCastException.
        final AppDetailEvaluate evaluate = (AppDetailEvaluate) item.getModel();
        // The dialog is filled from both the row (labels, score) and downloadInfoComb (version
        // code, package name), so download info must already be set.
        evaluateDialog = EvaluateDialog.showDialog(this)
                .bindData(
                        appId,
                        downloadInfoComb.getAppDetailBaseInfo().getVersionCode(),
                        evaluate.getLabelList(),
                        evaluate.getAppScore(),
                        downloadInfoComb.getAppDetailBaseInfo().getPackageName()
                );
        // Registering this activity makes onSubmitted run when the user submits a rating.
        evaluateDialog.setSubmitListener(AppDetailActivity.this);
    }

    @Override
    public void onCommentClick(AppDetailCommentVM item) {
        // View type 0 goes to the presenter's submit path, which is skipped while download info is
        // missing; any other view type opens the full text of that comment.
        if (item.getViewType() == 0) {
            if (downloadInfoComb == null) {
                return;
            }
            StatReporter.getInstance().reportPage(getApplicationContext(), "click_comment");
            presenter.submitEvaluate(item, downloadInfoComb);
        } else {
            showEvaluateDetailDialog(item);
        }
    }

    @Override
    public void openComment() {
        if (headerVM == null) {
            return;
        }

        String status = headerVM.getAppDetailDownloadInfoComb().getAppDownloadComb().getStatusText();

        //非运行状态检测当前sdk版本是否满足应用的要求
        if (!"运行".equals(status)) {
            if (DownloadNotEnableDialog.showIfUnsupported(this, headerVM.getAppDetailDownloadInfoComb()
                    .getAppDetailBaseInfo()
                    .getApp_sdk_version())) {
                return;
            }
        }

        String appIconUrl = headerVM.getModel().getAppIcon();
        String appName = headerVM.getModel().getAppName();
        // If the download is completed, the comment dialog opens at once; otherwise a download
        // dialog is shown first, and its listener reports "comment_download" and then opens the
        // comment dialog.
        if (downloadInfoComb.getAppDownloadComb().getAppEntity().getStatus() == DownloadStatus.completed) {
            presenter.openCommentDialog(downloadInfoComb, "comment");
        } else {
            AppDetailDownloadDialog.showDialog(this)
                    .setInfo(downloadInfoComb.getAppDownloadComb().getStatusText(), appIconUrl, appName)
                    .setListener(() -> {
                        StatReporter.getInstance()
                                .reportPage(getApplicationContext(), "comment_download");
                        presenter.openCommentDialog(downloadInfoComb, "comment");
                    });
        }
    }

    @Override
    public void showEvaluateDetailDialog(AppDetailCommentVM item) {
        if (item == null) {
            return;
        }

        final AppDetailEvaluateDetails evaluateDetails = (AppDetailEvaluateDetails) item.getModel();
        AppDetailCommentDialog
                .showDialog(this)
                .setComment(evaluateDetails.getEvaluateContent());
    }

    @Override
    public void setLoadingVisible(boolean visibledLoading) {
        // The network-error placeholder is shown in the list's parent container, so it can sit
        // over the RecyclerView.
        ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        showNetworkError(visibledLoading, viewGroup);
    }


    @Override
    public void onSubmitted(String selectedLabelIds) {
        // With no evaluate row in the feed, the submission does not change any local count.
        XPair<Integer, AppDetailFeedVM> entry = findEvaluate();
        if (entry == null) {
            return;
        }

        AppDetailFeedVM evaluateFeedVm = entry.value;
        int index = entry.key;
        // Only the first item of the evaluate feed is updated, and if it is not an
        // AppDetailEvaluate, only the redraw below runs.
        AppDetailFeedItem feedItem = (AppDetailFeedItem) ((AppDetailFeed) evaluateFeedVm.getModel()).getItemList().get(0);
        if (feedItem instanceof AppDetailEvaluate) {
            AppDetailEvaluate evaluate = (AppDetailEvaluate) feedItem;
            // The score count is raised by one locally, so the row shows the new rating without
            // reloading the detail.
            evaluate.setAppPfNum(evaluate.getAppPfNum() + 1);

            // The string is split on each run of characters other than digits and '-': "3, -5;7"
            // gives ["3", "-5", "7"]. Each label whose tag id appears in that list gets its count
            // raised by one.
            List<String> selectedIds = Arrays.asList(selectedLabelIds.split("[^-\\d]+"));
            for (AppDetailEvaluateLabel evaluateLabel : evaluate.getLabelList()) {
                if (selectedIds.contains(String.valueOf(evaluateLabel.getTagId()))) {
                    evaluateLabel.setTagNum(evaluateLabel.getTagNum() + 1);
                }
            }
        }

        //  只需要更新评价项的数据。
        adapter.notifyItemChangedAt(index);
    }

    @Override
    public void notifyEvaluateChanged() {
        XPair<Integer, AppDetailFeedVM> entry = findEvaluate();
        if (entry != null) {
            adapter.notifyItemChangedAt(entry.key);
        }
    }

    private XPair<Integer, AppDetailFeedVM> findEvaluate() {
        // Returns the index and view model of the first feed whose type equals the EVALUATE
        // ordinal, or null if there is none; feeds without a type compare using the UNKNOWN
        // ordinal.
        return AdapterFeedFinder.findFirst(AppDetailItemType.EVALUATE,
                adapter.getList(),
                (type, vm) -> ((AppDetailFeed) vm.getModel()).getType(AppDetailItemType.UNKNOWN.ordinal()) == type.ordinal());
    }
}
