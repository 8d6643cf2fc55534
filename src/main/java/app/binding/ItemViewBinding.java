/*
 * One class holds the views of four layouts: the compress dialog (variant 0), the detail dialog
 * (variant 1), a file or folder list row (variant 2) and a native ad block (variant 3). Each
 * constructor puts its layout's views into the same eleven generic slots in its own order and sets
 * variant. The getters cast a slot back to the type it holds in their variant, and getRoot uses
 * variant to pick which slot is the root. bind, inflate(inflater) and inflate(inflater, parent)
 * build variants 3, 1 and 2; no factory here builds variant 0.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

// One holder shared by several layouts; the variant tells which layout the views come from.
public final class ItemViewBinding implements ViewBinding {
  /**
   * Set once by the constructor that ran; only getRoot and getConstraintRoot read it, to choose
   * the root's slot and type.
   */
  public final int variant;
  /**
   * The root layout for variants 0, 1 and 2, but the inner ad view for variant 3, whose root is in
   * containerView.
   */
  public final ViewGroup rootGroup;
  public final View leadView;
  public final View primaryView;
  /**
   * The only slot typed TextView. Variant 0 puts its second label here, variant 1 the file size,
   * variant 2 the item size, and variant 3 the ad label.
   */
  public final TextView textView;
  public final View secondaryView;
  public final View tertiaryView;
  public final View containerView;
  public final View quaternaryView;
  public final View fifthView;
  public final View sixthView;
  public final View seventhView;

  /**
   * Variant 2 list row. inflate passes the root twice, so rootGroup and containerView hold the
   * same ConstraintLayout.
   */
  public ItemViewBinding(
      ConstraintLayout rootLayout,
      Barrier barrier,
      ImageView itemCheck,
      TextView itemDate,
      ConstraintLayout layout,
      ImageView itemIcon,
      ImageView itemMenu,
      TextView itemName,
      TextView itemSize,
      View line,
      ImageView toggleFavorite) {
    this.variant = 2;
    this.rootGroup = rootLayout;
    this.leadView = barrier;
    this.quaternaryView = itemCheck;
    this.fifthView = itemDate;
    this.containerView = layout;
    this.sixthView = itemIcon;
    this.seventhView = itemMenu;
    this.primaryView = itemName;
    this.textView = itemSize;
    this.secondaryView = line;
    this.tertiaryView = toggleFavorite;
  }

  /**
   * Variant 1 detail dialog: the close button and ten texts. Here containerView holds a label, not
   * a layout.
   */
  public ItemViewBinding(
      LinearLayout root,
      MaterialButton close,
      MaterialTextView filePath,
      MaterialTextView fileSize,
      MaterialTextView lastModifiedDate,
      MaterialTextView lblDetail,
      MaterialTextView lblFileSize,
      MaterialTextView lblLastDateModified,
      MaterialTextView lblPath,
      MaterialTextView lblTitle,
      MaterialTextView title) {
    this.variant = 1;
    this.rootGroup = root;
    this.leadView = close;
    this.primaryView = filePath;
    this.textView = fileSize;
    this.secondaryView = lastModifiedDate;
    this.tertiaryView = lblDetail;
    this.containerView = lblFileSize;
    this.quaternaryView = lblLastDateModified;
    this.fifthView = lblPath;
    this.sixthView = lblTitle;
    this.seventhView = title;
  }

  /**
   * Variant 0: three buttons, two inputs, the password container and four labels.
   */
  public ItemViewBinding(
      ConstraintLayout root,
      MaterialButton firstButton,
      MaterialButton secondButton,
      MaterialButton thirdButton,
      AppCompatEditText firstInput,
      AppCompatEditText secondInput,
      ConstraintLayout container,
      MaterialTextView firstText,
      MaterialTextView secondText,
      MaterialTextView thirdText,
      MaterialTextView fourthText) {
    this.variant = 0;
    this.rootGroup = root;
    this.leadView = firstButton;
    this.quaternaryView = secondButton;
    this.fifthView = thirdButton;
    this.sixthView = firstInput;
    this.seventhView = secondInput;
    this.containerView = container;
    this.primaryView = firstText;
    this.textView = secondText;
    this.secondaryView = thirdText;
    this.tertiaryView = fourthText;
  }

  /**
   * Variant 3 differs from the other forms: the outer root goes into containerView and the inner
   * ad view into rootGroup. bind passes the same LinearLayoutCompat for root and rootCompat, so
   * primaryView is the root too.
   */
  public ItemViewBinding(
      LinearLayoutCompat root, ImageView adAppIcon,
      ConstraintLayout adView, MaterialButton btnCallAction,
      CardView cardAppIcon, NativeAdView nativeAdView,
      MaterialDivider nativeDiv, LinearLayoutCompat rootCompat,
      TextView txtAd, TextView txtAdDescription,
      TextView txtAdTitle) {
    this.variant = 3;
    this.containerView = root;
    this.quaternaryView = adAppIcon;
    this.rootGroup = adView;
    this.leadView = btnCallAction;
    this.fifthView = cardAppIcon;
    this.sixthView = nativeAdView;
    this.seventhView = nativeDiv;
    this.primaryView = rootCompat;
    this.textView = txtAd;
    this.secondaryView = txtAdDescription;
    this.tertiaryView = txtAdTitle;
  }

  // Views by their ids in each variant's layout (variant 0 dialog_create_compress, 1 dialog_detail,
  // 2 item_file_dir_list, 3 the native ad block); each getter is meant for its variant only.

  public final MaterialButton getBtnCancel() { return (MaterialButton) leadView; }
  /**
   * In variant 0 the compress button sits in quaternaryView. On a list row that slot holds the
   * check icon, so the cast to MaterialButton there throws ClassCastException.
   */
  public final MaterialButton getBtnCompress() { return (MaterialButton) quaternaryView; }
  public final MaterialButton getBtnShowPass() { return (MaterialButton) fifthView; }
  public final AppCompatEditText getEdtName() { return (AppCompatEditText) sixthView; }
  public final AppCompatEditText getEdtPassword() { return (AppCompatEditText) seventhView; }
  public final ConstraintLayout getPassLayout() { return (ConstraintLayout) containerView; }
  /**
   * primaryView is the compress label only in variant 0; the list row's name and the ad block's
   * root share the same slot.
   */
  public final MaterialTextView getTxtCompressLbl() { return (MaterialTextView) primaryView; }
  public final MaterialTextView getTxtName() { return (MaterialTextView) textView; }
  public final MaterialTextView getTxtOptional() { return (MaterialTextView) secondaryView; }
  public final MaterialTextView getTxtPassword() { return (MaterialTextView) tertiaryView; }

  /**
   * Detail dialog getters (variant 1), where leadView holds the close button.
   */
  public final MaterialButton getClose() { return (MaterialButton) leadView; }
  public final MaterialTextView getFilePath() { return (MaterialTextView) primaryView; }
  public final MaterialTextView getFileSize() { return (MaterialTextView) textView; }
  public final MaterialTextView getLastModifiedDate() { return (MaterialTextView) secondaryView; }
  public final MaterialTextView getLblDetail() { return (MaterialTextView) tertiaryView; }
  /**
   * In variant 1 containerView is a label, so this cast is valid only there, while getPassLayout
   * and getLayout need a layout in the same slot.
   */
  public final MaterialTextView getLblFileSize() { return (MaterialTextView) containerView; }
  public final MaterialTextView getLblLastDateModified() { return (MaterialTextView) quaternaryView; }
  public final MaterialTextView getLblPath() { return (MaterialTextView) fifthView; }
  public final MaterialTextView getLblTitle() { return (MaterialTextView) sixthView; }
  public final MaterialTextView getTitle() { return (MaterialTextView) seventhView; }

  /**
   * List row getters (variant 2).
   */
  public final Barrier getBarrier() { return (Barrier) leadView; }
  public final ImageView getItemCheck() { return (ImageView) quaternaryView; }
  public final TextView getItemDate() { return (TextView) fifthView; }
  public final ConstraintLayout getLayout() { return (ConstraintLayout) containerView; }
  public final ImageView getItemIcon() { return (ImageView) sixthView; }
  public final ImageView getItemMenu() { return (ImageView) seventhView; }
  public final TextView getItemName() { return (TextView) primaryView; }
  public final TextView getItemSize() { return textView; }
  /**
   * Returned uncast because the line is bound as a plain View.
   */
  public final View getLine() { return secondaryView; }
  public final ImageView getToggleFavorite() { return (ImageView) tertiaryView; }

  // The same item_file_dir_list views (variant 2) under the names the Drive and Dropbox rows use:
  // the Drive row's select area is the row's menu button, its container the row itself.
  public final TextView getName() { return (TextView) primaryView; }
  public final TextView getDate() { return (TextView) fifthView; }
  /**
   * getSelectArea and getMoreButton both return the row's menu icon, and getThumbnail and
   * getIconImage both return its item icon.
   */
  public final ImageView getSelectArea() { return (ImageView) seventhView; }
  public final ConstraintLayout getContainer() { return (ConstraintLayout) containerView; }
  public final ImageView getThumbnail() { return (ImageView) sixthView; }
  /**
   * getName and getNameText, and likewise getContainer and getItemLayout, are pairs over a single
   * slot each.
   */
  public final TextView getNameText() { return (TextView) primaryView; }
  public final ImageView getMoreButton() { return (ImageView) seventhView; }
  public final TextView getInfoText() { return textView; }
  public final ImageView getIconImage() { return (ImageView) sixthView; }
  public final ConstraintLayout getItemLayout() { return (ConstraintLayout) containerView; }

  /**
   * Native ad getters (variant 3).
   */
  public final ImageView getAdAppIcon() { return (ImageView) quaternaryView; }
  /**
   * Here rootGroup holds the inner ad view, not the block's outer root.
   */
  public final ConstraintLayout getAdView() { return (ConstraintLayout) rootGroup; }
  public final MaterialButton getBtnCallAction() { return (MaterialButton) leadView; }
  public final CardView getCardAppIcon() { return (CardView) fifthView; }
  public final NativeAdView getNativeAdView() { return (NativeAdView) sixthView; }
  public final MaterialDivider getNativeDiv() { return (MaterialDivider) seventhView; }
  public final TextView getTxtAd() { return textView; }
  public final TextView getTxtAdDescription() { return (TextView) secondaryView; }
  public final TextView getTxtAdTitle() { return (TextView) tertiaryView; }
  // The ad form's icon and call to action under the names the safe folder's ad block uses.
  public final ImageView getImgAppIcon() { return (ImageView) quaternaryView; }
  /**
   * Returns the same button as getBtnCallAction.
   */
  public final MaterialButton getBtnCallToAction() { return (MaterialButton) leadView; }

  /**
   * Casts rootGroup for every variant. The cast holds for variants 0, 2 and 3, where rootGroup is
   * a ConstraintLayout (for 3, the inner ad view). For variant 1 rootGroup is a LinearLayout and
   * the cast throws ClassCastException.
   */
  public final ConstraintLayout getConstraintRoot() {
    switch (this.variant) {
  case 0:  return (ConstraintLayout) this.rootGroup;
  default:  return (ConstraintLayout) this.rootGroup;
}
}

@Override
public final View getRoot() {
  // Variants 0 and 2 reach the root through getConstraintRoot and variant 1 through its
  // LinearLayout. Variant 3 uses containerView, which its constructor fills with the outer
  // LinearLayoutCompat.
  switch (this.variant) {
  case 0:  return getConstraintRoot();
  case 1: return (LinearLayout) this.rootGroup;
  case 2:  return getConstraintRoot();
  default:  return (LinearLayoutCompat) this.containerView;
}
}

  /**
   * Builds variant 3 from an existing ad block root. Lookups run in the order shown and stop at
   * the first null, leaving id on that view so the exception names it.
   */
  public static ItemViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adAppIcon;
      ImageView adAppIcon = (ImageView) d_2.z(id, rootView);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.adView;
      ConstraintLayout adView = (ConstraintLayout) d_2.z(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnCallAction;
      MaterialButton btnCallAction = (MaterialButton) d_2.z(id, rootView);
      if (btnCallAction == null) {
        break missingId;
      }

      id = R.id.cardAppIcon;
      CardView cardAppIcon = (CardView) d_2.z(id, rootView);
      if (cardAppIcon == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = (NativeAdView) d_2.z(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeDiv;
      MaterialDivider nativeDiv = (MaterialDivider) d_2.z(id, rootView);
      if (nativeDiv == null) {
        break missingId;
      }

      // The cast comes after six lookups, so a root of another type is rejected only once those
      // views are found. It then throws ClassCastException, not the missing-view exception.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.txtAd;
      TextView txtAd = (TextView) d_2.z(id, rootView);
      if (txtAd == null) {
        break missingId;
      }

      id = R.id.txtAdDescription;
      TextView txtAdDescription = (TextView) d_2.z(id, rootView);
      if (txtAdDescription == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      TextView txtAdTitle = (TextView) d_2.z(id, rootView);
      if (txtAdTitle == null) {
        break missingId;
      }

      // root is passed both as the outer root and as rootCompat.
      return new ItemViewBinding(root, adAppIcon, adView, btnCallAction, cardAppIcon, nativeAdView, nativeDiv, root, txtAd, txtAdDescription, txtAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemViewBinding inflate(LayoutInflater inflater) {
    // The detail dialog is inflated with no parent and never attached; the caller shows getRoot().
    View rootView = inflater.inflate(R.layout.dialog_detail, null, false);
    int id;
    missingId: {
      id = R.id.close;
      MaterialButton close = (MaterialButton) d_2.z(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.filePath;
      MaterialTextView filePath = (MaterialTextView) d_2.z(id, rootView);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.fileSize;
      MaterialTextView fileSize = (MaterialTextView) d_2.z(id, rootView);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.lastModifiedDate;
      MaterialTextView lastModifiedDate = (MaterialTextView) d_2.z(id, rootView);
      if (lastModifiedDate == null) {
        break missingId;
      }

      id = R.id.lblDetail;
      MaterialTextView lblDetail = (MaterialTextView) d_2.z(id, rootView);
      if (lblDetail == null) {
        break missingId;
      }

      id = R.id.lblFileSize;
      MaterialTextView lblFileSize = (MaterialTextView) d_2.z(id, rootView);
      if (lblFileSize == null) {
        break missingId;
      }

      id = R.id.lblLastDateModified;
      MaterialTextView lblLastDateModified = (MaterialTextView) d_2.z(id, rootView);
      if (lblLastDateModified == null) {
        break missingId;
      }

      id = R.id.lblPath;
      MaterialTextView lblPath = (MaterialTextView) d_2.z(id, rootView);
      if (lblPath == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      MaterialTextView lblTitle = (MaterialTextView) d_2.z(id, rootView);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) d_2.z(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching what getRoot returns for variant 1.
      return new ItemViewBinding((LinearLayout) rootView, close, filePath, fileSize, lastModifiedDate, lblDetail, lblFileSize, lblLastDateModified, lblPath, lblTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated against parent for layout params only, and never attached to it here.
    View rootView = inflater.inflate(R.layout.item_file_dir_list, parent, false);
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) d_2.z(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.item_check;
      ImageView itemCheck = (ImageView) d_2.z(id, rootView);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = (TextView) d_2.z(id, rootView);
      if (itemDate == null) {
        break missingId;
      }

      // The root is itself the row's layout, so it is passed below both as rootLayout and as the
      // layout argument.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.item_icon;
      ImageView itemIcon = (ImageView) d_2.z(id, rootView);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_menu;
      ImageView itemMenu = (ImageView) d_2.z(id, rootView);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = (TextView) d_2.z(id, rootView);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_size;
      TextView itemSize = (TextView) d_2.z(id, rootView);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a plain View, so any view type under the line id is accepted.
      View line = d_2.z(id, rootView);
      if (line == null) {
        break missingId;
      }

      id = R.id.toggle_favorite;
      ImageView toggleFavorite = (ImageView) d_2.z(id, rootView);
      if (toggleFavorite == null) {
        break missingId;
      }

      return new ItemViewBinding(rootLayout, barrier, itemCheck, itemDate, rootLayout, itemIcon, itemMenu, itemName, itemSize, line, toggleFavorite);
    }
    // Example: a row layout without toggle_favorite passes every earlier check and reports that id
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
