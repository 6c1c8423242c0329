/*
 * Builds a new AppTopicPresenter on each get. The view from viewProvider goes to the constructor,
 * and the members injector then sets the fields the constructor cannot receive. The order matters
 * because the interactor is assigned only by injectMembers.
 */
package com.dalsaria.leard.market.ui.topic.app;

import com.allalor.mvp.layer.viewer.BaseViewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppTopicPresenter_Factory implements Factory<AppTopicPresenter> {
    private static final boolean assertionsDisabled;
    private final MembersInjector<AppTopicPresenter> membersInjector;
    private final Provider<BaseViewer> viewProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public AppTopicPresenter get() {
        return newAppTopicPresenter();
    }

    public AppTopicPresenter_Factory(MembersInjector<AppTopicPresenter> membersInjector2, Provider<BaseViewer> provider) {
        if (!assertionsDisabled && membersInjector2 == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector2;
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.viewProvider = provider;
    }

    public AppTopicPresenter newAppTopicPresenter() {
        // A new presenter and a fresh view lookup per call; nothing is cached.
        AppTopicPresenter instance = new AppTopicPresenter(this.viewProvider.get());
        // Until this returns, the presenter's interactor is null.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AppTopicPresenter> create(MembersInjector<AppTopicPresenter> membersInjector2, Provider<BaseViewer> provider) {
        return new AppTopicPresenter_Factory(membersInjector2, provider);
    }
}
