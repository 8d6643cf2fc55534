/*
 * A bottom sheet menu for a document file, showing its thumbnail, name, size, date and one row per
 * action. newInstance stores its arguments in class-level fields and returns a new sheet, and
 * onCreateView reads those fields. So newInstance must run before the view is built, and a later
 * call replaces the values for any sheet built afterwards. onCreateView adjusts rows by file
 * extension and labels the view-mode, page-mode and night-mode rows from viewSettings. It then
 * attaches a PDFMenuClickListener, with its own index, to each row.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasNavigationBar
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.LayoutPdfMenuBinding
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import app.listeners3.PDFMenuClickListener
import app.model2.PdfViewSettings
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PDFActionType
import app.consent.DateGroups
import app.binding.DetailsBinding

class PDFMenuSheet : BottomSheetDialogFragment() {

    /**
     * These are shared by every instance, so only the most recent newInstance arguments are
     * visible.
     */
    companion object {
        @JvmField
        var menuCallback: ((PDFActionType) -> Unit)? = null

        @JvmField
        var filePath: String = ""

        @JvmField
        var viewSettings = PdfViewSettings(false, false, false)

        @JvmField
        var canRename = false

        /**
         * The sheet for [currentFile] with [pdfViewSettings] on its rows; [listener] gets the
         * tapped row. A file in the trash ([isTrash]) offers no rename.
         */
        fun newInstance(
            pdfViewSettings: PdfViewSettings,
            currentFile: String,
            isTrash: Boolean,
            listener: (PDFActionType) -> Unit
        ): PDFMenuSheet {
            viewSettings = pdfViewSettings
            filePath = currentFile
            // canRename receives the isTrash flag as it is. True therefore marks the trash case
            // that the check before the rename row acts on.
            canRename = isTrash
            menuCallback = listener
            return PDFMenuSheet()
        }
    }

    /**
     * This stays null until onCreateView assigns it, and every use goes through ?., so calls made
     * while it is null do nothing.
     */
    private var mBinding: LayoutPdfMenuBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built with this fragment's theme and opens fully expanded, so the whole
        // menu shows without dragging.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LayoutPdfMenuBinding.bind(
            inflater.inflate(
                R.layout.layout_pdf_menu,
                container,
                false
            )
        )

        // setPadding takes pixels, so the sheet gets 400 px of bottom padding only when the
        // activity reports a navigation bar.
        if(activity?.hasNavigationBar()==true){
            mBinding?.scrollMain?.setPadding(0,0,0,400)
        }

        // java.io.File only reads metadata here; for a path that does not exist, length() and
        // lastModified() both return 0.
        val file = File(filePath)

        // The extension match is case-sensitive. "report.PDF" yields "PDF", which matches no
        // branch, so the thumbnail keeps the layout's default and no rows are adjusted.
        when (file.extension) {
            "pdf" -> {
                mBinding?.imgThumbnail?.setImageResource(R.drawable.ic_file_pdf)
                // Only PDFs get this handling of the print and page-mode rows. Spreadsheets get
                // their own handling of the go-to-page and night-mode rows below.
                mBinding?.txtPrint?.let { d_2.d(it) }
                mBinding?.txtPageMode?.let { d_2.d(it) }
            }

            "doc", "docx" -> mBinding?.imgThumbnail?.setImageResource(R.drawable.ic_file_docs)

            "ppt", "pptx" -> mBinding?.imgThumbnail?.setImageResource(R.drawable.ic_file_ppt)

            "xls", "xlsx" -> {
                mBinding?.imgThumbnail?.setImageResource(R.drawable.ic_file_excel)
                mBinding?.txtGoPage?.let { d_2.b(it) }
                mBinding?.txtNightMode?.let { d_2.b(it) }
            }

            "xml" -> mBinding?.imgThumbnail?.setImageResource(R.drawable.ic_file_xml)

            "txt" -> mBinding?.imgThumbnail?.setImageResource(R.drawable.ic_file_txt)
        }
        if (canRename)
            mBinding?.txtRename?.let { d_2.b(it) }
        // The label and icon show the current orientation, for example "View vertical" when
        // isVertical is true.
        if (viewSettings.isVertical) {
            mBinding?.txtViewMode?.text = "View vertical"
            mBinding?.txtViewMode?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_vertical_pdf),
                null,
                null,
                null
            )
        } else {
            mBinding?.txtViewMode?.text = "View horizontal"
            mBinding?.txtViewMode?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_horizontal_pdf),
                null,
                null,
                null
            )
        }
        // The page-mode label shows the current setting, either "Page-By-Page" or "Continuous
        // pages", with a matching icon.
        if (viewSettings.isPageByPage) {
            mBinding?.txtPageMode?.text = "Page-By-Page"
            mBinding?.txtPageMode?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_page_by_page_pdf),
                null,
                null,
                null
            )
        } else {
            mBinding?.txtPageMode?.text = "Continuous pages"

            mBinding?.txtPageMode?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_continous_page_pdf),
                null,
                null,
                null
            )
        }
        // The label names the current state: isDayMode true shows "Day Mode".
        mBinding?.txtNightMode?.text = if (viewSettings.isDayMode) "Day Mode" else "Night Mode"

        mBinding?.txtFileName?.text = file.name

        mBinding?.txtFileSize?.text = DateGroups.formatSize(file.length())

        mBinding?.txtFileDate?.text = DateGroups.formatDate(file.lastModified(), requireContext(), null, null)

        // Set click listeners
        mBinding?.txtNightMode?.setOnClickListener(PDFMenuClickListener(this, 0))

        mBinding?.txtViewMode?.setOnClickListener(PDFMenuClickListener(this, 1))

        mBinding?.txtPageMode?.setOnClickListener(PDFMenuClickListener(this, 2))

        mBinding?.txtGoPage?.setOnClickListener(PDFMenuClickListener(this, 3))

        mBinding?.txtRename?.setOnClickListener(PDFMenuClickListener(this, 4))

        mBinding?.txtPrint?.setOnClickListener(PDFMenuClickListener(this, 5))

        mBinding?.txtDetail?.setOnClickListener(PDFMenuClickListener(this, 6))

        mBinding?.txtShare?.setOnClickListener(PDFMenuClickListener(this, 7))

        mBinding?.btnFileDelete?.setOnClickListener(PDFMenuClickListener(this, 8))

        // mBinding was assigned when this method began, so the root returned here is not null.
        return mBinding?.root
    }


}
