/*
 * Base holder that lets subclasses bind their data at most once between resets, and starts the
 * host activity's postponed enter transition. The c override clears the once-flag and, when a
 * subclass supplies a transition view, gives it a transition name before starting the transition
 * on the next animation frame. Subclasses override bindData, onSelect, reset, getTransitionView
 * and getTransitionName.
 */
package com.dalsaria.leard.market.ui.base.transition;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public abstract class BaseRecyclerHolder extends c_2 {

    /**
     * Cleared only in c and set in dispatchTransition, so any number of enterTransition calls in
     * between run bindData just once.
     */
    private boolean transitionStarted;

    /**
     * 绑定数据，在下一次 c() 重置前只执行一次
     */
    public final void enterTransition() {
        dispatchTransition(this, g());
    }

    /**
     * Checks the flag before setting it, so a second call that arrives before c returns without
     * binding again.
     */
    private void dispatchTransition(final c_2 viewHolder, SeizePosition seizePosition) {
        if (transitionStarted) {
            return;
        }

        transitionStarted = true;
        bindData(viewHolder, seizePosition);
    }

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    /**
     * Final, so subclasses cannot skip the flag reset or the transition start.
     */
    @Override
    public final void c(c_2 seizeViewHolder, SeizePosition seizePosition) {
        transitionStarted = false;
        final View transitionTargetView = getTransitionView();
        if (transitionTargetView != null) {
            // Runs on the next animation frame, so the name is set and the transition started
            // after the current layout pass.
            transitionTargetView.postOnAnimation(() -> {
                String transitionName = getTransitionName();
                // A null name from getTransitionName falls back to the transition_film_cover
                // string resource.
                ViewCompat.setTransitionName(transitionTargetView, transitionName == null ? ResourceUtils.getString(R.string.transition_film_cover) : transitionName);
                Context context = transitionTargetView.getContext();
                if (context instanceof Activity) {
                    ActivityCompat.startPostponedEnterTransition(((Activity) context));
                }
            });
        } else {
            // With no transition view, the postponed transition is started right away, but only
            // when the item's context is an Activity.
            if (itemView.getContext() instanceof Activity) {
                ActivityCompat.startPostponedEnterTransition(((Activity) itemView.getContext()));
            }
        }
    }

    /**
     * Default binding passes both arguments to b; subclasses in this package override it with
     * their own binding.
     */
    public void bindData(c_2 seizeViewHolder, SeizePosition seizePosition) { b(seizeViewHolder, seizePosition); }

    /**
     * Empty hook; subclasses call super.reset() and then clear their own views.
     */
    public void reset() {

    }

    public void onSelect(c_2 seizeViewHolder, SeizePosition seizePosition) { a(seizeViewHolder, seizePosition); }

    /**
     * Returning null, the default, takes the branch in c that has no transition name.
     */
    protected View getTransitionView() {
        return null;
    }

    protected String getTransitionName() {
        return null;
    }
}
