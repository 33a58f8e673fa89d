package com.obtafen.lukasdk.services.luka.transaction

/**
 * The "Estatus" of an authorized transaction; no field of it is read.
 */
class TransactionStatus
