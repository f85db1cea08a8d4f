/*
 * Row holder for the language list. It finds its container, icon and label once and attaches a
 * LanguageClickListener, which reaches the adapter through the stored reference.
 */
package app.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

public final class LanguageItemHolder extends RecyclerView.ViewHolder {
    public final LanguageAdapter adapter;
    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView label;

    public LanguageItemHolder(LanguageAdapter languageAdapter, View view) {
        super(view);
        this.adapter = languageAdapter;
        this.container = view.findViewById(R.id.container);
        this.icon = view.findViewById(R.id.language_icon);
        this.label = view.findViewById(R.id.label);
        view.setOnClickListener(new LanguageClickListener(this));
    }
}
