// Stand-in for AndroidX Core: TypefaceCompatBaseImpl's StyleExtractor, which reads the weight and italic flag of a font entry.
package androidx.core.graphics;

public class TypefaceCompatBaseImpl {

    public interface StyleExtractor<T> {
        int getWeight(T font);

        boolean isItalic(T font);
    }
}
