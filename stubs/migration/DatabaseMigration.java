// Stand-in for AndroidX Room: a schema migration between two versions.
package migration;

public abstract class DatabaseMigration {
    public int startVersion;
    public int endVersion;
}
