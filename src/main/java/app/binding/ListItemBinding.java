/*
 * Holds one list row's views: a ConstraintLayout root, a LinearLayout content area, a RecyclerView
 * stored as iconView, and four text views for title, subtitle, view count and size. The
 * constructor only stores the views it is given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ListItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout contentView;

  @androidx.annotation.NonNull
  public final RecyclerView iconView;

  @androidx.annotation.NonNull
  public final MaterialTextView sizeText;

  @androidx.annotation.NonNull
  public final MaterialTextView subtitleText;

  @androidx.annotation.NonNull
  public final MaterialTextView titleText;

  @androidx.annotation.NonNull
  public final MaterialTextView viewCount;

  /**
   * The four trailing parameters are all MaterialTextView and come in the order title, subtitle,
   * view count, size, which differs from the field order. A swap therefore compiles and only shows
   * as text in the wrong place.
   */
  public ListItemBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout contentView,
      @androidx.annotation.NonNull RecyclerView iconView,
      @androidx.annotation.NonNull MaterialTextView titleText,
      @androidx.annotation.NonNull MaterialTextView subtitleText,
      @androidx.annotation.NonNull MaterialTextView viewCount,
      @androidx.annotation.NonNull MaterialTextView sizeText) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewCount = viewCount;
    this.sizeText = sizeText;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

}
