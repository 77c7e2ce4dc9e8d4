// Stands in for the app's REST backend: the in-memory state and the endpoints behind
// server.BackendServer, answering from the request and the state seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Backend {

    static class Request {
        final String method;
        final Map<String, String> params;
        final Map<String, String> headers;
        final byte[] upload;
        final String base;

        Request(String method, Map<String, String> params, Map<String, String> headers, byte[] upload, String base) {
            this.method = method;
            this.params = params;
            this.headers = headers;
            this.upload = upload;
            this.base = base;
        }

        String p(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }
    }

    /** A refused request, answered as {status: 1, info}. */
    private static class Refusal extends RuntimeException {
        Refusal(String info) {
            super(info);
        }
    }

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final Pattern YMD = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");
    private static final Pattern MD = Pattern.compile("(\\d{1,2})\\D(\\d{1,2})");
    /** member/edit changes only these keys. */
    private static final String[] EDITABLE = {"nick_name", "name", "sex", "birthday"};

    private final JsonObject config;
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<String, Integer> failures = new HashMap<String, Integer>();
    private final Random random = new Random();
    private int lastId = 10000;

    static Backend load(String file) {
        try {
            Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            in.close();
            return new Backend(seed);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed file " + new File(file).getAbsolutePath(), e);
        }
    }

    private Backend(JsonObject seed) {
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!entry.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                stamp(row);
                rows.add(row.getAsJsonObject());
            }
            tables.put(entry.getKey(), rows);
        }
    }

    /** Turns day offsets into timestamps: start/end give start_ts/end_ts, at gives time, expire_day gives expire. */
    private static void stamp(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                stamp(child);
            }
            return;
        }
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject o = element.getAsJsonObject();
        if (o.has("day")) {
            int day = o.get("day").getAsInt();
            if (o.has("start")) {
                o.addProperty("start_ts", at(day, s(o, "start")));
                o.addProperty("end_ts", at(day, s(o, "end")));
            } else {
                o.addProperty("time", at(day, o.has("at") ? s(o, "at") : "10:00"));
            }
        }
        if (o.has("expire_day")) {
            o.addProperty("expire", at(o.get("expire_day").getAsInt(), "23:59"));
        }
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                stamp(entry.getValue());
            }
        }
    }

    String lastCode(String mobile) {
        return codes.get(mobile);
    }

    List<Map<String, String>> feedback() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (JsonObject row : rows("feedback")) {
            Map<String, String> item = new LinkedHashMap<String, String>();
            item.put("member_id", s(row, "member_id"));
            item.put("contact", s(row, "contact"));
            item.put("content", s(row, "content"));
            list.add(item);
        }
        return list;
    }

    void offerVersion(String version, String versionId) {
        config.getAsJsonObject("version").addProperty("version", version);
        config.getAsJsonObject("version").addProperty("version_id", versionId);
    }

    void failWith(String path, int code) {
        failures.put(path, code);
    }

    Integer failure(String path) {
        return failures.get(path);
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    /** The answer for an endpoint path, or null when there is no such endpoint. */
    JsonElement handle(String path, Request r) {
        try {
            switch (path) {
                // start and tabs
                case "version/android": return version();
                case "site/list": return ok(copy(rows("sites")));
                case "shop/list": return shopList(r);
                case "member/info": return ok(user(login(r), r));
                case "advert/list": return advertList(r);
                case "body/test/member": return latestBodyTest(r);
                case "member/yoga/private": return yogaPrivate(r);
                case "asana/member": return memberAsanas(r);
                case "shop/course/data": return shopClasses(r);
                case "member/yoga": return memberYoga(r);
                case "body/test/apply/info": return bodyTestApplyInfo(r);
                case "body/test/apply": return bodyTestApply(r);
                case "coach/list/new": return coachList(r);
                case "broadcast/list": return broadcastList(r, false);
                case "broadcast/site/list": return broadcastList(r, true);
                case "member/shop": return "GET".equals(r.method) ? memberShop(r) : changeShop(r);
                case "group/list/new": return groupList(r);
                // login and mine
                case "push/send": return sendCode(r);
                case "account/login": return codeLogin(r);
                case "member/login": return passwordLogin(r);
                case "member/group": return memberGroup(r);
                case "member/integration": return integration(r);
                case "member/integration/list": return integrationList(r);
                case "member/integration/rank": return integrationRank(r);
                case "member/feedback": return saveFeedback(r);
                case "member/edit": return editMember(r);
                case "member/praise": return memberPraises(r);
                case "member/reply": return memberReplies(r);
                case "partner/info": return partnerInfo(r);
                case "partner/expend": return partnerExpends(r);
                case "partner/order": return partnerOrders(r);
                case "recharge/list": return rechargeList(r);
                case "balance/list": return balanceList(r);
                // booking, orders, pay
                case "member/apply/option": return applyOptions(r);
                case "shop/course/apply": return applyCourse(r);
                case "member/course": return memberCourses(r);
                case "member/course/sign": return signCourse(r);
                case "shop/course/cancel": return cancelByApply(r);
                case "coach/course/cancel": return cancelByCourse(r);
                case "course/appraise": return appraiseCourse(r);
                case "train/course/appraise": return appraiseTraining(r);
                case "member/order": return memberOrders(r);
                case "order/create": return createOrder(r);
                case "pay/confirm": return confirmPay(r);
                case "recharge/option": return rechargeOptions();
                case "recharge/notice": return o("status", 0, "data", s(config, "recharge_notice"));
                case "recharge/pay": return rechargePay(r);
                case "manager/member/discount": return memberDiscountInfo(r);
                // shops
                case "shop/map": return shopMap(r);
                case "shop/course/product": return shopProducts(r);
                case "shop/recharge/list": return shopRecharges(r);
                case "shop/card": return shopCards(r);
                case "manager/info": return managerInfo(r);
                // coaches, products, adverts, body tests
                case "coach/map": return coachMap(r);
                case "coach/home": return coachHome(r);
                case "coach/course/list": return coachCourses(r);
                case "coach/product/private": return coachProducts(r);
                case "shop/course/appraise/list": return appraiseList(r);
                case "advert/course": return hotProducts(r);
                case "advert/detail": return advertDetail(r);
                case "member/product": return memberProducts(r);
                case "curriculum/member": return coursePlan(r);
                case "curriculum/summary/list": return courseSummaries(r);
                case "body/test/member/list": return bodyTestList(r);
                case "body/test/detail": return bodyTestDetail(r);
                case "body/test/info": return bodyTestTemplate(r);
                case "body/test/add": return addBodyTest(r);
                // asanas and sharing
                case "asana/member/list": return ok(page(asanaRows(member(r), r), r));
                case "asana/list": return asanaTags(r);
                case "asana/add": return addAsana(r);
                case "asana/del": return deleteAsana(r);
                case "share/list": return shareList(r);
                case "share": return shareInfo(r);
                default: return null;
            }
        } catch (Refusal refusal) {
            return o("status", 1, "info", refusal.getMessage());
        }
    }

    // ---- start and tabs

    private JsonObject version() {
        JsonObject v = config.getAsJsonObject("version");
        return ok(o("version", s(v, "version"), "version_id", s(v, "version_id"),
                "add_time", String.valueOf(at(v.get("day").getAsInt(), "10:00")), "message", s(v, "message")));
    }

    private JsonObject shopList(Request r) {
        Double lat = coordinate(r.p("north_latitude"));
        Double lon = coordinate(r.p("east_longitude"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject shop : rows("shops")) {
            if (r.p("site_id").isEmpty() || s(shop, "site_id").equals(r.p("site_id"))) {
                list.add(shopJson(shop, r, lat, lon));
            }
        }
        if (lat != null && lon != null) {
            Collections.sort(list, by("length", false));
        }
        return ok(page(list, r));
    }

    private JsonObject advertList(Request r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject advert : rows("adverts")) {
            String site = s(advert, "site_id");
            if (r.p("site_id").isEmpty() || site.equals("0") || site.equals(r.p("site_id"))) {
                list.add(o("advert_id", s(advert, "advert_id"), "advert_type", s(advert, "advert_type"),
                        "coach_id", s(advert, "coach_id"), "title", s(advert, "title"),
                        "advert_cover", img(r, s(advert, "advert_cover"))));
            }
        }
        return ok(list);
    }

    private JsonObject latestBodyTest(Request r) {
        JsonObject m = login(r);
        List<JsonObject> tests = where("tests", "member_id", s(m, "member_id"));
        if (tests.isEmpty()) {
            throw new Refusal("暂无体测记录");
        }
        Collections.sort(tests, by("time", true));
        return ok(testRow(tests.get(0), false));
    }

    private JsonObject yogaPrivate(Request r) {
        JsonObject m = login(r);
        JsonObject latest = null;
        for (JsonObject h : where("holdings", "member_id", s(m, "member_id"))) {
            if ("6".equals(s(product(h), "product_cat")) && (latest == null || l(h, "time") > l(latest, "time"))) {
                latest = h;
            }
        }
        if (latest == null) {
            throw new Refusal("暂无私教课程");
        }
        JsonObject p = product(latest);
        int total = n(s(latest, "total_times"), 0);
        int left = n(s(latest, "useful_times"), 0);
        JsonObject data = o("yoga_id", s(latest, "mp_id"), "product_name", s(p, "product_name"),
                "useful_times", s(latest, "useful_times"), "lesson", String.valueOf(total - left),
                "course_name", "", "add_time", "", "week", "", "content", "", "gallery", new JsonArray());
        List<JsonObject> summaries = list(latest, "summaries");
        if (!summaries.isEmpty()) {
            Collections.sort(summaries, by("time", true));
            JsonObject last = summaries.get(0);
            data.addProperty("course_name", s(last, "course_name"));
            data.addProperty("add_time", format(l(last, "time"), "yyyy-MM-dd"));
            data.addProperty("week", week(l(last, "time")));
            data.addProperty("content", s(last, "content"));
            data.add("gallery", tree(images(r, last, "gallery")));
        }
        return ok(data);
    }

    private JsonObject memberAsanas(Request r) {
        List<JsonObject> mine = asanaRows(member(r), r);
        int catalog = 0;
        for (JsonObject tag : rows("asana_tags")) {
            catalog += tag.getAsJsonArray("asana").size();
        }
        return o("status", 0, "total", mine.size(), "asana_total", catalog, "data", mine);
    }

    private JsonObject shopClasses(Request r) {
        JsonObject m = member(r);
        JsonObject shop = find("shops", "shop_id", r.p("shop_id"));
        if (shop == null && m != null && (r.p("site_id").isEmpty()
                || r.p("site_id").equals(s(find("shops", "shop_id", s(m, "shop_id")), "site_id")))) {
            shop = find("shops", "shop_id", s(m, "shop_id"));
        }
        if (shop == null && !r.p("site_id").isEmpty()) {
            Double lat = coordinate(r.p("north_latitude"));
            Double lon = coordinate(r.p("east_longitude"));
            int best = Integer.MAX_VALUE;
            for (JsonObject candidate : where("shops", "site_id", r.p("site_id"))) {
                int length = lat == null || lon == null ? 0 : metres(lat, lon, candidate);
                if (length < best) {
                    best = length;
                    shop = candidate;
                }
            }
        }
        if (shop == null) {
            return ok(o("shop_id", "", "shop_name", "", "course", new JsonArray()));
        }
        long from = dayStart(r.p("date_time"));
        List<JsonObject> courses = new ArrayList<JsonObject>();
        for (JsonObject c : where("courses", "shop_id", s(shop, "shop_id"))) {
            if (l(c, "start_ts") >= from && l(c, "start_ts") < from + 86400) {
                courses.add(c);
            }
        }
        Collections.sort(courses, by("start_ts", false));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : courses) {
            JsonObject coach = find("coaches", "coach_id", s(c, "coach_id"));
            list.add(o("course_id", s(c, "course_id"), "shop_id", s(c, "shop_id"), "course_type", s(c, "course_type"),
                    "course_name", s(c, "course_name"), "introduction", s(c, "introduction"),
                    "coach_id", s(c, "coach_id"), "coach_name", s(coach, "nick_name"),
                    "coach_avatar", img(r, s(coach, "avatar")),
                    "start_time", format(l(c, "start_ts"), "HH:mm"), "end_time", format(l(c, "end_ts"), "HH:mm"),
                    "course_cost", s(c, "course_cost"), "total_quantity", s(c, "total_quantity"),
                    "apply_quantity", s(c, "apply_quantity"), "course_status", courseStatus(c, m)));
        }
        return ok(o("shop_id", s(shop, "shop_id"), "shop_name", s(shop, "shop_name"), "course", page(list, r, 100)));
    }

    private JsonObject memberYoga(Request r) {
        JsonObject m = login(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject b : where("bookings", "member_id", s(m, "member_id"))) {
            JsonObject c = course(b);
            if ("booked".equals(s(b, "status")) && l(c, "end_ts") > now()) {
                JsonObject coach = find("coaches", "coach_id", s(c, "coach_id"));
                list.add(o("apply_id", s(b, "apply_id"), "course_id", s(c, "course_id"), "course_name", s(c, "course_name"),
                        "coach_name", s(coach, "nick_name"), "shop_name", s(shopOf(c), "shop_name"),
                        "start_time", s(c, "start_ts"), "end_time", s(c, "end_ts")));
            }
        }
        Collections.sort(list, by("start_time", false));
        String first = list.isEmpty() ? "" : format(Long.parseLong(s(list.get(0), "start_time")), "MM-dd HH:mm");
        return ok(o("apply", list, "first_course_time", first, "course_amount", list.size()));
    }

    private JsonObject bodyTestApplyInfo(Request r) {
        JsonObject m = login(r);
        return o("status", 0, "member_test", find("test_applies", "member_id", s(m, "member_id")) == null ? 0 : 1);
    }

    private JsonObject bodyTestApply(Request r) {
        JsonObject m = login(r);
        if (find("test_applies", "member_id", s(m, "member_id")) != null) {
            throw new Refusal("您已申请过体测");
        }
        if (r.p("name").isEmpty() || r.p("mobile").isEmpty()) {
            throw new Refusal("请填写姓名和手机号");
        }
        JsonObject shop = requireShop(r.p("shop_id"));
        rows("test_applies").add(o("member_id", s(m, "member_id"), "shop_id", s(shop, "shop_id"), "name", r.p("name"),
                "mobile", r.p("mobile"), "wechat", r.p("wechat"), "need", r.p("need"), "time", now()));
        return done("申请成功，门店会尽快与您联系");
    }

    private JsonObject coachList(Request r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject coach : rows("coaches")) {
            JsonObject shop = find("shops", "shop_id", s(coach, "shop_id"));
            if ((r.p("site_id").isEmpty() || s(shop, "site_id").equals(r.p("site_id")))
                    && (r.p("nick_name").isEmpty() || s(coach, "nick_name").contains(r.p("nick_name")))) {
                list.add(o("coach_id", s(coach, "coach_id"), "nick_name", s(coach, "nick_name"),
                        "avatar", img(r, s(coach, "avatar")), "grade", s(coach, "grade"),
                        "is_private", s(coach, "is_private"), "work_life", s(coach, "work_life"),
                        "appraise", String.valueOf(appraisalsOf(s(coach, "coach_id"), "").size()),
                        "member", String.valueOf(membersTaught(s(coach, "coach_id"))),
                        "shop_id", s(shop, "shop_id"), "shop_name", s(shop, "shop_name")));
            }
        }
        return ok(page(list, r));
    }

    private JsonObject broadcastList(Request r, boolean memberSite) {
        JsonObject m = member(r);
        String site = r.p("site_id");
        String group = r.p("group_id");
        if (memberSite) {
            site = m == null ? "" : s(find("shops", "shop_id", s(m, "shop_id")), "site_id");
            group = "";
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject b : rows("broadcasts")) {
            if ((site.isEmpty() || site.equals("0") || s(b, "site_id").equals(site))
                    && (group.isEmpty() || group.equals("0") || s(b, "group_id").equals(group))) {
                list.add(b);
            }
        }
        Collections.sort(list, by("time", true));
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (JsonObject b : page(list, r)) {
            data.add(broadcastJson(b, m, r));
        }
        return o("status", 0, "total", list.size(), "data", data);
    }

    private JsonObject groupList(Request r) {
        Double lat = coordinate(r.p("north_latitude"));
        Double lon = coordinate(r.p("east_longitude"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject group : rows("groups")) {
            list.add(o("group_id", s(group, "group_id"), "group_name", s(group, "group_name"),
                    "member_count", String.valueOf(where("members", "group_id", s(group, "group_id")).size()),
                    "length", lat == null || lon == null ? 0 : metres(lat, lon, group)));
        }
        Collections.sort(list, by("length", false));
        return ok(list);
    }

    private JsonObject memberShop(Request r) {
        return ok(shopJson(requireShop(s(login(r), "shop_id")), r, null, null));
    }

    private JsonObject changeShop(Request r) {
        JsonObject m = login(r);
        JsonObject shop = requireShop(r.p("shop_id"));
        m.addProperty("shop_id", s(shop, "shop_id"));
        return done("已切换到" + s(shop, "shop_name"));
    }

    // ---- login and mine

    private JsonObject sendCode(Request r) {
        String mobile = r.p("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("手机号格式错误");
        }
        String platform = r.header("platform");
        String sign = md5(md5("YOUR_APP_SECRET|" + platform) + mobile);
        if (!sign.equalsIgnoreCase(r.header("permission"))) {
            throw new Refusal("签名错误");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        // The code is only kept in codes, where codeLogin and lastCode read it; no text message
        // goes to the phone, unlike a real verification-code service.
        codes.put(mobile, code);
        return done("验证码已发送");
    }

    private JsonObject codeLogin(Request r) {
        String mobile = r.p("mobile");
        String code = codes.get(mobile);
        if (code == null || !code.equals(r.p("code"))) {
            throw new Refusal("验证码错误");
        }
        JsonObject m = find("members", "mobile", mobile);
        if (m == null) {
            throw new Refusal("该手机号尚未注册");
        }
        codes.remove(mobile);
        return o("status", 0, "info", "登录成功", "token", token(m));
    }

    private JsonObject passwordLogin(Request r) {
        JsonObject m = find("members", "mobile", r.p("mobile"));
        if (m == null || r.p("password").isEmpty() || !s(m, "password").equals(r.p("password"))) {
            throw new Refusal("手机号或密码错误");
        }
        return o("status", 0, "info", "登录成功", "token", token(m));
    }

    private JsonObject memberGroup(Request r) {
        JsonObject m = login(r);
        String group = s(m, "group_id");
        if (group.isEmpty()) {
            group = s(find("groups", "site_id", s(find("shops", "shop_id", s(m, "shop_id")), "site_id")), "group_id");
        }
        return ok(o("group_id", n(group, 0), "level", i(m, "level")));
    }

    private JsonObject integration(Request r) {
        JsonObject m = login(r);
        int rank = ranked().indexOf(m) + 1;
        return o("status", 0, "data", o("integration", i(m, "integration"), "rank", rank > 100 ? 0 : rank));
    }

    private JsonObject integrationList(Request r) {
        JsonObject m = login(r);
        List<JsonObject> log = where("integration_log", "member_id", s(m, "member_id"));
        Collections.sort(log, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : page(log, r)) {
            list.add(o("type", s(row, "type"), "integration", s(row, "integration"),
                    "add_time", format(l(row, "time"), "yyyy-MM-dd HH:mm")));
        }
        return ok(list);
    }

    private JsonObject integrationRank(Request r) {
        login(r);
        List<JsonObject> ranked = ranked();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int k = 0; k < ranked.size(); k++) {
            JsonObject m = ranked.get(k);
            list.add(o("rank", k + 1, "member_id", s(m, "member_id"), "nick_name", s(m, "nick_name"),
                    "avatar", img(r, s(m, "avatar")), "integration", i(m, "integration")));
        }
        return ok(page(list, r));
    }

    private JsonObject saveFeedback(Request r) {
        JsonObject m = login(r);
        if (r.p("content").isEmpty()) {
            throw new Refusal("请填写反馈内容");
        }
        rows("feedback").add(o("member_id", s(m, "member_id"), "contact", r.p("contact"), "content", r.p("content"),
                "time", now()));
        return done("感谢您的反馈");
    }

    private JsonObject editMember(Request r) {
        JsonObject m = login(r);
        for (String key : EDITABLE) {
            if (r.params.containsKey(key)) {
                m.addProperty(key, r.p(key));
            }
        }
        return done("修改成功");
    }

    private JsonObject memberPraises(Request r) {
        JsonObject m = login(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject praise : rows("praises")) {
            JsonObject b = find("broadcasts", "broadcast_id", s(praise, "broadcast_id"));
            JsonObject from = find("members", "member_id", s(praise, "member_id"));
            if (s(b, "member_id").equals(s(m, "member_id")) && from != m) {
                list.add(o("broadcast_id", s(b, "broadcast_id"), "member_id", s(from, "member_id"),
                        "nick_name", s(from, "nick_name"), "avatar", img(r, s(from, "avatar")),
                        "content", s(b, "content"), "add_time", format(l(praise, "time"), "MM-dd HH:mm"),
                        "time", l(praise, "time")));
            }
        }
        Collections.sort(list, by("time", true));
        for (JsonObject row : list) {
            row.remove("time");
        }
        return ok(page(list, r));
    }

    private JsonObject memberReplies(Request r) {
        JsonObject m = login(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject reply : rows("replies")) {
            JsonObject b = find("broadcasts", "broadcast_id", s(reply, "broadcast_id"));
            JsonObject from = find("members", "member_id", s(reply, "member_id"));
            if (s(b, "member_id").equals(s(m, "member_id")) && from != m) {
                list.add(o("reply_id", s(reply, "reply_id"), "broadcast_id", s(b, "broadcast_id"),
                        "member_id", s(from, "member_id"), "nick_name", s(from, "nick_name"),
                        "avatar", img(r, s(from, "avatar")), "content", s(reply, "content"),
                        "broadcast_content", s(b, "content"), "add_time", format(l(reply, "time"), "MM-dd HH:mm"),
                        "time", l(reply, "time")));
            }
        }
        Collections.sort(list, by("time", true));
        for (JsonObject row : list) {
            row.remove("time");
        }
        return ok(page(list, r));
    }

    private JsonObject partnerInfo(Request r) {
        JsonObject partner = partnerOf(login(r), r.p("partner_id"));
        JsonObject shop = find("shops", "shop_id", s(partner, "shop_id"));
        double income = 0;
        for (JsonObject order : paidOrders(s(shop, "shop_id"))) {
            income += d(s(order, "fee"));
        }
        double expend = 0;
        for (JsonObject row : where("expends", "shop_id", s(shop, "shop_id"))) {
            expend += d(s(row, "money"));
        }
        return ok(o("partner_id", s(partner, "partner_id"), "partner_name", s(partner, "partner_name"),
                "avatar", img(r, s(partner, "avatar")), "shop_id", s(shop, "shop_id"), "shop_name", s(shop, "shop_name"),
                "shop_address", s(shop, "address"), "shop_stock", s(partner, "shop_stock"),
                "income", money(income), "expend", money(expend)));
    }

    private JsonObject partnerExpends(Request r) {
        JsonObject partner = partnerOf(login(r), "");
        String shop = r.p("shop_id").isEmpty() || r.p("shop_id").equals("0") ? s(partner, "shop_id") : r.p("shop_id");
        if (!shop.equals(s(partner, "shop_id"))) {
            throw new Refusal("无权查看该门店");
        }
        List<JsonObject> rows = where("expends", "shop_id", shop);
        Collections.sort(rows, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            list.add(o("id", s(row, "expend_id"), "title", s(row, "title"), "money", s(row, "money"),
                    "add_time", format(l(row, "time"), "yyyy-MM-dd")));
        }
        return o("status", 0, "total_page", (list.size() + 9) / 10, "data", pageByIndex(list, r));
    }

    private JsonObject partnerOrders(Request r) {
        JsonObject partner = partnerOf(login(r), "");
        String shop = r.p("shop_id").isEmpty() || r.p("shop_id").equals("0") ? s(partner, "shop_id") : r.p("shop_id");
        if (!shop.equals(s(partner, "shop_id"))) {
            throw new Refusal("无权查看该门店");
        }
        List<JsonObject> orders = paidOrders(shop);
        Collections.sort(orders, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject order : orders) {
            list.add(o("id", s(order, "order_id"), "title", s(order, "title"), "money", money(d(s(order, "fee"))),
                    "add_time", format(l(order, "time"), "yyyy-MM-dd")));
        }
        return o("status", 0, "total_page", (list.size() + 9) / 10, "data", pageByIndex(list, r));
    }

    private JsonObject rechargeList(Request r) {
        JsonObject m = login(r);
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (JsonObject order : where("orders", "member_id", s(m, "member_id"))) {
            if ("recharge".equals(s(order, "order_type"))) {
                orders.add(order);
            }
        }
        Collections.sort(orders, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject order : page(orders, r)) {
            list.add(o("order_id", s(order, "order_id"), "title", s(order, "title"), "fee", money(d(s(order, "fee"))),
                    "give", s(order, "give"), "pay_type", s(order, "pay_type"), "pay_status", i(order, "pay_status"),
                    "shop_name", s(find("shops", "shop_id", s(order, "shop_id")), "shop_name"),
                    "add_time", format(l(order, "time"), "yyyy-MM-dd HH:mm")));
        }
        return ok(list);
    }

    private JsonObject balanceList(Request r) {
        JsonObject m = login(r);
        List<JsonObject> log = where("balance_log", "member_id", s(m, "member_id"));
        Collections.sort(log, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : page(log, r)) {
            list.add(o("title", s(row, "title"), "money", s(row, "money"),
                    "add_time", format(l(row, "time"), "yyyy-MM-dd HH:mm")));
        }
        return ok(list);
    }

    /** order_status 0 keeps the unpaid orders; absent keeps all. */
    private JsonObject memberOrders(Request r) {
        JsonObject m = login(r);
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (JsonObject order : where("orders", "member_id", s(m, "member_id"))) {
            if (r.p("order_status").isEmpty() || s(order, "pay_status").equals(r.p("order_status"))) {
                orders.add(order);
            }
        }
        Collections.sort(orders, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject order : page(orders, r)) {
            list.add(o("order_id", s(order, "order_id"), "title", s(order, "title"), "fee", money(d(s(order, "fee"))),
                    "pay_status", i(order, "pay_status"), "add_time", format(l(order, "time"), "yyyy-MM-dd HH:mm")));
        }
        return ok(list);
    }

    // ---- booking, orders, pay

    private JsonObject applyOptions(Request r) {
        JsonObject m = login(r);
        JsonObject c = find("courses", "course_id", r.p("course_id"));
        String shopId = r.p("shop_id").isEmpty() ? s(c, "shop_id") : r.p("shop_id");
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonObject h : where("holdings", "member_id", s(m, "member_id"))) {
            JsonObject p = product(h);
            String cat = s(p, "product_cat");
            boolean opened = !"0".equals(s(h, "use_status"));
            if ((cat.equals("1") || cat.equals("2")) && shopIds(p).contains(shopId)
                    && !(opened && l(h, "expire") < now()) && !(cat.equals("1") && n(s(h, "useful_times"), 0) <= 0)) {
                cards.add(o("mp_id", s(h, "mp_id"), "product_name", s(p, "product_name"), "product_type", cat,
                        "useful_times", s(h, "useful_times"), "use_status", s(h, "use_status"),
                        "indate", opened ? s(h, "expire") : String.valueOf(now() + n(s(p, "indate"), 0) * 86400L)));
            }
        }
        List<JsonObject> coupons = new ArrayList<JsonObject>();
        for (JsonObject coupon : where("coupons", "member_id", s(m, "member_id"))) {
            if (i(coupon, "used") == 0) {
                coupons.add(o("coupon_id", s(coupon, "coupon_id"), "coupon_name", s(coupon, "coupon_name"),
                        "coupon_price", s(coupon, "coupon_price")));
            }
        }
        JsonObject best = bestRecharge(m, shopId);
        JsonArray experience = m.has("experience_coupon") ? m.getAsJsonArray("experience_coupon") : new JsonArray();
        return ok(o("card", cards, "coupon", coupons, "coupon_amount", coupons.size(),
                "member_balance", s(m, "balance"), "corporate_balance", d(s(m, "corporate_balance")),
                "corporate_type", s(m, "corporate_type"), "corporate_name", s(m, "corporate_name"),
                "experience_coupon_amount", experience.size(), "experience_coupon", experience.deepCopy(),
                "discount", best == null ? 1.0 : d(s(best, "discount")) / 10, "course_cost", s(c, "course_cost")));
    }

    private JsonObject applyCourse(Request r) {
        JsonObject m = login(r);
        JsonObject c = find("courses", "course_id", r.p("course_id"));
        if (c == null) {
            throw new Refusal("课程不存在");
        }
        if (!r.p("shop_id").isEmpty() && !r.p("shop_id").equals(s(c, "shop_id"))) {
            throw new Refusal("课程不属于该门店");
        }
        if (now() >= l(c, "start_ts")) {
            throw new Refusal("课程已开始，不能预约");
        }
        JsonObject existing = booking(m, c);
        boolean full = i(c, "apply_quantity") >= i(c, "total_quantity");
        if (existing != null && (full || !"booked".equals(s(existing, "status")))) {
            throw new Refusal("booked".equals(s(existing, "status")) ? "您已预约该课程" : "您已在排队中");
        }
        JsonObject pay = charge(m, c, r);
        String applyId = nextId();
        rows("bookings").add(o("apply_id", applyId, "member_id", s(m, "member_id"), "course_id", s(c, "course_id"),
                "status", full ? "queued" : "booked", "sign_status", "0", "appraise_status", 0, "pay", pay,
                "time", now()));
        if (!full) {
            c.addProperty("apply_quantity", i(c, "apply_quantity") + 1);
        }
        return o("status", 0, "info", full ? "课程已满，已为您排队" : "预约成功", "apply_id", applyId);
    }

    private JsonObject memberCourses(Request r) {
        JsonObject m = login(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject b : where("bookings", "member_id", s(m, "member_id"))) {
            if (!"booked".equals(s(b, "status"))) {
                continue;
            }
            JsonObject c = course(b);
            JsonObject shop = shopOf(c);
            long start = l(c, "start_ts");
            list.add(o("apply_id", s(b, "apply_id"), "course_id", s(c, "course_id"), "shop_id", s(shop, "shop_id"),
                    "image", img(r, s(shop, "image")), "shop_type", s(shop, "shop_type"),
                    "shop_name", s(shop, "shop_name"), "course_name", s(c, "course_name"),
                    "coach_name", s(find("coaches", "coach_id", s(c, "coach_id")), "nick_name"),
                    "course_time", format(start, "MM-dd HH:mm") + "-" + format(l(c, "end_ts"), "HH:mm"),
                    "number", s(c, "apply_quantity"), "timestamp", String.valueOf(start),
                    "sign_status", s(b, "sign_status"), "appraise_status", i(b, "appraise_status"),
                    "course_status", i(c, "apply_quantity") >= i(c, "total_quantity") ? 1 : 0,
                    "buy_type", "6".equals(s(c, "course_type")) ? "1" : "0"));
        }
        Collections.sort(list, by("timestamp", true));
        return ok(page(list, r));
    }

    private JsonObject signCourse(Request r) {
        JsonObject m = login(r);
        JsonObject b = ownBooking(m, r.p("apply_id"));
        JsonObject c = course(b);
        if (!"booked".equals(s(b, "status"))) {
            throw new Refusal("排队中的课程不能签到");
        }
        if ("1".equals(s(b, "sign_status"))) {
            throw new Refusal("您已签到");
        }
        if (now() < l(c, "start_ts") - 1800 || now() > l(c, "end_ts")) {
            throw new Refusal("不在签到时间内（开课前30分钟至下课）");
        }
        b.addProperty("sign_status", "1");
        m.addProperty("integration", i(m, "integration") + 10);
        rows("integration_log").add(o("member_id", s(m, "member_id"), "type", "课程签到", "integration", "+10",
                "time", now()));
        return done("签到成功，积分+10");
    }

    private JsonObject cancelByApply(Request r) {
        JsonObject m = login(r);
        return cancel(m, ownBooking(m, r.p("apply_id")));
    }

    private JsonObject cancelByCourse(Request r) {
        JsonObject m = login(r);
        JsonObject c = find("courses", "course_id", r.p("course_id"));
        JsonObject b = c == null ? null : booking(m, c);
        if (b == null) {
            throw new Refusal("没有找到该课程的预约");
        }
        return cancel(m, b);
    }

    private JsonObject appraiseCourse(Request r) {
        JsonObject m = login(r);
        JsonObject b = ownBooking(m, r.p("apply_id"));
        if (!"1".equals(s(b, "sign_status"))) {
            throw new Refusal("签到后才能评价");
        }
        if (i(b, "appraise_status") == 1) {
            throw new Refusal("您已评价过该课程");
        }
        int level = n(r.p("level"), 0);
        if (level < 1 || level > 5) {
            throw new Refusal("请选择评分");
        }
        b.addProperty("appraise_status", 1);
        rows("appraisals").add(o("member_id", s(m, "member_id"), "course_id", s(b, "course_id"),
                "level", String.valueOf(level), "content", r.p("content"),
                "is_hide", "1".equals(r.p("is_hide")) ? "1" : "0", "time", now()));
        return done("评价成功");
    }

    private JsonObject appraiseTraining(Request r) {
        JsonObject m = login(r);
        if (r.p("course_id").isEmpty() || r.p("content").isEmpty()) {
            throw new Refusal("请填写评价内容");
        }
        for (JsonObject row : where("train_appraisals", "member_id", s(m, "member_id"))) {
            if (s(row, "course_id").equals(r.p("course_id"))) {
                throw new Refusal("您已评价过该课程");
            }
        }
        rows("train_appraisals").add(o("member_id", s(m, "member_id"), "course_id", r.p("course_id"),
                "content", r.p("content"), "time", now()));
        return done("评价成功");
    }

    private JsonObject createOrder(Request r) {
        JsonObject m = login(r);
        JsonObject p = find("products", "product_id", r.p("product_id"));
        if (p == null) {
            throw new Refusal("商品不存在");
        }
        String shopId = r.p("shop_id").isEmpty() ? shopIds(p).get(0) : r.p("shop_id");
        if (!shopIds(p).contains(shopId)) {
            throw new Refusal("该门店不售此商品");
        }
        JsonObject order = o("order_id", nextId(), "member_id", s(m, "member_id"), "shop_id", shopId,
                "order_type", "product", "product_id", s(p, "product_id"), "title", s(p, "product_name"),
                "fee", money(priceNow(p)), "pay_type", "", "pay_status", 0, "time", now());
        rows("orders").add(order);
        return ok(o("order_id", s(order, "order_id"), "product_id", s(p, "product_id"),
                "product_name", s(p, "product_name"), "shop_id", shopId,
                "shop_name", s(find("shops", "shop_id", shopId), "shop_name"), "fee", s(order, "fee"),
                "add_time", format(now(), "yyyy-MM-dd HH:mm")));
    }

    private JsonObject confirmPay(Request r) {
        JsonObject m = login(r);
        JsonObject order = find("orders", "order_id", r.p("order_id"));
        if (order == null || !s(order, "member_id").equals(s(m, "member_id"))) {
            throw new Refusal("订单不存在");
        }
        if (i(order, "pay_status") == 1) {
            throw new Refusal("订单已支付");
        }
        return ok(payParameters(order, r.p("gateway")));
    }

    private JsonObject rechargeOptions() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject option : rows("recharge_options")) {
            list.add(o("option_id", s(option, "option_id"), "option_name", s(option, "option_name"),
                    "fee", s(option, "fee"), "give", s(option, "give")));
        }
        return o("status", 0, "money", s(config, "recharge_min_money"), "data", list);
    }

    private JsonObject rechargePay(Request r) {
        JsonObject m = login(r);
        JsonObject option = find("recharge_options", "option_id", r.p("option_id"));
        double fee;
        String title;
        String give = "0";
        if (option != null) {
            fee = d(s(option, "fee"));
            title = s(option, "option_name");
            give = s(option, "give");
        } else {
            fee = d(r.p("fee"));
            if (fee <= 0 || fee < d(s(config, "recharge_min_money"))) {
                throw new Refusal("充值金额不能少于" + s(config, "recharge_min_money") + "元");
            }
            title = "充值" + money(fee) + "元";
        }
        JsonObject shop = requireShop(r.p("shop_id").isEmpty() ? s(m, "shop_id") : r.p("shop_id"));
        JsonObject order = o("order_id", nextId(), "member_id", s(m, "member_id"), "shop_id", s(shop, "shop_id"),
                "order_type", "recharge", "option_id", s(option, "option_id"), "title", title, "fee", money(fee),
                "give", give, "pay_type", "", "pay_status", 0, "time", now());
        rows("orders").add(order);
        return ok(payParameters(order, r.p("pay_type")));
    }

    private JsonObject memberDiscountInfo(Request r) {
        JsonObject m = login(r);
        JsonObject target = r.p("member_id").isEmpty() ? m : find("members", "member_id", r.p("member_id"));
        if (target == null) {
            throw new Refusal("会员不存在");
        }
        JsonObject best = bestRecharge(target, r.p("shop_id"));
        return ok(o("discount", best == null ? "10" : s(best, "discount"),
                "feature_discount", best == null ? "10" : s(best, "feature_discount"),
                "private_discount", best == null ? "10" : s(best, "private_discount")));
    }

    // ---- shops

    private JsonObject shopMap(Request r) {
        Double lat = coordinate(r.p("current_latitude"));
        Double lon = coordinate(r.p("current_longitude"));
        Double myLat = coordinate(r.p("north_latitude"));
        Double myLon = coordinate(r.p("east_longitude"));
        if (myLat == null || myLon == null) {
            myLat = lat;
            myLon = lon;
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject shop : rows("shops")) {
            JsonObject row = shopJson(shop, r, myLat, myLon);
            row.addProperty("centre", lat == null || lon == null ? 0 : metres(lat, lon, shop));
            list.add(row);
        }
        Collections.sort(list, by("centre", false));
        for (JsonObject row : list) {
            row.remove("centre");
        }
        return ok(list);
    }

    private JsonObject shopProducts(Request r) {
        String shopId = r.p("shop_id");
        if (find("shops", "shop_id", shopId) == null) {
            throw new Refusal("门店不存在");
        }
        List<JsonObject> feature = new ArrayList<JsonObject>();
        for (JsonObject p : rows("products")) {
            if ("7".equals(s(p, "product_cat")) && shopIds(p).contains(shopId)) {
                feature.add(productJson(p, r));
            }
        }
        List<JsonObject> person = new ArrayList<JsonObject>();
        for (JsonObject coach : where("coaches", "shop_id", shopId)) {
            List<JsonObject> course = new ArrayList<JsonObject>();
            int taught = 0;
            for (JsonObject p : privateProducts(s(coach, "coach_id"))) {
                course.add(productJson(p, r));
                for (JsonObject h : where("holdings", "product_id", s(p, "product_id"))) {
                    taught += Math.max(0, n(s(h, "total_times"), 0) - n(s(h, "useful_times"), 0));
                }
            }
            if (!course.isEmpty()) {
                person.add(o("coach_id", s(coach, "coach_id"), "nick_name", s(coach, "nick_name"),
                        "avatar", img(r, s(coach, "avatar")), "private_course_times", String.valueOf(taught),
                        "course", course));
            }
        }
        return ok(o("feature", feature, "person", person));
    }

    private JsonObject shopRecharges(Request r) {
        requireShop(r.p("shop_id"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject option : rows("recharge_options")) {
            list.add(o("option_id", s(option, "option_id"), "recharge_title", s(option, "option_name"),
                    "fee", s(option, "fee"), "indate", s(option, "indate"), "discount", s(option, "discount"),
                    "feature_discount", s(option, "feature_discount"),
                    "private_discount", s(option, "private_discount")));
        }
        return ok(list);
    }

    private JsonObject shopCards(Request r) {
        JsonObject shop = requireShop(r.p("shop_id"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : rows("products")) {
            String cat = s(p, "product_cat");
            boolean wanted = r.p("product_type").isEmpty() ? cat.equals("1") || cat.equals("2") : cat.equals(r.p("product_type"));
            if (wanted && shopIds(p).contains(s(shop, "shop_id"))) {
                list.add(o("product_id", s(p, "product_id"), "product_name", s(p, "product_name"),
                        "product_price", s(p, "price"), "shop_name", s(shop, "shop_name"),
                        "useful_times", s(p, "useful_times"), "indate", s(p, "indate")));
            }
        }
        return ok(page(list, r));
    }

    private JsonObject managerInfo(Request r) {
        JsonObject manager = find("managers", "manager_id", r.p("manager_id"));
        if (manager == null) {
            throw new Refusal("店长不存在");
        }
        return ok(o("manager_id", s(manager, "manager_id"), "name", s(manager, "name"), "detail", s(manager, "detail")));
    }

    // ---- coaches, products, adverts, body tests

    private JsonObject coachMap(Request r) {
        Double lat = coordinate(r.p("north_latitude"));
        Double lon = coordinate(r.p("east_longitude"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject coach : rows("coaches")) {
            JsonObject shop = find("shops", "shop_id", s(coach, "shop_id"));
            if (r.p("site_id").isEmpty() || s(shop, "site_id").equals(r.p("site_id"))) {
                list.add(o("coach_id", s(coach, "coach_id"), "nick_name", s(coach, "nick_name"),
                        "avatar", img(r, s(coach, "avatar")), "north_latitude", s(shop, "north_latitude"),
                        "east_longitude", s(shop, "east_longitude"),
                        "length", lat == null || lon == null ? 0 : metres(lat, lon, shop)));
            }
        }
        Collections.sort(list, by("length", false));
        return ok(list);
    }

    private JsonObject coachHome(Request r) {
        JsonObject coach = find("coaches", "coach_id", r.p("coach_id"));
        if (coach == null) {
            throw new Refusal("老师不存在");
        }
        JsonObject m = member(r);
        List<JsonObject> courses = new ArrayList<JsonObject>();
        for (JsonObject c : where("courses", "coach_id", s(coach, "coach_id"))) {
            if (l(c, "start_ts") > now()) {
                courses.add(c);
            }
        }
        Collections.sort(courses, by("start_ts", false));
        List<JsonObject> publicCourses = new ArrayList<JsonObject>();
        List<JsonObject> privateCourses = new ArrayList<JsonObject>();
        for (JsonObject c : courses) {
            JsonObject b = m == null ? null : booking(m, c);
            long start = l(c, "start_ts");
            JsonObject row = o("course_id", s(c, "course_id"), "shop_id", s(c, "shop_id"),
                    "shop_name", s(shopOf(c), "shop_name"), "course_name", s(c, "course_name"),
                    "course_cost", s(c, "course_cost"), "course_day", format(start, "MM-dd"), "course_week", week(start),
                    "course_time", format(start, "HH:mm") + "-" + format(l(c, "end_ts"), "HH:mm"),
                    "apply_status", b == null ? 0 : "booked".equals(s(b, "status")) ? 1 : 3,
                    "total_quantity", s(c, "total_quantity"), "apply_quantity", s(c, "apply_quantity"));
            ("6".equals(s(c, "course_type")) ? privateCourses : publicCourses).add(row);
        }
        return ok(o("coach_id", s(coach, "coach_id"), "coach_name", s(coach, "nick_name"),
                "avatar", img(r, s(coach, "avatar")), "grade", s(coach, "grade"), "work_life", s(coach, "work_life"),
                "introduction", s(coach, "introduction"), "gallery", images(r, coach, "gallery"),
                "public_course", publicCourses, "private_course", privateCourses));
    }

    /** The coach's coming courses: type 0 team courses, 1 private courses. */
    private JsonObject coachCourses(Request r) {
        List<JsonObject> courses = new ArrayList<JsonObject>();
        for (JsonObject c : where("courses", "coach_id", r.p("coach_id"))) {
            if (l(c, "start_ts") > now() && "6".equals(s(c, "course_type")) == "1".equals(r.p("type"))) {
                courses.add(c);
            }
        }
        Collections.sort(courses, by("start_ts", false));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : page(courses, r)) {
            long start = l(c, "start_ts");
            list.add(o("course_id", s(c, "course_id"), "shop_name", s(shopOf(c), "shop_name"),
                    "course_name", s(c, "course_name"), "course_cost", s(c, "course_cost"),
                    "course_day", format(start, "MM-dd"), "course_week", week(start),
                    "course_time", format(start, "HH:mm") + "-" + format(l(c, "end_ts"), "HH:mm")));
        }
        return ok(list);
    }

    private JsonObject coachProducts(Request r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : privateProducts(r.p("coach_id"))) {
            list.add(productJson(p, r));
        }
        return ok(list);
    }

    private JsonObject appraiseList(Request r) {
        List<JsonObject> rows = appraisalsOf(r.p("coach_id"), r.p("shop_id"));
        Collections.sort(rows, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : page(rows, r)) {
            JsonObject c = find("courses", "course_id", s(row, "course_id"));
            JsonObject from = find("members", "member_id", s(row, "member_id"));
            list.add(o("nick_name", s(from, "nick_name"), "avatar", img(r, s(from, "avatar")),
                    "is_hide", s(row, "is_hide"), "content", s(row, "content"), "level", s(row, "level"),
                    "course_time", s(c, "start_ts"), "course_name", s(c, "course_name"),
                    "shop_name", s(shopOf(c), "shop_name"), "course_type", s(c, "course_type")));
        }
        return o("status", 0, "total", rows.size(), "data", list);
    }

    private JsonObject hotProducts(Request r) {
        JsonObject banners = config.getAsJsonObject("hot_banners");
        List<String> course = new ArrayList<String>();
        if (banners.has(r.p("type"))) {
            for (JsonElement image : banners.getAsJsonArray(r.p("type"))) {
                course.add(img(r, image.getAsString()));
            }
        }
        List<JsonObject> products = new ArrayList<JsonObject>();
        for (JsonObject p : rows("products")) {
            if (!r.p("type").isEmpty() && s(p, "hot_type").equals(r.p("type"))) {
                products.add(productJson(p, r));
            }
        }
        return ok(o("course", course, "product", page(products, r)));
    }

    private JsonObject advertDetail(Request r) {
        JsonObject advert = find("adverts", "advert_id", r.p("advert_id"));
        if (advert == null) {
            throw new Refusal("广告不存在");
        }
        List<JsonObject> privateCourse = new ArrayList<JsonObject>();
        List<JsonObject> featureCourse = new ArrayList<JsonObject>();
        for (JsonElement id : advert.getAsJsonArray("product_ids")) {
            JsonObject p = find("products", "product_id", id.getAsString());
            ("6".equals(s(p, "product_cat")) ? privateCourse : featureCourse).add(productJson(p, r));
        }
        return ok(o("advert_id", s(advert, "advert_id"), "advert_type", s(advert, "advert_type"),
                "title", s(advert, "title"), "advert_cover", img(r, s(advert, "advert_cover")),
                "advert_content", s(advert, "advert_content"), "private_course", privateCourse,
                "feature_course", featureCourse));
    }

    private JsonObject memberProducts(Request r) {
        JsonObject m = login(r);
        JsonObject target = r.p("member_id").isEmpty() ? m : find("members", "member_id", r.p("member_id"));
        List<JsonObject> holdings = new ArrayList<JsonObject>();
        for (JsonObject h : where("holdings", "member_id", s(target, "member_id"))) {
            if (r.p("product_cat").isEmpty() || s(product(h), "product_cat").equals(r.p("product_cat"))) {
                holdings.add(h);
            }
        }
        Collections.sort(holdings, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject h : page(holdings, r)) {
            JsonObject p = product(h);
            list.add(o("yoga_id", s(h, "mp_id"), "product_id", s(p, "product_id"), "product_cat", s(p, "product_cat"),
                    "product_name", s(p, "product_name"), "product_price", s(p, "price"),
                    "total_times", s(h, "total_times"), "useful_times", s(h, "useful_times"),
                    "use_status", s(h, "use_status"), "indate", format(l(h, "expire"), "yyyy-MM-dd"),
                    "add_time", format(l(h, "time"), "yyyy-MM-dd"),
                    "shop_name", s(find("shops", "shop_id", s(h, "shop_id")), "shop_name")));
        }
        return ok(list);
    }

    private JsonObject coursePlan(Request r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject step : list(holding(login(r), r.p("product_id")), "plan")) {
            list.add(o("course_name", s(step, "course_name"), "course_introduction", s(step, "course_introduction")));
        }
        return ok(list);
    }

    private JsonObject courseSummaries(Request r) {
        List<JsonObject> summaries = list(holding(login(r), r.p("product_id")), "summaries");
        Collections.sort(summaries, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : summaries) {
            list.add(o("course_name", s(row, "course_name"), "add_time", format(l(row, "time"), "yyyy-MM-dd"),
                    "week", week(l(row, "time")), "content", s(row, "content"), "gallery", images(r, row, "gallery")));
        }
        return ok(list);
    }

    private JsonObject bodyTestList(Request r) {
        JsonObject m = login(r);
        String memberId = r.p("member_id").isEmpty() ? s(m, "member_id") : r.p("member_id");
        boolean staff = !s(m, "coach_id").isEmpty() || !s(m, "manager_id").isEmpty();
        if (!memberId.equals(s(m, "member_id")) && !staff) {
            throw new Refusal("无权查看");
        }
        List<JsonObject> tests = where("tests", "member_id", memberId);
        Collections.sort(tests, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject test : page(tests, r)) {
            boolean editable = (!r.p("coach_id").isEmpty() && r.p("coach_id").equals(s(test, "coach_id")))
                    || (!r.p("manager_id").isEmpty() && r.p("manager_id").equals(s(m, "manager_id")));
            list.add(testRow(test, editable));
        }
        return ok(list);
    }

    private JsonObject bodyTestDetail(Request r) {
        JsonObject m = login(r);
        JsonObject test = find("tests", "test_id", r.p("test_id"));
        if (test == null) {
            throw new Refusal("体测记录不存在");
        }
        boolean staff = !s(m, "coach_id").isEmpty() || !s(m, "manager_id").isEmpty();
        if (!s(test, "member_id").equals(s(m, "member_id")) && !staff) {
            throw new Refusal("无权查看");
        }
        JsonObject values = test.getAsJsonObject("values");
        JsonObject advised = find("products", "product_id", s(test, "product_id"));
        return o("status", 0, "data", testSections(s(test, "cat_id"), values), "coach_advise", s(test, "coach_advise"),
                "course_advise", advised == null ? null : o("product_id", s(advised, "product_id"), "product_name", s(advised, "product_name")));
    }

    private JsonObject bodyTestTemplate(Request r) {
        login(r);
        String cat = r.p("cat_id").isEmpty() ? s(rows("test_cats").get(0), "cat_id") : r.p("cat_id");
        if (find("test_cats", "cat_id", cat) == null) {
            throw new Refusal("体测项目不存在");
        }
        return o("status", 0, "data", testSections(cat, new JsonObject()), "coach_advise", "",
                "course_advise", o("product_id", "", "product_name", ""));
    }

    private JsonObject addBodyTest(Request r) {
        JsonObject m = login(r);
        if (s(m, "coach_id").isEmpty() && s(m, "manager_id").isEmpty()) {
            throw new Refusal("只有老师或店长可以录入体测");
        }
        if (find("members", "member_id", r.p("member_id")) == null) {
            throw new Refusal("会员不存在");
        }
        JsonObject cat = find("test_cats", "cat_id", r.p("cat_id"));
        if (cat == null) {
            throw new Refusal("体测项目不存在");
        }
        String testId = nextId();
        rows("tests").add(o("test_id", testId, "member_id", r.p("member_id"), "coach_id", s(m, "coach_id"),
                "cat_id", s(cat, "cat_id"), "coach_advise", "", "product_id", "", "values", new JsonObject(), "time", now()));
        return o("status", 0, "info", "体测已保存", "test_id", testId);
    }

    // ---- asanas and sharing

    private JsonObject asanaTags(Request r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject tag : rows("asana_tags")) {
            List<JsonObject> asanas = new ArrayList<JsonObject>();
            for (JsonObject asana : list(tag, "asana")) {
                asanas.add(o("asana_name", s(asana, "asana_name"), "asana_image", img(r, s(asana, "asana_image"))));
            }
            list.add(o("tag_id", s(tag, "tag_id"), "tag_name", s(tag, "tag_name"), "asana", asanas));
        }
        return ok(list);
    }

    private JsonObject addAsana(Request r) {
        JsonObject m = login(r);
        String name = r.p("asana_name");
        if (name.isEmpty()) {
            throw new Refusal("请选择体式");
        }
        String id = nextId();
        String image = "";
        if (r.upload != null && r.upload.length > 0) {
            image = "img/upload_asana_" + id + ".jpg";
            uploads.put(image, r.upload);
        } else {
            for (JsonObject tag : rows("asana_tags")) {
                for (JsonObject asana : list(tag, "asana")) {
                    if (s(asana, "asana_name").equals(name)) {
                        image = s(asana, "asana_image");
                    }
                }
            }
        }
        rows("member_asanas").add(o("asana_id", id, "member_id", s(m, "member_id"), "asana_name", name,
                "asana_image", image, "time", now()));
        return o("status", 0, "info", "已记录体式", "asana_id", id);
    }

    private JsonObject deleteAsana(Request r) {
        JsonObject m = login(r);
        JsonObject asana = find("member_asanas", "asana_id", r.p("asana_id"));
        if (asana == null || !s(asana, "member_id").equals(s(m, "member_id"))) {
            throw new Refusal("体式记录不存在");
        }
        rows("member_asanas").remove(asana);
        return done("已删除");
    }

    private JsonObject shareInfo(Request r) {
        JsonObject m = login(r);
        JsonObject share = config.getAsJsonObject("share");
        return ok(o("title", s(share, "title"), "content", s(share, "content"), "image", img(r, s(share, "image")),
                "url", s(share, "url") + s(m, "member_id"), "invite_code", s(m, "member_id"),
                "invite_count", where("members", "inviter", s(m, "member_id")).size()));
    }

    private JsonObject shareList(Request r) {
        JsonObject m = login(r);
        List<JsonObject> invited = where("members", "inviter", s(m, "member_id"));
        Collections.sort(invited, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject friend : page(invited, r)) {
            list.add(o("member_id", s(friend, "member_id"), "nick_name", s(friend, "nick_name"),
                    "avatar", img(r, s(friend, "avatar")), "add_time", format(l(friend, "time"), "yyyy-MM-dd")));
        }
        return ok(list);
    }

    // ---- shared pieces

    private JsonObject user(JsonObject m, Request r) {
        int toAppraise = 0;
        for (JsonObject b : where("bookings", "member_id", s(m, "member_id"))) {
            if ("booked".equals(s(b, "status")) && "1".equals(s(b, "sign_status")) && i(b, "appraise_status") == 0) {
                toAppraise++;
            }
        }
        JsonObject shop = find("shops", "shop_id", s(m, "shop_id"));
        return o("member_id", s(m, "member_id"), "mobile", s(m, "mobile"), "name", s(m, "name"),
                "nick_name", s(m, "nick_name"), "avatar", img(r, s(m, "avatar")), "sex", s(m, "sex"),
                "birthday", s(m, "birthday"), "shop_id", s(shop, "shop_id"), "shop_name", s(shop, "shop_name"),
                "balance", s(m, "balance"), "card_count", String.valueOf(where("holdings", "member_id", s(m, "member_id")).size()),
                "appraise_amount", toAppraise, "integration", i(m, "integration"), "partner_id", s(m, "partner_id"),
                "manager_id", s(m, "manager_id"), "coach_id", s(m, "coach_id"));
    }

    private JsonObject shopJson(JsonObject shop, Request r, Double lat, Double lon) {
        return o("shop_id", s(shop, "shop_id"), "site_id", s(shop, "site_id"), "shop_name", s(shop, "shop_name"),
                "shop_type", s(shop, "shop_type"), "address", s(shop, "address"), "mobile", s(shop, "mobile"),
                "image", img(r, s(shop, "image")), "north_latitude", s(shop, "north_latitude"),
                "east_longitude", s(shop, "east_longitude"), "opening_status", i(shop, "opening_status"),
                "manager_id", s(shop, "manager_id"), "length", lat == null || lon == null ? 0 : metres(lat, lon, shop));
    }

    private JsonObject productJson(JsonObject p, Request r) {
        JsonObject coach = find("coaches", "coach_id", s(p, "coach_id"));
        List<JsonObject> shops = new ArrayList<JsonObject>();
        for (String id : shopIds(p)) {
            shops.add(o("shop_id", id, "shop_name", s(find("shops", "shop_id", id), "shop_name")));
        }
        int sold = n(s(p, "sales"), 0);
        for (JsonObject order : where("orders", "product_id", s(p, "product_id"))) {
            if (i(order, "pay_status") == 1) {
                sold++;
            }
        }
        return o("product_id", s(p, "product_id"), "product_cat", s(p, "product_cat"),
                "product_name", s(p, "product_name"), "price", s(p, "price"), "useful_times", s(p, "useful_times"),
                "indate", s(p, "indate"), "sales", String.valueOf(sold), "promotion_status", i(p, "promotion_status"),
                "promotion", p.has("promotion") ? p.get("promotion").deepCopy() : new JsonArray(), "shop", shops,
                "coach_id", coach == null ? "0" : s(coach, "coach_id"), "coach_name", s(coach, "nick_name"),
                "avatar", img(r, s(coach, "avatar")), "course_member", s(p, "course_member"));
    }

    private JsonObject testRow(JsonObject test, boolean editable) {
        return o("test_id", s(test, "test_id"), "member_id", s(test, "member_id"), "coach_id", s(test, "coach_id"),
                "coach_name", s(find("coaches", "coach_id", s(test, "coach_id")), "nick_name"),
                "item_cat", s(find("test_cats", "cat_id", s(test, "cat_id")), "cat_name"),
                "add_time", format(l(test, "time"), "yyyy-MM-dd"), "coach_advise", s(test, "coach_advise"),
                "course_advise", s(find("products", "product_id", s(test, "product_id")), "product_name"),
                "edit_status", editable ? 1 : 0);
    }

    private List<JsonObject> testSections(String catId, JsonObject values) {
        List<JsonObject> sections = new ArrayList<JsonObject>();
        for (JsonObject section : list(find("test_cats", "cat_id", catId), "sections")) {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject item : list(section, "item")) {
                items.add(o("item_id", s(item, "item_id"), "item_name", s(item, "item_name"),
                        "item_content", s(values, s(item, "item_id")), "value_status", s(item, "value_status")));
            }
            sections.add(o("parent_name", s(section, "parent_name"), "item", items));
        }
        return sections;
    }

    private JsonObject broadcastJson(JsonObject b, JsonObject viewer, Request r) {
        JsonObject author = find("members", "member_id", s(b, "member_id"));
        List<JsonObject> praises = where("praises", "broadcast_id", s(b, "broadcast_id"));
        boolean praised = false;
        for (JsonObject praise : praises) {
            praised |= viewer != null && s(praise, "member_id").equals(s(viewer, "member_id"));
        }
        return o("broadcast_id", s(b, "broadcast_id"), "member_id", s(author, "member_id"),
                "nick_name", s(author, "nick_name"), "avatar", img(r, s(author, "avatar")), "site_id", s(b, "site_id"),
                "group_id", s(b, "group_id"), "content", s(b, "content"), "images", images(r, b, "images"),
                "add_time", format(l(b, "time"), "MM-dd HH:mm"), "praise_count", praises.size(),
                "reply_count", where("replies", "broadcast_id", s(b, "broadcast_id")).size(),
                "is_praise", praised ? 1 : 0);
    }

    private List<JsonObject> asanaRows(JsonObject m, Request r) {
        List<JsonObject> mine = m == null ? new ArrayList<JsonObject>() : where("member_asanas", "member_id", s(m, "member_id"));
        Collections.sort(mine, by("time", true));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject asana : mine) {
            list.add(o("asana_id", s(asana, "asana_id"), "asana_name", s(asana, "asana_name"),
                    "asana_image", img(r, s(asana, "asana_image")), "add_time", format(l(asana, "time"), "yyyy-MM-dd")));
        }
        return list;
    }

    /** 0 started or over, 2 booked, 3 queued, 1 open (full when the quantities are equal). */
    private int courseStatus(JsonObject c, JsonObject m) {
        if (now() >= l(c, "start_ts")) {
            return 0;
        }
        JsonObject b = m == null ? null : booking(m, c);
        return b == null ? 1 : "booked".equals(s(b, "status")) ? 2 : 3;
    }

    /** The member's booked or queued place in the course, or null. */
    private JsonObject booking(JsonObject m, JsonObject c) {
        for (JsonObject b : where("bookings", "course_id", s(c, "course_id"))) {
            String status = s(b, "status");
            if (s(b, "member_id").equals(s(m, "member_id")) && (status.equals("booked") || status.equals("queued"))) {
                return b;
            }
        }
        return null;
    }

    private JsonObject ownBooking(JsonObject m, String applyId) {
        JsonObject b = find("bookings", "apply_id", applyId);
        if (b == null || !s(b, "member_id").equals(s(m, "member_id")) || "cancelled".equals(s(b, "status"))) {
            throw new Refusal("预约不存在");
        }
        return b;
    }

    private JsonObject cancel(JsonObject m, JsonObject b) {
        JsonObject c = course(b);
        boolean booked = "booked".equals(s(b, "status"));
        if (booked && now() > l(c, "start_ts") - 1800) {
            throw new Refusal("开课前30分钟内不能取消预约");
        }
        refund(m, b.getAsJsonObject("pay"), c);
        b.addProperty("status", "cancelled");
        if (booked) {
            c.addProperty("apply_quantity", i(c, "apply_quantity") - 1);
            List<JsonObject> queue = new ArrayList<JsonObject>();
            for (JsonObject other : where("bookings", "course_id", s(c, "course_id"))) {
                if ("queued".equals(s(other, "status"))) {
                    queue.add(other);
                }
            }
            if (!queue.isEmpty()) {
                Collections.sort(queue, by("time", false));
                queue.get(0).addProperty("status", "booked");
                c.addProperty("apply_quantity", i(c, "apply_quantity") + 1);
            }
        }
        return done(booked ? "已取消预约" : "已取消排队");
    }

    /** Takes the payment that apply_type chooses and returns what was taken, for a refund. */
    private JsonObject charge(JsonObject m, JsonObject c, Request r) {
        String type = r.p("apply_type");
        double cost = d(s(c, "course_cost"));
        JsonObject pay = o("apply_type", type, "mp_id", r.p("mp_id"), "amount", "0", "coupon_id", "");
        if (type.equals("0") || type.equals("1")) {
            JsonObject h = find("holdings", "mp_id", r.p("mp_id"));
            if (h == null || !s(h, "member_id").equals(s(m, "member_id"))) {
                throw new Refusal("请选择会员卡");
            }
            JsonObject p = product(h);
            if (!shopIds(p).contains(s(c, "shop_id"))) {
                throw new Refusal("该卡不能在此门店使用");
            }
            if ("0".equals(s(h, "use_status"))) {
                h.addProperty("use_status", "1");
                h.addProperty("expire", now() + n(s(p, "indate"), 0) * 86400L);
            } else if (l(h, "expire") < now()) {
                throw new Refusal("会员卡已过期");
            }
            if ("1".equals(s(p, "product_cat"))) {
                int left = n(s(h, "useful_times"), 0);
                if (left <= 0) {
                    throw new Refusal("卡内剩余次数不足");
                }
                h.addProperty("useful_times", String.valueOf(left - 1));
            }
        } else if (type.equals("2")) {
            JsonObject best = bestRecharge(m, s(c, "shop_id"));
            double price = cost * (best == null ? 10 : d(s(best, "discount"))) / 10;
            JsonObject coupon = null;
            if (!r.p("coupon_id").isEmpty()) {
                coupon = find("coupons", "coupon_id", r.p("coupon_id"));
                if (coupon == null || !s(coupon, "member_id").equals(s(m, "member_id")) || i(coupon, "used") == 1) {
                    throw new Refusal("优惠券不可用");
                }
                price = Math.max(0, price - d(s(coupon, "coupon_price")));
            }
            double balance = d(s(m, "balance"));
            if (balance < price) {
                throw new Refusal("余额不足，请先充值");
            }
            if (coupon != null) {
                coupon.addProperty("used", 1);
                pay.addProperty("coupon_id", s(coupon, "coupon_id"));
            }
            m.addProperty("balance", money(balance - price));
            pay.addProperty("amount", money(price));
            rows("balance_log").add(o("member_id", s(m, "member_id"), "title", "课程预约 " + s(c, "course_name"),
                    "money", "-" + money(price), "time", now()));
        } else if (type.equals("3")) {
            double balance = d(s(m, "corporate_balance"));
            if (balance < cost) {
                throw new Refusal("企业余额不足");
            }
            m.addProperty("corporate_balance", money(balance - cost));
            pay.addProperty("amount", money(cost));
        } else if (type.equals("4")) {
            JsonArray coupons = m.getAsJsonArray("experience_coupon");
            if (coupons == null || !coupons.remove(new JsonPrimitive(r.p("mp_id")))) {
                throw new Refusal("体验券不可用");
            }
        } else {
            throw new Refusal("请选择支付方式");
        }
        return pay;
    }

    private void refund(JsonObject m, JsonObject pay, JsonObject c) {
        String type = s(pay, "apply_type");
        if (type.equals("0") || type.equals("1")) {
            JsonObject h = find("holdings", "mp_id", s(pay, "mp_id"));
            if ("1".equals(s(product(h), "product_cat"))) {
                h.addProperty("useful_times", String.valueOf(n(s(h, "useful_times"), 0) + 1));
            }
        } else if (type.equals("2")) {
            m.addProperty("balance", money(d(s(m, "balance")) + d(s(pay, "amount"))));
            rows("balance_log").add(o("member_id", s(m, "member_id"), "title", "取消预约退款 " + s(c, "course_name"),
                    "money", "+" + s(pay, "amount"), "time", now()));
            JsonObject coupon = find("coupons", "coupon_id", s(pay, "coupon_id"));
            if (coupon != null) {
                coupon.addProperty("used", 0);
            }
        } else if (type.equals("3")) {
            m.addProperty("corporate_balance", money(d(s(m, "corporate_balance")) + d(s(pay, "amount"))));
        } else if (type.equals("4")) {
            m.getAsJsonArray("experience_coupon").add(s(pay, "mp_id"));
        }
    }

    /** The payment parameters of the gateway; the payment itself never completes here. */
    private JsonObject payParameters(JsonObject order, String gateway) {
        JsonObject pay = config.getAsJsonObject("pay");
        String g = gateway.toLowerCase(Locale.US);
        if (g.contains("ali")) {
            order.addProperty("pay_type", "Alipay");
            String info = "partner=\"" + s(pay, "alipay_partner") + "\"&seller_id=\"" + s(pay, "alipay_seller")
                    + "\"&out_trade_no=\"" + s(order, "order_id") + "\"&subject=\"" + s(order, "title")
                    + "\"&body=\"" + s(order, "title") + "\"&total_fee=\"" + s(order, "fee")
                    + "\"&notify_url=\"" + s(pay, "notify_url")
                    + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            return o("alipayWs", info + "&sign=\"" + md5(info + s(pay, "wechat_key")) + "\"&sign_type=\"MD5\"");
        }
        if (g.contains("weixin") || g.contains("wechat") || g.equals("wx")) {
            order.addProperty("pay_type", "Weixin");
            String nonce = md5(s(order, "order_id") + random.nextLong()).substring(0, 16);
            String timestamp = String.valueOf(now());
            // The prepay id is made up here from the time and the order id; with WeChat Pay it is
            // issued by WeChat's unified-order call, so no real payment can start from it.
            String prepay = "wx" + format(now(), "yyyyMMddHHmmss") + s(order, "order_id");
            String sign = md5("appid=" + s(pay, "wechat_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + s(pay, "wechat_partnerid") + "&prepayid=" + prepay + "&timestamp=" + timestamp
                    + "&key=" + s(pay, "wechat_key")).toUpperCase(Locale.US);
            return o("appid", s(pay, "wechat_appid"), "partnerid", s(pay, "wechat_partnerid"), "prepayid", prepay,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign,
                    "order_id", s(order, "order_id"));
        }
        throw new Refusal("不支持的支付方式");
    }

    /** The member's paid recharge at the shop with the best (lowest) discount, or null. */
    private JsonObject bestRecharge(JsonObject m, String shopId) {
        JsonObject best = null;
        for (JsonObject order : where("orders", "member_id", s(m, "member_id"))) {
            if ("recharge".equals(s(order, "order_type")) && i(order, "pay_status") == 1
                    && s(order, "shop_id").equals(shopId)) {
                JsonObject option = find("recharge_options", "option_id", s(order, "option_id"));
                if (option != null && (best == null || d(s(option, "discount")) < d(s(best, "discount")))) {
                    best = option;
                }
            }
        }
        return best;
    }

    private JsonObject partnerOf(JsonObject m, String partnerId) {
        String own = s(m, "partner_id");
        if (own.isEmpty() || own.equals("0") || !(partnerId.isEmpty() || partnerId.equals("0") || partnerId.equals(own))) {
            throw new Refusal("您还不是合伙人");
        }
        return find("partners", "partner_id", own);
    }

    private List<JsonObject> paidOrders(String shopId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject order : where("orders", "shop_id", shopId)) {
            if (i(order, "pay_status") == 1) {
                list.add(order);
            }
        }
        return list;
    }

    private List<JsonObject> appraisalsOf(String coachId, String shopId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : rows("appraisals")) {
            JsonObject c = find("courses", "course_id", s(row, "course_id"));
            if ((coachId.isEmpty() || s(c, "coach_id").equals(coachId)) && (shopId.isEmpty() || s(c, "shop_id").equals(shopId))) {
                list.add(row);
            }
        }
        return list;
    }

    private int membersTaught(String coachId) {
        Set<String> members = new LinkedHashSet<String>();
        for (JsonObject b : rows("bookings")) {
            if ("booked".equals(s(b, "status")) && s(course(b), "coach_id").equals(coachId)) {
                members.add(s(b, "member_id"));
            }
        }
        return members.size();
    }

    private List<JsonObject> privateProducts(String coachId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : where("products", "coach_id", coachId)) {
            if ("6".equals(s(p, "product_cat"))) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject holding(JsonObject m, String id) {
        for (JsonObject h : where("holdings", "member_id", s(m, "member_id"))) {
            if (s(h, "mp_id").equals(id)) {
                return h;
            }
        }
        for (JsonObject h : where("holdings", "member_id", s(m, "member_id"))) {
            if (s(h, "product_id").equals(id)) {
                return h;
            }
        }
        throw new Refusal("未找到该课程");
    }

    private List<JsonObject> ranked() {
        List<JsonObject> members = new ArrayList<JsonObject>(rows("members"));
        Collections.sort(members, by("integration", true));
        return members;
    }

    private static double priceNow(JsonObject p) {
        JsonArray promotion = p.getAsJsonArray("promotion");
        if (i(p, "promotion_status") == 1 && promotion != null && promotion.size() > 0) {
            return d(s(promotion.get(0).getAsJsonObject(), "promotion_price"));
        }
        return d(s(p, "price"));
    }

    private String token(JsonObject m) {
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(s(m, "member_id"))) {
                return entry.getKey();
            }
        }
        String token = md5(s(m, "member_id") + ":" + System.nanoTime() + ":" + random.nextLong());
        tokens.put(token, s(m, "member_id"));
        return token;
    }

    private JsonObject member(Request r) {
        String id = tokens.get(r.p("token"));
        return id == null ? null : find("members", "member_id", id);
    }

    private JsonObject login(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            throw new Refusal("请先登录");
        }
        return m;
    }

    private JsonObject requireShop(String shopId) {
        JsonObject shop = find("shops", "shop_id", shopId);
        if (shop == null) {
            throw new Refusal("请选择门店");
        }
        return shop;
    }

    private JsonObject course(JsonObject booking) {
        return find("courses", "course_id", s(booking, "course_id"));
    }

    private JsonObject shopOf(JsonObject c) {
        return find("shops", "shop_id", s(c, "shop_id"));
    }

    private JsonObject product(JsonObject holding) {
        return find("products", "product_id", s(holding, "product_id"));
    }

    private static List<String> shopIds(JsonObject p) {
        List<String> ids = new ArrayList<String>();
        if (p != null && p.has("shop_ids")) {
            for (JsonElement id : p.getAsJsonArray("shop_ids")) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(table, rows);
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject row : rows(table)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : rows(table)) {
            if (s(row, key).equals(value)) {
                list.add(row);
            }
        }
        return list;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> copy(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            list.add(row.deepCopy());
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, Request r) {
        return page(list, r, 10);
    }

    /** offset is an item offset and size a page size, as the app sends them. */
    private static <T> List<T> page(List<T> list, Request r, int defaultSize) {
        int offset = Math.max(0, n(r.p("offset"), 0));
        int size = n(r.p("size"), defaultSize);
        if (size <= 0) {
            size = defaultSize;
        }
        if (offset >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(offset, Math.min(list.size(), offset + size)));
    }

    /** index counts pages of 10 from 1. */
    private static <T> List<T> pageByIndex(List<T> list, Request r) {
        int index = Math.max(1, n(r.p("index"), 1));
        int from = (index - 1) * 10;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + 10)));
    }

    private static Comparator<JsonObject> by(final String key, final boolean descending) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Double.compare(d(s(a, key)), d(s(b, key)));
                return descending ? -order : order;
            }
        };
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    // ---- values

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return (int) d(s(o, key));
    }

    static long l(JsonObject o, String key) {
        return (long) d(s(o, key));
    }

    static double d(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int n(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static Double coordinate(String value) {
        try {
            return value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres from the point to the place (north_latitude, east_longitude). */
    private static int metres(double lat, double lon, JsonObject place) {
        double lat2 = d(s(place, "north_latitude"));
        double lon2 = d(s(place, "east_longitude"));
        double dLat = Math.toRadians(lat2 - lat);
        double dLon = Math.toRadians(lon2 - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static String img(Request r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : r.base + path;
    }

    private static List<String> images(Request r, JsonObject o, String key) {
        List<String> list = new ArrayList<String>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(img(r, e.getAsString()));
            }
        }
        return list;
    }

    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            o.add((String) pairs[k], tree(pairs[k + 1]));
        }
        return o;
    }

    static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(tree(item));
            }
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    private static JsonObject ok(Object data) {
        return o("status", 0, "info", "成功", "data", data);
    }

    private static JsonObject done(String info) {
        return o("status", 0, "info", info);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- time (the machine's time zone, as the app on it)

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds at hh:mm on the day that is the offset from today. */
    static long at(int day, String hhmm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, day);
        String[] parts = hhmm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        return c.getTimeInMillis() / 1000;
    }

    /** The start of the day that date_time names (epoch seconds or millis, yyyy-MM-dd, MM-dd), today if empty. */
    static long dayStart(String dateTime) {
        Calendar c = Calendar.getInstance();
        Matcher ymd = YMD.matcher(dateTime);
        Matcher md = MD.matcher(dateTime);
        if (dateTime.matches("\\d+")) {
            long value = Long.parseLong(dateTime);
            c.setTimeInMillis(value < 100000000000L ? value * 1000 : value);
        } else if (ymd.find()) {
            c.set(Integer.parseInt(ymd.group(1)), Integer.parseInt(ymd.group(2)) - 1, Integer.parseInt(ymd.group(3)));
        } else if (md.find()) {
            c.set(Calendar.MONTH, Integer.parseInt(md.group(1)) - 1);
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(md.group(2)));
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    static String week(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
