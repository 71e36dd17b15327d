/*
 * Exposes the app_name string resource ID as a static integer constant.
 */
package nl.dionsegijn.konfetti;

public final class R$string {
    public static final int app_name = 0x7f110026;

    /**
     * The private constructor keeps other classes from creating instances.
     */
    private R$string() {}
}
