/*
 * A dialog for rating an app, shown over a blurred background. onCreate injects the presenter and
 * attaches this view; bindData then stores the app, version, labels and score and starts loading
 * the details. showDetails shows either the existing evaluation or a rating form. A submit from
 * the form goes to the presenter while the comment is kept aside. onSubmitResult closes the dialog
 * and, on success, hands that comment to the submit listener.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.vm.EvaluateImpressionVM;
import com.dalsaria.leard.market.ui.tertiary.app.view.EvaluateCommentsView;
import com.dalsaria.leard.market.ui.tertiary.app.view.EvaluateDialogView;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailsEvaluateEntityVM;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 定义: 评价弹框<br/>
 */

public class EvaluateDialog extends BlurBackgroundView implements EvaluateContract.EvaluateView, EvaluateDialogView.OnEvaluateListener, EvaluateCommentsView.OnCloseListener {
    /**
     * Package-private so the members injector can assign it; null until onCreate injects it.
     */
    @Inject
    EvaluatePresenterImpl presenter;
    //  标签id集合
    List<EvaluateImpressionVM> impressions;
    private int appId;
    private int versionId;
    private String appPackage;
    private String comment; // 记录评论内容

    private int score;
    //标签集合
    private List<AppDetailEvaluateLabel> labels;

    /**
     * Must be set before a successful submit, because onSubmitResult calls it without a null
     * check.
     */
    private CommentSubmitListener submitListener;

    public void setSubmitListener(@NonNull CommentSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public static EvaluateDialog showDialog(Context context) {
        EvaluateDialog dialog = new EvaluateDialog(context);
        dialog.show();
        return dialog;
    }


    public EvaluateDialog(Context context) {
        super(context);
        setSkipDefaultLayout(true);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createUiComponent().inject(this);
        // Injection must come first, because attachView is called on the injected presenter.
        presenter.attachView(this);
    }

    public EvaluateDialog bindData(int appId, int versionId, List<AppDetailEvaluateLabel> labels, int score, @NonNull String appPackage) {
        this.appId = appId;
        this.versionId = versionId;
        this.appPackage = appPackage;
        this.labels = labels;
        this.score = score;
        // The answer arrives later, in showDetails or in onLoadError.
        loadDetails();
        return this;
    }

    private void loadDetails() {
        presenter.loadDetails(appId, versionId, appPackage);

    }

    @Override
    public void onSubmitResult(boolean isSuccessful) {
        dismiss();
        if (isSuccessful) {
            submitListener.onSubmitted(comment);
        }
    }

    @Override
    public void showDetails(AppDetailsEvaluateEntityVM detailsEvaluate) {
        XRelativeLayout view;
        if (detailsEvaluate.isSuccess()) {
            // On success, only the labels whose tag id appears in the model's comma-separated list
            // are kept. For example, tagid "3,7" with labels 3, 5 and 7 drops label 5.
            String[] strs = detailsEvaluate.getModel().getTagid().split(",");

            List<String> ids = Arrays.asList(strs);

            // The list passed to bindData is edited in place.
            Iterator<AppDetailEvaluateLabel> iterator = labels.iterator();
            while (iterator.hasNext()) {
                AppDetailEvaluateLabel label = iterator.next();
                if (!ids.contains(label.getTagId().toString())) {
                    iterator.remove();
                }
            }

            EvaluateCommentsView cmView = new EvaluateCommentsView(getContext());
            cmView.setListener(this);
            // Shows the remaining labels together with the model's getPfen value.
            cmView.bindData(appId, labels, detailsEvaluate.getModel().getPfen());
            view = cmView;
        } else {
            EvaluateDialogView evView = new EvaluateDialogView(getContext());
            evView.setListener(this);
            // Otherwise the rating form starts from the score passed to bindData.
            evView.bindData(appId, labels, score);
            view = evView;
        }
        setContentView(view);
    }

    @Override
    public void onLoadError() {
        // Any failure, in loading or in submitting, closes the dialog.
        dismiss();
    }


    @Override
    public void onImpressionsLoaded() {
    }


    @Override
    public void onSubmit(String expression, int score) {
        StatReporter.getInstance().reportPage(getContext().getApplicationContext(), "comment_submit");
        presenter.submit(appId, versionId, expression, score, appPackage);
        // Kept for onSubmitResult, which passes it to the listener on success.
        comment = expression;
    }

    @Override
    public void onCancel() {
        cancel();
    }

    @Override
    public void onClose() {
        cancel();
    }

    public interface CommentSubmitListener {
        void onSubmitted(String comment);
    }

}
