/*
 * Creates the app detail header row and passes download and install events to it. The constructor
 * subscribes to two event bus streams. Each event is delivered on the main thread to the most
 * recently created header holder. b() removes both subscriptions. Events that arrive before a()
 * has created a holder are dropped.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.head.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.phrike.PhrikeAppDownloadEvent;
import com.dalsaria.leard.market.provider.support.bus.EventBus;
import com.dalsaria.leard.market.provider.support.bus.EventBusSubscriber;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

import io.reactivex.functions.Consumer;

public class HeaderHolderFactory extends d {

    /**
     * a() writes this field and both subscribers read it. Each new holder replaces the previous
     * one, so only the latest receives events.
     */
    HeaderViewHolder holder;

    private AppDetailFeedAdapter feedAdapter;

    private HeaderViewHolder.HeaderClickListener listener;

    public HeaderHolderFactory(Context context, AppDetailFeedAdapter feedAdapter, HeaderViewHolder.HeaderClickListener listener) {
        super(context);
        this.feedAdapter = feedAdapter;
        this.listener = listener;
        // Events flow from the moment the factory is built until b() is called.
        registerSubscribers();
    }

    @Override
    public c_2 a(ViewGroup parent) {
        holder = new HeaderViewHolder(parent, this.feedAdapter, this.listener);
        return holder;
    }

    @Override
    public void b() {
        super.b();
        // Unsubscribing here stops events from reaching a holder after the factory is released.
        unregisterSubscribers();
    }

    EventBusSubscriber<PhrikeAppDownloadEvent> phrikeSubscriber;
    EventBusSubscriber<CarpoEvent> carpoSubscriber;


    void registerSubscribers() {
        // 监听软件下载完成
        phrikeSubscriber = EventBus.getInstance().subscribe(PhrikeAppDownloadEvent.class);
        // Events are observed on the main thread because the holder updates views in response to
        // them.
        phrikeSubscriber.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<PhrikeAppDownloadEvent>() {
                    @Override
                    public void accept(@NonNull PhrikeAppDownloadEvent event) throws Exception {
                        // A null holder means a() has not run yet, and the event is dropped, not
                        // queued.
                        if (event == null || holder == null) {
                            return;
                        }
                        holder.onPhrikeAppEntity(event.getAppEntity());
                    }
                });
        // 监听软件静默安装、卸载
        carpoSubscriber = EventBus.getInstance().subscribe(CarpoEvent.class);
        carpoSubscriber.subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<CarpoEvent>() {
                    @Override
                    public void accept(@NonNull CarpoEvent event) throws Exception {
                        if (event == null || holder == null) {
                            return;
                        }
                        holder.onCarpoEvent(event);
                    }
                });
    }

    void unregisterSubscribers() {
        // The null checks let unregistering run even when a subscriber field was never set.
        if (phrikeSubscriber != null) {
            EventBus.getInstance().unsubscribe(PhrikeAppDownloadEvent.class, phrikeSubscriber);
        }
        if (carpoSubscriber != null) {
            EventBus.getInstance().unsubscribe(CarpoEvent.class, carpoSubscriber);
        }
    }

}
