package backend;

/**
 * What the server's operators and the payment provider do, which no route of the replacement
 * server and no stand-in does: tests alone call it.
 */
public final class Operators {

    private Operators() {
    }

    /**
     * Marks an unpaid order as paid, as the payment provider's notification would: the only way
     * an account's VIP time or coins rise. False when there is no unpaid order with that number.
     */
    public static boolean completePayment(String orderNo) {
        synchronized (Store.LOCK) {
            for (Store.Order o : Store.orders) {
                if (o.orderno.equals(orderNo) && o.status == 0) {
                    o.status = 1;
                    o.payTime = Store.now();
                    Store.Account a = Store.accounts.get(o.accountId);
                    if (o.kind == 1) {
                        Store.VipPackage p = Store.vipPackage(o.vipId);
                        a.vipUntil = Math.max(Store.now(), a.vipUntil) + p.days * 86400L;
                        a.coins += p.coin_num;
                    } else {
                        a.coins += o.coinno;
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Ends the review of a company's authentication (or re-authentication) as the operators
     * would, passed or not, and sends the system message. False when nothing of that account is
     * under review.
     */
    public static boolean reviewAuthentication(int accountId, boolean passed) {
        synchronized (Store.LOCK) {
            Store.Company c = Store.companies.get(accountId);
            if (c == null || c.pendingName == null) return false;
            boolean again = c.auth == 1;
            if (passed) {
                c.auth = 1;
                c.name = c.pendingName;
                c.tel = c.pendingTel;
            } else if (!again) {
                c.auth = 2;
            }
            c.pendingName = c.pendingTel = null;
            if (again) {
                Store.message(accountId, passed ? 10 : 11, passed ? "重新认证成功" : "重新认证失败", "", c.logo);
            } else {
                Store.message(accountId, passed ? 6 : 7, passed ? "认证成功" : "认证失败", "", c.logo);
            }
            return true;
        }
    }
}
