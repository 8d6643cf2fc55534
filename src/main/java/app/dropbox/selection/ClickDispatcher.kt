/*
 * Routes clicks from many unrelated views through one listener class. The integer kind chosen at
 * construction picks the branch of onClick that runs, and that branch casts target and payload to
 * the types it expects. The branches handle list selection in adapters, confirmation buttons in
 * dialogs, PIN entry, preference toggles and the check of a security answer. A kind that does not
 * match its arguments only fails, with a ClassCastException, when the view is clicked. Branches
 * that move a selected position notify both the old row and the new row so that both redraw.
 */
package app.dropbox.selection

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.albums.TagAdapter
import holders.ArtistItemHolder
import app.binding.CreateFolderDialogBinding
import app.binding.FragmentResetSafeFolderBinding
import app.binding.FragmentSecurityQuestionsBinding
import app.binding.OtpScreenBinding
import app.binding.RenameDialogBinding
import app.binding.SecurityVerificationBinding
import app.binding.SettingsBinding
import app.binding.SettingsSwitchBinding
import app.binding.SortOptionsBinding
import app.chips.ChipListAdapter
import app.chips.ChipViewHolder
import app.config.MediaConfig
import android.app.Dialog
import app.drive.FileItemAdapter
import com.dropbox.core.v2.files.Metadata
import filter.FilterAdapter
import filter.SelectableItemHolder
import app.audio.folders.FolderItemHolder
import app.listeners.DropBoxViewHolder
import app.listeners.ItemTypeAdapterB
import app.dispatch2.MenuItemListener
import app.model2.Album
import app.model2.Artist
import app.model2.FolderListWithData
import app.model2.MediaFileItem
import home.MediaPreviewAdapter
import app.ui.albums.AlbumViewHolder
import app.ui.language.LanguageAdapter
import app.ui.language.LanguageViewHolder
import util.isValidIndex
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.baseConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.config
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToastOnMainThread
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.customCrashError.ErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.GotoPageDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.PasswordDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.EqualizerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.LayoutTypesSheetDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.CreateDriveFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums.AlbumAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist.ArtistAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.favorites.FavoriteAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.lock.pin.PinLockFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.ResetSafeFolderFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.SafeFolderSettingsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.SecurityQuestionsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder.SecurityVerificationFragment
import com.google.android.material.textview.MaterialTextView
import com.google.api.services.drive.model.File

/**
 * The three fields are fixed when the listener is built, but holders read layoutPosition at click
 * time, so a row that moved since binding still reports where it is now.
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 hands the holder's current position and the unchanged payload to
                // handleItemClick.
                val viewHolder = target as FileItemViewHolder
                viewHolder.handleItemClick(viewHolder.layoutPosition, payload)
            }
            1 -> {
                val viewHolder = target as SelectableItemHolder
                val filterAdapter = payload as FilterAdapter
                val oldPosition = filterAdapter.selectedPosition
                // Clicking the row that is already selected does nothing, so onItemSelected fires
                // only on a real change. For example, with row 2 selected and row 5 clicked, rows
                // 2 and 5 redraw and the callback gets item 5 and position 5.
                if (viewHolder.layoutPosition != oldPosition) {
                    filterAdapter.selectedPosition = viewHolder.layoutPosition
                    filterAdapter.notifyItemChanged(oldPosition)
                    filterAdapter.notifyItemChanged(filterAdapter.selectedPosition)
                    filterAdapter.currentList.get(viewHolder.layoutPosition).let {
                        filterAdapter.onItemSelected.invoke(it, viewHolder.layoutPosition)
                    }
                }
            }
            // The dialog is dismissed before the callback runs, so the callback sees a closed
            // dialog.
            4 -> {
                (target as Dialog).dismiss()
                (payload as Function0<*>).invoke()
            }
            5 -> CustomActivityOnCrash.restartApplication(target as ErrorActivity, payload as CaocConfig)
            6 -> {
                val binding = target as RenameDialogBinding
                val dialog = payload as GotoPageDialog
                val page = binding.nameField.text.trim().toString()
                // TextUtils.isDigitsOnly returns true for an empty string, so the emptiness test
                // is needed as well. Input "12" closes the dialog and passes 12. Input "1a" is
                // ignored and the dialog stays open.
                if (page.isNotEmpty() && TextUtils.isDigitsOnly(page)) {
                    dialog.dismiss()
                    GotoPageDialog.callback.invoke(Integer.parseInt(page))
                }
            }
            7 -> {
                val binding = target as RenameDialogBinding
                val dialog = payload as PasswordDialog
                // Trimmed, so a password of only spaces counts as empty; the dialog closes either
                // way.
                val password = binding.nameField.text.trim().toString()
                if (password.isEmpty()) {
                    dialog.activity?.showToastOnMainThread("Please enter a password")
                } else {
                    PasswordDialog.callback(password)
                }
                dialog.dismissAllowingStateLoss()
            }
            8 -> {
                val fragment = target as EqualizerSheet
                // The menu is anchored to applyButton, and its item clicks are forwarded to a
                // MenuItemListener of kind 2 that wraps the same fragment.
                PopupMenu(fragment.requireContext(), (payload as SettingsBinding).applyButton).apply {
                    menuInflater.inflate(
                        R.menu.menu_equalizer, menu
                    )
                    setOnMenuItemClickListener { MenuItemListener(2, fragment).onMenuItemClick(it) }
                    show()
                }
            }
            9 -> {
                val fragment = target as LayoutTypesSheetDialogFragment
                val helper = config(fragment.requireContext())
                // Flips the stored show_hidden flag. The radio is then set to the negation of
                // whatever showHidden() returns after the write.
                val showHidden = !config(fragment.requireContext()).showHidden()
                helper.prefs().edit().putBoolean("show_hidden", showHidden).apply()
                (payload as SortOptionsBinding).secondRadio.apply { isChecked = !config(fragment.requireContext()).showHidden() }
            }
            10 -> {
                val b = target as CreateFolderDialogBinding
                val folder = payload as CreateDriveFolder
                // There are three outcomes. An empty value from c_2.P shows the empty-name string
                // resource, a false result from c_2.S shows a text toast, and otherwise the dialog
                // closes and onConfirm receives that same value.
                if (c_2.P(b.name).length == 0) toast(b.root.context, R.string.empty_name)
                else if (!c_2.S(c_2.P(b.name))) toast(b.root.context, "Choose Valid name")
                else {
                    folder.dismiss()
                    folder.onConfirm.invoke(c_2.P(b.name))
                }
            }
            11 -> {
                (target as LanguageAdapter).let { adapter ->
                    val holder = payload as LanguageViewHolder
                    // Unlike kind 1, this branch does not check for the row that is already
                    // selected. Tapping it again still saves the position and calls the callback.
                    // The stored value is the list index, not a language code.
                    val oldPosition = adapter.selectedPosition
                    adapter.selectedPosition = holder.layoutPosition
                    baseConfig(
                        holder.binding.root.context
                    ).prefs().edit()
                        .putInt(MediaConfig.LANGUAGE_KEY, adapter.selectedPosition).apply()
                    adapter.notifyItemChanged(oldPosition)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.callback.invoke()
                }
            }
            // Kinds 12, 14 and 17 to 21 only forward the payload, cast to the expected model type,
            // to a callback or handler on the target.
            12 -> (target as AlbumAdapter).onMenuClick.invoke(payload as Album)
            13 -> (target as AlbumViewHolder).run {
                val position = layoutPosition
                // The item is looked up in the adapter's current list at click time, using the
                // holder's position. Kinds 15 and 16 do the same.
                adapter.onClick.invoke(adapter.currentList.get(position))
            }
            14 -> (target as ArtistAdapter).onMenuClick.invoke(payload as Artist)
            15 -> (target as ArtistItemHolder).run {
                val position = layoutPosition
                adapter.onClick.invoke(adapter.currentList.get(position))
            }
            16 -> (target as FolderItemHolder).run {
                val position = layoutPosition
                adapter.onClick.invoke(adapter.currentList.get(position))
            }
            17 -> (target as DropBoxViewHolder).handleClick(payload as Metadata)
            18 -> (target as ItemTypeAdapterB).handleClick(payload as Metadata)
            // The single item is wrapped in a one-element list for the removal listener. Nothing
            // happens when selectionListener is null.
            19 -> (target as FavoriteAdapter).selectionListener?.onRemoveFromFavorite(listOf(payload as MediaFileItem))
            20 -> (target as FileItemAdapter).onFileClick(payload as File)
            21 -> (target as MediaPreviewAdapter).callback.invoke((payload as MediaFileItem).path)
            22 -> (target as PinLockFragment).apply {
                // The pressed key's label supplies the digit, taken from its first character.
                val char = (payload as MaterialTextView).text[0]
                // title collects at most four characters, so presses after the fourth are ignored.
                // The fourth character triggers a check: the first full entry is stored and the
                // return skips the trailing showTitle, while a later entry is compared with the
                // stored one.
                if (title.length < 4) {
                    title += char
                    if (title.length == 4) {
                        if (pin.isEmpty()) {
                            Log.i("PinLockFragment", "appendDigitToPassword: oldPass empty")
                            (binding as OtpScreenBinding).titleText.setText(getString(R.string.confirm_pin_code))
                            showTitle()
                            // For example, entering 1234 with no stored pin makes pin "1234" and
                            // switches the title text to the confirm prompt.
                            pin = title
                            postNavigation()
                            return
                        }
                        if (pin == title) {
                            Log.i("PinLockFragment", "appendDigitToPassword: correct and navigate")
                            navigateAfterUnlock()
                            // On a match the pattern is cleared, the pin is saved and lock type 2
                            // is recorded. The pin is qualified with this@apply so that the
                            // fragment's pin is the one saved inside the config receiver.
                            baseConfig(globalContext).run {
                                savePattern("")
                                savePin(this@apply.pin)
                                saveLockType(2)
                            }
                        } else {
                            Log.i("PinLockFragment", "appendDigitToPassword: else case")
                            showTitle()
                            (binding as OtpScreenBinding).otpView.setLineColor(
                                ContextCompat.getColor(globalContext, R.color.red_400)
                            )
                            d_2.d((binding as OtpScreenBinding).labelWrongPassword)
                            postNavigation()
                        }
                    }
                    showTitle()
                }
            }
            23 -> {
                val viewHolder = payload as app.albums.AlbumViewHolder
                (target as TagAdapter).apply {
                    if (selectedPosition != viewHolder.layoutPosition) {
                        val oldPosition = selectedPosition
                        selectedPosition = viewHolder.layoutPosition
                        notifyItemChanged(oldPosition)
                        notifyItemChanged(selectedPosition)
                        // The selection moves and both rows are notified even when the index fails
                        // isValidIndex. Only the callback is skipped. The item is cast to
                        // FolderListWithData to pass its listItems and folderName.
                        if (isValidIndex(viewHolder.layoutPosition, currentList)) {
                            callback.invoke(
                                (currentList.get(viewHolder.layoutPosition) as FolderListWithData).listItems,
                                viewHolder.layoutPosition,
                                (currentList.get(viewHolder.layoutPosition) as FolderListWithData).folderName)
                        }
                    }
                }
            }
            24 -> {
                val viewHolder = payload as ChipViewHolder
                (target as ChipListAdapter).run {
                    // Tapping the selected chip toggles it off. The position becomes -1, every row
                    // refreshes and the callback receives (null, null). For example, with chip 3
                    // selected, tapping 3 clears it, and then tapping 1 selects chip 1 and passes
                    // its item and position 1.
                    if (selectedPosition == viewHolder.layoutPosition) {
                        selectedPosition = -1
                        notifyDataSetChanged()
                        callback.invoke(null, null)
                    } else {
                        val oldPosition = selectedPosition
                        selectedPosition = viewHolder.layoutPosition
                        notifyItemChanged(oldPosition)
                        notifyItemChanged(selectedPosition)
                        callback.invoke((currentList.get(viewHolder.layoutPosition)), (viewHolder.layoutPosition))
                    }
                }
            }
            25 -> (target as FragmentResetSafeFolderBinding).run {
                // The checkbox state is read and passed on before the fragment is dismissed.
                ResetSafeFolderFragment.callback.invoke(confirmDeletion.isChecked)
                (payload as ResetSafeFolderFragment).dismiss()
            }
            26 -> {
                val binding = target as SettingsSwitchBinding
                // The switch is flipped in code, so a click anywhere on the row toggles it. The
                // new state is saved under fingerprint_lock, and d_2.R is called only when the
                // switch turns on.
                binding.firstSwitch.isChecked = !binding.firstSwitch.isChecked
                config((payload as SafeFolderSettingsFragment).globalContext).run {
                    this.prefs().edit().putBoolean("fingerprint_lock", binding.firstSwitch.isChecked).apply()
                }
                if (binding.firstSwitch.isChecked) d_2.R("enable_fingerprint")
            }
            27 -> (target as FragmentSecurityQuestionsBinding).run {
                // The answer is not trimmed, so an answer of only spaces passes this check and is
                // saved.
                if (answer.text.toString().isEmpty()) {
                    (payload as SecurityQuestionsFragment).showToast("Add answer before submitting")
                } else (payload as SecurityQuestionsFragment).saveAndNavigate()
            }
            else -> (target as SecurityVerificationFragment).run {
                // Any kind not matched above ends up here. When the key is missing, getString
                // returns the "" default, so the !! does not throw in that case.
                val savedAnswer = config(globalContext).prefs()
                    .getString("security_answer", "")!!
                // The comparison is exact: untrimmed and case-sensitive. An empty stored answer
                // matches an empty field.
                if (savedAnswer == (payload as SecurityVerificationBinding).answer.text.toString()) {
                    // The "from" argument picks the destination. With any other value, or no
                    // arguments, a correct answer does nothing.
                    when (arguments?.getString("from")) {
                        "forget_lock" -> {
                            navigateTo(R.id.securityVerificationFragment, R.id.selectLockFragment)
                        }
                        "security_question" -> {
                            navigateTo(R.id.securityVerificationFragment, R.id.action_securityVerificationFragment_to_securityQuestionsFragment)
                        }
                    }
                } else {
                    showToast("Wrong answer")
                }
            }
        }
    }
}
