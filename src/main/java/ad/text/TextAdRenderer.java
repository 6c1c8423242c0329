/*
 * Renders a text ad into a plain TextView. createView builds the view, canBind copies the ad's
 * text into it, and onBind passes the view to a reset hook that currently does nothing.
 */
package ad.text;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.ad.holder.AdContainer;
import app.binding.BaseAdBinder;

public class TextAdRenderer extends BaseAdBinder {

    @Nullable
    @Override
    public View createView(@NonNull Context context) {
        return createTextView(context);
    }

    @Nullable
    public TextView createTextView(@NonNull Context context) {
        return new TextView(context);
    }

    @Override
    public boolean canBind(View view, AdContainer ad) throws Throwable {
        // Both casts throw ClassCastException unless the view is a TextView and the ad a
        // TextAdData, as produced by createTextView and TextAdRequest.
        return bindText((TextView) view, (TextAdData) ad);
    }

    @Override
    public void onBind(View view) throws Throwable {
        resetView((TextView) view);
    }

    public boolean bindText(TextView view, TextAdData ad) throws Throwable {
        view.setText(ad.getText());
        return true;
    }

    public void resetView(TextView view) throws Throwable {
    }

}
