package com.dalsaria.colorado.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Utility to help manage initializing Glide.
 */
public final class GlideHelper {

    /**
     * Static helpers only. No instances are created.
     */
    private GlideHelper() {
    }

    /**
     * Returns a directory with a default name in the private cache directory of the application to
     * use to store retrieved media and thumbnails.
     *
     * @param context A context.
     * @see #getPhotoCacheDir(android.content.Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Returns a directory with the given name in the private cache directory of the application to
     * use to store retrieved media and thumbnails.
     *
     * @param context   A context.
     * @param cacheName The name of the subdirectory in which to store the cache.
     * @see #getPhotoCacheDir(android.content.Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context,
                                        @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Get the singleton.
     *
     * @return the singleton
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        // Replaces the process-wide Glide singleton with the given instance. The annotations limit
        // this to tests.
        Glide.init(glide);
    }

    /**
     * Initializes Glide with the given builder.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the process-wide singleton from the given builder. The annotations limit this to
        // tests.
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Drops the singleton, so the next get or with call builds a new one.
        Glide.tearDown();
    }

    /**
     * Returns a request manager to use to start a load.
     *
     * @param context Any context.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Context context) {
        // The cast succeeds only if Glide is set up to create ImageRequestManager instances.
        // Otherwise every getRequestManager overload throws ClassCastException.
        return (ImageRequestManager) Glide.with(context);
    }


    /**
     * Returns a request manager to use to start a load.
     *
     * @param activity An activity to attach the returned manager to.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Activity activity) {
        // Loads started from this manager follow the lifecycle of the given activity.
        return (ImageRequestManager) Glide.with(activity);
    }

    /**
     * Returns a request manager to use to start a load.
     *
     * @param activity An activity to attach the returned manager to.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    /**
     * Returns a request manager to use to start a load.
     *
     * @param fragment A fragment to attach the returned manager to.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Fragment fragment) {
        // Loads started from this manager follow the lifecycle of the given support fragment.
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * Returns a request manager to use to start a load.
     *
     * @param fragment A fragment to attach the returned manager to.
     */
    @Deprecated
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull android.app.Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * Returns a request manager to use to start a load.
     *
     * @param view The view to use to find a surrounding Context that is an Activity or a Fragment.
     */
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull View view) {
        // When no enclosing Fragment or Activity is found, the lookup falls back to broader
        // contexts.
        return (ImageRequestManager) Glide.with(view);
    }


}
