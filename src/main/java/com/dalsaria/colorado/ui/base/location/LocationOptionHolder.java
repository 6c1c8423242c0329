/*
 * Row holder for an option list. It inflates the c_item_auto_location_option layout, shows each
 * item's name and icon, reports clicks by index to the OptionSelectListener, and swaps text colour
 * and icon on focus changes. Every lookup goes through options.a(sp.d()), using the SeizePosition
 * returned by g() at the moment of the event.
 */
package com.dalsaria.colorado.ui.base.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.e.b;

public class LocationOptionHolder extends b
        implements View.OnClickListener, View.OnFocusChangeListener {
    private final c<OptionListDialog.OptionItem> options;
    private final OptionListDialog.OptionSelectListener listener;

    /**
     * Field initializers run after the superclass constructor returns, so itemView is already set
     * here.
     */
    private final DBImageView icon = itemView.findViewById(R.id.item_auto_location_option_iv);
    private final DBTextView title = itemView.findViewById(R.id.item_auto_location_option_tv);

    public LocationOptionHolder(ViewGroup parent, c<OptionListDialog.OptionItem> options, OptionListDialog.OptionSelectListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.c_item_auto_location_option, parent, false));
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void a(c_2 holder, SeizePosition sp) {
        OptionListDialog.OptionItem item = options.a(sp.d());
        // Nothing is updated for a null item, so the row keeps whatever it showed before.
        if (item == null) return;
        title.setText(item.getName());
        icon.setImageResource(item.getIconResourceUnFocused());
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            SeizePosition sp = g();
            // A click is ignored when g() yields no position.
            if (sp == null) return;
            listener.onOptionSelected(sp.d());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SeizePosition sp = g();
        if (sp == null) return;
        // Focused rows get white text and the focused icon. Unfocused rows get color_4D4D4D text
        // and the same unfocused icon that binding sets.
        if (hasFocus) {
            title.setTextColor(v.getResources().getColor(R.color.color_white));
            icon.setImageResource(options.a(sp.d()).getIconResourceFocused());
        } else {
            title.setTextColor(v.getResources().getColor(R.color.color_4D4D4D));
            icon.setImageResource(options.a(sp.d()).getIconResourceUnFocused());
        }
    }

    @Override
    public void b(c_2 holder, SeizePosition sp) {
    }
}
