/*
 * Pairs a stage code with a title that Gson reads from the JSON key desc. fromTemplate builds one
 * by copying the code and desc of a StageTextTemplate.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName
import com.elderex.hercules.data.templates.StageTextTemplate
import java.io.Serializable

data class StageText(
    val code : String,
    @SerializedName("desc")
    val title : String
) : Serializable {
    companion object {
        fun fromTemplate(template: StageTextTemplate) : StageText {
            return StageText(
                template.code,
                template.desc,
            )
        }
    }
}
