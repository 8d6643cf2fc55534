/*
 * Binds list_content, which holds a RecyclerView plus two nested bindings: an empty-state header
 * and a selection footer. Both inflate overloads end in bind, which looks each view up in order,
 * descends into the header for its description, and wraps the header and footer in their own
 * bindings. The first id that finds nothing ends the lookup with a NullPointerException naming
 * that resource.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContentBinding implements ViewBinding {
    public final FooterBinding footer;

    /**
     * Although this field is called header, it is typed NoItemFoundBinding; bind constructs it
     * directly with variant 0.
     */
    public final NoItemFoundBinding header;

    public final RecyclerView list;
    public final ConstraintLayout root;

    public ListContentBinding(ConstraintLayout root, RecyclerView list, FooterBinding footer, NoItemFoundBinding header) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.footer = footer;
    }

    @androidx.annotation.NonNull
    public static ListContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // There is no parent, so the root's layout_ attributes are not applied, and attachToParent
        // is false.
        return inflate(inflater, null, false);
    }

    // list_content.xml: the list, its empty state (header) and the selection bar (footer).
    @androidx.annotation.NonNull
    public static ListContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attaching, so inflate returns
        // the layout root itself for bind to search and cast; attaching is done by hand on the
        // next line.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.list_content, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @androidx.annotation.NonNull
    public static ListContentBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the view that was not found.
        int id = 0;
        missing: {
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.list;
            RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.header;
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.description;
            // The search starts at header rather than rootView, so the description must sit inside
            // the header view.
            com.google.android.material.textview.MaterialTextView description = androidx.viewbinding.ViewBindings.findChildViewById(header, id);
            if (description == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.footer;
            View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missing;
            }
            // The casts assume rootView is a ConstraintLayout and header is a ViewGroup; any other
            // type throws ClassCastException after every lookup has succeeded.
            return new ListContentBinding((ConstraintLayout) rootView, list, FooterBinding.bindSelection(footer),
                    new NoItemFoundBinding((android.view.ViewGroup) header, description, 0));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
            return this.root;
    }}
