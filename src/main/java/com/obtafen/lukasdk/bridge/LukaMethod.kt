/*
 * gateway() returns Bluesnap for every method; CreditCard is the only one.
 */
package com.obtafen.lukasdk.bridge

enum class LukaMethod {
    CreditCard;

    internal fun gateway(): LukaGateway = LukaGateway.Bluesnap
}
