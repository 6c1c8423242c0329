/*
 * Combines an on-screen keyboard with a text field and reports the keyword to a KeySearchListener.
 * Keyboard selections, the clear button and the delete button edit searchEditText and then call
 * scheduleSearch, which starts a 300 ms timer and, on the main thread, calls onSearch or
 * onEmptyKeyword; each new edit cancels the pending timer. Attaching the view schedules a search,
 * while detaching drops the listener and disposes the timer.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.colorado.ui.base.BaseRelativeLayout;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.colorado.ui.control.animation.focus.FocusScaleAnimator;
import com.dalsaria.leard.market.control.view.XEditText;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.SearchKeyBoardView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class KeySearchViewer extends BaseRelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener, KeySearchContracts.KeySearchViewListener,
        SearchKeyBoardView.KeyWordListener {

    private CFrameLayout       clearLayout;
    private CFrameLayout       deleteLayout;
    private SearchKeyBoardView keyBoardView;
    /**
     * Set to null on detach; after the view is attached again, no callbacks are made until
     * setListener is called again.
     */
    private KeySearchListener listener;
    /**
     * The pending debounce timer, stored when the subscription starts so that the next
     * scheduleSearch or a detach can cancel it.
     */
    private Disposable disposable;
    private XEditText          searchEditText;
    private XTextView          messageTextView;
    private XTextView pinyinTextView;

    /**
     * onSearch receives a non-empty keyword and the view that triggered the edit (null for the
     * attach-time search). onKeyEvent's return value decides whether a forwarded key is consumed.
     */
    public interface KeySearchListener {
        void onSearch(@Nullable View target, @NonNull String keyword);

        boolean onKeyEvent(View view, KeyEvent event);

        void onEmptyKeyword();
    }

    public KeySearchViewer(Context context) {
        super(context);
        initView();
    }

    public KeySearchViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeySearchViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.viewer_search_key, this);
        // Children may draw outside this layout, which the 1.2 focus scale in onFocusChange relies
        // on near the edges.
        setClipChildren(false);
        searchEditText = (XEditText) this.findViewById(R.id.view_search_key_board_search_et);
        messageTextView = (XTextView) this.findViewById(R.id.view_search_key_board_message_tv);
        clearLayout = (CFrameLayout) this.findViewById(R.id.view_search_key_board_search_keyboard_clear_rl);
        deleteLayout = (CFrameLayout) this.findViewById(R.id.view_search_key_board_search_keyboard_delete_rl);
        View     clearV         = this.findViewById(R.id.view_search_key_board_search_keyboard_clear_v);
        View     deleteV        = this.findViewById(R.id.view_search_key_board_search_keyboard_delete_v);
        pinyinTextView = (XTextView) this.findViewById(R.id.view_search_key_board_py_tv);
        RoundedCornerHelper.setRoundedCorner(clearV);
        RoundedCornerHelper.setRoundedCorner(deleteV);
        RoundedCornerHelper.setRoundedCorner(searchEditText);
        keyBoardView = (SearchKeyBoardView) this.findViewById(R.id.view_search_key_board_search_keyboard_view);
        keyBoardView.setKeyWordListener(this);
        clearLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        clearLayout.setOnKeyListener(this);
        deleteLayout.setOnKeyListener(this);
        clearLayout.setOnFocusChangeListener(this);
        deleteLayout.setOnFocusChangeListener(this);
        clearLayout.setBackgroundResource(R.drawable.selector_search_keyboard_item);
        deleteLayout.setBackgroundResource(R.drawable.selector_search_keyboard_item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a null target, the current keyword is reported after 300 ms: an empty field leads
        // to onEmptyKeyword once a listener is set.
        scheduleSearch(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setListener(KeySearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onKeyWordSelected(View v, String keyword, int backCount) {
        String curStr = searchEditText.getText().toString();
        // backCount characters are cut from the end before keyword is appended, e.g. "ab",
        // backCount 1 and keyword "c" give "ac"; if backCount exceeds the length, nothing is cut.
        if (curStr.length() >= backCount) {
            curStr = curStr.substring(0, curStr.length() - backCount);
            searchEditText.setText(curStr);
        }
        searchEditText.append(keyword);
        searchEditText.setSelection(searchEditText.getText().toString().length());
        scheduleSearch(v);
    }

    @Override
    public boolean handleKeyEvent(View view, KeyEvent event) {
        return listener != null && listener.onKeyEvent(view, event);
    }

    // Debounces input: cancels any pending search and reports the current keyword after 300 ms.
    private void scheduleSearch(@Nullable View target) {
        // The keyword is read now, not when the timer fires, and because every call disposes the
        // previous timer, only the last edit within 300 ms is reported.
        final String keyword = searchEditText.getText().toString();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // interval emits first after one period, so take(1) gives a single 300 ms delay, and
        // observeOn delivers it on the main thread.
        Observable.interval(300l, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onItem(Long aLong) {
                        if (listener == null) {
                            return;
                        }

                        if (!StringUtils.isEmpty(keyword)) {
                            listener.onSearch(target, keyword);
                        } else {
                            listener.onEmptyKeyword();
                        }
                    }
                });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear or delete button grows to 1.2 on focus and shrinks back when focus leaves; the
        // scale is set on the shared instance before each animation.
        FocusScaleAnimator.getInstance().setScale(1.2f).animate(v, hasFocus);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_search_key_board_search_keyboard_clear_rl) {
            // Clearing an already empty field does nothing and schedules no search; the delete
            // branch does the same.
            if (searchEditText.getText().toString().length() > 0) {
                searchEditText.setText(null);
                scheduleSearch(v);
            }
        } else if (id == R.id.view_search_key_board_search_keyboard_delete_rl) {
            String str = searchEditText.getText().toString();
            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
                searchEditText.setText(str);
                scheduleSearch(v);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a right D-pad ACTION_DOWN on the delete button is forwarded, and the listener's
        // result decides whether it is consumed; all other keys return false and keep their
        // default handling.
        if (v == deleteLayout) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                return handleKeyEvent(v, event);
            }
        }
        return false;
    }

    public void setMessageAndPinyin(@NonNull String message,@NonNull String pinyin) {
        messageTextView.setText(message);
        pinyinTextView.setText(pinyin);
    }

    public String getKeyword(){
        return searchEditText.getText().toString();
    }

    /**
     * Same as the delete button, but it reports searchEditText as the search target.
     */
    public void deleteLastChar(){
        String str = searchEditText.getText().toString();
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
            searchEditText.setText(str);
            scheduleSearch(searchEditText);
        }
    }

    /**
     * Returns the keyboard's default focus view, not keyBoardView itself.
     */
    public View getKeyBoardView(){
       return keyBoardView.getDefaultFocusView();
    }
}
