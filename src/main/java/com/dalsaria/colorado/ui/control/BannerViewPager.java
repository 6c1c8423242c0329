/*
 * Image pager that shows one CImageView per URL. It can loop by reporting Integer.MAX_VALUE pages
 * and mapping each position back with a modulo. Touch events have their axes swapped and rescaled,
 * so vertical drags drive the pager's horizontal paging, and in looping mode FadeTransformer draws
 * pages as vertical slides. Looping is split across two flags. setInfinite sets the view's
 * transformer and d-pad mapping, while setAdapterInfinite sets the adapter's page count and the
 * start item chosen by setData, so each must be set on its own.
 */
package com.dalsaria.colorado.ui.control;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.palaemon.layout.DBViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * ViewPager 是否支持循环
 */
public class BannerViewPager extends DBViewPager {

    /**
     * View-level loop flag; it picks the transformer and decides which d-pad keys change pages.
     */
    private boolean infinite;
    private LoopPagerAdapter adapter;

    /**
     * Consulted last in dispatchKeyEvent, only for keys that nothing else handled.
     */
    private KeyInterceptor keyListener;

    public BannerViewPager(Context context) {
        super(context);
        initView();
    }

    public BannerViewPager(Context context,
                           AttributeSet attr) {
        super(context,
              attr);
        initView();
    }

    private void initView() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        adapter = new LoopPagerAdapter(new ArrayList<>());
        setAdapter(adapter);
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        if (infinite) {//循环滚动，设置当前的滚动方式
            setPageTransformer(true,
                               new FadeTransformer());
        } else {//取消动画效果
            setPageTransformer(true,
                               null);
        }
    }

    //间接的固定循环效果
    public void setAdapterInfinite(boolean loopViewPage) {
        this.adapter.setInfinite(loopViewPage);
    }

    public void setData(List<String> urls) {
        // setItems keeps the previous list when ListUtils.isEmpty reports the new one empty, yet
        // the adapter is still notified.
        adapter.setItems(urls);
        adapter.notifyDataSetChanged();
        if (urls != null && urls.size() > 0) {
            if (adapter.infinite) {
                // Starts far from both ends so either direction can scroll. With 3 URLs this is
                // 715827882, and 715827882 % 3 is 0, so the first URL shows; with 2 URLs the start
                // is 1073741823, which shows the second.
                setCurrentItem(Integer.MAX_VALUE / urls.size());
            } else {
                setCurrentItem(0);
            }
        }
    }

    private MotionEvent transformEvent(MotionEvent ev) {//事件转换
        // Swaps x and y and rescales each to the other axis. In a 1000x500 view, a touch at (200,
        // 250) becomes (500, 100), and applying the swap twice returns the original coordinates.
        float offset_x = ev.getY();
        float offset_y = ev.getX();
        ev.setLocation(offset_x / getHeight() * getWidth(),
                       offset_y / getWidth() * getHeight());
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(transformEvent(ev));
        // The event object is the caller's own, so this second swap restores its coordinates once
        // interception has been decided; onTouchEvent does not swap back.
        transformEvent(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(transformEvent(ev));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Evaluation short-circuits: the superclass goes first, then executeKeyEvent, and the
        // interceptor runs only if neither handled the key.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event) || (keyListener != null && keyListener.intercept(event));
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Only key-down events can change pages; key-up events return false here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // In looping mode, left and right are not handled here, so they fall through
                    // to the interceptor. Otherwise they count as handled only when arrowScroll
                    // actually moves.
                    if (infinite || !arrowScroll(FOCUS_LEFT)){
                        break;
                    }
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (infinite || !arrowScroll(FOCUS_RIGHT)) {
                        break;
                    }
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Looping mode maps down to the next page and up to the previous one.
                    if (infinite && arrowScroll(FOCUS_RIGHT)) {
                        handled = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (infinite && arrowScroll(FOCUS_LEFT)) {
                        handled = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    public void setKeyListener(KeyInterceptor keyListener) {
        this.keyListener = keyListener;
    }

    public interface KeyInterceptor {

        boolean intercept(KeyEvent event);
    }

    public interface OnKeyEventListener {

        boolean onKeyEvent(KeyEvent event);
    }


    private static class FadeTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View page,
                                  float position) {
            if (position < -1) {
                page.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                page.setAlpha(1);

                // The X translation cancels the pager's horizontal offset, and the Y translation
                // moves the page by its own height per unit of position, so position 0.5 sits half
                // a page lower.
                page.setTranslationX(page.getWidth() * -position);

                float yPosition = position * page.getHeight();
                page.setTranslationY(yPosition);
            } else {
                page.setAlpha(0);
            }
        }
    }

    private static class LoopPagerAdapter extends PagerAdapter {
        private List<String> items;
        private boolean infinite;

        LoopPagerAdapter(List<String> items) {
            this.items = items;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            if (!ListUtils.isEmpty(items)) {
                this.items = items;
            }
        }

        @Override
        public int getCount() {
            // Loop mode reports Integer.MAX_VALUE pages however many URLs exist.
            return infinite ? Integer.MAX_VALUE : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view,
                                        @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container,
                                int position,
                                @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container,
                                      int position) {
            CImageView viewGroup = new CImageView(container.getContext());
            container.addView(viewGroup,
                              new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                         ViewGroup.LayoutParams.MATCH_PARENT));
            // Positions wrap with a modulo, so loop-mode positions far past the list still pick a
            // URL; with no URLs the page stays blank.
            if (items.size() > 0) {
                ImageLoader.loadFade(items.get(position % items.size()),
                        viewGroup);
            }
            return viewGroup;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which is
            // how new URLs from setData reach pages that already exist.
            return POSITION_NONE;
        }

        public void setInfinite(boolean loop) {
            this.infinite = loop;
        }
    }
}
