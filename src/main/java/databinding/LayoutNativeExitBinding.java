/*
 * Gives typed access to the layout_native_exit ad layout, whose root is itself the NativeAdView,
 * together with its headline, description, call-to-action button and app icon. Both inflate
 * overloads end in bind. bind casts the root and finds the other four views among its children,
 * reporting the first absent id by resource name. The root and unifiedNativeAdView are the same
 * object, so either reference reaches the same ad view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout_native_exit.xml.
 */
public final class LayoutNativeExitBinding implements ViewBinding {
    /**
     * Typed as NativeAdView so getRoot needs no cast. It is the same object as
     * unifiedNativeAdView.
     */
    @NonNull
    private final com.google.android.gms.ads.nativead.NativeAdView rootView;

    @NonNull
    public final com.google.android.gms.ads.nativead.NativeAdView unifiedNativeAdView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView headline;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtAdDescription;

    @NonNull
    public final com.google.android.material.button.MaterialButton callToAction;

    @NonNull
    public final android.widget.ImageView adAppIcon;

    /**
     * Private so that instances come only from bind.
     */
    private LayoutNativeExitBinding(@NonNull com.google.android.gms.ads.nativead.NativeAdView rootView, @NonNull com.google.android.gms.ads.nativead.NativeAdView unifiedNativeAdView, @NonNull com.google.android.material.textview.MaterialTextView headline, @NonNull com.google.android.material.textview.MaterialTextView txtAdDescription, @NonNull com.google.android.material.button.MaterialButton callToAction, @NonNull android.widget.ImageView adAppIcon) {
        this.rootView = rootView;
        this.unifiedNativeAdView = unifiedNativeAdView;
        this.headline = headline;
        this.txtAdDescription = txtAdDescription;
        this.callToAction = callToAction;
        this.adAppIcon = adAppIcon;
    }

    @Override
    @NonNull
    public com.google.android.gms.ads.nativead.NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The R class is referenced by its full name because this file does not import it. Calling
        // this with attachToParent true needs a non-null parent.
        View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.layout_native_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Finds each view by its id; a missing one is reported by its resource name.
    @NonNull
    public static LayoutNativeExitBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id that was not found.
        // Its starting value is never reported, because every break follows an assignment.
        int id = 0;
        missing: {
            // The ad view is the layout's root.
            com.google.android.gms.ads.nativead.NativeAdView unifiedNativeAdView = (com.google.android.gms.ads.nativead.NativeAdView) rootView;
            // findChildViewById only searches below the root, which is why the root ad view is
            // taken by a cast above rather than looked up.
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.headline;
            com.google.android.material.textview.MaterialTextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.txtAdDescription;
            com.google.android.material.textview.MaterialTextView txtAdDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtAdDescription == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.callToAction;
            com.google.android.material.button.MaterialButton callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missing;
            }
            id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.adAppIcon;
            android.widget.ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missing;
            }
            // The root is cast again for the rootView field. A root that is not a NativeAdView has
            // already failed at the first cast.
            return new LayoutNativeExitBinding((com.google.android.gms.ads.nativead.NativeAdView) rootView, unifiedNativeAdView, headline, txtAdDescription, callToAction, adAppIcon);
        }
        // getResourceName gives the full name. For example, a missing adAppIcon is reported with a
        // name ending in :id/adAppIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
