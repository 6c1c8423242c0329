/*
 * Shows an exit popup that lists recommended app ads, with a replay button (held as homeView) and
 * an exit button. createView builds an AdRecommendView, canBind passes it to bindAd, and bindAd
 * wires the key and click listeners, fills the list, starts a home-key monitor and shows a
 * PopupDialog. bindAd sets exitView, homeView, dialog and homeCallback, and the handlers read
 * them, so bindAd must run before any click or key can be handled. onBind calls releaseView, which
 * empties the list and unregisters the monitor.
 */
package app.ad.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.ad.holder.AdContainer;
import app.binding.BaseAdBinder;
import app.euthenia.install.HomeKeyMonitor;
import adsdk.lib.core.ui.ads.recommend.widget.PopupDialog;

public class AdExitDialogController extends BaseAdBinder implements View.OnClickListener {
    /**
     * The exit button, taken from the view in bindAd, compared by identity in the handlers.
     */
    public TextView exitView;
    public TextView homeView;
    /**
     * Created and registered in bindAd; releaseView unregisters it.
     */
    public HomeKeyMonitor homeCallback;
    public PopupDialog dialog;

    @Override
    public void onClick(View v) {
        // With no callback, clicks do nothing and the dialog stays open.
        if (callback != null) {
            if (v == homeView) {
                callback.onStart();
                dialog.dismiss();
            } else if (v == exitView) {
                // On exit, the dialog is dismissed before "click exit" is reported; on replay,
                // onStart runs first.
                dialog.dismiss();
                callback.onMessage("click exit");
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled here, so each press acts once; key-up and repeats go to the
        // superclass.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKey(v, keyCode, event);
        }

        if (callback != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (v == homeView) {
                    callback.onStart();
                    PopupDialog.dismiss(dialog);
                    return true;
                } else if (v == exitView) {
                    // Unlike the click path, pressing Enter on exit also sets the ad manager's
                    // request flag before reporting.
                    DalsariaAdManager.setIsRequest(true);
                    callback.onMessage("click exit");
                    PopupDialog.dismiss(dialog);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // Back and Escape act like the replay button, whichever view has focus.
                callback.onStart();
                PopupDialog.dismiss(dialog);
                return true;
            }
        }

        // Keys not handled above return false, so default key handling still runs.
        return false;
    }

    @Nullable
    @Override
    public View createView(@NonNull Context context) {
        return createContentView(context);
    }

    @Override
    public boolean canBind(View view, AdContainer container) throws Throwable {
        // Both casts throw ClassCastException if the caller passes a different view or container
        // type.
        return bindAd((AdRecommendView) view, (AdListHolder) container);
    }

    @Nullable
    public AdRecommendView createContentView(@NonNull Context context) {
        return new AdRecommendView(context);
    }

    @Override
    public void onBind(View view) throws Throwable {
        releaseView((AdRecommendView) view);
    }

    /**
     * The key listener is set on the container view as well as on both buttons. Focus starts on
     * exit, so Enter without moving focus reports "click exit". Returns true in every path.
     */
    public boolean bindAd(AdRecommendView view, AdListHolder content) throws Throwable {
        exitView = view.getExitButton();
        homeView = view.getReplayButton();
        exitView.setFocusable(true);
        homeView.setFocusable(true);
        view.setOnKeyListener(this);
        homeView.setOnKeyListener(this);
        exitView.setOnKeyListener(this);
        homeView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        exitView.requestFocus();

        view.setAdList(content.getAdList());

        //获取HomeKeyEventBroadCastReceiver需要的管理器
        homeCallback = new HomeKeyMonitor(DalsariaAdManager.getInstance().getApplicationContext());

        //设置监听
        homeCallback.setListener(new HomeKeyMonitor.HomeKeyListener() {
            @Override
            public void onHomeKey() {
                // A Home key press reports "click home" only when a callback exists, but always
                // closes the dialog.
                if (callback != null) {
                    callback.onMessage("click home");
                }
                dialog.dismiss();
            }

            @Override
            public void onRecentApps() {
            }
        });

        //开启广播监听
        homeCallback.register();

        // The dialog is shown first and then given the view; the monitor is already registered by
        // this point.
        dialog = new PopupDialog(view.getContext());
        dialog.show();
        dialog.setView(view);
        return true;
    }

    /**
     * Either field may be null if bindAd never ran or failed early, so each is checked on its own.
     */
    public void releaseView(AdRecommendView view) throws Throwable {
        if (view != null) {
            view.clearAdList();
        }
        if (homeCallback != null) {
            homeCallback.unregister();
        }
    }
}
