package com.dalsaria.ralrerix.hades.provider.bll.inject.interactor;

import com.dalsaria.ralrerix.hades.provider.bll.interactor.contract.StatisticInteractor;

import dagger.internal.e;
import dagger.internal.j;

public final class InteractorFactory implements e {
    private static final boolean $assertionsOff;
    private final InteractorModule module;

    static {
        $assertionsOff = true;
    }

    @Override
    public Object b() {
        return this.provideInteractor();
    }

    public InteractorFactory(final InteractorModule module) {
        if (!InteractorFactory.$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public StatisticInteractor provideInteractor() {
        return j.a(this.module.provideInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<StatisticInteractor> create(final InteractorModule interactorModule) {
        return new InteractorFactory(interactorModule);
    }
}
