// Stand-in for AndroidX Core: a font file entry's style.
package fonts;

public class FontEntry {
    public int weight;
    public boolean italic;
}
