/*
 * Joins two URL parts with exactly one slash at the seam, e.g. "a/" and "/b" give "a/b".
 */
package text;

public class UrlJoiner {
    public static String join(String base, String path) {
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }
}
