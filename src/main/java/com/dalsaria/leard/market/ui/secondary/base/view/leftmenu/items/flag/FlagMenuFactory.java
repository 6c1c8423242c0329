/*
 * Builds FlagMenuHolder rows and drives the hot indicator from AppNeedUpdataEvent posts. a()
 * registers a subscriber on RxEventBus that observes on RxSchedulers.main() and shows or hides
 * currentHolder.hotView according to event.isNeed(). b() unregisters that subscriber. Only the
 * most recently created holder is tracked, because each call to a(ViewGroup) overwrites
 * currentHolder.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.flag;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.leard.market.provider.bll.event.app.AppNeedUpdataEvent;
import com.dalsaria.leard.market.provider.support.bus.EventBusSubscriber;
import com.dalsaria.leard.market.provider.support.bus.RxEventBus;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.MenuItemSelectListener;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.SecondaryMenuBinder;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class FlagMenuFactory extends d {
    /**
     * The single row that bus events update; it is replaced each time a holder is created.
     */
    FlagMenuHolder currentHolder;
    private SecondaryMenuBinder itemAdapter;
    private MenuItemSelectListener listener;
    /**
     * Kept so b() can pass the same subscriber to unregister.
     */
    private EventBusSubscriber<AppNeedUpdataEvent> updateSubscription;

    public FlagMenuFactory(Context context, SecondaryMenuBinder adapter, MenuItemSelectListener listener) {
        super(context);
        this.listener = listener;
        itemAdapter = adapter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Stored before returning so the event callback can reach this holder's hotView.
        currentHolder = new FlagMenuHolder(parent, itemAdapter, listener);
        return currentHolder;
    }


    @Override
    public void a() {
        super.a();
        //订阅应用更新监听
        subscribeAppUpdate();
    }

    @Override
    public void b() {
        super.b();
        // Guards against b() running before a() has registered anything.
        if (updateSubscription != null) {
            RxEventBus.getInstance().unregister(AppNeedUpdataEvent.class, updateSubscription);
        }
    }


    private void subscribeAppUpdate() {
        // register returns a subscriber for this event class; that same object is the one later
        // unregistered.
        updateSubscription = RxEventBus.getInstance().register(AppNeedUpdataEvent.class);
        // Subscribes on the io scheduler but observes on main, so the hot view is changed from the
        // main scheduler.
        updateSubscription
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribe(updateSubscription.new EventCallback<AppNeedUpdataEvent>() {
                    @Override
                    public void onEvent(AppNeedUpdataEvent event) {
                        // Events that arrive before any holder exists, or when the layout has no
                        // hot view, are ignored.
                        if (currentHolder == null || currentHolder.hotView == null) return;
                        // For example, an event with isNeed() true shows the badge, and a later
                        // event with false removes it from layout.
                        if (event.isNeed()) ViewUtils.showView(currentHolder.hotView);
                        else ViewUtils.goneView(currentHolder.hotView);
                    }
                });
    }
}
