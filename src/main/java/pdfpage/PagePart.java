/*
 * Holds one rendered piece of a PDF page: its page index, bitmap, bounds, thumbnail flag and cache
 * order. Each construction prints these values to standard output. Two parts count as equal when
 * their page and all four bound edges match, whatever their bitmap, thumbnail flag or cache order.
 */
package pdfpage;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.github.barteksc.pdfviewer.PDFView;

public final class PagePart {
    public static final String TAG;
    public final int page;
    public final Bitmap bitmap;
    public final RectF bounds;
    public final boolean thumbnail;
    public final int cacheOrder;

    static {
        float unused = PDFView.DEFAULT_MIN_SCALE;
        TAG = "PDFView:  PagePart: ";
    }

    public PagePart(int page, Bitmap bitmap, RectF bounds, boolean thumbnail, int cacheOrder) {
        this.page = page;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.thumbnail = thumbnail;
        this.cacheOrder = cacheOrder;

        System.out.println(TAG +" constructor page="+page);
        System.out.println(TAG +" constructor thumbnail="+thumbnail);
        System.out.println(TAG +" constructor cacheOrder="+cacheOrder);

        // This reads the bounds' fields, so a null bounds fails during construction.
        System.out.println(TAG +" constructor bounds -- " +
                "  top="+bounds.top +
                "  bottom="+bounds.bottom +
                "  left="+bounds.left +
                "  right="+bounds.right);


    }

    public boolean equals(Object o) {
        if (!(o instanceof PagePart)) {
            return false;
        }
        PagePart other = (PagePart) o;
        // The edges are compared with exact float equality, so bounds that differ by any fraction
        // make the parts unequal.
        return other.page == page && other.bounds.left == bounds.left && other.bounds.right == bounds.right && other.bounds.top == bounds.top && other.bounds.bottom == bounds.bottom;

    }

}
