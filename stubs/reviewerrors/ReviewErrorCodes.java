// Stand-in for Play In-App Review: descriptions and doc anchors of review error codes; none are listed here.
package reviewerrors;

import java.util.HashMap;

public final class ReviewErrorCodes {
    public static final HashMap<Integer, String> descriptions = new HashMap<>();
    public static final HashMap<Integer, String> anchors = new HashMap<>();
}
