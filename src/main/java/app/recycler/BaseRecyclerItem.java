/*
 * Abstract base whose constructor passes null to the d2_2 constructor.
 */
package app.recycler;

import androidx.recyclerview.widget.d2_2;

public abstract class BaseRecyclerItem extends d2_2 {


    protected BaseRecyclerItem() {
        super(null);

    }
}
