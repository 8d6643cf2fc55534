/*
 * Binds item_search_filter, whose root view is itself a MaterialTextView. inflate creates the view
 * without attaching it and hands it to bind, which uses that one view as both root and text with
 * variant 3.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class SearchFilterBinding implements ViewBinding {
    public final MaterialTextView text;

    /**
     * A null view throws NullPointerException with the message rootView, and a view that is not a
     * MaterialTextView throws ClassCastException.
     */
    public static SearchFilterBinding bind(View view) {
        if (view == null) throw new NullPointerException("rootView");
        // rootView is MaterialTextView
        MaterialTextView result = (MaterialTextView) view;
        return new SearchFilterBinding((MaterialTextView) view, result, 3);
    }

    public SearchFilterBinding(MaterialTextView root, MaterialTextView text, int variant) {
        this.variant = variant;
        this.root = root;
        this.text = text;
    }

    public static SearchFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup root) {
        // The view is inflated using the parent's layout params but not attached; the caller adds
        // it.
        View view = layoutInflater.inflate(R.layout.item_search_filter, root, false);
        SearchFilterBinding result = bind(view);
        return result;
    }

    @Override
public final View getRoot() {
        int variant = this.variant;
        MaterialTextView root = this.root;
        switch (variant) {
        default:
        return root;
        }
    }

    /**
     * Returns root, which for bindings made by bind is the same object as text.
     */
    public final MaterialTextView getText() {
        return this.root;
    }

    public final MaterialTextView root;


    public final int variant;
}
