/*
 * Makes the tapped language row the selected one. It stores that row's value in the adapter's
 * selectedValue, paints the row as selected immediately, then refreshes the adapter so every row
 * rebinds against the new value. Any exception in these steps is caught here and passed to rc.v
 * together with a tag.
 */
package app.ringtone.ui;

import android.view.View;

import com.google.android.gms.internal.ads.rc;
import com.fenveno.donottouch.R;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageItemHolder holder;

    public LanguageClickListener(LanguageItemHolder languageItemHolder) {
        this.holder = languageItemHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LanguageItemHolder holder = this.holder;
        try {
            int position = holder.getAdapterPosition();
            if (position != -1) {
                LanguageAdapter adapter = holder.adapter;
                adapter.selectedValue = (String) adapter.values.get(position);
                holder.container.setBackground(holder.adapter.context.getResources().getDrawable(R.drawable.greay_dark));
                holder.icon.setImageDrawable(holder.adapter.context.getResources().getDrawable(R.drawable.select));
                holder.adapter.notifyDataSetChanged();
            } else {
                LanguageAdapter adapter = holder.adapter;
                adapter.selectedValue = (String) adapter.values.get(0);
                holder.container.setBackground(holder.adapter.context.getResources().getDrawable(R.drawable.greay_dark));
                holder.icon.setImageDrawable(holder.adapter.context.getResources().getDrawable(R.drawable.select));
                holder.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            rc.v("Exception ", e, "Lang Adapter");
        }
    }
}
