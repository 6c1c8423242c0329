/*
 * Shows a single evaluation comment in a blurred-background popup. The text view scrolls when the
 * comment is long. The static show builds and displays the dialog and returns it, so a caller can
 * chain setComment. setComment only works after onCreate has bound commentText; before that the
 * field is null.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundView;
import com.dalsaria.palaemon.view.DBTextView;

public class EvaluateDetailDialog extends BlurBackgroundView {
    private DBTextView commentText;

    public static EvaluateDetailDialog show(Context context) {
        EvaluateDetailDialog dialog = new EvaluateDetailDialog(context);
        dialog.show();
        return dialog;
    }

    public EvaluateDetailDialog(Context context) {
        super(context);
        setUseBlurBackground(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate_detail_item);
        initViews();
    }

    private void initViews() {
        commentText = (DBTextView) findViewById(R.id.dialog_evaluate_detail_item_comment_tv);
        // Lets text taller than the view scroll instead of being cut off.
        commentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public EvaluateDetailDialog setComment(String comment) {
        commentText.setText(comment);
        return this;
    }
}
