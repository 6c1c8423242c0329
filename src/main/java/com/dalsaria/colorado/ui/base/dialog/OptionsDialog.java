/*
 * Renames the option list dialog's item and listener types for its callers.
 */
package com.dalsaria.colorado.ui.base.dialog;

import android.content.Context;

import com.dalsaria.colorado.ui.base.location.OptionListDialog;

import java.util.List;

/**
 * The option list dialog under the names its callers use: options are Option, the listener an
 * OnOptionSelectedListener.
 */
public class OptionsDialog extends OptionListDialog {

    /**
     * Any implementation of this interface is also an OptionSelectListener, so the base dialog can
     * call it.
     */
    public interface OnOptionSelectedListener extends OptionSelectListener {
    }

    /**
     * Passes the focused icon, unfocused icon and name straight to OptionItem.
     */
    public static class Option extends OptionItem {
        public Option(int iconResourceFocused, int iconResourceUnFocused, String name) {
            super(iconResourceFocused, iconResourceUnFocused, name);
        }
    }

    @SuppressWarnings("unchecked")
    public OptionsDialog(Context context, List<Option> options, int optionWidth, OnOptionSelectedListener listener) {
        // List<Option> is not a List<OptionItem>, so the cast goes through List<?>; the same list
        // object is passed on without being copied.
        super(context, (List<OptionItem>) (List<?>) options, optionWidth, listener);
    }

    /**
     * Accepts only the subtype and hands it to the base setter.
     */
    public void setListener(OnOptionSelectedListener listener) {
        super.setListener(listener);
    }
}
