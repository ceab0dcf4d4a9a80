/*
 * Bottom sheet for entering a nickname, optionally prefilled from the constructor argument.
 * configureDialog installs the content and enables the Done button only while the field is
 * non-empty. Tapping Done passes the field's current text to the callback from
 * setOnDoneButtonListener, then dismisses the sheet.
 */
package com.elderex.design.view.nick_name_views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elderex.design.databinding.DialogNickNameBottomBinding
import com.elderex.design.view.dialog.MercuryBottomSheetDialog

class NickNameBottomDialog(private val nickNameTxt: String? = null) : MercuryBottomSheetDialog() {

    private var _binding: DialogNickNameBottomBinding? = null

    private val binding: DialogNickNameBottomBinding
        get() = _binding!!

    private var doneListener: ((nickName: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogNickNameBottomBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty argument leaves the field as laid out; orEmpty only satisfies the
        // non-null text type.
        if (nickNameTxt.isNullOrEmpty().not()) {
            binding.ilViewAddNickName.text = nickNameTxt.orEmpty()
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.doneNickNameBtn.setOnClickListener {
            // The callback runs before dismiss, while the binding is still available.
            doneListener?.invoke(binding.ilViewAddNickName.text)
            dismiss()
        }
    }

    override fun configureDialog() {
        setContentView(binding.root)
        binding.ilViewAddNickName.onTextChangeListener = {
            binding.doneNickNameBtn.isEnabled = it.isNotEmpty()
        }
    }

    /**
     * Returns this so the setter can be chained when building the dialog.
     */
    fun setOnDoneButtonListener(listen: (nickName: String) -> Unit): NickNameBottomDialog {
        doneListener = listen
        return this
    }
}
