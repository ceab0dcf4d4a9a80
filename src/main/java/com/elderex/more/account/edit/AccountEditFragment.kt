/*
 * Screen for editing a user's first name, last name and mobile number, prefilled from the fragment
 * arguments. A tap on save builds a UserAccount from the fields and passes it to
 * AccountEditPresenter. The presenter calls back through the AccountEditMvp.View methods here to
 * show errors for each field or to close the screen. The presenter is created in onCreate, so it
 * exists before any listener set in onViewCreated can fire. While this screen lives, the soft
 * input mode is resize.
 */
package com.elderex.more.account.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.setInputMode
import com.elderex.hercules.data.model.UserAccount
import com.elderex.more.R
import com.elderex.more.databinding.FragmentAccountEditBinding

class AccountEditFragment :
        BaseBindingFragment<AccountEditPresenter, FragmentAccountEditBinding>(),
        AccountEditMvp.View,
        BackPressAware {


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountEditBinding =
            FragmentAccountEditBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into menu callbacks, so onCreateOptionsMenu can clear the menu and the toolbar up
        // arrow reaches onOptionsItemSelected.
        super.setHasOptionsMenu(true)
        presenter = AccountEditPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setDefaultDetails()


        binding.save.setOnClickListener {
            val account = UserAccount(binding.firstName.getTextAsString(),
                    binding.lastName.getTextAsString(),
                    binding.mobileNo.getTextAsString(),
                    null)

            // Labels from a previous attempt are cleared first, because the presenter only ever
            // makes them visible.
            hideAllErrors()

            presenter.saveAccountDetails(account)
        }

        binding.cancel.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like the back button; returning false leaves every other item to other
        // handlers.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return false
    }

    private fun setDefaultDetails() {
        // These keys must match the ones the caller put into the arguments; a missing key leaves
        // the field with no text.
        binding.firstName.setText(arguments?.getString("first.name"))
        binding.lastName.setText(arguments?.getString("last.name"))
        binding.mobileNo.setText(arguments?.getString("mobile.number"))
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.edit_details)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already in the menu while this screen is shown.
        menu.clear()
    }

    override fun closeEditDetails() {
        activity?.onBackPressed()
    }

    override fun showFirstNameError() {
        binding.firstNameError.visibility = View.VISIBLE
    }

    override fun showLastNameError() {
        binding.lasttNameError.visibility = View.VISIBLE
    }

    override fun showMobileNoError() {
        binding.mobileNoError.visibility = View.VISIBLE
    }

    private fun hideAllErrors() {
        binding.firstNameError.visibility = View.GONE
        binding.lasttNameError.visibility = View.GONE
        binding.mobileNoError.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts the input mode back to pan, undoing the resize mode set in onViewCreated.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
