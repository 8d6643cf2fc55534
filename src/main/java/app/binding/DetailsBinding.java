/*
 * Wraps the root of a file-details layout whose constructor receives a cancel button, an icon, a
 * scroll view and value text views for name, type, location, size, size on disk, dates, owner and
 * the hidden and read-only flags.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class DetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Only root becomes a field, so getRoot is the one view reachable through this binding.
     */
    public DetailsBinding(ConstraintLayout root, MaterialButton cancelButton, AppCompatImageView fileIcon, ScrollView scrollView, MaterialTextView valueFileAccessed, MaterialTextView valueFileCreated, MaterialTextView valueFileLocation, MaterialTextView valueFileModified, MaterialTextView valueFileName, MaterialTextView valueFileOwner, MaterialTextView valueFileSize, MaterialTextView valueFileSizeOnDisk, MaterialTextView valueFileType, MaterialTextView valueHidden, MaterialTextView valueReadOnly) {
        this.root = root;
    }
    
    @Override
public final View getRoot() {
        return this.root;
    }}
