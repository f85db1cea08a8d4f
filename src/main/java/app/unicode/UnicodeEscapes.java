package app.unicode;

import java.util.regex.Pattern;

/**
 * Abstract holder for one shared compiled pattern; it has no instance state.
 */
public abstract class UnicodeEscapes {
    // Matches a literal backslash-u escape followed by four hex digits.
    public static final Pattern escapePattern = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
}
