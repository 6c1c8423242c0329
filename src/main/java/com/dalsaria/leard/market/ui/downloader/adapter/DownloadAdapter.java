/*
 * Backs the download grid with its own list of tasks, binding each to an AppRankItemView and
 * turning clicks, long presses and key code 82 presses into repository or installer calls.
 * updateItem copies progress fields from incoming events into the entry with the same package
 * name. handleInstallEvent drops an entry once its install or update succeeds and refreshes it
 * when one starts or fails. Each view holder remembers the task it last bound, which decides
 * between a label-only refresh and a full bind, and owns a one-second timer for the installing
 * label.
 */
package com.dalsaria.leard.market.ui.downloader.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.bll.inject.installer.SilentInstallHelper;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.ui.downloader.menu.DownloadMenuDialog;
import com.dalsaria.pro.itemview.view.AppRankItemView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadAdapter extends RecyclerView.Adapter {

    /**
     * Optional host callback; every use checks it for null, so without a listener the messages and
     * the empty signal are silently dropped.
     */
    private Listener listener;
    /**
     * Owned by the adapter: setItems copies references into it, so removals here leave the
     * caller's list unchanged, though both share the same entity objects, which updateItem mutates
     * in place.
     */
    private List<PhrikeAppEntity> items = new ArrayList<>();

    /**
     * The cast holds because createItemHolder only ever creates DownloadViewHolder, whatever the
     * view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DownloadViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    /**
     * A null list is ignored and keeps the current items. No change notification is sent, so this
     * suits a call before the adapter is attached, as the activity makes.
     */
    public void setItems(List<PhrikeAppEntity> appEntities) {
        if (appEntities == null) {
            return;
        }
        items.clear();
        items.addAll(appEntities);
    }

    @NonNull
    public DownloadAdapter.DownloadViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadViewHolder(new AppRankItemView(parent.getContext()));
    }

    public void bindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Matches entries by package name rather than by object, copies progress, status, total size
     * and downloaded size into each match, and notifies each changed row; the loop doesn't stop at
     * the first match, so duplicates all update. Example: an event with progress 40 for the
     * package at index 2 sets that entry's progress to 40 and calls notifyItemChanged(2). Unknown
     * packages change nothing.
     */
    public void updateItem(PhrikeAppEntity entity) {
        String packageName = entity.getPackageName();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPackageName().equals(packageName)) {
                items.get(i).setProgress(entity.getProgress());
                items.get(i).setStatus(entity.getStatus());
                items.get(i).setTotalSize(entity.getTotalSize());
                items.get(i).setDownloadedSize(entity.getDownloadedSize());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Acts only on INSTALL and UPDATE events; other event types, and result types other than
     * SUCCESS, START and FAILURE, are ignored.
     */
    public void handleInstallEvent(CarpoEvent event) {
        // 安装或更新
        if (EmCarpoEventType.INSTALL.equals(event.getCarpoEventType()) || EmCarpoEventType.UPDATE.equals(event.getCarpoEventType())) {
            if (EmCarpoEventResultType.SUCCESS.equals(event.getCarpoEventResultType())) {
                String packageName = event.getPackageName();
                // Only the first entry with the package is removed; breaking at once keeps the
                // index valid, since remove shifts the later entries down.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getPackageName().equals(packageName)) {
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                }
                // Runs even when no entry matched, so an event arriving while the list is already
                // empty repeats onEmpty.
                if (items.isEmpty() && listener != null) {
                    listener.onEmpty();
                }
            } else if (EmCarpoEventResultType.START.equals(event.getCarpoEventResultType())) {
                String packageName = event.getPackageName();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getPackageName().equals(packageName)) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            } else if (EmCarpoEventResultType.FAILURE.equals(event.getCarpoEventResultType())) {
                String packageName = event.getPackageName();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getPackageName().equals(packageName)) {
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds the task to the repository; no row is refreshed here, and a failure becomes a retry
     * message only when a listener is set.
     */
    private void startDownload(PhrikeAppEntity entity) {
        try {
            PhrikeRepositoryImpl.getInstance().add(entity);
        } catch (DownloadException e) {
            if (listener != null) {
                listener.showMessage("开始下载失败，请重试");
            }
        }
    }

    private void installApp(Context context, PhrikeAppEntity entity) {
        // A package already being installed gets a wait message instead, so repeated clicks don't
        // start a second install, and no statistic is reported.
        if (SilentInstallHelper.isInstalling(entity.getPackageName())) {
            if (listener != null) {
                listener.showMessage("正在安装应用，请稍候");
            }
            return;
        }
        StatReporter.getInstance().reportPage(AppContextHolder.getInstance().getApplication().getApplicationContext(), "download_install");
        // Hands the task id, downloaded file path and package name to the installer; the row
        // itself is not changed here.
        CarpoInstaller.getInstance().installWithFallback(context, entity.getTaskId(), entity.getFilePath(), entity.getPackageName());
    }

    private void resumeDownload(PhrikeAppEntity entity) {
        try {
            StatReporter.getInstance().reportPage(AppContextHolder.getInstance().getApplication().getApplicationContext(), "download_continue");
            // Resuming goes through the repository's update call and pausing below through remove;
            // only deleteDownload uses cancel and also drops the row.
            PhrikeRepositoryImpl.getInstance().update(entity);
        } catch (DownloadException e) {
            if (listener != null) {
                listener.showMessage("继续下载失败，请重试");
            }
        }
    }

    private void suspendDownload(PhrikeAppEntity entity) {
        try {
            StatReporter.getInstance().reportPage(AppContextHolder.getInstance().getApplication().getApplicationContext(), "download_suspend");
            PhrikeRepositoryImpl.getInstance().remove(entity);
        } catch (DownloadException e) {
            if (listener != null) {
                listener.showMessage("暂停下载失败，请重试");
            }
        }
    }

    /**
     * Deleting is refused while the package is being installed, and a failed cancel returns before
     * the list is touched.
     */
    private void deleteDownload(PhrikeAppEntity entity) {
        try {
            if (SilentInstallHelper.isInstalling(entity.getPackageName())) {
                if (listener != null) {
                    listener.showMessage("正在安装应用，请稍候");
                }
                return;
            }
            StatReporter.getInstance().reportPage(AppContextHolder.getInstance().getApplication().getApplicationContext(), "download_delete");
            PhrikeRepositoryImpl.getInstance().cancel(entity);
        } catch (DownloadException e) {
            if (listener != null) {
                listener.showMessage("删除任务失败，请重试");
            }
            return;
        }
        // The item leaves the list only after cancel has succeeded.
        int index = items.indexOf(entity);
        // The index is taken before removal so notifyItemRemoved gets the old position; a negative
        // index means the entity is no longer listed, for example after a successful install event
        // removed it, and then nothing else happens.
        if (index >= 0) {
            items.remove(entity);
            // onEmpty fires before the removal is notified, so the host shows its empty layout
            // before the adapter reports the last row gone.
            if (items.isEmpty() && listener != null) {
                listener.onEmpty();
            }
            notifyItemRemoved(index);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Holder for one task row; it handles clicks and key presses on its item view, and long
     * presses only in touch mode.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnKeyListener, View.OnLongClickListener {

        /**
         * Task from the last bind, null before the first one; clicks and the menu act on it, and
         * bind compares against it to detect a holder reused for another package.
         */
        PhrikeAppEntity entity;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            itemView.setOnKeyListener(this);
            itemView.setOnClickListener(this);
            // Detaching stops the installing timer, so reattaching rebinds the stored task to
            // restore the label and restart the animation if the install is still running.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (entity != null) {
                        bind(entity);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopInstallAnimation();
                }
            });
            // Long press opens the menu only if the view is in touch mode when the holder is
            // created; otherwise the menu comes from key code 82 in onKey.
            if(itemView.isInTouchMode()){
                itemView.setOnLongClickListener(this);
            }
        }

        public void bind(PhrikeAppEntity entity) {
            AppRankItemView rankItemView = (AppRankItemView) itemView;

            String operate = "";
            // Stopping first means no timer survives from a previous status; the timer is started
            // again below only for a completed task that is still installing.
            stopInstallAnimation();
            // A status with no case leaves operate empty and the indicators untouched, and for an
            // already bound package the description stays unchanged.
            switch (entity.getStatus()) {
                case idle:
                case waiting:
                    // 等待
                    operate = "等待中";
                    rankItemView.setDownProgress(0);
                    rankItemView.setPauseVisible(false);
                    rankItemView.setDownWaitVisible(true);
                    break;
                case paused:
                case pauseding:
                    // 下载暂停,这个时候显示暂停图标
                    operate = "已暂停";
                    rankItemView.setDownProgress(0);
                    rankItemView.setDownWaitVisible(false);
                    rankItemView.setPauseVisible(true);
                    break;
                case completed:
                    // 下载完成，这个时候显示安装
                    operate = "安装";
                    rankItemView.setPauseVisible(false);
                    rankItemView.setDownWaitVisible(false);
                    rankItemView.setDownProgress(100);
                    // A completed task that is still installing shows the installing label and
                    // starts the timer, which then overwrites the description each second.
                    if (SilentInstallHelper.isInstalling(entity.getPackageName())) {
                        startInstallAnimation();
                        operate = "正在安装";
                    }
                    break;
                case connecting:
                    operate = "正在连接";
                    rankItemView.setDownProgress(0);
                    rankItemView.setPauseVisible(false);
                    rankItemView.setDownWaitVisible(true);
                    break;
                case start:
                case resumed:
                case downloading:
                    // 正在下载
                    operate = "正在下载";
                    rankItemView.setPauseVisible(false);
                    rankItemView.setDownWaitVisible(false);
                    // If the progress carries a fraction, intValue drops it, so 37.6 shows as 37.
                    rankItemView.setDownProgress(entity.getProgress().intValue());
                    break;
            }
            // Rebinding the same package updates only the description, so frequent progress
            // updates don't reload title and icon; a first bind or a holder reused for another
            // package gets a full bind.
            if (this.entity != null && this.entity.getPackageName().equals(entity.getPackageName())) {
                if (!StringUtils.isEmpty(operate)) {
                    rankItemView.setDesc(operate);
                }
            } else {
                rankItemView.bindTitleAndRank(entity.getAppName(), null);
                // An empty icon value or the literal text null falls back to the icon of the
                // installed package, read through PackageManager.
                if (TextUtils.isEmpty(entity.getIcon()) || "null".equalsIgnoreCase(entity.getIcon())) {
                    try {
                        rankItemView.bindIconAndDesc(AppContextHolder.getInstance().getApplication().getPackageManager().getPackageInfo(entity.getPackageName(), PackageManager.GET_META_DATA).applicationInfo.loadIcon(AppContextHolder.getInstance().getApplication().getPackageManager()), operate);
                    } catch (Exception e) {
                        // Any failure, such as the package not being installed, falls back to
                        // bindAppInfo with the stored icon value.
                        rankItemView.bindAppInfo(entity.getIcon(), operate, null, null);
                    }
                } else {
                    rankItemView.bindAppInfo(entity.getIcon(), operate, null, null);
                }
            }
            // Stored last, so the comparison above sees the previously bound task.
            this.entity = entity;
        }

        /**
         * Handle of the running installing timer; it is non-null while the animation runs, which
         * keeps startInstallAnimation from starting a second timer.
         */
        private Disposable timerDisposable;

        private void startInstallAnimation() {
            if (timerDisposable == null) {
                // Ticks every second with no initial delay; mapping (l + 1) % 4 turns 0, 1, 2, 3,
                // 4 into 1, 2, 3, 0, 1, so the label cycles through one, two and three dots and
                // then none.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .map((l) -> (l + 1) % 4)
                        .subscribe(new RxCompatObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Saved as soon as the subscription is set up, so a second call
                                // before the first tick already sees a running timer.
                                timerDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Builds as many dots as the tick value, and each tick also hides
                                // the wait indicator.
                                StringBuilder s = new StringBuilder();
                                for (int i = 0; i < aLong; i++) {
                                    s.append(".");
                                }
                                ((AppRankItemView) itemView).setDownWaitVisible(false);
                                ((AppRankItemView) itemView).setDesc(String.format("正在安装%s", s.toString()));
                            }
                        });
            }
        }

        /**
         * Disposing ends the interval, and clearing the field lets a later startInstallAnimation
         * create a fresh timer.
         */
        private void stopInstallAnimation() {
            if (timerDisposable != null) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        }

        /**
         * Only the key-down of key code 82 opens the menu and consumes the event; every other key
         * and every key-up returns false, so normal handling such as focus movement continues.
         */
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (82 == i) {
                    showMenu(view.getContext());
                    return true;
                }
                return false;
            }
            return false;
        }

        /**
         * Opens the menu for the holder's current task and passes touch mode on to the dialog;
         * each menu action calls the matching private adapter operation, so the same failure
         * messages and install checks apply.
         */
        private void showMenu(Context context) {
            DownloadMenuDialog.create(context, entity,itemView.isInTouchMode())
                    .setListener(new DownloadMenuDialog.DownloadMenuListener() {
                        @Override
                        public void delete(PhrikeAppEntity entity) {
                            deleteDownload(entity);
                        }

                        @Override
                        public void pause(PhrikeAppEntity entity) {
                            suspendDownload(entity);
                        }

                        @Override
                        public void install(Context context, PhrikeAppEntity entity) {
                            installApp(context, entity);
                        }

                        @Override
                        public void start(PhrikeAppEntity entity) {
                            startDownload(entity);
                        }

                        @Override
                        public void resume(PhrikeAppEntity entity) {
                            resumeDownload(entity);
                        }
                    }).showAt(itemView);
        }

        /**
         * Clicking maps the status to one action: idle starts, waiting and paused states resume,
         * completed installs, and connecting or downloading states pause; for example, a click on
         * a paused row calls resumeDownload.
         */
        @Override
        public void onClick(View v) {
            switch (entity.getStatus()) {
                case idle:
                    startDownload(entity);
                    break;
                case waiting:
                case paused:
                case pauseding:
                    resumeDownload(entity);
                    break;
                case completed:
                    installApp(v.getContext(), entity);
                    break;
                case connecting:
                case start:
                case resumed:
                case downloading:
                    suspendDownload(entity);
                    break;
            }
        }

        /**
         * Returning true consumes the long press, so no click follows and the menu opens without
         * also toggling the download.
         */
        @Override
        public boolean onLongClick(View v) {
            showMenu(v.getContext());
            return true;
        }

    }

    /**
     * Host callbacks: onEmpty comes after handleInstallEvent or deleteDownload leaves the list
     * empty, and showMessage carries failure and please-wait texts.
     */
    public interface Listener {
        void onEmpty();

        void showMessage(String message);
    }

}
