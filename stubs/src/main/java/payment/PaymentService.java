package payment;

/**
 * STAND-IN, not a payment SDK. It takes the place of the third-party payment SDKs (Alipay and
 * WeChat Pay) that the app's PayActivity and WeChatPayActivity handed payments to. Billing is not
 * rebuilt: nothing is charged, nothing is sent anywhere, and every payment is answered unpaid.
 */
public final class PaymentService {

    /** 支付宝 (the app's payFlag 1). */
    public static final int ALIPAY = 1;
    /** 微信支付 (the app's payFlag 2). */
    public static final int WECHAT = 2;

    /** The only answer this stand-in gives. */
    public static final String UNPAID = "未支付";

    private PaymentService() {
    }

    /**
     * Hands one payment to the stand-in.
     *
     * @param channel  ALIPAY or WECHAT
     * @param orderNum the order number the server returned for this payment
     * @param subject  what is paid for ("购买商品", "成为会员")
     * @param money    the amount in yuan (0 when the caller sent none)
     * @return always {@link #UNPAID}
     */
    public static String pay(int channel, String orderNum, String subject, double money) {
        return UNPAID;
    }
}
