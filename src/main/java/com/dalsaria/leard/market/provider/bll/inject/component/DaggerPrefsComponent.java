/*
 * Builds a PrefsComponent that provides a PrefsHelper from GlobalPrefsFactory over a
 * GlobalPrefsModule. The Builder supplies a default module when none was set.
 */
package com.dalsaria.leard.market.provider.bll.inject.component;

import com.dalsaria.leard.market.provider.bll.inject.prefs.GlobalPrefsFactory;
import com.dalsaria.leard.market.provider.bll.inject.prefs.GlobalPrefsModule;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPrefsComponent implements PrefsComponent {
  private Provider<PrefsHelper> prefsProvider;
  private DaggerPrefsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static PrefsComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the first get(), so every providePrefs call on one component returns
    // the same PrefsHelper instance.
    this.prefsProvider = DoubleCheck.provider(GlobalPrefsFactory.create(builder.module));
  }

  @Override
  public PrefsHelper providePrefs() {
    return prefsProvider.get();
  }

  public static final class Builder {
    private GlobalPrefsModule module;

    private Builder() {

    }

    public PrefsComponent build() {
      if (module == null) {
        this.module = new GlobalPrefsModule();
      }
      return new DaggerPrefsComponent(this);
    }

    public Builder setModule(GlobalPrefsModule module) {
      // Rejects null at once, so build falls back to the default module only when setModule was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
