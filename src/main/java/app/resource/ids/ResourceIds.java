/*
 * Groups theme attribute resource ids into arrays so that a styled-attribute lookup can read them
 * by position.
 */
package app.resource.ids;

import com.file.manager.file.organizer.file.explorer.manage.files.R;

public abstract class ResourceIds {
    /**
     * Order matters: with obtainStyledAttributes, index 0 holds tabIndicatorColor and index 4
     * holds txtFileLineTwo.
     */
    public static final int[] attrIds = {
            R.attr.tabIndicatorColor,
            R.attr.tabSelectedTextColor,
            R.attr.threeDots,
            R.attr.txtFileLineOne,
            R.attr.txtFileLineTwo
    };
    public static final int[] themeIds = {
            R.attr.rectFrameHighlightColor,
            R.attr.rectFrameOverlayColor
    };

}
