// Stand-in for Luban's CompressionPredicate (top.zibin.luban), which is not served here.
package top.zibin.luban;

/**
 * Decides whether a file is compressed at all.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
