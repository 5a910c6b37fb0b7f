package org.hb.petition.views.print;

import android.graphics.drawable.Drawable;

/**
 * 图标 Drawable；目前没有实现
 */
abstract class PrintDrawable extends Drawable {
}
