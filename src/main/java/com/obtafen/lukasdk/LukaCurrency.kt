package com.obtafen.lukasdk

/**
 * Currencies of a Luka payment. Constant names are the ISO codes, so valueOf(isoCode) finds them.
 */
enum class LukaCurrency(val iso: String) {
    USD("USD")
}
