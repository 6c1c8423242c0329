/*
 * Draws the countdown number centred in the circular bar: progress divided by SplashAdView's
 * progress step, rounded, plus one, drawn in textColor at a size of time dp.
 */
package app.ad.sdk.ui.widget.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.splash.ad.SplashAdView;
import app.util.DimenUtil;

public class CountdownPainter implements CircularProgressBar.ProgressPainter {

    public int textColor = 0xFFFFEA04;

    @Override
    public void drawProgress(Canvas canvas, RectF rectF, float centerX, float centerY, float strokeWidth, int progress, int time) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize(DimenUtil.dpToPx(time));
        textPaint.setColor(textColor);
        // With a nonzero step, progress 0 shows 1.
        String text = String.valueOf(Math.round(progress / SplashAdView.getProgressStep()) + 1);
        // Subtracting half the text width centres it horizontally. Subtracting the mean of descent
        // and ascent, where ascent is negative, centres the glyphs vertically on centerY.
        canvas.drawText(text,
                centerX - (textPaint.measureText(text) / 2),
                centerY - ((textPaint.descent() + textPaint.ascent()) / 2),
                textPaint);
    }
}
