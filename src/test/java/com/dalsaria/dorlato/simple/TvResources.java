package com.dalsaria.dorlato.simple;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The launcher's device is a TV: a view not yet on screen asks the framework's
 * config_defaultInTouchMode whether it is in touch mode, which a TV answers false.
 */
@Implements(Resources.class)
public class TvResources extends ShadowResources {

    private static final int DEFAULT_IN_TOUCH_MODE = 17891629; // android:bool/config_defaultInTouchMode

    @RealObject
    private Resources resources;

    @Implementation
    protected boolean getBoolean(int id) {
        return id != DEFAULT_IN_TOUCH_MODE && reflector(ResourcesReflector.class, resources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
