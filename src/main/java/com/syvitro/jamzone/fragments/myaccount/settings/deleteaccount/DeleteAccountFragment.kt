/*
 * Lets the user delete their account after typing their login mail into a confirmation dialog.
 * Tapping the delete text builds the dialog and fills its message with the mail from UserManager.
 * The positive button compares the typed text with that mail. On a match it hands off to
 * DeleteAccountViewModel; otherwise it shows an error on the input layout.
 */
package com.syvitro.jamzone.fragments.myaccount.settings.deleteaccount

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentDeleteAccountBinding
import com.syvitro.jamzone.databinding.LayoutDialogDeleteAccountConfirmationBinding
import com.syvitro.jamzone.fragments.myaccount.settings.BaseSettingsFragment
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : BaseSettingsFragment(R.layout.fragment_delete_account) {
    private val userManager: UserManager by inject()

    private val binding by viewBinding(FragmentDeleteAccountBinding::bind)
    private val viewModel: DeleteAccountViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAppBar(binding.inclAppBar, R.string.jz_delete_account)

        binding.txvDelete.setOnClickListener {
            val dialogBinding = LayoutDialogDeleteAccountConfirmationBinding.inflate(layoutInflater)
            // Without a stored mail the tap does nothing and no dialog appears.
            val userMail = userManager.userMail ?: return@setOnClickListener
            dialogBinding.txvMessage.text = getString(R.string.jz_delete_account_confirmation_with_login, userMail)
            val alertDialog = AlertDialog.Builder(context)
                .setView(dialogBinding.root)
                .setPositiveButton(R.string.jz_delete, null)
                .setNegativeButton(R.string.apps_cancel, null)
                .create()
                .apply {
                    // The positive button is wired after show, replacing the builder's null
                    // listener, so a tap no longer closes the dialog and a mismatch leaves it open
                    // to retry.
                    setOnShowListener {
                        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            // The match is exact and case-sensitive, so a mail typed with
                            // different capitals counts as a mismatch.
                            if (userMail == dialogBinding.edtConfirmation.text.toString()) {
                                viewModel.deleteAccount()
                            } else {
                                // Warn user
                                dialogBinding.tilEmail.error = getString(R.string.jz_delete_account_login_mismatch)
                            }
                        }
                    }
                }
            alertDialog.show()
        }
    }
}
