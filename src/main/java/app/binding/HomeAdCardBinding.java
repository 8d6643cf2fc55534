/*
 * Holds the storage tab's views under a ConstraintLayout root. These are five HomeComponentView
 * rows and the parts of a native ad card: a call-to-action button, an icon card, an image, a media
 * view, a title, a description and the NativeAdView around them. Only the three-argument inflate
 * builds the holder, using one findViewById per id. The getters return the same final fields under
 * the id names the tab uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.HomeComponentView;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class HomeAdCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * The five rows map to ids as follows: first is dropBox, second externalStorage, third
     * googleDrive, fourth internalStorage and fifth safeFolder. getDropBox through getSafeFolder
     * follow that mapping.
     */
    @NonNull
    public final HomeComponentView firstComponent;

    @NonNull
    public final HomeComponentView secondComponent;

    @NonNull
    public final HomeComponentView thirdComponent;

    /**
     * Holds the view with id iconCard, which getIconCard returns.
     */
    @NonNull
    public final MaterialCardView adCard;

    @NonNull
    public final HomeComponentView fourthComponent;

    /**
     * Holds the view with id ivAdImg, the ad image, which getIvAdImg returns. Despite the field
     * name, the icon card is adCard.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MediaView adMedia;

    /**
     * Has no getter; callers read the field directly.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final HomeComponentView fifthComponent;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView descriptionText;

    public HomeAdCardBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton, @NonNull HomeComponentView firstComponent,
            @NonNull HomeComponentView secondComponent,
            @NonNull HomeComponentView thirdComponent, @NonNull MaterialCardView adCard,
            @NonNull HomeComponentView fourthComponent, @NonNull AppCompatImageView iconImage,
            @NonNull MediaView adMedia, @NonNull NativeAdView nativeAdView,
            @NonNull HomeComponentView fifthComponent, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView descriptionText) {
        this.root = root;
        this.actionButton = actionButton;
        this.firstComponent = firstComponent;
        this.secondComponent = secondComponent;
        this.thirdComponent = thirdComponent;
        this.adCard = adCard;
        this.fourthComponent = fourthComponent;
        this.iconImage = iconImage;
        this.adMedia = adMedia;
        this.nativeAdView = nativeAdView;
        this.fifthComponent = fifthComponent;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    /**
     * Inflates the storage tab (fragment_all_storage): the five storage rows and the native ad
     * card. The views go to the constructor in the order of their ids.
     */
    @NonNull
    public static HomeAdCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the tab's own root. parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_all_storage, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true and then needs a non-null parent.
            parent.addView(root);
        }
        // Each findViewById checks root itself and then its descendants, and returns null when the
        // id is absent. A null passes its cast, while a view of another class throws
        // ClassCastException.
        return new HomeAdCardBinding((ConstraintLayout) root,
                (MaterialButton) root.findViewById(R.id.btnCallAction),
                (HomeComponentView) root.findViewById(R.id.dropBox),
                (HomeComponentView) root.findViewById(R.id.externalStorage),
                (HomeComponentView) root.findViewById(R.id.googleDrive),
                (MaterialCardView) root.findViewById(R.id.iconCard),
                (HomeComponentView) root.findViewById(R.id.internalStorage),
                (AppCompatImageView) root.findViewById(R.id.ivAdImg),
                (MediaView) root.findViewById(R.id.mediaView),
                (NativeAdView) root.findViewById(R.id.nativeAdView),
                (HomeComponentView) root.findViewById(R.id.safeFolder),
                (MaterialTextView) root.findViewById(R.id.txtAdTitle),
                (MaterialTextView) root.findViewById(R.id.txtAdDescription));
    }

    // The views under their ids, as the storage tab calls them.

    @NonNull
    public HomeComponentView getDropBox() {
        return firstComponent;
    }

    @NonNull
    public HomeComponentView getExternalStorage() {
        return secondComponent;
    }

    @NonNull
    public HomeComponentView getGoogleDrive() {
        return thirdComponent;
    }

    @NonNull
    public HomeComponentView getInternalStorage() {
        return fourthComponent;
    }

    @NonNull
    public HomeComponentView getSafeFolder() {
        return fifthComponent;
    }

    @NonNull
    public MaterialButton getBtnCallAction() {
        return actionButton;
    }

    @NonNull
    public MaterialCardView getIconCard() {
        // Returns adCard, the view with id iconCard.
        return adCard;
    }

    @NonNull
    public AppCompatImageView getIvAdImg() {
        // Returns iconImage, the view with id ivAdImg.
        return iconImage;
    }

    @NonNull
    public MediaView getMediaView() {
        return adMedia;
    }

    @NonNull
    public MaterialTextView getTxtAdTitle() {
        return titleText;
    }

    @NonNull
    public MaterialTextView getTxtAdDescription() {
        return descriptionText;
    }
}
