/*
 * Shows a list of nearby addresses next to two radio columns, a tick column for the preferred
 * neighbour and a cross column for the not-preferred one, and forwards every choice to the
 * presenter. onCreate builds the presenter from the address wrapper and usage mode in the fragment
 * arguments. onViewCreated wires the save button, and onResume asks the presenter to fetch
 * addresses, which come back through updateNearbyAddresses. The three columns are separate
 * containers kept in step row by row. The dialog callbacks end the flow in one of two ways: they
 * either return the wrapper as RESULT_OK and finish the activity, or flag the previous back stack
 * entry and navigate up.
 */
package com.elderex.more.myplaces.neighbour

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.templates.AddressSearchTemplate.AddressTemplate
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R
import com.elderex.more.databinding.FragmentPreferredNeighboursBinding
import com.elderex.more.myplaces.model.AddressWrapper

@SuppressLint("InflateParams")
class PreferredNeighboursFragment :
    BaseBindingFragment<PreferredNeighboursPresenter, FragmentPreferredNeighboursBinding>(),
    PreferredNeighboursMvp.View, BackPressAware {

    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPreferredNeighboursBinding = FragmentPreferredNeighboursBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null `as` casts throw if the arguments or either key is missing, so both entries
        // are required. "mode.enum" is read again in several methods below, so it must stay in the
        // arguments.
        val address = arguments?.getSerializable("address.wrapper.object") as AddressWrapper
        val mode = arguments?.getSerializable("mode.enum") as UsageMode
        presenter = PreferredNeighboursPresenter(this, address, mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProgressView()
        binding.savePreferredNeighbour.setOnClickListener {
            presenter.safePreferredNeighbourPreferences()
        }

        // Hands the mode from the arguments to the presenter, which decides the save button's
        // label.
        presenter.setPreferredNeighbourText(arguments?.getSerializable("mode.enum") as UsageMode)
    }

    override fun savePreferredNeighbourSetTextSave() {
        binding.savePreferredNeighbour.setText(R.string.save_button)
    }

    override fun savePreferredNeighbourSetTextFinish() {
        binding.savePreferredNeighbour.setText(R.string.finish_button)
    }


    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.add_preferred_neighbour_title)
        // This runs on every resume, so the list is fetched again whenever the screen returns to
        // the foreground.
        presenter.fetchAddresses()
    }

    /**
     * Clearing all three containers first keeps repeated calls from stacking duplicate rows. Row i
     * of each column belongs to addresses[i]. For example, with three addresses, preferred 1 and
     * not-preferred -1, the second tick is checked and no cross is checked.
     */
    override fun updateNearbyAddresses(addresses: List<AddressTemplate>, preferredNeighbourPosition: Int, notPreferredNeighbourPosition: Int) {
        binding.apply {
            neighbourListAddresses.removeAllViews()
            neighbourListPreferred.removeAllViews()
            neighbourListNotPreferred.removeAllViews()

            addresses.forEachIndexed { position, address ->
                addAddressText(address)
                addAddressTickView(position, preferredNeighbourPosition)
                addAddressCrossView(position, notPreferredNeighbourPosition)
            }
        }
    }

    private fun addAddressText(address: AddressTemplate) {
        // Inflated without a parent, so the view has no layout params until addView assigns
        // LinearLayout ones. That is why the params are edited only after adding the view.
        val addressView = layoutInflater.inflate(R.layout.neighbour_list_item_address, null) as TextView
        val paddingPx = getPixelValue(8f)
        val heightPx = getPixelValue(40f)
        addressView.text = address.suggestion
        binding.neighbourListAddresses.addView(addressView)
        (addressView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = paddingPx
            bottomMargin = paddingPx
            height = heightPx
        }
    }

    /**
     * Scales by the display density and truncates toward zero. For example, at density 2.75, 40dp
     * becomes 110px and 8dp becomes 22px; at density 1.33, 8dp becomes 10.64, which is cut to 10.
     */
    private fun getPixelValue(dimenInDp: Float) : Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dimenInDp,
                resources.displayMetrics
        ).toInt()
    }

    private fun addAddressTickView(position: Int, preferredNeighbourPosition: Int) {
        addRadioButton(position, preferredNeighbourPosition, R.layout.neighbour_list_item_preferred, binding.neighbourListPreferred) {
            // The tag is the Int row position set in addRadioButton and is passed untyped to the
            // presenter.
            presenter.onTickButtonClicked(it.tag)
        }
    }

    private fun addAddressCrossView(position: Int, notPreferredNeighbourPosition: Int) {
        addRadioButton(position, notPreferredNeighbourPosition, R.layout.neighbour_list_item_not_preferred, binding.neighbourListNotPreferred) {
            presenter.onCrossButtonClicked(it.tag)
        }
    }

    /**
     * preferredNeighbourPosition here is simply the row to pre-check. The cross column passes its
     * not-preferred position through the same parameter.
     */
    private fun addRadioButton(position: Int, preferredNeighbourPosition: Int, layout: Int, root: RadioGroup, click: (View) -> Unit) {
        val iconView = layoutInflater.inflate(layout, null) as RadioButton
        // The tag carries the row position back to the presenter on click
        iconView.tag = position
        iconView.setOnClickListener {
            click(it)
        }

        val paddingPx = getPixelValue(8f)
        val heightPx = getPixelValue(40f)

        // The button is added to the group before check() is called on its id, and its RadioGroup
        // params exist only after this call.
        root.addView(iconView)
        (iconView.layoutParams as RadioGroup.LayoutParams).apply {
            topMargin = paddingPx
            bottomMargin = paddingPx
            height = heightPx
        }

        // Only the matching row is checked, and a position that matches no row leaves the group
        // empty.
        if (position == preferredNeighbourPosition) {
            root.check(iconView.id)
        }
    }

    override fun showNoNeighboursError(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.neighbour_selection_prompt_title)
            .setMessage(R.string.neighbour_selection_prompt_body)
            .setOnDismissListener {
                // The presenter decides what follows the dismissal, using the mode from the
                // arguments and the wrapper it passed in.
                presenter.showNoNeighboursErrorOnDismissListener(arguments?.getSerializable("mode.enum") as UsageMode, addressWrapper)
            }.show(childFragmentManager)
    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun clearPreferredRadioGroup() {
        binding.neighbourListPreferred.clearCheck()
    }

    override fun clearNotPreferredRadioGroup() {
        binding.neighbourListNotPreferred.clearCheck()
    }

    override fun homeAddressSetUp(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setMessage(com.elderex.baseapp.R.string.address_success_subtitle)
            .setOnDismissListener {
                activity?.apply {
                    // The result is set before finish so the caller receives the wrapper under the
                    // same key used for the arguments.
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("address.wrapper.object", addressWrapper)
                    })
                }
                activity?.finish()
            }
            .show(childFragmentManager)
    }

    override fun preferredNeighbourSettingsUpdateFinish(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setTitle(com.elderex.design.R.string.dialog_updated_title)
            .setMessage(com.elderex.baseapp.R.string.updated_preferred_neighbour_subtitle)
            .setOnDismissListener {
                // Same ending as homeAddressSetUp: the wrapper goes back as RESULT_OK and the
                // activity finishes, only the dialog text differs.
                activity?.apply {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("address.wrapper.object", addressWrapper)
                    })
                }
                activity?.finish()
            }
            .show(childFragmentManager)
    }

    override fun preferredNeighbourSettingsUpdate(addressWrapper: AddressWrapper) {
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setTitle(com.elderex.design.R.string.dialog_updated_title)
            .setMessage(com.elderex.baseapp.R.string.updated_preferred_neighbour_subtitle)
            .setOnDismissListener {
                // Unlike the other success dialog, this one stays inside the navigation graph and
                // returns to the previous destination instead of finishing the activity.
                handleBackToTracking()
            }
            .show(childFragmentManager)
    }

    override fun openNextPage(addressWrapper: AddressWrapper) {
        // The view only adds the mode from its arguments, and the presenter decides the
        // destination.
        presenter.openNextPage(arguments?.getSerializable("mode.enum") as UsageMode, addressWrapper)
    }

    private fun handleBackToTracking() {
        // The flag is written into the previous entry's SavedStateHandle before navigating so that
        // destination can read it once it is shown again. If there is no previous entry, the flag
        // is skipped but navigateUp still runs.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("back_button.from_safe_places.boolean", true)
        navigateUp()
    }

    private fun setupProgressView() {
        presenter.setupProgressView(arguments?.getSerializable("mode.enum") as UsageMode)
    }

    override fun preferredNeighboursProgressViewVisible() {
        // The step indicator is set to four steps with step 3 active.
        binding.preferredNeighboursProgressView.apply {
            visibility = View.VISIBLE
            count = 4
            active = 3
        }
    }

    override fun preferredNeighboursProgressViewGone() {
        binding.preferredNeighboursProgressView.apply {
            visibility = View.GONE
        }
    }

    override fun progressLoading(loading: Boolean) {
        binding.saveAddressProgress.setLoading(loading)
    }
}
