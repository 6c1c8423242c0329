/*
 * Supplies the FileLocator as a FileStoreImpl keyed by the MD5 of the current user id taken from
 * AppContextHolder.
 */
package com.dalsaria.leard.market.provider.bll.inject.file;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.inject.scope.UserPrefsScope;
import com.dalsaria.leard.market.provider.dal.file.FileLocator;
import com.dalsaria.leard.market.provider.dal.file.FileStoreImpl;
import com.dalsaria.leard.market.provider.dal.channel.Md5Utils;

import dagger.Module;
import dagger.Provides;

@Module
@UserPrefsScope
public class FileModule {
    @Provides
    @UserPrefsScope
    FileLocator provideFileStore() {
        // Because this binding is scoped, it runs only once per component, so a user id that
        // changes later is never seen by that component's FileLocator.
        return new FileStoreImpl(Md5Utils.md5(AppContextHolder.getInstance().getUserId(-1L)));
    }
}
