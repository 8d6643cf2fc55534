/*
 * Holds a dialog's views: a LinearLayout root, a RadioGroup, two option rows with a RadioButton
 * each, a MaterialRadioButton named premiumRadio, and OK and cancel buttons. The constructor
 * stores them and getRoot returns the root; nothing is looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialButton cancelButton;

  @androidx.annotation.NonNull
  public final ConstraintLayout firstOption;

  @androidx.annotation.NonNull
  public final RadioButton firstRadio;

  @androidx.annotation.NonNull
  public final RadioGroup radioGroup;

  @androidx.annotation.NonNull
  public final ConstraintLayout secondOption;

  @androidx.annotation.NonNull
  public final RadioButton secondRadio;

  @androidx.annotation.NonNull
  public final MaterialButton okButton;

  @androidx.annotation.NonNull
  public final MaterialRadioButton premiumRadio;

  /**
   * Arguments start with okButton, premiumRadio and then cancelButton. The option rows and then
   * the radio buttons come in first-then-second pairs of the same type, so swapping within a pair
   * compiles.
   */
  public RadioDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull MaterialButton okButton,
      @androidx.annotation.NonNull MaterialRadioButton premiumRadio,
      @androidx.annotation.NonNull MaterialButton cancelButton,
      @androidx.annotation.NonNull ConstraintLayout firstOption,
      @androidx.annotation.NonNull ConstraintLayout secondOption,
      @androidx.annotation.NonNull RadioButton firstRadio,
      @androidx.annotation.NonNull RadioButton secondRadio,
      @androidx.annotation.NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.firstOption = firstOption;
    this.firstRadio = firstRadio;
    this.radioGroup = radioGroup;
    this.secondOption = secondOption;
    this.secondRadio = secondRadio;
    this.okButton = okButton;
    this.premiumRadio = premiumRadio;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Returns the LinearLayout root given first to the constructor.
    return rootView;
  }

}
