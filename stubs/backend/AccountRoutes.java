package backend;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.on;
import static backend.Server.open;
import static backend.Store.m;
import static backend.Store.now;

import backend.Server.Req;
import backend.Store.Account;
import backend.Store.Company;
import backend.Store.Msg;
import backend.Store.Order;
import backend.Store.Resume;
import backend.Store.VipPackage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes of the replacement backend server used on this machine in place of the app's real
 * server: login (SMS code, WeChat), phone and WeChat binding, system messages, invite codes, app
 * version, open-screen ad, company authentication, VIP, coins, orders and payments.
 */
final class AccountRoutes {

    static void install() {
        // Login: loginCheck tells a new phone (0) from a registered one (1).
        open("POST v3/loginCheck", q -> {
            String phone = q.s("phone", "");
            return m("status", !phone.matches("1\\d{10}") ? 2 : Store.byPhone(phone) == null ? 0 : 1);
        });
        open("POST v3/loginnew", q -> {
            String phone = q.s("phone");
            int type = q.i("type");
            int error = Store.codeError(phone, q.s("code"));
            if (error != 0) return fail(error, error == 467 ? "验证码请求频繁" : "验证码错误");
            Account a = Store.byPhone(phone);
            // The role is fixed at the first login: a phone stays with the role it registered.
            if (a != null && a.type != type) return fail(12345, "该手机号已在另一端注册");
            if (type != 0 && type != 1) return fail(10003, "身份不正确");
            Store.useCode(phone);
            if (a == null) a = Store.newAccount(phone, type);
            Store.login(a, q.s("dev_token"), q.s("system"));
            return loginData(a);
        });
        // WeChat: the auth code stands for the WeChat user; unknown users bind a phone (11111).
        open("POST v1/wxlog", q -> {
            String unionid = unionid(q.s("code"));
            Account a = byUnionid(unionid);
            if (a == null) return new Server.Result(11111, "请绑定手机号", m("unionid", unionid));
            Store.login(a, null, null);
            return loginData(a);
        });
        open("POST v3/bindwxandtelnew", q -> {
            String phone = q.s("phone");
            String unionid = q.s("unionid");
            int type = q.i("type");
            if (unionid == null || unionid.isEmpty()) return fail(10003, "缺少微信信息");
            int error = Store.codeError(phone, q.s("code"));
            if (error != 0) return fail(error, error == 467 ? "验证码请求频繁" : "验证码错误");
            Account a = Store.byPhone(phone);
            if (a != null && a.type != type) {
                return fail(a.type == 0 ? 10012 : 10013, a.type == 0 ? "该手机号为团员账号" : "该手机号为团队端账号");
            }
            if (a != null && a.unionid != null && !a.unionid.equals(unionid)) return fail(10011, "该手机号已绑定其他微信");
            Account other = byUnionid(unionid);
            if (other != null && other != a) return fail(10011, "该微信已绑定其他手机号");
            Store.useCode(phone);
            boolean created = a == null;
            if (created) a = Store.newAccount(phone, type);
            a.unionid = unionid;
            Store.login(a, q.s("dev_token"), q.s("system"));
            // 10000 for a new account, 20000 for an existing one now bound to WeChat.
            return new Server.Result(created ? 10000 : 20000, "", loginData(a));
        });
        on("POST v1/wxstatus", q -> m("status", q.me.unionid == null ? 0 : 1));
        // With a code: bind WeChat; without: unbind it.
        on("POST v1/bingwx", q -> {
            String code = q.s("code");
            if (code == null) {
                q.me.unionid = null;
                return m("status", 0);
            }
            String unionid = unionid(code);
            Account other = byUnionid(unionid);
            if (other != null && other != q.me) return fail(10011, "该微信已绑定其他账号");
            q.me.unionid = unionid;
            return m("status", 1);
        });
        // Change of phone: first the current phone with its code, then the new one with its own.
        on("POST v3/changePhone", q -> {
            String mobile = q.s("mobile");
            if (!q.me.phone.equals(mobile)) return fail(10010, "手机号码不一致");
            int error = Store.codeError(mobile, q.s("code"));
            if (error != 0) return fail(error, error == 467 ? "验证码请求频繁" : "验证码错误");
            Store.useCode(mobile);
            q.me.phoneVerifiedUntil = now() + 600;
            return ok(null);
        });
        on("POST v1/changenumber", q -> {
            String mobile = q.s("mobile");
            if (q.me.phoneVerifiedUntil < now()) return fail(10010, "请先验证原手机号");
            int error = Store.codeError(mobile, q.s("code"));
            if (error != 0) return fail(error, error == 467 ? "验证码请求频繁" : "验证码错误");
            if (Store.byPhone(mobile) != null) return fail(10011, "此手机号已注册");
            Store.useCode(mobile);
            q.me.phone = mobile;
            q.me.phoneVerifiedUntil = 0;
            return ok(null);
        });

        // System messages: 10000 when some are unread, 10001 when none are.
        on("GET v1/newmsg", q -> {
            long unread = Store.msgs.stream().filter(x -> x.accountId == q.me.id && !x.read).count();
            return unread > 0 ? ok(m("count", unread)) : new Server.Result(10001, "", m("count", 0));
        });
        on("GET v3/message/systemmsgnew", q -> {
            List<Msg> mine = Store.where(Store.msgs, x -> x.accountId == q.me.id);
            mine.sort(Comparator.comparingLong((Msg x) -> x.addTime).thenComparingInt(x -> x.id).reversed());
            long unread = mine.stream().filter(x -> !x.read).count();
            List<Object> list = new ArrayList<>();
            for (Msg x : Store.page(mine, q.page())) {
                // status 0 is read, as SystemMessageAdapter shows it.
                list.add(m("id", x.id, "account_id", x.accountId, "type", x.type, "status", x.read ? 0 : 1,
                        "add_time", x.addTime, "title", x.title, "msg", x.msg, "logo", x.logo, "unread_count", unread));
            }
            return list;
        });
        on("PUT v1/editstatus", q -> {
            Msg x = msg(q);
            if (x == null) return fail(10003, "消息不存在");
            x.read = true;
            return ok(null);
        });
        on("DELETE v1/delmsg", q -> {
            Msg x = msg(q);
            if (x == null) return fail(10003, "消息不存在");
            Store.msgs.remove(x);
            return ok(null);
        });

        // Invite codes: remind until the account has entered another account's code.
        on("GET v1/isremind", q -> m("is_remind", q.me.invitedBy == null ? 1 : 0));
        on("POST v1/invitecode", q -> {
            String code = q.s("code", "").trim();
            if (q.me.invitedBy != null) return fail(10003, "已填写过邀请码");
            for (Account a : Store.accounts.values()) {
                if (a.inviteCode.equals(code) && a != q.me) {
                    q.me.invitedBy = a.id;
                    return ok(null);
                }
            }
            return fail(10003, "邀请码有误");
        });

        open("GET v1/version/*", q -> {
            Map<String, Object> last = null;
            for (Map<String, Object> v : Store.seed.versions) {
                if (((Number) v.get("type")).intValue() == q.p(0)) last = v;
            }
            if (last == null) return fail(10003, "没有版本信息");
            Map<String, Object> v = new LinkedHashMap<>(last);
            v.put("id", Store.seed.versions.indexOf(last) + 1);
            v.put("add_time", 0);
            return v;
        });
        open("POST v3/getOpenScreen", q -> Store.seed.openScreen == null ? fail(10003, "没有广告")
                : ok(m("advertising", Store.seed.openScreen)));

        // Company authentication: submitted for review (3); the review ends outside the app.
        on("GET v1/companyauth", q -> {
            Company c = company(q);
            if (c == null) return fail(10003, "不是团队账号");
            return m("account_id", c.accountId, "name", c.pendingName != null ? c.pendingName : c.name,
                    "tel", c.pendingTel != null ? c.pendingTel : c.tel, "status", c.auth);
        });
        on("POST v3/authenticationnew", q -> authenticate(q, false));
        on("POST v3/reauthnew", q -> authenticate(q, true));

        // Accounts, VIP and coins.
        on("GET v3/my/account", q -> firmMy(q.me));
        on("GET v3/mycompany/getcompanyhome", q -> firmMy(q.me));
        on("GET v3/craf_vip_interface", q -> vipInfo(q.me));
        on("GET v1/vipget", q -> vipInfo(q.me));
        on("POST v1/companyapi/craftsmanalipay", q -> pay(q, 0, 1));
        on("POST v1/companyapi/craftsmanwxpay", q -> pay(q, 0, 2));
        on("POST v1/companyapi/alipay", q -> pay(q, 1, 1));
        on("POST v1/companyapi/wxpay", q -> pay(q, 1, 2));
        // Paid orders grouped by month; date and each order's time are the same month key.
        on("GET v1/companyapi/myorder", q -> {
            String month = q.s("month");
            String wanted = month == null ? null : month.replaceAll("\\D", "");
            List<Order> mine = Store.where(Store.orders, o -> o.accountId == q.me.id && o.status == 1
                    && (wanted == null || wanted.isEmpty() || Store.date(o.payTime, "yyyyMM").equals(wanted)));
            mine.sort(Comparator.comparingLong((Order o) -> o.payTime).thenComparingInt(o -> o.id).reversed());
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Order o : Store.page(mine, q.page())) {
                String key = Store.date(o.payTime, "yyyy-MM");
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(m("id", o.id, "account_id", o.accountId,
                        "type", o.kind, "pay_type", o.payType, "status", o.status, "create_time", o.createTime,
                        "tradeno", o.orderno, "orderno", o.orderno, "fee", o.fee,
                        "pay_time", Store.date(o.payTime, "yyyy-MM-dd HH:mm"),
                        "order_type", o.kind == 1 ? "会员" : "喜悦值", "time", key));
            }
            List<Object> list = new ArrayList<>();
            groups.forEach((k, v) -> list.add(m("date", k, "list", v)));
            return list;
        });
    }

    /** LoginMineBean: the account, its session and the names the app keeps. */
    static Map<String, Object> loginData(Account a) {
        Resume r = Store.resumes.get(a.id);
        Company c = Store.companies.get(a.id);
        return m("id", a.id, "account_id", a.id, "phone", a.phone, "sessionid", a.sessionid, "uuid", a.uuid,
                "user_type", a.type, "login_date", a.loginDate, "create_date", a.createDate, "system", a.system,
                "device_token", a.devToken, "unionid", a.unionid, "status", 1,
                "nickname", r == null ? "" : r.nickname, "icon", r == null ? c.logo : r.icon,
                "sex", r == null ? 2 : r.sex, "is_hide", r == null ? 0 : r.hide, "name", c == null ? "" : c.name);
    }

    /** The WeChat user an auth code stands for (no WeChat server answers here). */
    static String unionid(String code) {
        if (code == null || code.isEmpty()) throw new IllegalArgumentException("missing code");
        // Real WeChat login exchanges the one-time auth code with WeChat's server for a unionid
        // that stays the same for that user. This stub builds the unionid from the code itself, so
        // each new code counts as a different WeChat user, and the same code can be used again.
        return "wx_" + code;
    }

    static Account byUnionid(String unionid) {
        for (Account a : Store.accounts.values()) if (unionid.equals(a.unionid)) return a;
        return null;
    }

    static Msg msg(Req q) {
        int id = q.i("id");
        for (Msg x : Store.msgs) if (x.id == id && x.accountId == q.me.id) return x;
        return null;
    }

    static Company company(Req q) {
        return Store.companies.get(q.me.id);
    }

    /**
     * A first authentication (status 0 or 2) or a new one while under review goes to review as
     * status 3; a re-authentication of a certified company keeps it certified until reviewed.
     */
    static Object authenticate(Req q, boolean again) {
        Company c = company(q);
        if (c == null) return fail(10003, "不是团队账号");
        String name = q.s("name", "").trim();
        String tel = q.s("tel", "").trim();
        if (name.isEmpty() || tel.isEmpty()) return fail(10003, "请填写团队名称和电话");
        if (c.auth == 1 && !again) return fail(10003, "已认证");
        c.pendingName = name;
        c.pendingTel = tel;
        if (c.auth != 1) c.auth = 3;
        return ok(null);
    }

    /** FirmMyBean: the dashboard of a company (and the coin balance of any account). */
    static Map<String, Object> firmMy(Account a) {
        Company c = Store.companies.get(a.id);
        int status = c == null ? 1 : c.auth == 1 && !Store.complete(c) ? 7 : c.auth;
        long unseen = Store.sends.stream().filter(s -> s.comId == a.id && s.lookTime == 0).count();
        long unsuit = Store.sends.stream().filter(s -> s.comId == a.id && s.unsuitTime > 0).count();
        long invited = Store.interviews.stream().filter(i -> i.comId == a.id).count();
        long concern = Store.collects.stream().filter(x -> x.accountId == a.id && x.type != 1).count();
        return m("account_id", a.id, "visitno", a.visitno, "logo", Store.avatar(a), "name", Store.name(a),
                "status", status, "concern_num", concern, "collection_num", Store.fans(a), "resume_num", unseen,
                "coin", a.coins, "vip_rest_time", Store.vip(a) ? a.vipUntil : 0, "nosuitable", unsuit,
                "interview_count", invited);
    }

    /** VipInfoBean: the expiry (epoch seconds) and the packages for the account's role. */
    static Map<String, Object> vipInfo(Account a) {
        List<Object> prices = new ArrayList<>();
        for (VipPackage p : Store.seed.vipPackages) {
            if (p.type == a.type) {
                prices.add(m("id", p.id, "name", p.name, "price", p.price, "coin_num", p.coin_num, "type", p.type,
                        "begin_time", 0, "end_time", 0));
            }
        }
        boolean vip = Store.vip(a);
        return m("is_vip", m("vip_type", vip ? 1 : 0, "vip_rest_time", vip ? a.vipUntil : 0,
                "vip_day", vip ? (a.vipUntil - now() + 86399) / 86400 : 0), "vip_price", prices);
    }

    /**
     * An unpaid order for a VIP package (vipid, at its price) or for coins (vipid 0, coinno at
     * the coin price), and what the payment SDK needs to start. Nothing here completes it.
     */
    static Object pay(Req q, int role, int payType) {
        if (q.me.type != role) return fail(10003, "账号类型不符");
        Order o = new Order();
        o.vipId = q.i("vipid", 0);
        o.coinno = q.i("coinno", 0);
        o.fee = q.s("fee", "");
        o.info = q.s("info", "");
        BigDecimal fee;
        try {
            fee = new BigDecimal(o.fee);
        } catch (NumberFormatException e) {
            return fail(10003, "金额不正确");
        }
        if (o.vipId != 0) {
            VipPackage p = Store.vipPackage(o.vipId);
            if (p == null || p.type != role) return fail(10003, "会员套餐不存在");
            if (fee.compareTo(new BigDecimal(p.price)) != 0) return fail(10003, "金额不正确");
            o.kind = 1;
        } else {
            // The preset tiers cost coinPrice a coin, an amount of the buyer's own customCoinPrice.
            if (o.coinno <= 0 || fee.compareTo(BigDecimal.valueOf((long) o.coinno * Store.seed.coinPrice)) != 0
                    && fee.compareTo(BigDecimal.valueOf((long) o.coinno * Store.seed.customCoinPrice)) != 0) {
                return fail(10003, "金额不正确");
            }
            o.kind = 2;
        }
        o.id = Store.id();
        o.accountId = q.me.id;
        o.payType = payType;
        o.createTime = now();
        o.orderno = Store.date(o.createTime, "yyyyMMddHHmmss") + o.id;
        Store.orders.add(o);
        if (payType == 1) {
            // A real Alipay app-pay order string also carries the method, charset, sign type and a
            // signature made with the merchant key. This one holds only four unsigned fields, so
            // the Alipay SDK would not accept it.
            return m("order", "app_id=" + Store.seed.alipayAppId + "&out_trade_no=" + o.orderno + "&total_amount="
                    + o.fee + "&subject=" + o.info);
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long time = now();
        // Real WeChat Pay signs the sorted key=value parameters with the merchant key and takes
        // prepayid from WeChat's unified order. Here the sign is a SHA-256 of four values joined
        // without any key, and prepayid is the local order number, so WeChat would not accept the
        // payment.
        String sign = Store.sha256(Store.seed.wechatAppId + nonce + o.orderno + time).toUpperCase();
        return m("appid", Store.seed.wechatAppId, "partnerid", "1900000109", "prepayid", o.orderno,
                "noncestr", nonce, "timestamp", time, "sign", sign);
    }
}
