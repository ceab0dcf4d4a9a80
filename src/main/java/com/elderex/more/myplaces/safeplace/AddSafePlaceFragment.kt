/*
 * Screen for adding or editing a safe place for one address. It reads an AddressWrapper and a
 * UsageMode from the arguments, builds the presenter, and forwards user actions to it: saving,
 * notes, picking, capturing or deleting a photo, and choosing from the list. The presenter answers
 * through the View methods, which update the list, notes, photo and progress, or navigate away. A
 * photo goes through a chooser dialog, then a permission check, then a camera or gallery intent,
 * and comes back through onActivityResult. The presenter must be assigned before setupProgressView
 * and presenter.onViewCreated run, since both use it.
 */
package com.elderex.more.myplaces.safeplace

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R
import com.elderex.more.databinding.FragmentAddSafePlaceBinding
import com.elderex.more.myplaces.model.AddressWrapper
import java.io.File

class AddSafePlaceFragment :
    BaseBindingFragment<AddSafePlacePresenter, FragmentAddSafePlaceBinding>(), AddSafePlaceMvp.View, BackPressAware {

    /**
     * ADDRESS_ARGS and MODE_ARGS are bundle keys, reused when navigating onward and in the result
     * intent. The two request codes tell camera results apart from gallery results.
     */
    companion object {
        const val ADDRESS_ARGS = "address.wrapper.object"
        const val MODE_ARGS = "mode.enum"
        private const val CAMERA_REQUEST_CODE = 101
        private const val STORAGE_REQUEST_CODE = 102
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddSafePlaceBinding =
        FragmentAddSafePlaceBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are cast to non-null types, so a missing bundle or key throws here;
        // callers must always pass both.
        val addressWrapper: AddressWrapper = arguments?.getSerializable(ADDRESS_ARGS) as AddressWrapper

        val modeArgs = arguments?.getSerializable(MODE_ARGS) as UsageMode

        // Created before anything touches presenter, because setupProgressView and
        // presenter.onViewCreated on the next lines both call it.
        presenter = AddSafePlacePresenter(this, addressWrapper, modeArgs)
        setupProgressView()

        presenter.onViewCreated()
        binding.saveSafePlace.setOnClickListener {
            hideKeyboard()
            // The current text is passed directly, so save does not depend on the focus-loss
            // listener below having fired.
            presenter.onSaveSafePlace(binding.safePlaceNotes.getTextAsString())
        }

        // Notes are pushed to the presenter each time the field loses focus, not on every
        // keystroke.
        binding.safePlaceNotes.setOnFocusChangeListener { _, isFocused ->
            if (!isFocused) {
                presenter.updateSafePlaceNotes(binding.safePlaceNotes.getTextAsString())
            }
        }

        binding.safePlacePhoto.setOnClickListener {
            // In both branches the permission callback gets true only when access is granted;
            // otherwise nothing is launched.
            AddPhotoDialog(
                context,
                onCameraClickListener = {
                    checkOrRequestPermission(
                        Manifest.permission.CAMERA,
                        R.string.safe_place_camera_permission_title,
                        R.string.safe_place_camera_permission_rationale,
                        R.string.safe_place_camera_permission_permanently_denied
                    ) {
                        if (it) {
                            dispatchTakePictureIntent()
                        }
                    }
                },
                onGalleryClickListener = {
                    val permissionToRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }

                    checkOrRequestPermission(
                        permissionToRequest,
                        R.string.safe_place_storage_permission_title,
                        R.string.safe_place_storage_permission_rationale,
                        R.string.safe_place_storage_permission_permanently_denied
                    ) {
                        if (it) {
                            dispatchSelectPictureIntent()
                        }
                    }
                }
            ).show()
        }

        binding.deleteSafePlacePhoto.setOnClickListener {
            // The photo is removed only after confirmation. The primary button clears it in the
            // presenter, restores the placeholder drawable and hides the delete button. The
            // secondary button only dismisses the dialog.
            MercuryDialog.Builder(context, MercuryDialogType.ERROR)
                .setTitle(R.string.safe_place_delete_photo_confirm_title)
                .setMessage(R.string.safe_place_delete_photo_confirm_msg)
                .setPrimaryButton(R.string.safe_place_delete_button) {
                    presenter.deleteSafePlacePhoto()
                    binding.safePlacePhoto.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.safeplace_photo_container
                        )
                    )
                    binding.deleteSafePlacePhoto.visibility = View.GONE
                }
                .setSecondaryButton(com.elderex.design.R.string.dialog_cancel)
                .show(childFragmentManager)
        }

        // List callbacks go through the View methods clearSafePlaceName and updateSafePlaceName,
        // which delegate to the presenter.
        binding.safePlaceList.onClearListener = { clearSafePlaceName() }
        binding.safePlaceList.onSelectListener = { safePlaceId, safePlaceName ->
            updateSafePlaceName(safePlaceId, safePlaceName)
        }
    }

    /**
     * Opens the system picker over external images. The chosen URI comes back in data.data under
     * STORAGE_REQUEST_CODE.
     */
    fun dispatchSelectPictureIntent() {
        Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).also { selectPictureIntent ->
            startActivityForResult(selectPictureIntent, STORAGE_REQUEST_CODE)
        }
    }

    fun dispatchTakePictureIntent() {
        // The camera writes the full image to the file given in EXTRA_OUTPUT. So the result
        // carries no data, and onImageCaptured is called without any.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(context.packageManager)?.also {
                // The file is created only after a camera activity has resolved, so no empty file
                // is made when there is no camera app.
                val photoFile: File = presenter.createImageFile(context)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, presenter.getPhotoUri(context, photoFile))
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
            } ?: run {
                // With no camera app there is no activity result, only this toast.
                Toast.makeText(context, R.string.failed_to_open_camera, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches require RESULT_OK, so a cancelled camera or picker does nothing. The
        // gallery branch also needs a non-null result intent, because it reads the URI from it.
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
            presenter.onImageCaptured()
        }

        if (resultCode == Activity.RESULT_OK && requestCode == STORAGE_REQUEST_CODE && data != null) {
            presenter.onImageSelected(data.data, context)
        }
    }

    /**
     * Glide loads the file path asynchronously into the photo view. The delete button appears only
     * once a photo is shown.
     */
    override fun loadSafePlacePhoto(photoFilePath: String) {
        Glide.with(context)
            .load(photoFilePath)
            .into(binding.safePlacePhoto)

        binding.deleteSafePlacePhoto.visibility = View.VISIBLE
    }

    /**
     * The mode is read from the arguments again. The presenter decides whether to call the Visible
     * or Gone method below.
     */
    private fun setupProgressView() {
        val modeArgs = arguments?.getSerializable(MODE_ARGS) as UsageMode
        presenter.setupProgressView(modeArgs)
    }

    override fun preferredNeighboursProgressViewVisible() {
        // Shows a four-step indicator with the value 2 set as active.
        binding.addSafePlaceProgressView.apply {
            visibility = View.VISIBLE
            count = 4
            active = 2
        }
    }

    override fun preferredNeighboursProgressViewGone() {
        binding.addSafePlaceProgressView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title returns after another screen changes it.
        activity?.setTitle(getString(R.string.add_safe_place_title))
    }

    override fun updateSafePlaceList(safePlaces: List<SafePlace>, selectedIndex: Int) {
        binding.safePlaceList.updateSafePlaceList(safePlaces, selectedIndex)
    }

    override fun updateSafePlaceName(id: String, name: String) {
        presenter.updateSafePlace(id, name)
    }

    override fun clearSafePlaceName() {
        presenter.clearSafePlaceName()
    }

    /**
     * The next screen always receives UsageMode.ADD, whatever mode this screen was opened in.
     */
    override fun navigateToPreferredNeighboursFragment(addressWrapper: AddressWrapper) {
        navigateTo(
            R.id.actionAddSafePlaceFragmentToPreferredNeighboursFragment, bundleOf(
                ADDRESS_ARGS to addressWrapper,
                MODE_ARGS to UsageMode.ADD
            )
        )
    }

    override fun updateSafePlace(addressWrapper: AddressWrapper) {
        // When the success dialog is dismissed, the address is returned as the activity result
        // with RESULT_OK and the host activity is finished. The result is set only if the fragment
        // is still attached.
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setTitle(com.elderex.design.R.string.dialog_updated_title)
            .setMessage(com.elderex.baseapp.R.string.updated_safe_place_subtitle)
            .setOnDismissListener {
                activity?.let {
                    val resultIntent = Intent().apply {
                        putExtra(ADDRESS_ARGS, addressWrapper)
                    }

                    it.setResult(android.app.Activity.RESULT_OK, resultIntent)
                }
                activity?.finish()
            }
            .show(childFragmentManager)
    }

    override fun updateSafePlaceFromDiversions(addressWrapper: AddressWrapper) {
        // Unlike updateSafePlace, this does not finish the activity. It flags the previous
        // back-stack entry and navigates up.
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setTitle(com.elderex.design.R.string.dialog_updated_title)
            .setMessage(com.elderex.baseapp.R.string.updated_safe_place_subtitle)
            .setOnDismissListener {
                handleBackToTracking()
            }
            .show(childFragmentManager)
    }

    override fun openNextPage(addressWrapper: AddressWrapper) {
        // The presenter chooses the destination from the mode, and may call
        // navigateToPreferredNeighboursFragment.
        val modeArgs = arguments?.getSerializable(MODE_ARGS) as UsageMode
        presenter.openNextPage(modeArgs, addressWrapper)
    }

    private fun handleBackToTracking() {
        // The flag is written into the previous entry's SavedStateHandle before navigateUp, so
        // that screen can read it when it resumes. If there is no previous entry, nothing is
        // written.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "back_button.from_safe_places.boolean",
            true,
        )

        navigateUp()
    }

    override fun updateSafePlaceNotes(notes: String) {
        binding.safePlaceNotes.setText(notes)
    }

    override fun showLoadingError() {
        // Informational only: no buttons are set, so these error dialogs just dismiss.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.safe_place_load_failed_title)
            .setMessage(R.string.safe_place_load_failed_body)
            .show(childFragmentManager)
    }

    override fun showPhotoError() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.photo_load_failed_title)
            .setMessage(R.string.photo_load_failed_body)
            .show(childFragmentManager)
    }

    override fun showPhotoTooLargeError() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.photo_load_too_large_title)
            .setMessage(R.string.photo_load_too_large_body)
            .show(childFragmentManager)
    }

    override fun showInvalidFileFormat() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.invalid_file_format_title)
            .setMessage(R.string.invalid_file_format_body)
            .show(childFragmentManager)
    }

    override fun progressLoading(loading: Boolean) {
        // Toggled by the presenter around its loading and saving work.
        binding.safePlaceProgress.setLoading(loading)
    }
}
