/*
 * Contract for changing a height, at once or animated, with step, start and end notifications.
 */
package com.dalsaria.colorado.autochange;

public interface HeightController {

    int getHeight();

    void setHeight(boolean immediately, int toHeight);

    void onHeightChanged(int height);

    void cancel();

    void onChangeStart();

    void onChangeEnd();
}
