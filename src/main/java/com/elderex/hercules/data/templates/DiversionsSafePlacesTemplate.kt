/*
 * Wraps a list of SafePlace entries in one results field.
 */
package com.elderex.hercules.data.templates

import com.elderex.hercules.data.model.SafePlace

class DiversionsSafePlacesTemplate(val results: List<SafePlace>)
