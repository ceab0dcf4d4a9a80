/*
 * Shows a bottom sheet that lets the user share or print a label PDF passed in through the
 * fragment arguments. newInstance stores the file and a Mode name, and the share and print
 * handlers read them back when a button is tapped. A tap makes both buttons unclickable until
 * onResume makes them clickable again, so repeated taps are ignored while the chooser or print
 * screen is in front. The view binding exists only between onCreateView and onDestroyView.
 */
package com.elderex.qr_label.ui.returnslabel.sharelabel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.elderex.baseapp.utils.files.FileCreatorImpl
import com.elderex.baseapp.utils.print.PdfFilePrintAdapter
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.qr_label.R
import com.elderex.qr_label.databinding.FragmentBottomDialogShareLabelBinding
import java.io.File

class ShareLabelBottomDialogFragment : MercuryBottomSheetDialog() {
    companion object {
        private const val KEY_FILE = "key.file"
        private const val KEY_MODE_ENUM = "mode.enum.str"

        /**
         * The file is stored as Serializable and the mode by name, because printLabelFile turns
         * the name back into a Mode with valueOf.
         */
        fun newInstance(file: File, mode: Mode) = ShareLabelBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_FILE, file)
                putString(KEY_MODE_ENUM, mode.name)
            }
        }

        enum class Mode {
            NONE, SEND, RETURN
        }
    }

    /**
     * _binding is null outside the view's lifetime, and binding throws if read then, so
     * configureDialog, setListeners and the click handlers must only run while the view exists.
     */
    private var _binding: FragmentBottomDialogShareLabelBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before super.onCreateView so that binding is ready; the returned view comes
        // from the base class, and binding.root is handed to setContentView in configureDialog.
        _binding = FragmentBottomDialogShareLabelBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Makes both buttons clickable again when the user comes back from the share chooser or
        // the print screen.
        setButtonClickable(true)
    }

    override fun configureDialog() {
        setContentView(binding.root)
    }

    override fun setListeners() {
        super.setListeners()
        binding.btnDialogShareLabelShare.setOnClickListener {
            setButtonClickable(false)
            shareLabelFile()
        }
        binding.btnDialogShareLabelPrint.setOnClickListener {
            setButtonClickable(false)
            printLabelFile()
        }
    }

    private fun shareLabelFile() {
        // Does nothing if the arguments hold no File.
        val file = arguments?.getSerializable(KEY_FILE) as? File ?: return
        // The authority is the package name plus .fileprovider, which must match a FileProvider
        // declared for this app, or getUriForFile throws.
        val fileUri = FileProvider.getUriForFile(
            requireContext(), "${requireContext().packageName}.fileprovider", file
        )
        // The grant flags let the receiving app read and write the file through its content URI.
        val shareIntent =
            Intent(Intent.ACTION_SEND).setType("application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM, fileUri)
        val title = resources.getString(R.string.label_share_title)
        // The chooser only starts when some app can handle a PDF send; otherwise the tap has no
        // visible effect.
        if (shareIntent.resolveActivity(requireContext().packageManager) != null) startActivityForResult(
            Intent.createChooser(shareIntent, title), 1
        )
    }

    private fun printLabelFile() {
        val file = arguments?.getSerializable(KEY_FILE) as? File ?: return
        val mode = arguments?.getString(KEY_MODE_ENUM).orEmpty().let { Mode.valueOf(it) }
        val printManager = requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
        val pdfFilePrintAdapter = PdfFilePrintAdapter(file, FileCreatorImpl(), SchedulerProviderImpl())
        // NONE falls back to the send job name.
        val jobName = when (mode) {
            Mode.SEND -> R.string.label_print_job_name_send
            Mode.RETURN -> R.string.label_print_job_name_return
            else -> R.string.label_print_job_name_send
        }.let { getString(it) }
        // Default print attributes leave paper size and other settings to the system print dialog.
        printManager.print(jobName, pdfFilePrintAdapter, PrintAttributes.Builder().build())
    }

    private fun setButtonClickable(clickable: Boolean) {
        binding.btnDialogShareLabelShare.isClickable = clickable
        binding.btnDialogShareLabelPrint.isClickable = clickable
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed views.
        _binding = null
        super.onDestroyView()
    }
}
