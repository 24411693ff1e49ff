/*
 * Part of the API server stand-in (see StubServer): accounts with passwords, SMS codes that
 * expire and are checked (printed to the log, as no SMS can be sent), tokens, and third-party
 * sign-in bound to a phone. No account is VIP unless a test makes it so.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each handler that register adds works on the server's one Accounts. A token from login or
 * third-party sign-in maps to the same object that byMobile holds, so a password reset or a new
 * thumb shows under both. user() guards the token-bound endpoints: an unknown token gets 401 and a
 * user_status of 0 gets 403. A code is removed once it passes checkSms, so it serves one register,
 * reset or bind, and sending again replaces it. Account ids count up from 10001 by the number of
 * accounts.
 */
public class Accounts {

    static final String BAD_TOKEN = "token令牌错误，请重新登录";
    static final String DISABLED = "账户已被禁用";
    static final long SMS_LIFETIME_MS = 5 * 60 * 1000;

    /** mobile → account; the account's fields are those of user/data (UserInfoRes); "user_status" 0 is disabled. */
    public final Map<String, JSONObject> byMobile = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> byToken = new ConcurrentHashMap<>();
    /** "type:openid" → mobile, for third-party sign-in. */
    final Map<String, String> bound = new ConcurrentHashMap<>();
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    static void register(StubServer server) {
        Accounts accounts = server.accounts;
        server.on("index/send_message", call -> {
            String mobile = call.get("mobile");
            if (!mobile.matches("1\\d{10}")) throw new StubServer.Refusal(0, "手机号格式不正确");
            String code = String.format("%06d", accounts.random.nextInt(1000000));
            accounts.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME_MS)});
            System.out.println("[server stand-in] SMS code for " + mobile + ": " + code);
            return "";
        });
        server.on("index/register", call -> {
            String mobile = call.get("mobile");
            if (accounts.byMobile.containsKey(mobile)) throw new StubServer.Refusal(0, "该手机号已注册");
            if (call.get("password").length() < 6) throw new StubServer.Refusal(0, "密码至少6位");
            accounts.checkSms(mobile, call.get("code"));
            accounts.create(mobile, call.get("password"), "");
            return "";
        });
        server.on("index/login", call -> {
            JSONObject account = accounts.byMobile.get(call.get("mobile"));
            if (account == null || !account.getString("user_pwd").equals(call.get("password"))) {
                throw new StubServer.Refusal(0, "手机号或密码错误");
            }
            return accounts.issueToken(account);
        });
        server.on("index/forget_password", call -> {
            JSONObject account = accounts.byMobile.get(call.get("mobile"));
            if (account == null) throw new StubServer.Refusal(0, "该手机号未注册");
            if (call.get("password").length() < 6) throw new StubServer.Refusal(0, "密码至少6位");
            accounts.checkSms(call.get("mobile"), call.get("code"));
            account.put("user_pwd", call.get("password"));
            return "";
        });
        server.on("index/logout", call -> {
            accounts.byToken.remove(call.get("token"));
            return "";
        });
        server.on("index/troath", call -> accounts.thirdParty(call.get("type") + ":" + call.get("openid"),
                call.get("mobile"), call.get("code"), call.get("nickname"), call.get("user_thumb")));
        server.on("index/oauth", call -> accounts.thirdParty("wx:" + call.get("wei_code"),
                call.get("mobile"), call.get("code"), "", ""));
        server.on("user/data", call -> {
            JSONObject data = (JSONObject) accounts.user(call).clone();
            data.remove("user_pwd");
            return data;
        });
    }

    /** The account of the call's token, or the refusal that sends the app back to login. */
    JSONObject user(StubServer.Call call) throws StubServer.Refusal {
        JSONObject account = byToken.get(call.get("token"));
        if (account == null) throw new StubServer.Refusal(401, BAD_TOKEN);
        if (account.getIntValue("user_status") == 0) throw new StubServer.Refusal(403, DISABLED);
        return account;
    }

    /** The SMS code last sent to that phone and not yet used, or null (what the user reads on the phone). */
    public String sentCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    private void checkSms(String mobile, String code) throws StubServer.Refusal {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)) throw new StubServer.Refusal(0, "验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) throw new StubServer.Refusal(0, "验证码已过期");
        smsCodes.remove(mobile);
    }

    public JSONObject create(String mobile, String password, String nickname) {
        JSONObject account = new JSONObject(true);
        account.put("id", byMobile.size() + 10001);
        account.put("mobile", mobile);
        account.put("user_pwd", password);
        account.put("nickname", nickname.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : nickname);
        account.put("user_thumb", "");
        account.put("user_sex", 3);
        account.put("user_code", String.valueOf(account.getIntValue("id")));
        account.put("user_status", 1);
        account.put("is_vip", 0);
        account.put("vip_time", "");
        byMobile.put(mobile, account);
        return account;
    }

    private JSONObject issueToken(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, account);
        JSONObject data = new JSONObject();
        data.put("token", token);
        return data;
    }

    /** A bound identity signs in; an unbound one asks for a phone (201), which then binds it. */
    private Object thirdParty(String identity, String mobile, String code, String nickname, String thumb)
            throws StubServer.Refusal {
        if (mobile.isEmpty()) {
            String boundMobile = bound.get(identity);
            if (boundMobile == null) throw new StubServer.Refusal(201, "请绑定手机号");
            return issueToken(byMobile.get(boundMobile));
        }
        checkSms(mobile, code);
        JSONObject account = byMobile.get(mobile);
        if (account == null) account = create(mobile, UUID.randomUUID().toString(), nickname);
        if (!thumb.isEmpty()) account.put("user_thumb", thumb);
        bound.put(identity, mobile);
        return issueToken(account);
    }
}
