/*
 * Holds two radio groups, each paired with a radio button, inside a content ConstraintLayout, plus
 * a positive and a negative button, all under a LinearLayout root. The caller finds these views
 * and passes them in, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class SortOptionsBinding implements ViewBinding {
    public final MaterialButton negativeButton;
    public final RadioGroup secondGroup;
    public final RadioButton secondRadio;
    public final LinearLayout root;
    public final MaterialButton positiveButton;
    public final RadioGroup firstGroup;
    public final RadioButton firstRadio;
    public final ConstraintLayout content;
    /**
     * The argument order is not the field order: the buttons come before the radios, and each
     * radio button comes just before its group.
     */
    public SortOptionsBinding(LinearLayout root, MaterialButton negativeButton, MaterialButton positiveButton, RadioButton firstRadio, RadioGroup firstGroup, ConstraintLayout content, RadioButton secondRadio, RadioGroup secondGroup) {
        this.root = root;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.firstRadio = firstRadio;
        this.firstGroup = firstGroup;
        this.content = content;
        this.secondRadio = secondRadio;
        this.secondGroup = secondGroup;
    }

    @Override
    public final View getRoot() {
            return this.root;
    }}
