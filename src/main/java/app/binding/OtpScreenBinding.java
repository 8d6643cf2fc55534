/*
 * Binds a code-entry screen built from otp_screen. inflate creates the layout and passes its root
 * to bind, which looks up the heading, the title, the OtpView, the wrong-code label, ten digit
 * keys and a delete key. bind stops with a NullPointerException that names the first absent id.
 * When all are found, bind calls the private constructor, which chains to the public one with only
 * rootView, titleText and otpView filled before setting the keypad fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.mukeshsolanki.OtpView;

public final class OtpScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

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
   * Takes every label of the wider form, and since most parameters share the MaterialTextView
   * type, callers must keep this exact order because a swap still compiles.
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
    return rootView;
  }

  // The PIN screen (otp_screen.xml), built by inflate/bind below: its heading, the digit keys, the
  // delete key and the wrong-PIN label. The fourteen-view constructor above leaves them unset.
  public MaterialTextView header;

  /**
   * number0 through number9 follow numbers[0] to numbers[9] from bind, so index i of numberIds, of
   * numbers and of these field names all mean the key for digit i.
   */
  public MaterialTextView number0;

  public MaterialTextView number1;

  public MaterialTextView number2;

  public MaterialTextView number3;

  public MaterialTextView number4;

  public MaterialTextView number5;

  public MaterialTextView number6;

  public MaterialTextView number7;

  public MaterialTextView number8;

  public MaterialTextView number9;

  public MaterialTextView deleteNumber;

  public MaterialTextView labelWrongPassword;

  /** The PIN screen: title and code field as above, the other labels absent. */
  private OtpScreenBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull MaterialTextView header,
      @androidx.annotation.NonNull MaterialTextView titleText,
      @androidx.annotation.NonNull OtpView otpView,
      @androidx.annotation.NonNull MaterialTextView labelWrongPassword,
      @androidx.annotation.NonNull MaterialTextView[] numbers,
      @androidx.annotation.NonNull MaterialTextView deleteNumber) {
    // Chaining must be the first statement in Java. The nulls land in iconView, subtitleText and
    // every label except titleText, so those fields read null on any binding bind returns.
    this(rootView, null, titleText, null, null, null, null, null, null, null, null, null, null,
        null, otpView);
    this.header = header;
    this.labelWrongPassword = labelWrongPassword;
    this.deleteNumber = deleteNumber;
    // numbers must hold at least ten entries; bind passes exactly ten, entry i being the key for
    // digit i.
    this.number0 = numbers[0];
    this.number1 = numbers[1];
    this.number2 = numbers[2];
    this.number3 = numbers[3];
    this.number4 = numbers[4];
    this.number5 = numbers[5];
    this.number6 = numbers[6];
    this.number7 = numbers[7];
    this.number8 = numbers[8];
    this.number9 = numbers[9];
  }

  @androidx.annotation.NonNull
  public static OtpScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Shorthand with no parent, so nothing is attached and the root's layout_ attributes have no
    // parent to turn into layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static OtpScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand so the new root is what gets bound, which
    // means attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.otp_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Finds each view of otp_screen.xml by its id; a missing one is reported by its resource name.
  @androidx.annotation.NonNull
  public static OtpScreenBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is set before every lookup, so after a break it holds the id that failed and the message
    // below names it.
    int id = 0;
    missing: {
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.header;
      MaterialTextView header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.titleText;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.otpView;
      OtpView otpView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missing;
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.labelWrongPassword;
      MaterialTextView labelWrongPassword = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelWrongPassword == null) {
        break missing;
      }
      // Digit ids in key order: entry i is the key for digit i, and the loop below fills numbers
      // in the same order.
      int[] numberIds = {
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number0,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number1,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number2,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number3,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number4,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number5,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number6,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number7,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number8,
          com.file.manager.file.organizer.file.explorer.manage.files.R.id.number9};
      MaterialTextView[] numbers = new MaterialTextView[numberIds.length];
      for (int i = 0; i < numberIds.length; i++) {
        // Assigned before the lookup so that a missing key is the one reported. For example, if
        // number7 is absent, number0 to number6 are found and the loop leaves at i = 7 with id on
        // number7.
        id = numberIds[i];
        numbers[i] = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (numbers[i] == null) {
          break missing;
        }
      }
      id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.deleteNumber;
      MaterialTextView deleteNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteNumber == null) {
        break missing;
      }
      // Reached only when every lookup above succeeded.
      return new OtpScreenBinding((ConstraintLayout) rootView, header, titleText, otpView,
          labelWrongPassword, numbers, deleteNumber);
    }
    // getResourceName gives the package-qualified name, such as one ending in id/deleteNumber, and
    // throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
