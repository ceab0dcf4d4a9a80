/*
 * Screen for editing an account's first name, last name and mobile number. newInstance stores the
 * current values in the arguments bundle, and onViewCreated copies them into the fields. Save
 * builds a UserAccount from the fields, clears old error markers and hands it to
 * EditDetailsPresenter, which calls back to show per-field errors or to close. Closing, whether
 * from cancel or after a successful save, only posts MoreBus.CloseEditDetails on the event bus.
 * The soft-input mode is switched to resize while the screen lives and back to pan in onDestroy.
 */
package com.elderex.more.account.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.utils.androidExt.setInputMode
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.hercules.data.model.UserAccount
import com.elderex.more.MoreBus
import com.elderex.more.R

class EditDetailsFragment : BaseFragment<EditDetailsPresenter>(), EditDetailsMvp.View, BackPressAware {

    /**
     * Each getter looks its view up on every access, and requireView throws outside the view's
     * lifetime, so use these only between onCreateView and view destruction.
     */
    private val firstName get() = requireView().findViewById<EditText>(R.id.firstName)
    private val lastName get() = requireView().findViewById<EditText>(R.id.lastName)
    private val mobileNo get() = requireView().findViewById<EditText>(R.id.mobileNo)
    private val firstNameError get() = requireView().findViewById<View>(R.id.firstNameError)
    private val lasttNameError get() = requireView().findViewById<View>(R.id.lasttNameError)
    private val mobileNoError get() = requireView().findViewById<View>(R.id.mobileNoError)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHasOptionsMenu(true)
        // The presenter is created here, before any view exists, so it is ready before the save
        // button can be clicked.
        presenter = EditDetailsPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_account_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resize lets the layout shrink above the keyboard so the lower fields and buttons stay
        // reachable; onDestroy sets pan again.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setDefaultDetails()
        view.findViewById<View>(R.id.save).setOnClickListener {
            // The fourth UserAccount argument is left null; only the three field values are
            // checked by the presenter.
            val accountDetails = UserAccount(firstName.getTextAsString(), lastName.getTextAsString(),
                    mobileNo.getTextAsString(), null)
            // Markers from an earlier attempt are hidden first, so only failures from this attempt
            // stay visible.
            hideAllErrors()
            presenter.saveAccountDetails(accountDetails)
        }
        // Cancel posts the same event as a successful save but sends nothing to the presenter.
        view.findViewById<View>(R.id.cancel).setOnClickListener { UiModule.eventbus.post(MoreBus.CloseEditDetails) }
    }

    private fun setDefaultDetails() {
        // Keys must match those written in newInstance; a missing or null value leaves the field
        // empty.
        firstName.setText(arguments?.getString("first.name"))
        lastName.setText(arguments?.getString("last.name"))
        mobileNo.setText(arguments?.getString("mobile.number"))
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.edit_details)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu removes any items the host activity added while this screen shows.
        menu.clear()
    }

    override fun closeEditDetails() {
        UiModule.eventbus.post(MoreBus.CloseEditDetails)
    }

    override fun showFirstNameError() {
        firstNameError.visibility = View.VISIBLE
    }

    override fun showLastNameError() {
        lasttNameError.visibility = View.VISIBLE
    }

    override fun showMobileNoError() {
        mobileNoError.visibility = View.VISIBLE
    }

    private fun hideAllErrors() {
        firstNameError.visibility = View.GONE
        lasttNameError.visibility = View.GONE
        mobileNoError.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    companion object {
        /**
         * Prefer this over the constructor so the fields start filled; with a null account all
         * three keys hold null.
         */
        fun newInstance(userAccount: UserAccount?): EditDetailsFragment {
            val fragment = EditDetailsFragment()
            val arguments = Bundle()
            arguments.putString("first.name", userAccount?.firstName)
            arguments.putString("last.name", userAccount?.lastName)
            arguments.putString("mobile.number", userAccount?.mobile)
            fragment.arguments = arguments
            return fragment
        }
    }
}
