package com.elderex.sending.data.models

/**
 * Categories are the literal strings set in fromResponse; keep the two in step.
 */
fun Product.isWeight() = category == "WEIGHT"
fun Product.isCollectionMethod() = category == "COLLECTION_METHOD"
fun Product.isService() = category == "SERVICE"
fun Product.isSize() = category == "SIZE"
fun Product.isAddon() = category == "ADDON"
fun Product.isCover() = category == "COVER"
/**
 * False when the product has no addon.
 */
fun Product.isVideo() = this.getAddOn()?.isPlay ?: false
