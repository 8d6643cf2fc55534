package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.view.MyCustomRecyclerView;

/**
 * Same shape as CustomRecyclerBinding: a ConstraintLayout root holding one MyCustomRecyclerView,
 * kept as a separate type for a different layout.
 */
public final class CustomRecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MyCustomRecyclerView recyclerView;

    public CustomRecyclerPanelBinding(@NonNull ConstraintLayout root,
            @NonNull MyCustomRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
