/*
 * A Dagger module that binds each interactor type from the api package to a class from the app
 * package. Every provider method builds a new instance with a no-argument constructor. AppRouter
 * hands a new InteractorModule to the component builder, and
 * ProvideAppDownloadInfoInteractorFactory calls one of its methods.
 */
package com.dalsaria.leard.market.di.providers;

import com.dalsaria.colorado.scope.PerApp;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInfoInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppEvaluateInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.TextProvider;

import dagger.Module;
import dagger.Provides;

/**
 * 用于创建基于业务的Interactor
 */

@Module
public class InteractorModule {

    /**
     * 基于首页推荐的Domain处理类 Domain
     */
    @PerApp
    @Provides
    public AppRecommendInteractor provideAppRecommendInteractor() {
        // This class shares its simple name with the imported api type, so it is written fully
        // qualified to avoid the clash; the detail, topic and download-info providers do the same.
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppRecommendInteractor();
    }

    /**
     *应用详情页Domain处理类 Domains
     */
    @PerApp
    @Provides
    public AppDetailInteractor provideAppDetailInteractor() {
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppDetailInteractor();
    }


    /**
     * 下载相关操作
     */
    @PerApp
    @Provides
    public AppDownloadInteractor provideAppDownloadInteractor() {
        // The Impl classes don't clash with the imports, but they are written fully qualified like
        // the rest.
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInteractorImpl();
    }


    /**
     * 搜索相关操作
     */
    @PerApp
    @Provides
    public SearchInteractor provideSearchInteractor() {
        return new com.dalsaria.leard.market.provider.bll.interactor.app.SearchInteractorImpl();
    }

    /**
     * app评论签约相关接口
     */
    @PerApp
    @Provides
    public AppEvaluateInteractor provideAppEvaluateInteractor() {
        // Evaluate requests are served by the comment interactor class, whose name differs from
        // the bound type.
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppCommentInteractor();
    }

    /**
     * 我的应用接口类
     */
    @PerApp
    @Provides
    public MineAppInteractor provideMineAppInteractor() {
        return new com.dalsaria.leard.market.provider.bll.interactor.app.MineAppInteractorImpl();
    }

    /**
     * app应用专题相关接口
     */
    @PerApp
    @Provides
    public AppTopicInteractor provideAppTopicInteractor() {
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppTopicInteractor();
    }


    /**
     * 应用品牌安装相关信息
     */
    @PerApp
    @Provides
    public AppDownloadInfoInteractor provideAppDownloadInfoInteractor() {
        return new com.dalsaria.leard.market.provider.bll.interactor.app.AppDownloadInfoInteractor();
    }


    /**
     * 应用欢迎界面
     */
    @PerApp
    @Provides
    public SplashInteractor provideSplashInteractor() {
        // Splash data and splash about text come from two separate classes; the about class is
        // bound just below.
        return new com.dalsaria.leard.market.provider.bll.interactor.app.SplashInteractorImpl();
    }


    /**
     * provide Splash_About
     */
    @PerApp
    @Provides
    public TextProvider provideTextProvider() {
        // TextProvider is bound to the splash about interactor; it is the only provider whose
        // return type is not named as an interactor.
        return new com.dalsaria.leard.market.provider.bll.interactor.app.SplashAboutInteractor();
    }
}
