// Stand-in for AndroidX Core: reads the weight and italic flag of a font entry.
package graphics;

public interface FontStyleReader {
    int getItemCount(Object font);

    boolean isItemVisible(Object font);
}
