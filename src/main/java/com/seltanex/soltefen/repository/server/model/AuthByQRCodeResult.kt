package com.seltanex.soltefen.repository.server.model

/**
 * auth by QR code api
 */
class AuthByQRCodeResult(val status:String?)
