// Working replacement for PageIndicatorView's animation types (the library is not served here):
// how the selected dot moves to the next page's dot while the pager scrolls.
package com.rd.animation.type;

/**
 * The library also offers WORM, SLIDE and more.
 */
public enum AnimationType {
    /** The selection jumps when the page changes. */
    NONE,
    /** The colour passes from one dot to the next. */
    COLOR,
    /** The colour passes and the selected dot is drawn larger. */
    SCALE
}
