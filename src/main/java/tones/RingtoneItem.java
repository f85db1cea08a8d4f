package tones;

/**
 * One row of a tone list.
 */
public final class RingtoneItem {
    public boolean selected;
    public final String title;
    public final int iconRes;
    // The raw resource played for this tone; 0 for a custom tone.
    public final int sound;

    public RingtoneItem(boolean selected, String title, int iconRes, int sound) {
        this.selected = selected;
        this.title = title;
        this.iconRes = iconRes;
        this.sound = sound;
    }
}
