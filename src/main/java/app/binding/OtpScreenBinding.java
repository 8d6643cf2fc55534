package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mukeshsolanki.OtpView;

/**
 * Binds the code-entry screen: an icon, many text labels and the code input view.
 */
public final class OtpScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The text fields are all the same type, so a mistake in constructor order goes unnoticed by the
   * compiler; only the parameter position ties each label to its view.
   */
  @androidx.annotation.NonNull
  public final MaterialTextView errorText;

  @androidx.annotation.NonNull
  public final MaterialTextView firstHintText;

  @androidx.annotation.NonNull
  public final MaterialTextView hintText;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  @androidx.annotation.NonNull
  public final OtpView otpView;

  @androidx.annotation.NonNull
  public final MaterialTextView primaryText;

  @androidx.annotation.NonNull
  public final MaterialTextView resendText;

  @androidx.annotation.NonNull
  public final MaterialTextView secondaryText;

  @androidx.annotation.NonNull
  public final MaterialTextView secondHintText;

  @androidx.annotation.NonNull
  public final MaterialTextView subtitleText;

  @androidx.annotation.NonNull
  public final MaterialTextView thirdHintText;

  @androidx.annotation.NonNull
  public final MaterialTextView timerText;

  @androidx.annotation.NonNull
  public final MaterialTextView titleText;

  @androidx.annotation.NonNull
  public final MaterialTextView verifyText;

  /**
   * Arguments run icon, title, subtitle, hint, error, timer, resend, verify, the three hint lines,
   * primary, secondary and finally the code input. Field declaration order does not match this.
   */
  public OtpScreenBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView iconView,
      @androidx.annotation.NonNull MaterialTextView titleText,
      @androidx.annotation.NonNull MaterialTextView subtitleText,
      @androidx.annotation.NonNull MaterialTextView hintText,
      @androidx.annotation.NonNull MaterialTextView errorText,
      @androidx.annotation.NonNull MaterialTextView timerText,
      @androidx.annotation.NonNull MaterialTextView resendText,
      @androidx.annotation.NonNull MaterialTextView verifyText,
      @androidx.annotation.NonNull MaterialTextView firstHintText,
      @androidx.annotation.NonNull MaterialTextView secondHintText,
      @androidx.annotation.NonNull MaterialTextView thirdHintText,
      @androidx.annotation.NonNull MaterialTextView primaryText,
      @androidx.annotation.NonNull MaterialTextView secondaryText,
      @androidx.annotation.NonNull OtpView otpView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.timerText = timerText;
    this.resendText = resendText;
    this.verifyText = verifyText;
    this.firstHintText = firstHintText;
    this.secondHintText = secondHintText;
    this.thirdHintText = thirdHintText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.otpView = otpView;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    // Always the ConstraintLayout passed in.
    return rootView;
  }

}
