// Stand-in for the payment SDK (WeChat Pay / Alipay, not served): a payment ends unpaid unless a
// test sets [paid].
package billing

object PayService {
    var paid = false

    /** Pays the order; true once paid. */
    fun pay(orderNo: String): Boolean = paid && orderNo.isNotEmpty()
}
