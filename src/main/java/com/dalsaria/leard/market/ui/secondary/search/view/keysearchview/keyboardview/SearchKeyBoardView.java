/*
 * Builds a search keyboard from the 36 keys that KeyWordsProvider supplies and splits them into
 * rows of six, one KeyButtonRow per row, stacked vertically in this layout. fillIntelligentWords
 * matches each key's label against a word list off the main thread, then creates a fresh
 * TextKeyRow on the main thread. From then on, clicking a key that has matching values inserts
 * that expansion row directly beneath the key's row. Key events from both kinds of row come back
 * here through their listener interfaces. While a layout transition runs they are swallowed, and
 * directional moves remove the expansion row. A right press on the last item of a row is handed to
 * the KeyWordListener.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.IntelligentWord;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.rows.KeyButtonRow;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.rows.KeyWordsProvider;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.rows.TextKeyRow;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.vm.KeyWordsVM;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索键盘View
 */
public class SearchKeyBoardView extends XLinearLayout implements LayoutTransition.TransitionListener, TextKeyRow.TextKeyRowListener, KeyButtonRow.KeyButtonRowListener {
    private static final String TAG = SearchKeyBoardView.class.getSimpleName();
    /**
     * Keys per row: 36 keys give six rows with indexes 0 to 5, and the expansion row is also built
     * six buttons wide.
     */
    private static final int ROW_SIZE = 6;
    /**
     * Evaluates to 3, so getDefaultFocusView takes its first focus from the third row (index 2).
     */
    private static final int PREVIEW_ROW_COUNT = ROW_SIZE / 2;

    private KeyWordListener keyWordListener;
    /**
     * Button rows in display order; the position in this list equals the row index stored on each
     * KeyWordsVM.
     */
    private ArrayList<KeyButtonRow> rows;
    private List<KeyWordsVM> keyWords;
    private LayoutTransition layoutTransition;
    //展开的集合词View
    private TextKeyRow focusedRow;
    private Drawable background;
    private Disposable searchDisposable;
    /**
     * Subscription of the latest fill, kept so onDetachedFromWindow can cancel a fill still in
     * flight.
     */
    private Disposable fillDisposable;

    public SearchKeyBoardView(Context context) {
        super(context);
        initViews();
    }

    public SearchKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The listener only logs and returns false, so key events continue through normal
        // dispatch.
        setOnKeyListener((view, keyCode, keyEvent) -> {
            XLog.d(TAG, "keyCode:" + keyCode);
            return false;
        });
        setClipChildren(false);
        //设置排列布局为垂直
        setOrientation(VERTICAL);
        layoutTransition = new LayoutTransition();
        //监听动画事件
        layoutTransition.addTransitionListener(this);
        //设置动画时间
        layoutTransition.setStartDelay(3, 0);
        // Transition type 3 is LayoutTransition.DISAPPEARING, so removals start without delay, and
        // every transition lasts 30 ms, keeping short the window in which onRowKeyEvent and
        // onGridKeyEvent swallow keys.
        layoutTransition.setDuration(30);

        setLayoutTransition(layoutTransition);
        //初始化行集合
        rows = new ArrayList<>();
        //初始化数据提供者
        KeyWordsProvider keyWordsProvider = new KeyWordsProvider();
        //得到一个36长度的按钮List数据
        keyWords = keyWordsProvider.getKeyWords();
        //初始化一个空的二维集合
        List<List<KeyWordsVM>> rowsKeyWordsStep1 = new ArrayList<>();
        // Starts at -1 so that index 0, which always opens a new row, raises it to row 0.
        int indexRow = -1;
        List<KeyWordsVM> rowsKeyWordsStep2 = null;
        //循环把数据分段放入二维集合中（每6个数据，分为一行）
        for (int indexKeyWord = 0; indexKeyWord < keyWords.size(); indexKeyWord++) {
            KeyWordsVM kwvm = keyWords.get(indexKeyWord);
            // A new inner list starts at every multiple of six. For example, key index 13 gives 13
            // % 6 = 1, so it joins the list opened at index 12 as row 2, column 1.
            if (indexKeyWord % ROW_SIZE == 0) {
                rowsKeyWordsStep2 = new ArrayList<>();
                rowsKeyWordsStep1.add(rowsKeyWordsStep2);
                indexRow++;
            }
            if (rowsKeyWordsStep2 != null) {
                // Row and column are stored on the shared view-model; onKeyWordClick uses them to
                // place and align the expansion row.
                kwvm.setRow(indexRow);
                kwvm.setColumn(rowsKeyWordsStep2.size());
                rowsKeyWordsStep2.add(kwvm);
            }
        }

        //初始化视图
        {
            if (rows == null) {
                //初始化失败
                return;
            }
            //二维集合循环
            for (int indexRows = 0; indexRows < rowsKeyWordsStep1.size(); indexRows++) {
                //如果当前行位置不存在 就新建一行KeyButtonRow，并且更新数据，KeyButtonRow是KeyItemView的集合
                if (rows.size() <= indexRows) {
                    //新建一行按钮组合并没有添加视图，ROW_SIZE个KeyItemView放入一个容器中（XLinearLayout）
                    KeyButtonRow row = new KeyButtonRow(getContext(), ROW_SIZE, this);
                    // Rows are created only when missing, so each row is bound exactly once here.
                    row.bindKeyWords(rowsKeyWordsStep1.get(indexRows));
                    //加入到缓存集合中
                    rows.add(row);
                }
                //取出当前位置行集合
                KeyButtonRow row = rows.get(indexRows);
                //如果临时容器的父容器为空 就添加到父容器中
                if (row.container.getParent() == null) {
                    //将XLinearLayout添加到容器中
                    addView(row.container);
                }
            }
        }
    }


    private Animator createTranslateAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The animator has no target, so it moves translationY from 0 to -400 only once a target
        // is assigned.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "translationY", 0, -400);
        animatorSet.playTogether(animator);
        return animatorSet;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending subscriptions are cancelled so a late fill result cannot recreate the expansion
        // row on a detached view.
        super.onDetachedFromWindow();
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        if (fillDisposable != null && !fillDisposable.isDisposed()) {
            fillDisposable.dispose();
            fillDisposable = null;
        }
    }

    public void fillIntelligentWords(List<IntelligentWord> words) {
        if (words == null) {
            return;
        }
        // The matching runs on the io scheduler and writes into the same KeyWordsVM objects the
        // buttons were bound with. Only the result flag is delivered on the main thread, where
        // views are touched.
        Observable.just(words)
                .subscribeOn(RxSchedulers.io())
                .map(iws -> {
                    // Without keys the result is false, and no expansion row is created.
                    if (keyWords == null) {
                        return false;
                    }
                    ListUtils.forEach(keyWords, kwvm -> {
                        // Each key label is compared with each word's key ignoring case, so a word
                        // keyed "a" attaches to key "A". A key with no match keeps the word it
                        // already had.
                        IntelligentWord intelligentWord = CollectionUtils.find(kwvm.getModel(), iws, (s, intelligentWord1) -> {
                            return s != null && s.equalsIgnoreCase(intelligentWord1.getKey());
                        });
                        if (intelligentWord != null) {
                            kwvm.setIntelligentWord(intelligentWord);
                        }
                    });
                    return true;
                })
                .observeOn(RxSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Keeps the handle so the fill can be cancelled on detach.
                        fillDisposable = disposable;
                    }


                    @Override
                    public void onNextCompat(Boolean isSuccess) {
                        if (isSuccess) {
                            // Each successful fill builds a fresh expansion row in place of the
                            // old one, which is taken off the keyboard first. Until a fill
                            // succeeds focusedRow is null and clicks never expand.
                            if (focusedRow != null) {
                                focusedRow.detachView(focusedRow.container);
                            }
                            focusedRow = new TextKeyRow(getContext(), ROW_SIZE, background, SearchKeyBoardView.this);
                        }
                        XLog.d(TAG, "fillSuccess:" + isSuccess);
                    }
                });
    }


    public void setKeyWordListener(KeyWordListener listener) {
        keyWordListener = listener;
    }

    /**
     * The key itself is always reported first with index 0, then any values are shown. For
     * example, clicking "N" (row 2, column 1) with three values binds them with query "N" and
     * focus index 1, and inserts the row at child index 3, just below row 2. A row that is already
     * attached is rebound where it is, not moved.
     */
    @Override
    public void onKeyWordClick(@NonNull View view, @NonNull KeyWordsVM keyWordsVM) {
        // Without a listener the click does nothing, not even the expansion.
        if (keyWordListener == null) {
            return;
        }
        String keyWord = keyWordsVM.getModel();
        keyWordListener.onKeyWordSelected(view, keyWord, 0);
        IntelligentWord intelligentWord = keyWordsVM.getIntelligentWord();
        if (intelligentWord == null || ListUtils.isEmpty(intelligentWord.getValue())) {
            return;
        }
        if (focusedRow != null) {
            focusedRow.bindKeys(intelligentWord.getValue(), keyWord, keyWordsVM.getColumn());
            if (focusedRow.container.getParent() == null) {
                addView(focusedRow.container, keyWordsVM.getRow() + 1);
            }
        }
    }

    @Override
    public void onKeyWordSelected(View view, String keyWord, int index) {
        if (keyWordListener == null) {
            return;
        }
        keyWordListener.onKeyWordSelected(view, keyWord, index);
    }

    /**
     * Handles keys from the expansion row. Only a right press on its last button goes to the
     * listener, and if the listener takes it the expansion row is removed.
     */
    @Override
    public boolean onRowKeyEvent(View view, KeyEvent event, boolean result) {
        // Returning true consumes the key, so focus cannot move while rows are being added or
        // removed.
        if (layoutTransition.isChangingLayout() || layoutTransition.isRunning()) {
            return true;
        }
        boolean state = (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) && result;
        if (!state) {
            return false;
        }
        state = keyWordListener != null && keyWordListener.handleKeyEvent(view, event);
        if (state && focusedRow != null) {
            focusedRow.detachView(focusedRow.container);
        }
        return state;
    }

    /**
     * Handles keys from the grid buttons. Right, up and left remove the expansion row. Down leaves
     * it in place, so focus can move from a key into the values shown beneath it.
     */
    @Override
    public boolean onGridKeyEvent(View view, KeyEvent event, boolean result) {
        if (layoutTransition.isChangingLayout() || layoutTransition.isRunning()) {
            return true;
        }
        //按键事件
        int keyCode = event.getKeyCode();
        if (focusedRow != null && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
            focusedRow.detachView(focusedRow.container);
        }

        // keycode为右键，并且result为true，表示是在最后一个。
        boolean state = (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && result);
        if (state) {
            if (keyWordListener == null) {
                state = false;
            } else {
                state = keyWordListener.handleKeyEvent(view, event);
            }
        }
        return state;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        XLog.d(TAG, "isLayoutTransitioning:startTransition");
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        XLog.d(TAG, "isLayoutTransitioning:endTransition");
    }

    /**
     * 初始化分发的View
     */
    public View getDefaultFocusView() {
        if (rows.size() >= PREVIEW_ROW_COUNT) {
            return rows.get(PREVIEW_ROW_COUNT - 1).getFocusedView();
        }
        return null;
    }


    /**
     * handleKeyEvent returning true means the listener consumed the key; the views then also drop
     * the expansion row where they check that result.
     */
    public interface KeyWordListener {
        void onKeyWordSelected(View view, String keyWord, int index);

        boolean handleKeyEvent(View view, KeyEvent keyEvent);
    }
}
