/*
 * Activity-style lifecycle callbacks, invoked by LifecycleManager's dispatch methods.
 */
package com.dalsaria.colorado.ui.base.lifecycle;

import android.os.Bundle;

public interface LifecycleListener {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

}
