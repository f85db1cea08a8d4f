package app.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenveno.donottouch.R;

/**
 * The tone header of the detection screens: the clickable row, the tone's title and its icon.
 */
public final class HeaderBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final ImageView iconImage;

    public HeaderBinding(ConstraintLayout root, TextView titleText, ImageView iconImage) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public static HeaderBinding bind(View view) {
        return new HeaderBinding(view.findViewById(R.id.selectTone),
                view.findViewById(R.id.toneTitle), view.findViewById(R.id.toneIcon));
    }
}
