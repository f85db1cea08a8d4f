// Stand-in for AndroidX Room: Migration, a schema migration between two versions.
package androidx.room.migration;

public abstract class Migration {
    public int startVersion;
    public int endVersion;
}
