/*
 * Shows an app comment as scrollable text in a dialog with a blurred background. setComment writes
 * into commentView, which is assigned only in onCreate, so it can run only once the dialog has
 * been created. Callers go through showDialog first and chain setComment on the returned dialog.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundView;
import com.dalsaria.palaemon.view.DBTextView;

public class AppDetailCommentDialog extends BlurBackgroundView {
    private DBTextView commentView;

    public AppDetailCommentDialog(Context context) {
        super(context);
        setSkipDefaultLayout(true);
    }

    public static AppDetailCommentDialog showDialog(Context context) {
        AppDetailCommentDialog dialog = new AppDetailCommentDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_detail_comment);
        initViews();
        setUseBlurBackground(true);
    }

    private void initViews() {
        commentView = findViewById(R.id.tv_app_comment_dialog_detail);
        // Lets comment text that is longer than the view scroll inside it instead of being cut
        // off.
        commentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public AppDetailCommentDialog setComment(String content){
        commentView.setText(content);
        return this;
    }
}
