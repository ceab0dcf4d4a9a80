/*
 * Category predicates used by Product's accessors, each comparing the string fromResponse assigns;
 * isVideo instead reads the addon's isPlay flag and gives false when there is no addon.
 */
package com.elderex.sending.data.models

fun isWeight(product: Product) = product.category == "WEIGHT"
fun isCollectionMethod(product: Product) = product.category == "COLLECTION_METHOD"
fun isService(product: Product) = product.category == "SERVICE"
fun isSize(product: Product) = product.category == "SIZE"
fun isAddon(product: Product) = product.category == "ADDON"
fun isCover(product: Product) = product.category == "COVER"
fun isVideo(product: Product) = product.addOn?.isPlay ?: false
