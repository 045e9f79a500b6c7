package payment

/**
 * Told how a payment launched through PayLauncher ended: code -2 when the driver cancelled,
 * any other code means the outcome must be asked from the server.
 */
interface PaymentResultListener {
    fun onPaymentResult(code: Int, msg: String?)
}
