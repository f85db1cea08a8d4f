package media;

/**
 * One intruder photo in the gallery: its file, when it was taken and whether it is selected.
 */
public final class MediaItem {
    public final String path;
    public final long timestamp;
    public boolean selected;

    public MediaItem(String path, long timestamp) {
        this.path = path;
        this.timestamp = timestamp;
    }
}
