/*
 * Extends IPrint with one method, getIcon, returning a PrintDrawable.
 */
package org.hb.petition.views.print;

interface IPrintView extends IPrint {
    PrintDrawable getIcon();
}
