/*
 * Custom layout that switches between an add-nickname button and an edit group showing the
 * nickname with a pencil button. updateViewMode stores the mode and redraws the views. Click
 * callbacks are wired through the two setters. The pencil callback receives whatever nickname text
 * is currently displayed.
 */
package com.elderex.design.view.nick_name_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.design.databinding.ViewAddNickNameBinding

class NickNameView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding = ViewAddNickNameBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Relies on binding being declared above, since updateViewMode touches the views during
     * construction; the view therefore always starts in INITIAL.
     */
    private var mode: NickNameMode = updateViewMode(NickNameMode.INITIAL)

    fun setNickNameButtonListener(nickNameListener: () -> Unit) {
        binding.nickNameBtn.setOnClickListener {
            nickNameListener()
        }
    }

    fun setEditPencilNickNameListener(editListener: (nickName: String) -> Unit) {
        binding.editNickNameBtn.setOnClickListener {
            // Reads the displayed text at click time, so it reflects the last value passed to
            // updateViewMode in EDIT mode.
            editListener(binding.nickNameTxt.text.toString())
        }
    }

    /**
     * Returns the new mode; an EDIT call without textNickName throws inside updateUI.
     */
    fun updateViewMode(updatedMode: NickNameMode, textNickName: String? = null): NickNameMode {
        mode = updatedMode
        updateUI(textNickName)
        return mode
    }

    private fun updateUI(textNickName: String?) {
        when (mode) {
            NickNameMode.INITIAL -> {
                binding.nickNameBtn.visibility = View.VISIBLE
                binding.nickNameGroupEditMode.visibility = View.GONE
            }

            NickNameMode.EDIT -> {
                binding.nickNameGroupEditMode.visibility = View.VISIBLE
                binding.nickNameBtn.visibility = View.GONE
                // EDIT mode expects a nick name to show
                binding.nickNameTxt.text = textNickName!!
            }
        }
    }

    enum class NickNameMode {
        INITIAL,
        EDIT
    }
}
