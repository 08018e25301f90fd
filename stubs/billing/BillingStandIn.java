package billing;

/**
 * Stand-in for the app store's billing service, which can't be had here (see README). It answers
 * unpaid; only a test's own call to setPaysForTest makes a purchase go through.
 */
public final class BillingStandIn {
    private static boolean pays;

    private BillingStandIn() {
    }

    public static void setPaysForTest(boolean paysForTest) {
        pays = paysForTest;
    }

    /** Returns whether the store took the payment for the product. */
    public static boolean purchase(String productId) {
        return pays;
    }
}
