/*
 * Pairs a user ID with a token as one immutable value.
 */
package com.obtafen.lukasdk.services.luka.bluesnap

data class BluesnapAuth(
    val userId: String,
    val token: String
)
