/*
 * Dagger module that supplies a Viewer and its Context through a weak reference, so the module
 * does not keep the viewer alive; both providers return null once the viewer has been collected.
 */
package com.dalsaria.colorado.context;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.colorado.scope.PerFragment;
import com.allalor.mvp.layer.viewer.Viewer;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@PerFragment
@Module
public class ContextHolder {

  private WeakReference<Viewer> hostRef;

  public ContextHolder(Viewer host) {
      hostRef = new WeakReference<>(host);
  }


  @Provides
  public Viewer getHost() {
      return hostRef == null ? null : hostRef.get();
  }

  @Provides
  @Nullable
  public Context getContext() {
    if (hostRef != null) {
      Viewer viewer = hostRef.get();
      if (viewer != null) {
        return viewer.getContext();
      }
    }
    return null;
  }
}
