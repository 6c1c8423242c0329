/*
 * Builds a small option menu for one download entry and passes the picked option to a callback set
 * by the caller. The static create method reads the entry's DownloadStatus, adds one action option
 * that fits that state plus a delete option, and constructs the dialog. The dialog listens for its
 * own selections, so each pick reaches onOptionSelected, which maps the picked label to a
 * DownloadMenuListener method and then dismisses. setListener has to be called before the user
 * picks; otherwise a pick only closes the dialog.
 */
package com.dalsaria.leard.market.ui.downloader.menu;

import android.content.Context;
import android.view.View;

import com.dalsaria.colorado.ui.base.location.OptionListDialog;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class DownloadMenuDialog extends OptionListDialog implements OptionListDialog.OptionSelectListener {
    private PhrikeAppEntity entity;
    /**
     * The labels serve both as option text and as the keys onOptionSelected switches on, so create
     * and the case labels must keep using these same constants.
     */
    private static final String resumeLabel = "继续下载";
    private static final String installLabel = "立即安装";
    private static final String pauseLabel = "暂停";
    private static final String deleteLabel = "删除";

    public interface DownloadMenuListener {
        void install(Context context, PhrikeAppEntity entity);

        void delete(PhrikeAppEntity entity);

        void pause(PhrikeAppEntity entity);

        void start(PhrikeAppEntity entity);

        void resume(PhrikeAppEntity entity);

    }

    private DownloadMenuListener listener3;

    public DownloadMenuDialog(Context context, List<OptionItem> list, PhrikeAppEntity entity, boolean locationShow) {
        // One of two fixed values goes to the base dialog, chosen by locationShow.
        super(context, list, (locationShow) ? 252 : 306, null);
        // The dialog receives its own selections, while the caller's DownloadMenuListener is kept
        // separately in listener3.
        setListener(this);
        this.entity = entity;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The immersive flags hide the status and navigation bars while the dialog shows, and any
        // exception thrown here is swallowed so the dialog still opens.
        try {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } catch (Exception e) {
            //ignore
        }
    }

    public DownloadMenuDialog setListener(DownloadMenuListener listener) {
        listener3 = listener;
        return this;
    }

    public static DownloadMenuDialog create(Context context, PhrikeAppEntity entity, boolean locationShow) {
        List<OptionItem> options = new ArrayList<>();
        // A cancelled entry is reset to idle on the entity object itself, so it gets the resume
        // option, and picking that option later calls start rather than resume.
        if (entity.getStatus() == DownloadStatus.cancelled) {
            entity.setStatus(DownloadStatus.idle);
        }
        // For example, paused gives [resume, delete], completed gives [install, delete], and a
        // status not listed gives only [delete].
        switch (entity.getStatus()) {
            case start:
            case connecting:
            case downloading:
            case resumed:
                options.add(new OptionItem(R.drawable.icon_downloader_pause_foc,R.drawable.icon_downloader_pause_nor,pauseLabel));
                break;
            case pauseding:
            case paused:
            case idle:
            case waiting:
                options.add(new OptionItem(R.drawable.icon_downloader_download_foc,
                        R.drawable.icon_downloader_download_nor, resumeLabel));
                break;
            case completed:
                options.add(new OptionItem(R.drawable.icon_downloader_install_foc,
                        R.drawable.icon_downloader_install_nor, installLabel));
                break;
            case cancelled:
            default:
                break;
        }

        // Delete is added last, whatever the status.
        options.add(new OptionItem(R.drawable.icon_downloader_delete_foc, R.drawable.icon_downloader_delete_nor, deleteLabel));
        return new DownloadMenuDialog(context, options, entity, locationShow);
    }

    @Override
    public void onOptionSelected(int index) {
        // An index past the list or a missing entity closes the dialog without calling the
        // listener.
        if (options.size() <= index || entity == null) {
            dismiss();
            return;
        }

        String name = options.get(index).getName();
        switch (name) {
            case installLabel:
                if (listener3 != null) {
                    listener3.install(getContext(), entity);
                }
                break;
            case deleteLabel:
                if (listener3 != null) {
                    listener3.delete(entity);
                }
                break;
            case pauseLabel:
                if (listener3 != null) {
                    listener3.pause(entity);
                }
                break;
            case resumeLabel:
                if (listener3 != null) {
                    // Idle entries, including those reset from cancelled in create, are started,
                    // while paused or waiting ones are resumed.
                    if (entity.getStatus() == DownloadStatus.idle) {
                        listener3.start(entity);
                    } else {
                        listener3.resume(entity);
                    }
                }
                break;
        }
        // Every pick ends by closing the dialog, also when listener3 is null or the label matches
        // no case.
        dismiss();
    }
}
