package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.view.MyCustomRecyclerView;

/**
 * Holds the views of a layout whose root is a ConstraintLayout containing one
 * MyCustomRecyclerView. All fields are final and are set once by the constructor.
 */
public final class CustomRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MyCustomRecyclerView recyclerView;

    public CustomRecyclerBinding(@NonNull ConstraintLayout root,
            @NonNull MyCustomRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the ConstraintLayout root, which is the view to attach or inflate into.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
