/*
 * Shares equals and hashCode logic for ISize types. Two sizes are equal when their width and
 * height match, whatever class implements them.
 */
package com.velletec.videoplayer.Common;

class SizeEqualsAndHashCode {

    private SizeEqualsAndHashCode() {
    }

    static boolean equals(ISize size, Object other) {
        if (size == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other instanceof ISize) {
            ISize that = (ISize) other;
            return size.width() == that.width() && size.height() == that.height();
        }
        return false;
    }

    static int hashCode(ISize size) {
        int hashCode = size.width();
        // Example: width 2 and height 3 give 31*2+3 = 65. Equal sizes always hash alike.
        hashCode = 31 * hashCode + size.height();
        return hashCode;
    }

}
