// Stand-in for the app's server (not available here): answers every ApiService endpoint.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A small in-memory replacement for the app's server: a JDK HttpServer on 127.0.0.1 (free port)
 * that answers the ApiService endpoints in the JSON shapes the data classes read, with state seeded
 * from stubs/backend/seed.json (relative to the working directory). The public methods and the
 * public fields of {@link Agent} are the hooks tests use to read and change that state.
 */
public class Backend implements HttpHandler {

    /** One agent's kept state; tests may read and set these fields directly. */
    public static class Agent {
        public String phone, userId, token, name, gender, idCardValue, statusNo = "0", imgFlag = "0",
                auditingFailReason = "", nickName = "", qqNumber, wechatNumber, autograph, idCardFront,
                idCardSide, staffImg = "", flag = "2", bankCard = "", bankName = "", corpTouchId = "0",
                corpTouchName = "", score = "0", monthEntry = "0", position = "";
        public double balance;
        /** When true, a withdrawal answers "400" with the protocol page URL. */
        public boolean protocolUnsigned;
        /** Each record is {operateType ("1" income, "2" expense), description, createTime, changeValue}. */
        public List<String[]> records = new ArrayList<>();
    }

    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M/wHwAEBgIApD5fRAAAAABJRU5ErkJggg==");
    private static final byte[] APK = new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Agent> agents = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    /** Uploaded images by path ("/img/<n>.png"); other /img/ paths serve a 1x1 PNG. */
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Map<String, String>> shares = new ArrayList<>();
    private final List<Map<String, String>> utmLogs = new ArrayList<>();
    private List<JsonObject> positions, members, todos;
    private JsonObject memberIndex;
    private String versionNo = "1";
    private HttpServer server;

    /** Loads the seed and starts serving. */
    public static Backend start() {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            b.load(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.server.createContext("/", b);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code "sent" to this phone, or null. */
    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    public synchronized Agent agent(String phone) {
        return agents.get(phone);
    }

    /** Forgets every token of this agent, so its next call answers "10001". */
    public synchronized void expireTokens(String phone) {
        tokens.values().removeAll(Collections.singleton(phone));
    }

    public synchronized void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    /** Empties the member book that memberBook answers with. */
    public synchronized void clearMembers() {
        members.clear();
    }

    /** Parameters of each saveShareInfo call. */
    public synchronized List<Map<String, String>> shares() {
        return new ArrayList<>(shares);
    }

    /** Parameters of each saveUtmLog call. */
    public synchronized List<Map<String, String>> utmLogs() {
        return new ArrayList<>(utmLogs);
    }

    private void load(String text) {
        JsonObject seed = JsonParser.parseString(text.replace("{url}", url())).getAsJsonObject();
        for (Agent a : gson.fromJson(seed.get("agents"), Agent[].class)) {
            agents.put(a.phone, a);
            tokens.put(a.token, a.phone);
        }
        memberIndex = seed.getAsJsonObject("memberIndex");
        members = table(seed, "members");
        memberIndex.addProperty("countMember", "" + members.size());
        positions = table(seed, "positions");
        todos = table(seed, "todos");
        for (JsonObject t : todos) {
            for (JsonObject m : members) {
                if (m.get("memberId").equals(t.get("memberId"))) {
                    for (String k : new String[]{"userName", "mobile", "resumeId"}) {
                        t.add(k, m.get(k));
                    }
                }
            }
            t.addProperty("headimg", "");
        }
    }

    /** Turns a seed table {cols, rows} into one object per row. */
    private static List<JsonObject> table(JsonObject seed, String name) {
        JsonArray cols = seed.getAsJsonObject(name).getAsJsonArray("cols");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : seed.getAsJsonObject(name).getAsJsonArray("rows")) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < cols.size(); i++) {
                o.add(cols.get(i).getAsString(), row.getAsJsonArray().get(i));
            }
            list.add(o);
        }
        return list;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(read(ex.getRequestBody()), "UTF-8"), p);
        byte[] body;
        String type = "image/png";
        if (path.startsWith("/img/")) {
            body = images.containsKey(path) ? images.get(path) : PNG;
        } else if (path.equals("/apk/agent.apk")) {
            body = APK;
            type = "application/vnd.android.package-archive";
        } else if (path.equals("/protocol.html")) {
            body = "<html><body><h3>提现协议</h3><p>签署后方可提现。</p></body></html>".getBytes("UTF-8");
            type = "text/html;charset=utf-8";
        } else {
            body = gson.toJson(answer(path.substring(path.lastIndexOf('/') + 1), p)).getBytes("UTF-8");
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonObject answer(String name, Map<String, String> p) {
        switch (name) {
            case "sendVerificationCode":
                send(p.get("mobile"));
                return env("200", "发送成功", null);
            case "agentLogin":
                return login(p);
            case "verdictFirstLogin":
                return env("200", "", new JsonPrimitive(!agents.containsKey(p.get("mobile"))));
            case "version":
                return env("200", "", obj("versionNo", versionNo, "downloadUrl", url() + "apk/agent.apk",
                        "versionContent", "修复已知问题", "apkCapacity", "" + APK.length));
            case "newUploadImgBase64":
                String img = "img/" + (images.size() + 1) + ".png";
                images.put("/" + img, Base64.getMimeDecoder().decode(p.get("base64String")));
                return env("200", "上传成功", obj("imgUrl", url() + img));
            case "saveUtmLog":
                utmLogs.add(p);
                return env("200", "", null);
            case "logout":
                tokens.remove(p.get("token"));
                return env("200", "退出成功", null);
            case "update":
            case "jobList":
                return env("200", "", null);
        }
        Agent a = agents.get(tokens.get(p.get("token")));
        if (a == null) {
            return env("10001", "登录已失效", null);
        }
        switch (name) {
            case "base":
                return env("200", "", obj("userName", a.name, "idCardValue", a.idCardValue, "gender", a.gender, "staffImg", a.staffImg));
            case "saveIdCard":
                a.idCardFront = p.get("idCardFront");
                a.idCardSide = p.get("idCardSide");
                a.imgFlag = "1";
                return env("200", "保存成功", null);
            case "updateStaffImg":
                a.staffImg = p.get("staffImg");
                return env("200", "保存成功", null);
            case "saveAgentInfo":
                a.nickName = p.get("nickName");
                a.qqNumber = p.get("qqNumber");
                a.wechatNumber = p.get("wechatNumber");
                a.autograph = p.get("autograph");
                a.statusNo = "3";
                return env("200", "提交成功", null);
            case "PersonalCenterInfoNew":
                return env("200", "", obj("gender", "1".equals(a.gender) ? "男" : "女", "staffImg", a.staffImg,
                        "corpTouchName", a.corpTouchName, "userName", a.name, "score", a.score, "monthEntry", a.monthEntry));
            case "info":
                return env("200", "", obj("responseBy", "", "mobile", a.phone, "gender", a.gender, "name", a.name,
                        "position", a.position, "pipelineSchoolName", ""));
            case "saveUserInfo":
                a.name = p.get("name");
                a.gender = p.get("sex");
                a.position = p.get("position");
                return env("200", "保存成功", null);
            case "verifyTonglianMember":
                return env("200", "", obj("flag", a.flag, "mobile", a.phone));
            case "sendTonglianVerificationCode":
                send(a.phone);
                return env("200", "发送成功", null);
            case "bindPhone":
                if (!p.get("verificationCode").equals(sms.get(a.phone))) {
                    return env("500", "验证码错误", null);
                }
                a.flag = "1";
                return env("200", "验证成功", null);
            case "getCommissionByAgentId":
                return env("200", "", obj("balance", String.format("%.2f", a.balance), "bankCard", a.bankCard,
                        "bankName", a.bankName, "bankLogo", a.bankCard.isEmpty() ? "" : url() + "img/0.png"));
            case "getMoneyToBankCard":
                return withdraw(a, Double.parseDouble(p.get("money")));
            case "boundBankCard":
                return env("200", "", obj("userName", a.name));
            case "findBankCardName":
                return env("200", "", new JsonPrimitive(bank(p.get("bankCardNumber"))));
            case "getVerificationCode":
                send(p.get("phone"));
                return env("200", "发送成功", null);
            case "boundBankCardToAccount":
                if (!p.get("smsCode").equals(sms.get(p.get("mobile")))) {
                    return env("500", "验证码错误", null);
                }
                a.bankCard = p.get("bankCard");
                a.bankName = bank(a.bankCard);
                return env("200", "绑定成功", null);
            case "incomeExpendDetal":
                JsonArray records = new JsonArray();
                List<String[]> list = new ArrayList<>();
                for (String[] r : a.records) {
                    if (r[0].equals(p.get("operateType"))) {
                        list.add(r);
                    }
                }
                for (String[] r : page(list, Integer.parseInt(p.get("page")) - 1, Integer.parseInt(p.get("size")))) {
                    records.add(obj("description", r[1], "createTime", r[2], "changeValue", r[3]));
                }
                return env("200", "", records);
            case "memberIndex":
                return env("200", "", memberIndex);
            case "memberBook":
                return env("200", "", gson.toJsonTree(members));
            case "allAgencyByParam":
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : todos) {
                    if (t.get("dealType").getAsString().equals(p.get("dealType"))
                            && t.get("userName").getAsString().contains(p.containsKey("searchParam") ? p.get("searchParam") : "")) {
                        found.add(t);
                    }
                }
                JsonObject rows = new JsonObject();
                rows.add("rows", gson.toJsonTree(page(found, Integer.parseInt(p.get("offset")) - 1, Integer.parseInt(p.get("limit")))));
                return env("200", "", rows);
            case "findMessageCount":
                int unread = 0;
                for (JsonObject t : todos) {
                    if (!t.get("total").getAsString().matches("0?") && (!p.containsKey("dealType") || t.get("dealType").getAsString().equals(p.get("dealType")))) {
                        unread++;
                    }
                }
                JsonObject o = env("200", "", new JsonPrimitive("" + unread));
                o.addProperty("unRead", "" + unread);
                return o;
            case "positionByParam":
                return positions(a, p);
            case "saveShareInfo":
                shares.add(p);
                return env("200", "分享成功", null);
        }
        return env("404", "no such endpoint: " + name, null);
    }

    private JsonObject login(Map<String, String> p) {
        String phone = p.get("mobile");
        if (sms.get(phone) == null || !sms.get(phone).equals(p.get("verificationCode"))) {
            return env("500", "验证码错误", null);
        }
        Agent a = agents.get(phone);
        if (a == null) {
            a = new Agent();
            a.phone = phone;
            a.userId = "" + (1001 + agents.size());
            a.name = "新用户";
            a.gender = "1";
            a.idCardValue = "11010119900101" + phone.substring(7);
            agents.put(phone, a);
        }
        a.token = Long.toHexString(random.nextLong());
        tokens.put(a.token, phone);
        return env("200", "登录成功", obj("userId", a.userId, "token", a.token, "imgFlag", a.imgFlag, "statusNo", a.statusNo,
                "auditingFailReason", a.auditingFailReason, "name", a.name, "gender", a.gender, "age", "", "level", "",
                "company", a.corpTouchName));
    }

    private JsonObject withdraw(Agent a, double money) {
        if (money < 10) {
            return env("500", "提现金额不能少于10元", null);
        }
        if (money > a.balance) {
            return env("500", "可提现余额不足", null);
        }
        if (a.protocolUnsigned) {
            return env("400", "请先签署提现协议", new JsonPrimitive(url() + "protocol.html"));
        }
        a.balance -= money;
        a.records.add(0, new String[]{"2", "提现到" + a.bankName, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                String.format("%.2f", money)});
        return env("200", "提现成功", null);
    }

    private JsonObject positions(Agent a, Map<String, String> p) {
        JsonObject q = JsonParser.parseString(p.get("searchMap")).getAsJsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : positions) {
            if ((s(q, "workBranchId").matches("0?") || s(q, "workBranchId").equals(s(r, "workBranchId")))
                    && s(r, "title").contains(s(q, "title")) && s(r, "corpName").contains(s(q, "corpName"))
                    && (!s(q, "isSubsidy").equals("1") || s(r, "isSubsidy").equals("1"))
                    && (!s(q, "isSkySalary").equals("1") || s(r, "isSkySalary").equals("1"))
                    && (!s(q, "IsCommissionMoney").equals("1") || Double.parseDouble(s(r, "money")) > 0)) {
                found.add(r);
            }
        }
        final String sort = p.get("sort");
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                if ("money".equals(sort)) {
                    return Double.compare(Double.parseDouble(s(y, "money")), Double.parseDouble(s(x, "money")));
                } else if ("salaryTo".equals(sort)) {
                    return Integer.parseInt(s(y, "totalSalary").split("-")[1]) - Integer.parseInt(s(x, "totalSalary").split("-")[1]);
                } else if ("publishTime".equals(sort)) {
                    return s(y, "publishTime").compareTo(s(x, "publishTime"));
                }
                return s(y, "asHot").compareTo(s(x, "asHot"));
            }
        });
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("rows", gson.toJsonTree(page(found, Integer.parseInt(p.get("offset")), Integer.parseInt(p.get("limit")))));
        JsonObject data = obj("corpTouchId", a.corpTouchId);
        data.add("pageResult", result);
        return env("200", "", data);
    }

    private void send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
    }

    /** The bank by the card number's first four digits. */
    private static String bank(String card) {
        return card.startsWith("6222") ? "工商银行" : card.startsWith("6228") ? "农业银行"
                : card.startsWith("6217") ? "建设银行" : "未知银行";
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static <T> List<T> page(List<T> list, int index, int size) {
        return list.subList(Math.min(list.size(), index * size), Math.min(list.size(), (index + 1) * size));
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The envelope; "msg" repeats "message" for the old /rest/v1 beans. */
    private static JsonObject env(String code, String message, JsonElement data) {
        JsonObject o = obj("code", code, "message", message, "msg", message);
        o.addProperty("success", code.equals("200"));
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void parse(String query, Map<String, String> p) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
