/*
 * Adapts FileModule.provideFileStore to Dagger's Factory interface. get and createFileStore apply
 * a non-null check, while proxyProvideFileStore calls the module directly.
 */
package com.dalsaria.leard.market.provider.bll.inject.file;

import com.dalsaria.leard.market.provider.dal.file.FileLocator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFileStoreFactory implements Factory<FileLocator> {
    private static final boolean $assertionsOff = true;
    private final FileModule module;

    @Override // javax.inject.Provider
    public FileLocator get() {
        return createFileStore();
    }

    public ProvideFileStoreFactory(FileModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    /**
     * Each call runs the module method again, which recomputes the hash and builds a fresh
     * FileStoreImpl, since this factory keeps no instance of its own.
     */
    public FileLocator createFileStore() {
        return Preconditions.checkNotNull(this.module.provideFileStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FileLocator> create(FileModule module) {
        return new ProvideFileStoreFactory(module);
    }

    /**
     * Gives static access to the package-private provideFileStore but skips the null check, so a
     * null result passes straight through to the caller.
     */
    public static FileLocator proxyProvideFileStore(FileModule instance) {
        return instance.provideFileStore();
    }
}
