/*
 * Exposes just the tone list's RecyclerView out of the views handed to its constructor.
 */
package holders;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.ToolbarBinding;

/**
 * View binding of the tone list screen (activity_tones).
 */
public final class ViewerBinding {
    /**
     * Stays null if the caller passed null; nothing checks it.
     */
    public final RecyclerView recyclerView;

    public ViewerBinding(ConstraintLayout root, LinearLayout container, RecyclerView recyclerView, ToolbarBinding toolbar, int kind) {
        this.recyclerView = recyclerView;
    }
}
