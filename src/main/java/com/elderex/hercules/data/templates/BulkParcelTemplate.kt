/*
 * Holds a list of ParcelTemplate entries under the field results.
 */
package com.elderex.hercules.data.templates

class BulkParcelTemplate(
    val results : List<ParcelTemplate>
)
