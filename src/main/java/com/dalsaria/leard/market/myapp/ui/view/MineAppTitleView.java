/*
 * Builds the header of the my-apps screen: an update banner, an edit hint, and download-manager
 * and about entries. initViews picks the hint text for the current input mode, adds key handling
 * to the banner's ignore button, routes the two entries to router paths, and scales them on focus.
 * updateMessage posts an AppNeedUpdataEvent on RxBus and refreshes the banner from the same list.
 * The left-key callback is optional shared state that the key handler reads.
 */
package com.dalsaria.leard.market.myapp.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.colorado.app.router.Router;
import com.dalsaria.colorado.ui.control.animation.focus.FocusScaleAnimator;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.leard.market.provider.bll.event.app.AppNeedUpdataEvent;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.support.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MineAppTitleView extends CRelativeLayout implements View.OnFocusChangeListener{

    private MineAppMessageView messageView;
    private CRelativeLayout downManageLayout;
    private CRelativeLayout aboutLayout;

    public MineAppTitleView(Context context) {
        super(context);
        initViews();
    }

    public MineAppTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MineAppTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated header, so the lookups below find its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.myapp_view_mine_app_head, this);
        messageView = findViewById(R.id.view_mine_app_title_message_view);
        CTextView deleteTv = findViewById(R.id.view_mine_app_title_delete_tv);
        downManageLayout = findViewById(R.id.view_mine_app_title_down_manage_rl);
        aboutLayout = findViewById(R.id.view_mine_app_title_about_rl);

        // In touch mode the hint tells the user to long-press, and otherwise to press the menu
        // key. The key word is coloured through an HTML font tag.
        if(downManageLayout.isInTouchMode()){
            deleteTv.setText(Html.fromHtml(
                    "<font color='#2FA0E3'>长按</font>编辑应用"));
        }else{
            deleteTv.setText(Html.fromHtml(
                    "按<font color='#2FA0E3'>菜单键</font>编辑应用"));
        }

        // The listener reacts only to ACTION_DOWN. Key-up events and other keys return false.
        messageView.getIgnoreView().setOnKeyListener((v, keyCode, event) -> {
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
                    // A left press runs the optional callback but still returns false, so the
                    // event is not consumed here.
                    if(leftKeyListener!=null){
                        leftKeyListener.matches();
                    }
                }else  if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                    if(getRootView() != null) {
                        // The app list is found by id anywhere in the window's view tree. If it is
                        // found, it takes focus and the event is consumed. If not, the code falls
                        // through to return false.
                        RecyclerView recyclerView = getRootView().findViewById(R.id.activity_mine_app_apps_rv);
                        if(recyclerView != null) {
                            recyclerView.requestFocus();
                            return true;
                        }

                    }
                }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                    // Up is always consumed while the ignore button has focus, so focus cannot
                    // move upward from it.
                    return true;
                }
            }
            return false;
        });

        downManageLayout.setOnClickListener(v -> {
            Router.open(v.getContext(), "db://downloader");
        });
        aboutLayout.setOnClickListener(v -> {
            Router.open(v.getContext(), "dbl://about");
        });

        downManageLayout.setOnFocusChangeListener(this);
        aboutLayout.setOnFocusChangeListener(this);

    }

    public void updateMessage(List<MineAppItemComb> updateList) {
        // An empty list posts (false, 0). A list of five items posts (true, 5).
        final boolean needUpdate = !ListUtils.isEmpty(updateList);
        RxBus.getInstance().post(new AppNeedUpdataEvent(needUpdate, needUpdate ? updateList.size() : 0));

        if(!ListUtils.isEmpty(updateList)){
            messageView.showUpdateCount(updateList);
        }else {
            // An empty list, not null, is passed so the banner's empty check hides it.
            messageView.showUpdateCount(new ArrayList<>());
        }

    }

    public void setMessageClickListener(@NonNull MineAppMessageView.OnViewClickListener listener3) {
        messageView.setClickListener(listener3);

    }

    /**
     * Optional. While it is null, left presses on the ignore button only skip the callback.
     */
    private KeyCondition leftKeyListener;

    public void setLeftKeyListener(KeyCondition leftKeyListener) {
        this.leftKeyListener = leftKeyListener;
    }

    public boolean isMessageVisible() {
        // Only VISIBLE counts. INVISIBLE and GONE both return false.
        return messageView.getVisibility() == View.VISIBLE;
    }

    public CTextView getIgnoreView() {
        return messageView.getIgnoreView();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A focused entry turns white and scales to 1.25. Losing focus restores the 40% white
        // shared with the banner and runs the same animator with false.
        view.setBackgroundColor(hasFocus ? ResourceUtils.getColor(getContext(), R.color.color_white) : 0x66FFFFFF);
        FocusScaleAnimator.getInstance().setScale(1.25f).animate(view, hasFocus);

    }
}
