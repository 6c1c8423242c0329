// Stands in for the ad service's (euthenia) corner-ad alignment; the ad service is not rebuilt.
package com.dalsaria.euthenia.ui;

public enum AdContainerAlign {
    DEFAULT,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM
}
