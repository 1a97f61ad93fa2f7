/*
 * Exposes integer width and height, compared by SizeEqualsAndHashCode.
 */
package com.velletec.videoplayer.Common;

public interface ISize {

    int width();

    int height();

}
