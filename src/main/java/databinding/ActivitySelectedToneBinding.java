/*
 * Inflates activity_selected_tone with no parent and looks up its eight child views by id once, so
 * the screen holds direct references instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

/**
 * View binding of activity_selected_tone, the tone preview screen.
 */
public final class ActivitySelectedToneBinding {
    public final LinearLayout root;
    public final View customToneIndicator;
    public final ImageView toneImage;
    public final ImageView playPauseButton;
    public final View resetButton;
    public final View saveButton;
    public final View customToneButton;
    public final RecyclerView customToneRv;
    public final TextView defaultToneText;

    /**
     * Each lookup searches only this root's subtree; an id missing from the layout leaves its
     * field null, and a view of another type fails the implicit cast on assignment.
     */
    public ActivitySelectedToneBinding(LinearLayout root) {
        this.root = root;
        this.customToneIndicator = root.findViewById(R.id.customToneIndicator);
        this.toneImage = root.findViewById(R.id.toneImage);
        this.playPauseButton = root.findViewById(R.id.playPauseButton);
        this.resetButton = root.findViewById(R.id.resetButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.customToneButton = root.findViewById(R.id.customToneButton);
        this.customToneRv = root.findViewById(R.id.customToneRv);
        this.defaultToneText = root.findViewById(R.id.defaultToneText);
    }

    public static ActivitySelectedToneBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // must be a LinearLayout for this cast; attaching it is left to the caller.
        return new ActivitySelectedToneBinding((LinearLayout) inflater.inflate(R.layout.activity_selected_tone, null, false));
    }
}
