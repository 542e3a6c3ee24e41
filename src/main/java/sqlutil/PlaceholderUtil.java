package sqlutil;

/**
 * Builds the placeholder list of an SQL IN clause, so that each value is bound as a parameter.
 */
public final class PlaceholderUtil {
    private PlaceholderUtil() {
    }

    /**
     * Appends count placeholders separated by commas, e.g. "?,?,?" for 3; nothing for 0.
     */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
