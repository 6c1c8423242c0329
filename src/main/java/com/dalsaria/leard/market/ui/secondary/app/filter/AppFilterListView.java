/*
 * Vertical list of filter categories, where each row is a FilterCategoryViewHolder made by
 * FilterCategoryDelegate and shows a title above a horizontal row of choices. Callers load
 * categories with setFilters, then read the user's choice back in one of two ways:
 * getSelectedFilters collects every checked item keyed by its category name, and buildStyledTitle
 * turns the same choices into a highlighted heading. The view owns categoryAdapter and wraps it in
 * a ScrollAwareAdapter before attaching it, and every row holder gets the same adapter to look up
 * its own category.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.app.filter.adapter.AppFilterVMList;
import com.dalsaria.leard.market.ui.secondary.app.filter.adapter.FilterCategoryDelegate;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterItemVM;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryVerticalRecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppFilterListView extends BaseSecondaryVerticalRecyclerView {

    /**
     * Holds the category view models; the delegate passes this same instance to every row holder,
     * which reads its category from it by position.
     */
    AppFilterVMList categoryAdapter;
    private XView xView;
    /**
     * Key condition given to each category row for its horizontal list's navigator; the XML
     * constructors never set it, so rows built through them receive null.
     */
    private KeyCondition focusConfig;

    /**
     * focusConfig must be assigned before initView(), because the category delegate captures it
     * when it is created.
     */
    public AppFilterListView(Context context, KeyCondition focusConfig) {
        super(context);
        this.focusConfig = focusConfig;
        initView();
    }

    public AppFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppFilterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setVerticalSpacing(-10);
        setGonPaddingTop(10);
        categoryAdapter = new AppFilterVMList();
        // Every item maps to the same constant, which is the only type registered here, so all
        // rows go through FilterCategoryDelegate.
        categoryAdapter.setViewTypeResolver(vm -> -214340);
        categoryAdapter.registerViewType(-214340, new FilterCategoryDelegate(getContext(), categoryAdapter, focusConfig));

        ScrollAwareAdapter scrollAdapter = ScrollAwareAdapter.create(categoryAdapter);
        categoryAdapter.setRecyclerView(this);
        setAdapter(scrollAdapter);
    }

    public void setFilters(List<AppFilterVM> categories) {
        categoryAdapter.setItems(categories);
        categoryAdapter.notifyDataChanged();
        // Selection goes back to the first category after every reload.
        setSelectedPosition(0);
    }

    public int getSelectedCategoryPosition() {
        return categoryAdapter != null ? getSelectedPosition() : 0;
    }

    /**
     * Maps each category name to the value of its checked item, in category order. For example,
     * categories type [All, Game checked] and sort [New checked, Hot] give {type=Game, sort=New}.
     * If two categories share a name, the later value replaces the earlier one but keeps the first
     * position. Returns null only when the adapter is unset, and an empty map when nothing is
     * checked.
     */
    public LinkedHashMap<String, String> getSelectedFilters() {
        if (categoryAdapter == null) {
            return null;
        }
        LinkedHashMap<String, String> filters = new LinkedHashMap<>();
        for (AppFilterVM category : categoryAdapter.getList()) {
            if (category != null && category.getItemVMList() != null) {
                for (AppFilterItemVM filter : category.getItemVMList()) {
                    if (filter.isCheck()) {
                        filters.put(filter.getFilterParentName(), filter.getModel());
                    }
                }
            }
        }
        return filters;
    }

    /**
     * Appends each selected value followed by the split string to the title string, then drops the
     * last two characters of the result; with no selection the bare title is returned.
     */
    private String buildTitleText() {
        StringBuilder title = new StringBuilder().append(ResourceUtils.getString(R.string.secondary_video_filter_title));
        LinkedHashMap<String, String> selectedFilters = getSelectedFilters();
        if (selectedFilters != null && !selectedFilters.isEmpty()) {
            for (Map.Entry<String, String> entry : selectedFilters.entrySet()) {
                String name = entry.getValue();
                title.append(name)
                        .append(ResourceUtils.getString(R.string.secondary_video_filter_split));
            }
            return title.toString().substring(0, title.length() - 2);
        }
        return title.toString();
    }

    public SpannableString buildStyledTitle() {
        String titleText = buildTitleText();
        SpannableString style = new SpannableString(titleText);
        // Bold and the accent colour cover the text from the title's last character through the
        // end, which takes in the appended selected values.
        int start = ResourceUtils.getString(R.string.secondary_video_filter_title).length() - 1;
        int end = style.length();
        style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_2FA0E3)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Counts categories, not the individual choices inside them.
     */
    public int getFilterCount() {
        return categoryAdapter.getList().size();
    }
}
