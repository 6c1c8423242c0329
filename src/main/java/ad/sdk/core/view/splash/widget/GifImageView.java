/*
 * Decodes GIF bytes into a Movie and draws the frame for the current time, stretched to the view.
 * setData loads the bytes and stops playback, start plays from now, and each draw while playing
 * schedules the next, so the GIF loops until recycle or new data.
 */
package ad.sdk.core.view.splash.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * An image view that plays GIF bytes (android.graphics.Movie), scaled to the view.
 */
public class GifImageView extends ImageView {
    private Movie movie;
    private long startTime;
    private boolean playing;

    public GifImageView(Context context) {
        super(context);
    }

    public void setData(byte[] bytes) {
        // A failed decode gives a null movie, which onDraw treats like no data and draws as a
        // plain ImageView.
        movie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        playing = false;
        invalidate();
    }

    public void start() {
        if (movie != null) {
            startTime = SystemClock.uptimeMillis();
            playing = true;
            invalidate();
        }
    }

    /** The first frame at the GIF's own size, or null when there is no GIF. */
    public Bitmap getFirstFrame() {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        movie.setTime(0);
        movie.draw(new Canvas(bitmap), 0, 0);
        return bitmap;
    }

    public void recycle() {
        playing = false;
        movie = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        int duration = movie.duration();
        // Frame time wraps by the duration: with a 1000 ms GIF, 2500 ms after start gives time
        // 500; a stopped view or zero duration shows time 0.
        int time = playing && duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0;
        movie.setTime(time);
        canvas.save();
        // Width and height scale separately, so the aspect ratio is not kept.
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) {
            postInvalidateOnAnimation();
        }
    }
}
