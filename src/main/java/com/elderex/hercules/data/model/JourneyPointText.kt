/*
 * Serializable point text keyed by code, read by Gson from the JSON names code, desc and title, or
 * built from a PointTextTemplate. fromTemplate maps the template title to issueText and stores the
 * string form of desc.parseAsHtml() as the description.
 */
package com.elderex.hercules.data.model

import com.google.gson.annotations.SerializedName
import com.elderex.hercules.data.templates.PointTextTemplate
import com.elderex.baseapp.utils.extensions.parseAsHtml
import java.io.Serializable

data class JourneyPointText(
    @SerializedName("code") val code: String,
    @SerializedName("desc") val description: String,
    @SerializedName("title") val issueText: String?
) : Serializable {


    companion object {
        fun fromTemplate(textTemplate: PointTextTemplate): JourneyPointText = JourneyPointText(
            code = textTemplate.code,
            issueText = textTemplate.title,
            description = textTemplate.desc.parseAsHtml().toString()
        )
    }

}
