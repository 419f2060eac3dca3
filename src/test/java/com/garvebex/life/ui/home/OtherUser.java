package com.garvebex.life.ui.home;

import static org.junit.Assert.assertEquals;

import com.garvebex.life.JobTest;
import com.google.gson.JsonObject;


/**
 * Another person of the replacement server, who acts through the server's own routes as that
 * person's app would (the tests' way to arrange the other side of a job): logs in with the SMS
 * code the server issued, then calls routes with that session.
 */
public final class OtherUser {

    public final int id;
    public final String uuid;
    /** The phone (null for the app's own person). */
    public final String phone;
    private final String session;

    private OtherUser(JsonObject login) {
        id = login.get("account_id").getAsInt();
        phone = login.get("phone").getAsString();
        uuid = login.get("uuid").getAsString();
        session = login.get("sessionid").getAsString();
    }

    private OtherUser(int id, String uuid, String session) {
        this.id = id;
        this.uuid = uuid;
        this.phone = null;
        this.session = session;
    }

    /**
     * The person logged in to the app under test, for arranging what that person did elsewhere.
     */
    public static OtherUser app() {
        return new OtherUser(com.garvebex.life.util.UserPrefs.getInstance().getId(),
                com.garvebex.life.util.UserPrefs.getInstance().getUuid(),
                (String) com.garvebex.life.util.PreferenceStore.get("sessionid", "0"));
    }

    /**
     * For a company: authenticated (and the review passed) and one job online, a 服装设计师 job
     * in a district no seed job is in, so that searches of the seed jobs don't find it.
     */
    public OtherUser certifiedWithJob() {
        ok("POST", "v3/authenticationnew", "{\"name\":\"团队" + id + "\",\"tel\":\"010-1234567\"}");
        backend.Operators.reviewAuthentication(id, true);
        ok("POST", "v3/company/sendjob", "{\"type_id\":31,\"min_salary\":5,\"max_salary\":9,\"experience_id\":1,"
                + "\"address\":\"北京市东城区\",\"position\":\"东直门1号\",\"detail_addr\":\"1层\"}");
        return this;
    }

    /**
     * Buys this many coins (喜悦值) and has the payment completed, as the payment service would.
     */
    public void buyCoins(int coins, int role) {
        JsonObject answer = ok("POST", role == 0 ? "v1/companyapi/craftsmanalipay" : "v1/companyapi/alipay",
                "{\"fee\":\"" + coins + "\",\"vipid\":0,\"info\":\"购买" + coins + "喜悦值\",\"coinno\":" + coins + "}");
        String order = answer.getAsJsonObject("data").get("order").getAsString();
        String orderNo = order.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        assertEquals(true, backend.Operators.completePayment(orderNo));
    }

    /**
     * The coins (喜悦值) the server holds for this person.
     */
    public int coins() {
        return ok("GET", "v3/my/account", null).getAsJsonObject("data").get("coin").getAsInt();
    }

    /**
     * A new account of this role (0 craftsman, 1 company) for this phone.
     */
    public static OtherUser logIn(String phone, int role) {
        return new OtherUser(JobTest.logIn(phone, role).getAsJsonObject("data"));
    }

    /**
     * A craftsman whose resume is complete (name, sex, city), so that lists show it.
     */
    public static OtherUser craftsman(String phone, String nickname, int sex, String city) {
        OtherUser user = logIn(phone, 0);
        user.ok("POST", "v3/mycraftsman/upcraft",
                "{\"nickname\":\"" + nickname + "\",\"sex\":" + sex + ",\"hope_city\":\"" + city + "\"}");
        return user;
    }

    /**
     * Calls a route under /api/ and asserts it answered 10000; returns the whole answer.
     */
    public JsonObject ok(String method, String path, String json) {
        JsonObject answer = JobTest.api(session, method, path, json);
        assertEquals(answer.toString(), 10000, answer.get("code").getAsInt());
        return answer;
    }

    /**
     * Makes this person known to the IM server, as the app's first start does, so chats can open.
     */
    public void registerIm(String nickname) {
        JobTest.api(session, "POST", "/im/register", "{\"username\":\"" + uuid + "\",\"password\":\"x\",\"nickname\":\""
                + nickname + "\"}");
    }
}
