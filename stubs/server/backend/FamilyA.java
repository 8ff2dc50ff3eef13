// Stand-in for the app's backend (stubs/server, backend.BackendServer): family A's API on
// http://app.appvendor.example (retrofit, com.prilalio.api.ApiService). Envelope {status, message,
// data}: status 1 = success, 401 = not logged in (missing or unknown x-auth-token), 0 = other
// failure with a Chinese message. Every answer is HTTP 200.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.Fail;
import static backend.BackendServer.m;
import static backend.BackendServer.nz;
import static backend.Seed.round2;

final class FamilyA {
    private final BackendServer s;
    private final Seed seed;
    private int adIndex;

    FamilyA(BackendServer s) {
        this.s = s;
        this.seed = s.seed;
    }

    /** A reply: data plus the message the app may toast. */
    private static final class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    private static Reply ok(Object data) {
        return new Reply(data, "成功");
    }

    private static Reply ok(Object data, String message) {
        return new Reply(data, message);
    }

    private static Fail fail(String message) {
        return new Fail(BackendServer.A_FAILURE, message);
    }

    byte[] handle(Req r) {
        Map<String, Object> env = new LinkedHashMap<>();
        if (r.path.equals("/rest/common/public/reportCrash")) {
            String log = unquote(r.text);
            s.crashReports.add(log);
            System.out.println("crash report received (" + log.length() + " chars)");
            return "\"ok\"".getBytes(StandardCharsets.UTF_8);
        }
        try {
            Reply reply = route(r);
            env.put("status", BackendServer.A_SUCCESS);
            env.put("message", reply.message);
            env.put("data", reply.data);
        } catch (Fail f) {
            env.put("status", f.code);
            env.put("message", f.getMessage());
        } catch (RuntimeException e) {
            // malformed input (numbers, JSON shapes): a readable failure, logged for the developer
            System.out.println("family A " + r.path + ": " + e);
            env.put("status", BackendServer.A_FAILURE);
            env.put("message", "参数格式不正确");
        }
        return s.gson.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private User opt(Req r) {
        String t = r.header("x-auth-token");
        if (t == null) t = r.p("token");
        return s.userByToken(t);
    }

    private User need(Req r) {
        User u = opt(r);
        if (u == null) throw new Fail(BackendServer.A_NOT_LOGIN, "登录已失效，请重新登录");
        return u;
    }

    private Reply route(Req r) {
        String p = r.path;
        switch (p) {
            // ---------------------------------------------------------- session
            case "/rest/app/verifyCode/public/sendVerifyCode": return sendVerifyCode(r);
            case "/rest/app/public/login":
            case "/rest/app/public/login2": return login(r);
            case "/rest/app/public/loginState": {
                User u = opt(r);
                if (u == null) throw new Fail(BackendServer.A_NOT_LOGIN, "未登录");
                return ok("LOGIN");
            }
            case "/rest/app/user/logout":
            case "/rest/app/public/logout": {
                s.revokeToken(r.header("x-auth-token"));
                return ok(null, "已退出登录");
            }
            case "/rest/app/ad/get": return ad();
            case "/rest/common/public/info": return dict(r);
            case "/rest/app/youzan/auth": {
                User u = need(r);
                return ok(m("accessToken", s.randomToken(), "cookieKey", "open_cookie_standin",
                        "cookieValue", s.randomToken(), "userId", u.id));
            }
            // ---------------------------------------------------------- user
            case "/rest/app/user/myInfo": return ok(userInfo(need(r)));
            case "/rest/app/user/setUserInfo": return setUserInfo(need(r), r.p("key"), r.p("value"));
            case "/rest/app/user/realNameAuth": return realNameAuth(need(r), r.obj());
            case "/rest/app/user/chgAccountPhone": return chgAccountPhone(need(r), r.p("phone"), r.p("verifyCode"));
            case "/rest/common/fileStorage/upload": return upload(need(r), r);
            case "/rest/app/user/pointHistory": return pointHistory(need(r), r.p("type"));
            case "/rest/app/user/invoiceInfo": return invoiceInfo(need(r));
            case "/rest/app/user/submitInvoiceInfo": return submitInvoice(need(r), r.obj());
            case "/rest/app/agent/get": {
                User u = need(r);
                Seed.Province pr = seed.provinceOf(u);
                return ok(m("id", Long.parseLong(pr.code), "name", pr.name + "志愿服务中心", "remark", "本省代理",
                        "phone", "400-555-0199", "weixin", "zhiyuan_" + pr.code, "city", pr.cities.keySet().iterator().next(),
                        "isDefault", true));
            }
            case "/rest/app/user/profile": return ok(profile(need(r), s.userById(nz(r.p("userId"), ""))));
            case "/rest/app/user/profileByImAccid": return ok(profile(need(r), s.userByImAccid(nz(r.p("imAccId"), ""))));
            case "/rest/app/user/basicInfoByImAccid": {
                User me = need(r);
                List<Object> out = new ArrayList<>();
                User o = s.userByImAccid(nz(r.p("accid"), ""));
                if (o != null) out.add(buddy(me, o));
                return ok(out);
            }
            // ---------------------------------------------------------- scores
            case "/rest/app/score/scoreRate": return scoreRate(r);
            case "/rest/app/score/scoreStep": return scoreStep(opt(r), intP(r, "markScore", 0));
            case "/rest/app/score/setcees": return setcees(need(r), r.p("score"), r.p("province"), r.p("course"));
            case "/rest/app/score/setScoreAddItem": return setScoreAddItem(need(r), r.p("scoreAddItems"), r.p("addToTotal"));
            case "/rest/app/score/setSubjectScore": return setSubjectScore(need(r), r.p("subject"), r.p("score"));
            case "/rest/app/score/ceesDetail": return ceesDetail(need(r));
            case "/rest/app/score/myExamList": return myExamList(need(r));
            case "/rest/app/score/examDetail": return examDetail(need(r), r.p("examId"));
            case "/rest/app/score/saveExamAuto": return saveExamAuto(need(r), r.p("examName"), r.p("clazz"));
            case "/rest/app/score/saveExamManual": return saveExamManual(need(r), r);
            case "/rest/app/score/examNameList": need(r); return ok(seed.examNames);
            case "/rest/app/score/clazzNameList": need(r); return ok(seed.clazzNames);
            // ---------------------------------------------------------- colleges
            case "/rest/app/college/collegeList": return collegeList(opt(r), r.obj());
            case "/rest/app/college/collegeBatchList": return collegeList(opt(r), r.obj());
            case "/rest/app/college/goalColleges": {
                User u = need(r);
                List<Object> out = new ArrayList<>();
                for (String id : u.goals) if (seed.college(id) != null) out.add(collegeA(seed.college(id), u));
                return ok(out);
            }
            case "/rest/app/college/favoriteList": return favoriteList(need(r), r.obj());
            case "/rest/app/college/toggleFavorite": return toggle(need(r).favorites, r.p("collegeId"), "收藏");
            case "/rest/app/college/toggleGoal": return toggle(need(r).goals, r.p("collegeId"), "目标院校");
            case "/rest/app/college/toggleMajorFavor": {
                User u = need(r);
                String id = r.p("majorId");
                if (seed.collegeMajor(id) == null) throw fail("专业不存在");
                boolean now = u.favoriteMajors.remove(id) ? false : u.favoriteMajors.add(id);
                return ok(now, now ? "已收藏" : "已取消收藏");
            }
            case "/rest/app/college/collegeCompare": return compare(opt(r), r);
            case "/rest/app/college/search": return search(r.p("key"));
            case "/rest/app/college/collegeLabelList": return labels();
            case "/rest/app/college/collegeListByLabel": return listByLabel(opt(r), r.obj());
            case "/rest/app/college/collegeRecommend": return recommend(need(r), r.obj());
            case "/rest/app/college/collegeDetail": return detail(opt(r), college(r.p("collegeId")));
            case "/rest/app/college/collegeDetailByTeamId": {
                String team = nz(r.p("collegeTeamId"), "");
                return detail(opt(r), college(team.startsWith("team") ? team.substring(4) : team));
            }
            case "/rest/app/college/collegeMoreInfo": return moreInfo(college(r.p("collegeId")));
            case "/rest/app/college/collegeSubmitPlan": return submitPlan(opt(r), college(r.p("collegeId")));
            case "/rest/app/college/collegeSubmitInfo": return submitInfo(opt(r), college(r.p("collegeId")), null);
            case "/rest/app/college/collegeMajorSubmitInfo": return submitInfo(opt(r), college(r.p("collegeId")), r.p("majorId"));
            case "/rest/app/college/submitHistory": return submitHistory(need(r), r.p("batch"), r.p("standard"), r.p("year"));
            // ---------------------------------------------------------- majors
            case "/rest/app/major/majorCourseTypeList": return ok(seed.courseTypes(null));
            case "/rest/app/major/majorTypeList": {
                String ct = r.p("courseType");
                if (ct == null || !seed.courseTypes(null).contains(ct)) throw fail("没有该学科门类");
                return ok(seed.majorTypes(ct));
            }
            case "/rest/app/major/majorList": return majorList(r);
            case "/rest/app/major/majorRanking": return majorRanking(opt(r), r.obj(), false);
            case "/rest/app/major/majorCourseTypeRanking": return majorRanking(opt(r), r.obj(), true);
            // ---------------------------------------------------------- wishes
            case "/rest/app/collegeApp/batchList": return batchList(need(r));
            case "/rest/app/collegeApp/batchApplicationInfo": return ok(wishDetail(need(r), batch(r.p("batch"))));
            case "/rest/app/collegeApp/saveBatchCollegeApplication": return saveApplication(need(r), unquote(r.text));
            case "/rest/app/collegeApp/batchColleges": return batchColleges(need(r), "true".equals(r.p("all")), batch(r.p("batch")));
            case "/rest/app/collegeApp/batchCollegeMajor": return batchCollegeMajor(need(r), college(r.p("collegeId")), r.p("batch"));
            case "/rest/app/collegeApp/quickCollegeApplication": return quick(need(r), r.obj());
            case "/rest/app/collegeApp/gradeCollegeApplication": return ok(grade(need(r)));
            case "/rest/app/collegeApp/realTimeApplication": return realTime(need(r));
            case "/rest/app/collegeApp/refreshRealTimeApplication": return refreshRealTime(need(r));
            case "/rest/app/collegeApp/applicationPaper": return paper(need(r));
            case "/rest/app/collegeApp/public/applicationShareToken": return ok(shareToken(need(r)));
            case "/rest/app/collegeApp/submitAudit": return submitAudit(need(r));
            // ---------------------------------------------------------- experts
            case "/rest/app/expert/list": return expertList(intP(r, "page", 0));
            case "/rest/app/expert/case": return expertCases(intP(r, "page", 0), intP(r, "id", -1));
            case "/rest/app/expert/collect": {
                User u = need(r);
                long id = longP(r, "id");
                if (seed.expert(id) == null) throw fail("专家不存在");
                if (u.favoriteExperts.remove(id)) return ok(false, "已取消收藏");
                u.favoriteExperts.add(id);
                return ok(true, "收藏成功");
            }
            case "/rest/app/expert/consult": {
                User u = need(r);
                return ok(consultOf(u, longP(r, "id")));
            }
            case "/rest/app/expert/consult/save": return consultSave(need(r), r.obj());
            case "/rest/app/expert/consult/order": return consultOrder(need(r), longP(r, "id"));
            case "/rest/app/expert/consult/evaluate": return consultEvaluate(need(r), r.obj());
            // ---------------------------------------------------------- buddies
            case "/rest/app/buddy/queryByPhone": {
                User me = need(r);
                User o = s.users.get(nz(r.p("phone"), "").trim());
                return ok(o == null ? null : buddy(me, o), o == null ? "未找到该用户" : "成功");
            }
            case "/rest/app/buddy/shake": return shake(need(r));
            case "/rest/app/buddy/shakeHistory": return ok(buddies(need(r), need(r).shakeHistory));
            case "/rest/app/buddy/shakeHiToMe": return ok(buddies(need(r), need(r).shakeHiToMe));
            case "/rest/app/buddy/newBuddyList": return ok(buddies(need(r), need(r).buddyRequests));
            case "/rest/app/buddy/buddyList": return ok(buddies(need(r), need(r).buddies));
            case "/rest/app/buddy/inviteBuddyList": {
                User me = need(r);
                List<String> ids = new ArrayList<>();
                for (User o : s.users.values()) if (me.id.equals(o.invitedBy)) ids.add(o.id);
                return ok(buddies(me, ids));
            }
            case "/rest/app/buddy/hi": return hi(need(r), r.p("somebody"), nz(r.p("hiType"), "REQUEST"));
            case "/rest/app/buddy/approveBuddy": return approve(need(r), r.p("buddyId"));
            case "/rest/app/buddy/setBuddyComment": return comment(need(r), r.p("buddyId"), r.p("commentName"));
            default:
                throw fail("接口不存在: " + p);
        }
    }

    // ================================================================== helpers

    private static int intP(Req r, String name, int dflt) {
        String v = r.p(name);
        if (v == null || v.isEmpty() || v.equals("null")) return dflt;
        return (int) Math.round(Double.parseDouble(v.trim()));
    }

    private static long longP(Req r, String name) {
        String v = r.p(name);
        if (v == null || v.isEmpty()) throw fail("缺少参数 " + name);
        return Long.parseLong(v.trim());
    }

    /** A @Body String arrives as a JSON string literal with a JSON converter, or raw with a scalars one. */
    static String unquote(String text) {
        String t = text == null ? "" : text.trim();
        if (t.startsWith("\"")) {
            try {
                return JsonParser.parseString(t).getAsString();
            } catch (RuntimeException ignored) {
            }
        }
        return t;
    }

    /** Family A loads images as given: a relative upload path (family B's avatars) gets the static host. */
    static String fullUrl(String path) {
        return path != null && path.startsWith("/") ? "http://static.appvendor.example" + path : path;
    }

    private Seed.College college(String id) {
        Seed.College c = seed.college(id);
        if (c == null) throw fail("院校不存在");
        return c;
    }

    private Seed.Batch batch(String name) {
        Seed.Batch b = seed.batch(name);
        if (b == null) throw fail("没有该批次：" + nz(name, ""));
        return b;
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            out.addAll(Arrays.asList(e.getAsString().split(",")));
        } else if (e.isJsonObject()) {
            out.addAll(e.getAsJsonObject().keySet());
        }
        return out;
    }

    private static double[] range(JsonObject o, String key) {
        double[] out = {0, 100};
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() == 2) {
            out[0] = e.getAsJsonArray().get(0).getAsDouble();
            out[1] = e.getAsJsonArray().get(1).getAsDouble();
        }
        if (out[0] > out[1]) out = new double[]{out[1], out[0]};
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private boolean inWish(User u, Seed.College c) {
        if (u == null) return false;
        for (List<User.WishEntry> l : u.wishes.values()) for (User.WishEntry w : l) if (w.collegeId.equals(c.id)) return true;
        return false;
    }

    private Map<String, Object> collegeA(Seed.College c, User u) {
        double my = seed.rateOf(u);
        return m("id", c.id, "name", c.name, "pic", c.pic(), "batch", c.batch, "letter", c.letter, "word", c.letter,
                "color", Seed.color(my, c.minRate, c.avgRate), "wish", inWish(u, c),
                "favorite", u != null && u.favorites.contains(c.id));
    }

    /** The student's percentile for filters: the request's own context first, else the user's. */
    private double rateFor(User u, JsonObject q) {
        String prov = str(q, "_province");
        String score = str(q, "_score");
        if (prov != null && seed.province(prov) != null && score != null && Double.parseDouble(score) > 0) {
            return seed.province(prov).table(str(q, "_course")).rate(Double.parseDouble(score));
        }
        String rate = str(q, "_rate");
        if (rate != null && Double.parseDouble(rate) > 0) return Double.parseDouble(rate);
        return seed.rateOf(u);
    }

    private boolean offers(Seed.College c, Set<String> majors) {
        for (Seed.CMajor cm : c.majors) {
            Seed.Major m = seed.major(cm.id);
            if (m != null && (majors.contains(m.name) || majors.contains(m.majorType) || majors.contains(m.courseType)
                    || majors.contains(m.id))) return true;
        }
        return false;
    }

    /** Colleges matching a CollegeListRequest, best first. */
    private List<Seed.College> filter(User u, JsonObject q) {
        Set<String> batch = strings(q, "batch"), level = strings(q, "level"), type = strings(q, "type"),
                prov = strings(q, "province"), major = strings(q, "major");
        major.addAll(strings(q, "subMajor"));
        double[] range = range(q, "scoreRateRange");
        boolean justHold = q.has("justHold") && q.get("justHold").getAsBoolean();
        double my = rateFor(u, q);
        List<Seed.College> out = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            if (!batch.isEmpty() && !batch.contains(c.batch)) continue;
            if (!level.isEmpty() && !level.contains(c.level)) continue;
            if (!type.isEmpty() && !type.contains(c.type)) continue;
            if (!prov.isEmpty() && !prov.contains(c.province)) continue;
            if (!major.isEmpty() && !offers(c, major)) continue;
            if (c.avgRate < range[0] || c.minRate > range[1]) continue;
            if (justHold && my > 0 && my < c.minRate) continue;
            out.add(c);
        }
        out.sort(Comparator.comparingInt((Seed.College c) -> seed.batches.indexOf(seed.batch(c.batch)))
                .thenComparing(c -> -c.avgRate));
        return out;
    }

    // ================================================================== session

    private Reply sendVerifyCode(Req r) {
        String phone = r.p("phone");
        String type = nz(r.p("codeType"), "REGISTER");
        if (!BackendServer.validPhone(phone)) throw fail("请输入正确的手机号");
        if (type.equals("CHG_PHONE")) {
            if (s.users.containsKey(phone)) throw fail("该手机号已被注册");
            s.sendCode("A-CHG_PHONE", phone, 6); // ChangePhoneActivity takes exactly 6 characters
        } else if (type.equals("REGISTER") || type.equals("LOGIN")) {
            s.sendCode("A-REGISTER", phone, 4);
        } else {
            throw fail("不支持的验证码类型");
        }
        return ok("", "验证码已发送");
    }

    private Reply login(Req r) {
        JsonObject q = r.obj();
        String phone = nz(r.p("phone"), "").trim();
        String code = r.p("code");
        if (!BackendServer.validPhone(phone)) throw fail("请输入正确的手机号");
        if (code == null || code.isEmpty()) throw fail("请输入验证码");
        if (!s.checkCode("A-REGISTER", phone, code)) throw fail("验证码错误或已过期");
        User u = s.userForLogin(phone);
        // a new student who set his score before logging in brings it along
        String prov = str(q, "_province");
        String score = str(q, "_score");
        if (u.baseScore <= 0 && prov != null && seed.province(prov) != null && score != null && Double.parseDouble(score) > 0) {
            u.province = seed.province(prov).name;
            u.baseScore = (int) Double.parseDouble(score);
            try {
                if (str(q, "_course") != null && !str(q, "_course").isEmpty()) u.course = checkCourse(str(q, "_course"), seed.province(prov));
            } catch (Fail badCourse) {
                u.course = null; // the student picks it again on the score screen
            }
        }
        String token = s.newToken(u);
        return ok(m("x-auth-token", token, "xAuthToken", token, "imAccId", u.imAccid, "imToken", u.imToken,
                "userId", u.id), "登录成功");
    }

    private Reply ad() {
        JsonArray ads = seed.ads.getAsJsonArray("ad");
        if (ads == null || ads.size() == 0) return ok(null);
        JsonElement ad = ads.get(adIndex++ % ads.size());
        return ok(ad);
    }

    // ================================================================== dictionaries

    private int dictId;

    private Map<String, Object> dict(String type, String code, String parent, String value, Object value2, int sort) {
        return m("id", ++dictId, "sortNo", sort, "code", code, "parentCode", parent, "value", value,
                "dictType", type, "value2", value2, "appExtend", "zh", "ischeck", false);
    }

    private Reply dict(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        String province = r.p("province");
        String course = r.p("course");
        User u = opt(r);
        for (String p : r.ps("p")) {
            for (String one : p.split(",")) {
                if (one.startsWith("dictType:")) {
                    String type = one.substring("dictType:".length());
                    data.put(type, dictList(type, province, course, u));
                } else if (one.startsWith("dictParent:")) {
                    for (Map<String, Object> d : dictChildren(one.substring("dictParent:".length()))) {
                        data.put((String) d.get("code"), d);
                    }
                }
            }
        }
        return ok(data);
    }

    private List<Map<String, Object>> dictList(String type, String province, String course, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        int i = 0;
        switch (type) {
            case "submitBatch": {
                Seed.Province p = seed.province(province);
                if (p == null && u != null) p = seed.province(u.province);
                String c = course != null ? course : u == null ? null : u.course;
                for (Seed.Batch b : seed.batches) {
                    out.add(dict(type, "batch_" + (i + 1), null, b.batch, p == null ? null : seed.batchLine(p, c, b), i++));
                }
                break;
            }
            case "collegeType":
                for (String v : seed.distinct(c -> c.type)) out.add(dict(type, type + "_" + (i + 1), null, v, null, i++));
                break;
            case "collegeProv":
                for (String v : seed.distinct(c -> c.province)) out.add(dict(type, type + "_" + (i + 1), null, v, null, i++));
                break;
            case "collegeLevel":
                for (String v : seed.distinct(c -> c.level)) out.add(dict(type, type + "_" + (i + 1), null, v, null, i++));
                break;
            case "scoreAddItems":
                for (Map<String, Object> item : seed.scoreAddItems) {
                    out.add(dict(type, (String) item.get("code"), null, (String) item.get("value"),
                            ((Number) item.get("value2")).intValue(), i++));
                }
                break;
            case "highSchoolProv":
            case "region":
                for (Seed.Province p : seed.provinces) {
                    out.add(dict(type, type.equals("region") ? p.code : "highSchoolProv_" + p.name, null, p.name, null, i++));
                }
                break;
            default:
                break;
        }
        return out;
    }

    private List<Map<String, Object>> dictChildren(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (code.startsWith("highSchoolProv_")) {
            Seed.Province p = seed.province(code.substring("highSchoolProv_".length()));
            if (p != null) {
                int i = 0;
                for (String city : p.cities.keySet()) {
                    out.add(dict("highSchoolCity", "highSchoolCity_" + p.name + "_" + city, code, city, null, i++));
                }
            }
        } else if (code.startsWith("highSchoolCity_")) {
            String[] parts = code.split("_");
            Seed.Province p = parts.length == 3 ? seed.province(parts[1]) : null;
            String city = parts.length == 3 ? parts[2].replace("市", "") : null;
            if (p != null && p.cities.get(city) != null) {
                int i = 0;
                for (String school : p.cities.get(city)) {
                    out.add(dict("highSchool", "hs_" + p.name + "_" + city + "_" + (i + 1), code, school, null, i++));
                }
            }
        }
        return out;
    }

    // ================================================================== user

    private static String authText(String code) {
        switch (code) {
            case "AUDITING": return "审核中";
            case "AUTH_SUCCESS": return "已认证";
            case "AUTH_FAILED": return "认证失败";
            default: return "未认证";
        }
    }

    Map<String, Object> userInfo(User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", u.id);
        info.put("name", u.name);
        info.put("avatar", fullUrl(u.avatar));
        info.put("gender", u.gender);
        info.put("course", u.course);
        info.put("grade", u.grade);
        info.put("highSchool", seed.highSchoolName(u.highSchool));
        info.put("highSchoolCode", u.highSchool);
        info.put("province", u.province);
        info.put("city", u.city);
        info.put("district", u.district);
        info.put("studentNo", u.studentNo);
        info.put("email", u.email);
        info.put("year", u.year);
        info.put("vip", u.vip);
        info.put("vipType", u.vipType);
        info.put("vipExpireTime", u.vipExpireTime);
        info.put("scoreTotal", u.scoreTotal());
        info.put("scoreAdd", u.scoreAdd);
        info.put("scoreAddItems", u.scoreAddItems);
        info.put("scoreAddToTotal", u.scoreAddToTotal);
        info.put("scoreRate", seed.rateOf(u));
        info.put("modifyTimes", u.modifyTimes);
        info.put("addBuddyVerify", u.addBuddyVerify);
        info.put("scoreVisible", u.scoreVisible);
        info.put("goalsVisible", u.goalsVisible);
        return m("needFill", u.needFill(), "qrCode", "http://app.company.example/page/public/user/" + u.id,
                "realNameAuth", authText(u.realNameAuthCode), "realNameAuthCode", u.realNameAuthCode, "info", info);
    }

    private static final List<String> ELECTIVES = Arrays.asList("物理", "化学", "生物", "政治", "历史", "地理", "技术");

    private static boolean bool(String v) {
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) return true;
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) return false;
        throw fail("参数应为 true 或 false");
    }

    /** Checks a subject string ("文科", "理科" or three of the electives) and returns it space-joined. */
    static String checkCourse(String value, Seed.Province p) {
        List<String> parts = new ArrayList<>();
        for (String x : value.trim().split("[\\s,，]+")) if (!x.isEmpty() && !parts.contains(x)) parts.add(x);
        if (parts.size() == 1 && (parts.get(0).equals("文科") || parts.get(0).equals("理科"))) {
            if (p != null && p.select != 1) throw fail(p.name + "为新高考省份，请选择3门选考科目");
            return parts.get(0);
        }
        if (parts.size() != 3 || !ELECTIVES.containsAll(parts)) throw fail("请选择文科、理科，或3门选考科目");
        if (p != null && p.select == 1) throw fail(p.name + "请选择文科或理科");
        return String.join(" ", parts);
    }

    private Reply setUserInfo(User u, String key, String value) {
        if (key == null) throw fail("缺少参数 key");
        String v = value == null ? "" : value.trim();
        switch (key) {
            case "name":
                if (v.isEmpty() || v.length() > 20) throw fail("姓名长度应为1到20个字");
                u.name = v;
                break;
            case "gender":
                if (!v.equals("男") && !v.equals("女")) throw fail("性别只能是男或女");
                u.gender = v;
                break;
            case "email":
                if (!v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
                u.email = v;
                break;
            case "year": {
                int y = Integer.parseInt(v);
                if (y < 2000 || y > 2100) throw fail("高考年份不正确");
                u.year = y;
                break;
            }
            case "grade":
                if (v.isEmpty()) throw fail("请选择年级");
                u.grade = v;
                break;
            case "highSchool": {
                String name = seed.highSchoolName(v);
                if (name == null || !v.startsWith("hs_")) throw fail("没有该高中");
                u.highSchool = v;
                String[] parts = v.split("_");
                if (u.province == null) u.province = parts[1];
                u.city = parts[2];
                break;
            }
            case "course": {
                String c = checkCourse(v, seed.province(u.province));
                if (u.course != null && !c.equals(u.course) && !u.vip) {
                    if (u.modifyTimes <= 0) throw fail("修改次数不足");
                    u.modifyTimes--;
                }
                u.course = c;
                break;
            }
            case "province": {
                Seed.Province p = seed.province(v);
                if (p == null) throw fail("暂不支持该省份");
                u.province = p.name;
                break;
            }
            case "city":
                u.city = v;
                break;
            case "avatar":
                if (v.isEmpty()) throw fail("头像地址为空");
                u.avatar = v;
                break;
            case "addBuddyVerify":
                u.addBuddyVerify = bool(v);
                break;
            case "scoreVisible":
                u.scoreVisible = bool(v);
                break;
            case "goalsVisible":
                u.goalsVisible = bool(v);
                break;
            default:
                throw fail("不支持修改该项：" + key);
        }
        return ok(userInfo(u), "保存成功");
    }

    /** Checks the 18-character resident ID number (ISO 7064 check digit). */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return Character.toUpperCase(id.charAt(17)) == check.charAt(sum % 11);
    }

    private Reply realNameAuth(User u, JsonObject q) {
        String name = nz(str(q, "name"), "").trim();
        String idNo = nz(str(q, "identifyNo"), "").trim();
        if (u.realNameAuthCode.equals("AUTH_SUCCESS")) throw fail("已完成实名认证");
        if (name.length() < 2) throw fail("请输入真实姓名");
        if (!validId(idNo)) {
            u.realNameAuthCode = "AUTH_FAILED";
            throw fail("身份证号码不正确");
        }
        u.realName = name;
        u.identifyNo = idNo.toUpperCase();
        u.examNo = str(q, "examNo");
        u.examPhone = str(q, "phone");
        u.realNameAuthCode = "AUTH_SUCCESS";
        u.points.add(new User.Point(20, "实名认证奖励", BackendServer.now()));
        return ok("AUTH_SUCCESS", "实名认证成功");
    }

    private Reply chgAccountPhone(User u, String phone, String code) {
        if (!BackendServer.validPhone(phone)) throw fail("请输入正确的手机号");
        if (s.users.containsKey(phone)) throw fail("该手机号已被注册");
        if (!s.checkCode("A-CHG_PHONE", phone, code)) throw fail("验证码错误或已过期");
        s.dropCode("A-CHG_PHONE", phone);
        s.changePhone(u, phone);
        return ok(phone, "手机号已更换");
    }

    private Reply upload(User u, Req r) {
        Req.Part file = null;
        for (Req.Part part : r.parts) if (part.fileName != null || file == null) file = part;
        if (file == null || file.data == null || file.data.length == 0) throw fail("请选择文件");
        String path = s.storeFile(file.data, file.contentType, file.fileName);
        String bucket = nz(r.p("bucket"), "default");
        String url = "http://static.appvendor.example" + path;
        return ok(m("bucket", bucket, "contentType", nz(file.contentType, "application/octet-stream"),
                "createTime", System.currentTimeMillis(), "fileName", path.substring(path.lastIndexOf('/') + 1),
                "fileOriginalName", file.fileName, "fileType", path.substring(path.lastIndexOf('.') + 1),
                "id", s.nextId++, "url", url), "上传成功");
    }

    private Reply pointHistory(User u, String typeP) {
        int type = typeP == null ? 0 : Integer.parseInt(typeP);
        int total = 0;
        List<Object> list = new ArrayList<>();
        for (int i = u.points.size() - 1; i >= 0; i--) {
            User.Point pt = u.points.get(i);
            total += pt.addPoint;
            if (type == 0 || (type == 1 && pt.addPoint > 0) || (type == 2 && pt.addPoint < 0)) {
                list.add(m("addPoint", pt.addPoint, "text", pt.text, "time", pt.time));
            }
        }
        return ok(m("pointCount", total, "list", list));
    }

    private Reply invoiceInfo(User u) {
        Map<String, Object> inv = new LinkedHashMap<>();
        if (u.invoice != null) inv.putAll(u.invoice);
        inv.put("amount", 0.0); // nothing is ever paid here
        return ok(inv);
    }

    private Reply submitInvoice(User u, JsonObject q) {
        String title = nz(str(q, "title"), "").trim();
        if (title.isEmpty()) throw fail("发票抬头不能为空");
        boolean tax = q.has("tax") && !q.get("tax").isJsonNull() && q.get("tax").getAsBoolean();
        if (tax && nz(str(q, "taxpayerId"), "").trim().isEmpty()) throw fail("请填写纳税人识别号");
        if (nz(str(q, "receiver"), "").trim().isEmpty()) throw fail("请填写收件人");
        if (!BackendServer.validPhone(nz(str(q, "phone"), "").trim())) throw fail("请填写正确的联系电话");
        if (nz(str(q, "address"), "").trim().isEmpty()) throw fail("请填写收件地址");
        Map<String, Object> inv = new LinkedHashMap<>();
        for (String k : new String[]{"title", "taxpayerId", "bank", "bankNo", "receiver", "phone", "address", "billContent", "remark"}) {
            inv.put(k, str(q, k));
        }
        inv.put("tax", tax);
        u.invoice = inv;
        return ok("OK", "开票信息已提交");
    }

    private String relation(User me, User o) {
        if (me == o) return "self";
        if (me.buddies.contains(o.id)) return "friend";
        if (o.buddyRequests.contains(me.id)) return "requested";
        return "stranger";
    }

    Map<String, Object> buddy(User me, User o) {
        String comment = me.buddyComments.get(o.id);
        String name = comment != null && !comment.isEmpty() ? comment : o.name;
        return m("id", o.id, "name", name, "oriName", o.name, "avatar", fullUrl(o.avatar), "gender", o.gender,
                "region", nz(o.province, "") + (o.city == null ? "" : " " + o.city), "imAccid", o.imAccid,
                "vipType", o.vipType, "isVip", o.vip, "relation", relation(me, o), "word", initial(name));
    }

    private static final String PINYIN_FIRST = "阿芭擦搭蛾发噶哈机喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_LETTER = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** The letter a contact list files a name under: its first letter, or for a Chinese name the
     * first letter of its pinyin (the JDK's Chinese collation orders GB2312 characters by pinyin). */
    static String initial(String name) {
        if (name == null || name.isEmpty()) return "#";
        String c = name.substring(0, 1);
        if (c.matches("[A-Za-z]")) return c.toUpperCase();
        java.text.Collator collator = java.text.Collator.getInstance(java.util.Locale.CHINA);
        if (c.charAt(0) < 0x4E00 || collator.compare(c, "阿") < 0) return "#";
        for (int i = PINYIN_FIRST.length() - 1; i >= 0; i--) {
            if (collator.compare(c, PINYIN_FIRST.substring(i, i + 1)) >= 0) return PINYIN_LETTER.substring(i, i + 1);
        }
        return "#";
    }

    private List<Object> buddies(User me, java.util.Collection<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            User o = s.userById(id);
            if (o != null) out.add(buddy(me, o));
        }
        return out;
    }

    private Map<String, Object> profile(User me, User o) {
        if (o == null) throw fail("用户不存在");
        String rel = relation(me, o);
        boolean close = rel.equals("self") || rel.equals("friend");
        String scoreRate;
        if (o.baseScore <= 0) scoreRate = "0";
        else if (!o.scoreVisible && !rel.equals("self")) scoreRate = "-1";
        else scoreRate = String.valueOf(seed.rateOf(o));
        List<Object> goals = null;
        if (o.goalsVisible || rel.equals("self")) {
            goals = new ArrayList<>();
            for (String id : o.goals) {
                Seed.College c = seed.college(id);
                if (c != null) goals.add(m("id", c.id, "name", c.name, "pic", c.pic()));
            }
        }
        return m("id", o.id, "name", close ? nz(me.buddyComments.get(o.id), o.name) : o.name,
                "region", nz(o.province, "") + (o.city == null ? "" : " " + o.city), "scoreRate", scoreRate,
                "course", o.course, "highSchool", seed.highSchoolName(o.highSchool), "gender", o.gender, "isVip", o.vip,
                "vipType", o.vipType, "avatar", fullUrl(o.avatar), "imAccid", o.imAccid, "relation", rel, "goals", goals);
    }

    // ================================================================== scores

    private Reply scoreRate(Req r) {
        Seed.Province p = seed.province(r.p("province"));
        if (p == null) throw fail("暂不支持该省份");
        int score = intP(r, "score", 0), bonus = intP(r, "bonus", 0);
        if (score < 0 || score + bonus > p.fullmark + 20) throw fail("分数超出范围");
        String subject = r.p("subject");
        Seed.Table t = p.table(subject);
        int total = score + bonus;
        Seed.Batch first = seed.batches.get(0);
        for (Seed.Batch b : seed.batches) if (b.batch.equals("本科一批")) first = b;
        int line = t.scoreForRate(first.lineRate);
        return ok(m("score", total, "rank", t.rank(total), "rate", t.rate(total), "course", subject,
                "submitProvince", p.name, "stuCount", t.total, "aboveLineCount", (int) Math.round(t.atLeast(line)),
                "year", Seed.currentYear()));
    }

    private Reply scoreStep(User u, int mark) {
        Seed.Province p = seed.provinceOf(u);
        String course = u == null ? null : u.course;
        Seed.Table t = p.table(course);
        int step = 20, from = Math.max(0, mark - 100), to = Math.min(p.fullmark, mark + 100);
        List<Integer> scores = new ArrayList<>(), counts = new ArrayList<>();
        for (int sc = from; sc < to; sc += step) {
            scores.add(sc);
            counts.add((int) Math.round(t.atLeast(sc) - t.atLeast(Math.min(sc + step, p.fullmark + 1))));
        }
        return ok(m("courseType", p.tableName(course), "markScore", mark, "markRate", String.valueOf(t.rate(mark)),
                "score", scores, "studentCount", counts, "title", p.name + p.tableName(course) + "分数段分布"));
    }

    private Reply setcees(User u, String scoreP, String provP, String courseP) {
        if (scoreP == null || scoreP.trim().isEmpty()) throw fail("请输入分数");
        int score = (int) Math.round(Double.parseDouble(scoreP.trim()));
        Seed.Province p = provP == null ? seed.province(u.province) : seed.province(provP);
        if (provP != null && p == null) throw fail("暂不支持该省份");
        int full = p == null ? 750 : p.fullmark;
        if (score <= 0 || score > full) throw fail("分数应在1到" + full + "之间");
        if (courseP != null && !courseP.isEmpty()) u.course = checkCourse(courseP, p);
        if (p != null) u.province = p.name;
        u.baseScore = score;
        if (u.year == 0) u.year = Seed.currentYear();
        return ok(String.valueOf(seed.rateOf(u)), "成绩已保存");
    }

    private Reply setScoreAddItem(User u, String mask, String addToTotal) {
        int n = seed.scoreAddItems.size();
        if (mask == null || !mask.matches("[01]{" + n + "}")) throw fail("加分项格式不正确");
        int add = 0;
        for (int i = 0; i < n; i++) {
            if (mask.charAt(i) == '1') add += ((Number) seed.scoreAddItems.get(i).get("value2")).intValue();
        }
        u.scoreAddItems = mask;
        u.scoreAdd = Math.min(20, add);
        u.scoreAddToTotal = addToTotal != null && bool(addToTotal);
        return ok(String.valueOf(seed.rateOf(u)), "加分项已保存");
    }

    private static int subjectMax(String subject) {
        switch (subject) {
            case "语文":
            case "数学":
            case "英语":
                return 150;
            case "综合":
                return 300;
            default:
                return 100;
        }
    }

    private double subjectRate(User u, String subject, int score) {
        return seed.provinceOf(u).table(u.course).rate(score * 750.0 / subjectMax(subject));
    }

    /** The app's score subjects (exam detail, gaokao detail, manual entry): 综合 holds the electives. */
    private List<String> subjectsOf(User u) {
        return Arrays.asList("语文", "数学", "英语", "综合");
    }

    private Reply setSubjectScore(User u, String subject, String scoreP) {
        if (subject == null || !subjectsOf(u).contains(subject)) throw fail("没有该科目：" + nz(subject, ""));
        int score = (int) Math.round(Double.parseDouble(nz(scoreP, "-1").trim()));
        if (score < 0 || score > subjectMax(subject)) throw fail(subject + "分数应在0到" + subjectMax(subject) + "之间");
        u.subjectScores.put(subject, score);
        return ok(String.valueOf(subjectRate(u, subject, score)), "成绩已保存");
    }

    private Reply ceesDetail(User u) {
        List<Object> rates = new ArrayList<>();
        rates.add(m("subject", "总分", "score", u.scoreTotal(), "rate", seed.rateOf(u)));
        for (String sub : subjectsOf(u)) {
            int sc = u.subjectScores.getOrDefault(sub, 0);
            rates.add(m("subject", sub, "score", sc, "rate", sc == 0 ? 0.0 : subjectRate(u, sub, sc)));
        }
        return ok(m("standardYear", String.valueOf(u.year == 0 ? Seed.currentYear() : u.year), "scoreRate", rates));
    }

    private Map<String, Object> examRow(User u, User.Exam e) {
        return m("id", e.id, "name", e.name, "time", e.date, "manulAdd", e.manual,
                "peopleCount", String.valueOf(e.gradeCount),
                "rate", round2((e.gradeCount - e.gradeRank) * 100.0 / e.gradeCount));
    }

    private Reply myExamList(User u) {
        Seed.Table t = seed.provinceOf(u).table(u.course);
        Map<String, Object> cees = m("id", "cees", "name", "高考", "time", (u.year == 0 ? Seed.currentYear() : u.year) + "-06-07",
                "peopleCount", String.valueOf(t.total), "rate", seed.rateOf(u), "manulAdd", false);
        List<Object> list = new ArrayList<>();
        List<User.Exam> sorted = new ArrayList<>(u.exams);
        sorted.sort((a, b) -> b.date.compareTo(a.date));
        for (User.Exam e : sorted) list.add(examRow(u, e));
        return ok(m("collegeEntranceExam", cees, "examList", list));
    }

    private User.Exam exam(User u, String id) {
        for (User.Exam e : u.exams) if (e.id.equals(id)) return e;
        throw fail("考试不存在");
    }

    private Reply examDetail(User u, String examId) {
        User.Exam e = exam(u, nz(examId, ""));
        User.Exam prev = null;
        for (User.Exam x : u.exams) if (x != e && x.date.compareTo(e.date) < 0 && (prev == null || x.date.compareTo(prev.date) > 0)) prev = x;
        Seed.Table t = seed.provinceOf(u).table(u.course);
        int total = e.total();
        int prov = t.rank(total);
        List<Object> rates = new ArrayList<>();
        rates.add(m("subject", "总分", "score", total, "rate", t.rate(total)));
        for (Map.Entry<String, Integer> sc : e.scores.entrySet()) {
            if (sc.getKey().equals("总分")) continue;
            rates.add(m("subject", sc.getKey(), "score", sc.getValue(), "rate", subjectRate(u, sc.getKey(), sc.getValue())));
        }
        return ok(m("examName", e.name,
                "clazzRank", m("rank", e.clazzRank, "rankChange", prev == null ? 0 : prev.clazzRank - e.clazzRank, "studentCount", e.clazzCount),
                "gradeRank", m("rank", e.gradeRank, "rankChange", prev == null ? 0 : prev.gradeRank - e.gradeRank, "studentCount", e.gradeCount),
                "provRank", m("rank", prov, "rankChange", prev == null ? 0 : t.rank(prev.total()) - prov, "studentCount", t.total),
                "scoreRate", rates));
    }

    private Reply saveExamAuto(User u, String examName, String clazz) {
        if (examName == null || !seed.examNames.contains(examName)) throw fail("学校系统中没有该考试");
        if (clazz == null || !seed.clazzNames.contains(clazz)) throw fail("学校系统中没有该班级");
        for (User.Exam e : u.exams) if (e.name.equals(examName) && !e.manual) throw fail("该考试成绩已导入");
        // the school's result system is a stand-in: results follow the student's level
        double level = u.baseScore > 0 ? u.baseScore / 750.0 : 0.7;
        User.Exam e = new User.Exam();
        e.id = "e" + s.nextId++;
        e.name = examName;
        e.clazz = clazz;
        e.date = today();
        for (String sub : subjectsOf(u)) {
            int h = (int) (Seed.mix((examName + clazz + sub + u.id).hashCode()) % 1000);
            double f = Math.max(0.2, Math.min(1.0, level + (h / 1000.0 - 0.5) * 0.16));
            e.scores.put(sub, (int) Math.round(subjectMax(sub) * f));
        }
        int total = e.total() * 750 / Math.max(1, subjectsOf(u).stream().mapToInt(FamilyA::subjectMax).sum());
        double rate = seed.provinceOf(u).table(u.course).rate(total);
        e.clazzRank = Math.max(1, (int) Math.round((100 - rate) / 100.0 * e.clazzCount));
        e.gradeRank = Math.max(1, (int) Math.round((100 - rate) / 100.0 * e.gradeCount));
        u.exams.add(e);
        return ok(e.id, "已导入" + examName + "成绩");
    }

    private Reply saveExamManual(User u, Req r) {
        JsonObject q = r.obj();
        String name = nz(str(q, "examName"), "").trim();
        String date = nz(str(q, "examDate"), "").trim();
        if (name.isEmpty()) throw fail("请输入考试名称");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) throw fail("考试日期格式应为yyyy-MM-dd");
        int total = Integer.parseInt(nz(str(q, "totalScore"), "-1").trim());
        if (total < 0 || total > 750) throw fail("总分应在0到750之间");
        User.Exam e = new User.Exam();
        e.id = "e" + s.nextId++;
        e.name = name;
        e.date = date;
        e.manual = true;
        e.clazzRank = Integer.parseInt(nz(str(q, "clazzRank"), "0").trim());
        e.gradeRank = Integer.parseInt(nz(str(q, "gradeRank"), "0").trim());
        if (e.clazzRank <= 0 || e.gradeRank <= 0) throw fail("请输入班级排名和年级排名");
        e.clazzCount = Math.max(e.clazzCount, e.clazzRank);
        e.gradeCount = Math.max(e.gradeCount, e.gradeRank);
        List<String> subs = subjectsOf(u);
        e.scores.put("总分", total);
        for (int i = 1; i <= 4; i++) {
            String v = str(q, "subject" + i);
            if (v != null && !v.trim().isEmpty()) e.scores.put(i - 1 < subs.size() ? subs.get(i - 1) : "科目" + i, Integer.parseInt(v.trim()));
        }
        u.exams.add(e);
        return ok(e.id, "考试成绩已保存");
    }

    // ================================================================== colleges

    private Reply collegeList(User u, JsonObject q) {
        List<Object> out = new ArrayList<>();
        Set<String> major = strings(q, "major");
        for (Seed.College c : filter(u, q)) {
            Map<String, Object> row = collegeA(c, u);
            if (!major.isEmpty()) {
                for (Seed.CMajor cm : c.majors) {
                    Seed.Major mj = seed.major(cm.id);
                    if (mj != null && (major.contains(mj.name) || major.contains(mj.majorType) || major.contains(mj.courseType))) {
                        row.put("majorName", mj.name);
                        break;
                    }
                }
            }
            out.add(row);
        }
        return ok(out);
    }

    private Reply favoriteList(User u, JsonObject q) {
        List<Seed.College> matching = filter(u, q);
        List<Object> out = new ArrayList<>();
        for (String id : u.favorites) {
            Seed.College c = seed.college(id);
            if (c != null && matching.contains(c)) out.add(collegeA(c, u));
        }
        return ok(out);
    }

    private Reply toggle(Set<String> set, String collegeId, String what) {
        Seed.College c = college(collegeId);
        if (set.remove(c.id)) return ok(false, "已取消" + what);
        set.add(c.id);
        return ok(true, "已加入" + what);
    }

    private Reply compare(User u, Req r) {
        List<String> ids = new ArrayList<>();
        for (String v : r.ps("collegeIds")) for (String x : v.split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        if (ids.size() < 2) throw fail("请至少选择两所院校");
        if (ids.size() > 5) throw fail("最多对比5所院校");
        double my = seed.rateOf(u);
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Seed.College c = college(id);
            int plan = 0;
            for (Seed.CMajor cm : c.majors) plan += cm.plan;
            out.add(m("id", c.id, "name", c.name, "pic", c.pic(), "info", Arrays.asList(
                    m("title", "基本信息", "attribute", Arrays.asList(
                            m("key", "所在地", "value", c.province + " " + c.city),
                            m("key", "类型", "value", c.type),
                            m("key", "层次", "value", c.level),
                            m("key", "隶属", "value", c.administration),
                            m("key", "性质", "value", c.nature))),
                    m("title", "录取", "attribute", Arrays.asList(
                            m("key", "批次", "value", c.batch),
                            m("key", "最低位次", "value", String.format(java.util.Locale.ROOT, "%.2f%%", c.minRate)),
                            m("key", "平均位次", "value", String.format(java.util.Locale.ROOT, "%.2f%%", c.avgRate)),
                            m("key", "招生计划", "value", plan + "人"),
                            m("key", "录取可能", "value", chance(Seed.color(my, c.minRate, c.avgRate))))),
                    m("title", "实力", "attribute", Arrays.asList(
                            m("key", "学校声誉", "value", c.reputation),
                            m("key", "薪酬待遇", "value", c.salary),
                            m("key", "城市潜力", "value", c.city_potential),
                            m("key", "开设专业", "value", c.majors.size() + "个"))))));
        }
        return ok(out);
    }

    private static String chance(String color) {
        switch (color) {
            case "green": return "较大";
            case "yellow": return "一般";
            case "red": return "较小";
            default: return "未知";
        }
    }

    private Reply search(String key) {
        List<Object> colleges = new ArrayList<>(), majors = new ArrayList<>();
        String k = key == null ? "" : key.trim();
        if (!k.isEmpty()) {
            for (Seed.College c : seed.colleges) {
                if (c.name.contains(k) || c.city.equals(k) || c.province.equals(k) || c.labels.contains(k)) {
                    colleges.add(m("id", c.id, "name", c.name, "pic", c.pic(), "word", c.letter));
                }
            }
            for (Seed.Major mj : seed.majors) {
                if (mj.name.contains(k) || mj.majorType.contains(k)) majors.add(m("id", mj.id, "name", mj.name, "pic", mj.icon()));
            }
        }
        return ok(m("COLLEGE", colleges, "MAJOR", majors));
    }

    private static final Set<String> LEVEL_LABELS = new LinkedHashSet<>(Arrays.asList("985", "211", "双一流", "C9联盟", "省重点", "国家示范性高职", "市属"));

    private Reply labels() {
        Map<String, List<Seed.College>> byLabel = new LinkedHashMap<>();
        for (Seed.College c : seed.colleges) for (String l : c.labels) byLabel.computeIfAbsent(l, x -> new ArrayList<>()).add(c);
        List<Object> out = new ArrayList<>();
        for (String group : new String[]{"院校层次", "院校特色"}) {
            for (Map.Entry<String, List<Seed.College>> e : byLabel.entrySet()) {
                boolean level = LEVEL_LABELS.contains(e.getKey());
                if (level != group.equals("院校层次")) continue;
                List<String> names = new ArrayList<>();
                for (Seed.College c : e.getValue()) if (names.size() < 3) names.add(c.name);
                out.add(m("type", group, "label", e.getKey(), "count", e.getValue().size(), "collegesName", String.join("、", names)));
            }
        }
        return ok(out);
    }

    private Map<String, Object> collegeListRow(Seed.College c, double min, double avg, int rank, User u) {
        return m("collegeId", c.id, "id", c.id, "name", c.name, "pic", c.pic(), "level", c.level, "rate", avg,
                "rateAvg", avg, "rank", String.valueOf(rank), "color", Seed.color(seed.rateOf(u), min, avg));
    }

    private boolean rankFilter(Seed.College c, String batch, Set<String> provs, double[] range, double rate) {
        if (batch != null && !batch.isEmpty() && !batch.equals(c.batch)) return false;
        if (!provs.isEmpty() && !provs.contains(c.province)) return false;
        return rate >= range[0] && rate <= range[1];
    }

    private Reply listByLabel(User u, JsonObject q) {
        String label = str(q, "collegeLabel");
        if (label == null || label.isEmpty()) throw fail("请选择标签");
        Set<String> provs = strings(q, "collegeProv");
        double[] range = range(q, "scoreRateRange");
        List<Seed.College> list = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            if (c.labels.contains(label) && rankFilter(c, str(q, "batch"), provs, range, c.avgRate)) list.add(c);
        }
        list.sort((a, b) -> Double.compare(b.avgRate, a.avgRate));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) out.add(collegeListRow(list.get(i), list.get(i).minRate, list.get(i).avgRate, i + 1, u));
        return ok(out);
    }

    private Reply majorRanking(User u, JsonObject q, boolean byCourseType) {
        String key = byCourseType ? str(q, "courseType") : str(q, "majorId");
        if (key == null || key.isEmpty()) throw fail(byCourseType ? "请选择学科门类" : "请选择专业");
        Set<String> provs = strings(q, "collegeProv");
        double[] range = range(q, "scoreRange");
        List<Object[]> rows = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            double best = -1, bestMin = 0;
            for (Seed.CMajor cm : c.majors) {
                Seed.Major mj = seed.major(cm.id);
                boolean match = byCourseType ? mj.courseType.equals(key) : (mj.id.equals(key) || mj.name.equals(key));
                if (match && c.majorAvg(cm) > best) {
                    best = c.majorAvg(cm);
                    bestMin = c.majorMin(cm);
                }
            }
            if (best >= 0 && rankFilter(c, str(q, "batch"), provs, range, best)) rows.add(new Object[]{c, bestMin, best});
        }
        rows.sort((a, b) -> Double.compare((double) b[2], (double) a[2]));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            out.add(collegeListRow((Seed.College) rows.get(i)[0], (double) rows.get(i)[1], (double) rows.get(i)[2], i + 1, u));
        }
        return ok(out);
    }

    private Reply majorList(Req r) {
        String type = r.p("majorType");
        boolean benke = !"false".equals(r.p("benke"));
        boolean zhuanke = !"false".equals(r.p("zhuanke"));
        List<Object> out = new ArrayList<>();
        for (Seed.Major mj : seed.majors) {
            if (type != null && !type.isEmpty() && !mj.majorType.equals(type) && !mj.courseType.equals(type)) continue;
            boolean isBenke = mj.level.equals("本科");
            if ((isBenke && !benke) || (!isBenke && !zhuanke)) continue;
            out.add(m("id", mj.id, "name", mj.name, "icon", mj.icon(), "collegeCount", seed.collegeCount(mj.id)));
        }
        return ok(out);
    }

    private Reply recommend(User u, JsonObject q) {
        double my = seed.rateOf(u);
        if (my <= 0) throw fail("请先设置高考成绩");
        String batch = str(q, "batch");
        String risk = nz(str(q, "risk"), "");
        double[] range = range(q, "scoreRange");
        int wConv = intOf(q, "convenient"), wCol = intOf(q, "collegeReputation"), wMaj = intOf(q, "majorReputation"),
                wSal = intOf(q, "futureSalary"), wCity = intOf(q, "cityPotential");
        List<Object[]> rows = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            if (batch != null && !batch.isEmpty() && !batch.equals(c.batch)) continue;
            if (c.avgRate < range[0] || c.minRate > range[1]) continue;
            // RecommendCollegeActivity sends the risk by name: 全部 (or none), 危险, 一般, 安全, 未知
            String color = Seed.color(my, c.minRate, c.avgRate);
            String want = risk.equals("危险") ? "red" : risk.equals("一般") ? "yellow" : risk.equals("安全") ? "green"
                    : risk.equals("未知") ? "gray" : null;
            if (want != null && !want.equals(color)) continue;
            if (color.equals("red") && c.minRate - my > 3) continue; // out of reach
            if (batch == null || batch.isEmpty()) {
                if (c.avgRate < my - 15) continue; // far too safe to be worth a place
            }
            Seed.CMajor best = null;
            for (Seed.CMajor cm : c.majors) if (best == null || (c.majorMin(cm) <= my && (c.majorMin(best) > my || cm.d > best.d))) best = cm;
            double score = wConv * (c.province.equals(u.province) ? 100 : 40) + wCol * num(c.reputation)
                    + wMaj * Math.min(100, 80 + (best == null ? 0 : best.d * 10)) + wSal * num(c.salary) + wCity * num(c.city_potential);
            rows.add(new Object[]{c, best, score});
        }
        rows.sort((a, b) -> Double.compare((double) b[2], (double) a[2]));
        List<Object> out = new ArrayList<>();
        for (Object[] row : rows.subList(0, Math.min(10, rows.size()))) {
            Seed.College c = (Seed.College) row[0];
            Map<String, Object> col = collegeA(c, u);
            Seed.CMajor best = (Seed.CMajor) row[1];
            if (best != null) col.put("majorName", seed.major(best.id).name);
            out.add(col);
        }
        return ok(out);
    }

    private static int intOf(JsonObject q, String k) {
        return q.has(k) && !q.get(k).isJsonNull() ? q.get(k).getAsInt() : 50;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 50;
        }
    }

    private Reply detail(User u, Seed.College c) {
        List<String> majors = new ArrayList<>();
        for (Seed.CMajor cm : c.majors) majors.add(seed.major(cm.id).name);
        return ok(m("id", c.id, "name", c.name, "icon", c.pic(), "label", String.join(" ", c.labels),
                "region", c.province + " " + c.city, "major", majors, "video", "http://static.appvendor.example/video/" + c.id + ".mp4",
                "slogan", c.slogan, "favorite", u != null && u.favorites.contains(c.id), "goal", u != null && u.goals.contains(c.id)));
    }

    private static String grade(int rank, int count) {
        double f = rank / (double) Math.max(1, count);
        return f <= 0.1 ? "A+" : f <= 0.3 ? "A" : f <= 0.6 ? "B" : "C";
    }

    private Reply moreInfo(Seed.College c) {
        List<Object> power = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        for (Seed.CMajor cm : c.majors) types.add(seed.major(cm.id).courseType);
        for (String ct : types) {
            List<double[]> all = new ArrayList<>();
            double mine = 0;
            for (Seed.College o : seed.colleges) {
                double best = -1;
                for (Seed.CMajor cm : o.majors) if (seed.major(cm.id).courseType.equals(ct)) best = Math.max(best, o.majorAvg(cm));
                if (best >= 0) all.add(new double[]{best});
                if (o == c) mine = best;
            }
            int rank = 1;
            for (double[] x : all) if (x[0] > mine) rank++;
            power.add(m("id", c.id + "-" + ct, "collegeId", c.id, "courseType", ct, "level", grade(rank, all.size()),
                    "rank", rank, "sameCourseCount", all.size()));
        }
        return ok(m("majorDiff", c.majorDiff, "submitRule", c.submitRule,
                "submitComment", c.name + "按" + c.submitRule + "录取，" + c.majorDiff + "。", "power", power));
    }

    private int majorSubmitCount(String cmId) {
        int n = 0;
        for (User o : s.users.values()) for (List<User.WishEntry> l : o.wishes.values()) for (User.WishEntry w : l) if (w.majorIds.contains(cmId)) n++;
        return n;
    }

    private int collegeSubmitCount(String collegeId, String batch) {
        int n = 0;
        for (User o : s.users.values()) {
            List<User.WishEntry> l = o.wishes.get(batch);
            if (l != null) for (User.WishEntry w : l) if (w.collegeId.equals(collegeId)) n++;
        }
        return n;
    }

    private Reply submitPlan(User u, Seed.College c) {
        List<Object> majors = new ArrayList<>();
        for (Seed.CMajor cm : c.majors) {
            Seed.Major mj = seed.major(cm.id);
            String cmId = c.id + "-" + cm.id;
            int favor = 0;
            for (User o : s.users.values()) if (o.favoriteMajors.contains(cmId)) favor++;
            majors.add(m("id", cmId, "majorId", mj.id, "majorName", mj.name, "level", mj.level, "category", mj.courseType,
                    "majorPic", mj.icon(), "submitCount", cm.plan, "fee", (double) cm.fee, "batch", c.batch, "favorCount", favor,
                    "isFavor", u != null && u.favoriteMajors.contains(cmId), "rate", c.majorAvg(cm), "year", Seed.currentYear(),
                    "isHeader", false, "langRequire1", mj.courseType.equals("文学"), "langRequire2", false));
        }
        return ok(m("collegeName", c.name, "icon", c.pic(), "doorPic", "http://static.appvendor.example/college/door/" + c.id + ".jpg",
                "slogan", c.slogan, "major", majors));
    }

    private Reply submitInfo(User u, Seed.College c, String majorId) {
        Seed.CMajor cm = null;
        if (majorId != null) {
            String mid = majorId.contains("-") ? majorId.substring(majorId.indexOf('-') + 1) : majorId;
            cm = c.major(mid);
            if (cm == null) throw fail("该院校没有此专业");
        }
        Seed.Province p = seed.provinceOf(u);
        Seed.Table t = p.table(u == null ? null : u.course);
        Seed.Batch b = seed.batch(c.batch);
        double min = cm == null ? c.minRate : c.majorMin(cm), avg = cm == null ? c.avgRate : c.majorAvg(cm);
        double max = Math.min(99.99, avg + (avg - min));
        String key = c.id + (cm == null ? "" : "-" + cm.id);
        List<Object> data = new ArrayList<>();
        // AverageActivity charts four years in the order given and reads the four-year averages
        // off the last one: the latest four years, oldest first
        List<Integer> years = Seed.years(4);
        java.util.Collections.reverse(years);
        for (int y : years) {
            double minR = Seed.yearRate(key + "min", min, y), avgR = Math.max(minR, Seed.yearRate(key + "avg", avg, y)),
                    maxR = Math.max(avgR, Seed.yearRate(key + "max", max, y));
            // four-year averages up to this year
            double min4 = 0, avg4 = 0, max4 = 0;
            for (int k = 0; k < 4; k++) {
                min4 += Seed.yearRate(key + "min", min, y - k);
                avg4 += Math.max(Seed.yearRate(key + "min", min, y - k), Seed.yearRate(key + "avg", avg, y - k));
                max4 += Seed.yearRate(key + "max", max, y - k);
            }
            min4 = round2(min4 / 4);
            avg4 = round2(avg4 / 4);
            max4 = round2(max4 / 4);
            Seed.Major mj = cm == null ? null : seed.major(cm.id);
            data.add(m("year", y, "batch", c.batch, "collegeId", c.id, "scoreLine", t.scoreForRate(b.lineRate),
                    "minScore", t.scoreForRate(minR), "avgScore", t.scoreForRate(avgR), "maxScore", t.scoreForRate(maxR),
                    "minRate", minR, "avgRate", avgR, "maxRate", maxR,
                    "minScore4", t.scoreForRate(min4), "avgScore4", t.scoreForRate(avg4), "maxScore4", t.scoreForRate(max4),
                    "minRate4", min4, "avgRate4", avg4, "maxRate4", max4,
                    "majorIntroduce", mj == null ? null : "/major/intro/" + mj.id + ".html",
                    "collegeIntroduce", c.slogan, "video", "http://static.appvendor.example/video/" + c.id + ".mp4",
                    "chooseCourses", mj == null ? null : (mj.courseType.equals("工学") || mj.courseType.equals("理学") || mj.courseType.equals("医学") ? "物理" : "不限"),
                    "majorComment", mj == null ? null : mj.intro,
                    "myScore", u == null || u.baseScore <= 0 ? null : String.valueOf(u.scoreTotal())));
        }
        return ok(m("batchAll", java.util.Collections.singletonList(c.batch), "data", data));
    }

    private Reply submitHistory(User u, String batchP, String standardP, String yearP) {
        double my = seed.rateOf(u);
        if (my <= 0) throw fail("请先设置高考成绩");
        String batch = batchP == null || batchP.isEmpty() || batchP.equals("null") ? seed.batchFor(u).batch : batch(batchP).batch;
        String standard = standardP == null || standardP.isEmpty() || standardP.equals("null") ? "SAME_RATE" : standardP;
        if (!Arrays.asList("SAME_RATE", "SAME_SCORE", "SAME_RANK").contains(standard)) throw fail("不支持的对比方式");
        List<Integer> years = Seed.years(5);
        int year = yearP == null || yearP.isEmpty() || yearP.equals("null") ? years.get(0) : Integer.parseInt(yearP);
        if (!years.contains(year)) throw fail("没有" + year + "年的数据");
        Seed.Table t = seed.provinceOf(u).table(u.course);
        // the same score was worth a little less in older years (score lines rise), the same rank and rate the same
        double thenRate = standard.equals("SAME_SCORE") ? t.rate(u.scoreTotal() + (Seed.currentYear() - 1 - year) * 3) : my;
        List<Object[]> hits = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            if (!c.batch.equals(batch)) continue;
            for (Seed.CMajor cm : c.majors) {
                String key = c.id + "-" + cm.id;
                double minR = Seed.yearRate(key + "min", c.majorMin(cm), year);
                if (minR <= thenRate && thenRate - minR <= 8) hits.add(new Object[]{c, cm, minR});
            }
        }
        hits.sort((a, b) -> Double.compare((double) b[2], (double) a[2]));
        List<Object> history = new ArrayList<>();
        for (Object[] h : hits) {
            Seed.College c = (Seed.College) h[0];
            Seed.CMajor cm = (Seed.CMajor) h[1];
            history.add(m("id", c.id, "name", c.name, "pic", c.pic(), "majorId", c.id + "-" + cm.id, "majorName", seed.major(cm.id).name));
        }
        List<String> batchNames = new ArrayList<>();
        for (Seed.Batch b : seed.batches) batchNames.add(b.batch);
        List<String> yearNames = new ArrayList<>();
        for (int y : years) yearNames.add(String.valueOf(y));
        return ok(m("query", m("batch", batch, "standard", standard, "year", year),
                "selector", m("batch", batchNames, "years", yearNames),
                "myRank", m("id", u.id, "score", u.scoreTotal(), "course", u.course, "rank", seed.rankOf(u), "rate", my,
                        "stuCount", t.total, "submitProvince", u.province, "year", year),
                "history", history));
    }

    // ================================================================== wishes

    String state(User u, Seed.Batch b) {
        if (b.state.equals("TEST") && u.auditedBatches.contains(b.batch)) return "FILING";
        return b.state;
    }

    private boolean editable(User u, Seed.Batch b) {
        String st = state(u, b);
        return st.equals("TEST") || (st.equals("OPENED") && u.realNameAuthCode.equals("AUTH_SUCCESS"));
    }

    private Reply batchList(User u) {
        Seed.Province p = seed.provinceOf(u);
        int year = u.year == 0 ? Seed.currentYear() : u.year;
        List<Object> out = new ArrayList<>();
        for (Seed.Batch b : seed.batches) {
            out.add(m("batch", b.batch, "beginTime", year + "-" + b.beginTime, "endTime", year + "-" + b.endTime,
                    "scoreLine", String.valueOf(seed.batchLine(p, u.course, b)), "fillCollegeCount", b.fillCollegeCount,
                    "fillMajorCount", b.fillMajorCount, "state", state(u, b)));
        }
        return ok(out);
    }

    private Map<String, Object> wishMajor(User u, Seed.College c, Seed.CMajor cm) {
        Seed.Major mj = seed.major(cm.id);
        String cmId = c.id + "-" + cm.id;
        return m("id", cmId, "code", mj.id, "name", mj.name, "level", mj.level, "fee", cm.fee,
                "rate", String.format(java.util.Locale.ROOT, "%.2f", c.majorAvg(cm)), "color", Seed.color(seed.rateOf(u), c.majorMin(cm), c.majorAvg(cm)),
                "smallIcon", mj.icon(), "submitCount", majorSubmitCount(cmId));
    }

    Map<String, Object> wishDetail(User u, Seed.Batch b) {
        double my = seed.rateOf(u);
        Seed.Province p = seed.provinceOf(u);
        List<Object> cols = new ArrayList<>();
        for (User.WishEntry w : u.wishes.getOrDefault(b.batch, new ArrayList<>())) {
            Seed.College c = seed.college(w.collegeId);
            if (c == null) continue;
            List<Object> majors = new ArrayList<>();
            for (String id : w.majorIds) {
                Object[] cm = seed.collegeMajor(id);
                if (cm != null) majors.add(wishMajor(u, c, (Seed.CMajor) cm[1]));
            }
            cols.add(m("id", c.id, "code", c.groupCode, "name", c.name, "pic", c.pic(),
                    "color", Seed.color(my, c.minRate, c.avgRate), "rate", c.avgRate, "myRate", my, "rank", String.valueOf(seed.rankOf(u)),
                    "submitCount", collegeSubmitCount(c.id, b.batch), "submitRule", c.submitRule, "majorDiff", c.majorDiff,
                    "allowAdjust", w.allowAdjust, "majors", majors));
        }
        return m("batch", b.batch, "province", p.name, "course", u.course, "year", u.year == 0 ? Seed.currentYear() : u.year,
                "userId", Integer.parseInt(u.id), "scoreLine", seed.batchLine(p, u.course, b), "maxColleges", b.fillCollegeCount,
                "maxMajors", b.fillMajorCount, "studentScoreRate", String.valueOf(my), "studentName", u.realName,
                "studentNo", u.examNo, "applicationOrg", p.name + "教育考试院", "colleges", cols);
    }

    /** Parses "<batch>:<collegeId>_<allowAdjust>_<majorId>_<majorId>;..." (a college without majors has no ';'). */
    List<User.WishEntry> parseApplication(String text, Seed.Batch b) {
        String rest = text.substring(text.indexOf(':') + 1);
        String[] tokens = rest.split("[_;]");
        List<User.WishEntry> out = new ArrayList<>();
        User.WishEntry cur = null;
        for (int i = 0; i < tokens.length; i++) {
            String tok = tokens[i].trim();
            if (tok.isEmpty()) continue;
            boolean nextIsFlag = i + 1 < tokens.length && (tokens[i + 1].equals("true") || tokens[i + 1].equals("false"));
            if (nextIsFlag) {
                Seed.College c = seed.college(tok);
                if (c == null) throw fail("院校不存在：" + tok);
                if (!c.batch.equals(b.batch)) throw fail(c.name + "不在" + b.batch + "招生");
                for (User.WishEntry w : out) if (w.collegeId.equals(c.id)) throw fail(c.name + "重复填报");
                cur = new User.WishEntry(c.id, tokens[i + 1].equals("true"), new ArrayList<>());
                out.add(cur);
                i++;
            } else {
                if (cur == null) throw fail("志愿格式不正确");
                Object[] cm = seed.collegeMajor(tok.contains("-") ? tok : cur.collegeId + "-" + tok);
                if (cm == null || !((Seed.College) cm[0]).id.equals(cur.collegeId)) throw fail("专业不属于该院校：" + tok);
                String id = ((Seed.College) cm[0]).id + "-" + ((Seed.CMajor) cm[1]).id;
                if (!cur.majorIds.contains(id)) cur.majorIds.add(id);
            }
        }
        if (out.size() > b.fillCollegeCount) throw fail(b.batch + "最多填报" + b.fillCollegeCount + "所院校");
        for (User.WishEntry w : out) {
            if (w.majorIds.size() > b.fillMajorCount) throw fail("每所院校最多填报" + b.fillMajorCount + "个专业");
        }
        return out;
    }

    private Reply saveApplication(User u, String text) {
        int colon = text.indexOf(':');
        if (colon <= 0) throw fail("志愿格式不正确");
        Seed.Batch b = batch(text.substring(0, colon));
        if (!editable(u, b)) throw fail(state(u, b).equals("OPENED") ? "实名认证后才可填报志愿" : "当前批次不可修改");
        List<User.WishEntry> list = parseApplication(text, b);
        u.wishes.put(b.batch, list);
        return ok(String.valueOf(list.size()), "志愿已保存");
    }

    private Reply batchColleges(User u, boolean all, Seed.Batch b) {
        double my = seed.rateOf(u);
        Seed.Province p = seed.provinceOf(u);
        Seed.Table t = p.table(u.course);
        int line = seed.batchLine(p, u.course, b);
        List<Object> cols = new ArrayList<>();
        List<Seed.College> list = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            if (!c.batch.equals(b.batch)) continue;
            if (!all && my > 0 && Seed.color(my, c.minRate, c.avgRate).equals("red")) continue;
            list.add(c);
        }
        list.sort((x, y) -> Double.compare(y.avgRate, x.avgRate));
        for (Seed.College c : list) {
            cols.add(m("id", c.id, "name", c.name, "pic", c.pic(), "color", Seed.color(my, c.minRate, c.avgRate),
                    "rate", c.avgRate, "rateAvg", c.avgRate, "rateMin", c.minRate, "rank", String.valueOf(t.rankForRate(c.minRate)),
                    "submitCount", collegeSubmitCount(c.id, b.batch), "submitRule", c.submitRule, "word", c.letter));
        }
        return ok(m("batchInfo", m("batch", b.batch, "scoreLine", line, "aboveLineCount", String.valueOf((int) Math.round(t.atLeast(line))),
                "lineScoreRate", String.valueOf(b.lineRate), "myScoreRate", String.valueOf(my)), "colleges", cols));
    }

    private Reply batchCollegeMajor(User u, Seed.College c, String batchP) {
        if (batchP != null && !batchP.isEmpty() && !batchP.equals(c.batch)) throw fail(c.name + "不在" + batchP + "招生");
        double my = seed.rateOf(u);
        List<Object> majors = new ArrayList<>();
        for (Seed.CMajor cm : c.majors) {
            Map<String, Object> row = wishMajor(u, c, cm);
            row.put("rate", c.majorAvg(cm));
            majors.add(row);
        }
        return ok(m("collegeInfo", m("id", c.id, "name", c.name, "pic", c.pic(), "rate", c.avgRate, "myRate", my,
                "level", c.level, "rank", String.valueOf(seed.provinceOf(u).table(u.course).rankForRate(c.minRate)),
                "submitRule", c.submitRule, "submitCount", collegeSubmitCount(c.id, c.batch), "majorDiff", c.majorDiff,
                "info", c.province + " " + c.city + " · " + c.type + " · " + c.level,
                "color", Seed.color(my, c.minRate, c.avgRate)), "majors", majors));
    }

    /** Fills a batch's list: a few reach colleges (red), then matches (yellow), then safe ones (green). */
    List<User.WishEntry> autoFill(User u, Seed.Batch b, List<Seed.College> candidates) {
        double my = seed.rateOf(u);
        List<Seed.College> red = new ArrayList<>(), yellow = new ArrayList<>(), green = new ArrayList<>();
        for (Seed.College c : candidates) {
            if (!c.batch.equals(b.batch)) continue;
            String color = Seed.color(my, c.minRate, c.avgRate);
            if (color.equals("red")) {
                if (c.minRate - my <= 2.0) red.add(c);
            } else if (color.equals("yellow")) yellow.add(c);
            else green.add(c);
        }
        red.sort(Comparator.comparingDouble(c -> c.minRate));
        yellow.sort((x, y) -> Double.compare(y.avgRate, x.avgRate));
        green.sort((x, y) -> Double.compare(y.avgRate, x.avgRate));
        int n = b.fillCollegeCount;
        List<Seed.College> pick = new ArrayList<>();
        for (Seed.College c : red) if (pick.size() < Math.max(1, n / 3)) pick.add(c);
        for (Seed.College c : yellow) if (pick.size() < n - Math.max(1, n / 3)) pick.add(c);
        for (Seed.College c : green) if (pick.size() < n) pick.add(c);
        for (Seed.College c : yellow) if (pick.size() < n && !pick.contains(c)) pick.add(c);
        List<User.WishEntry> out = new ArrayList<>();
        for (Seed.College c : pick) {
            List<Seed.CMajor> majors = new ArrayList<>(c.majors);
            majors.sort((x, y) -> {
                boolean rx = c.majorMin(x) <= my, ry = c.majorMin(y) <= my;
                if (rx != ry) return rx ? -1 : 1;
                return Double.compare(y.d, x.d);
            });
            List<String> ids = new ArrayList<>();
            for (Seed.CMajor cm : majors) if (ids.size() < b.fillMajorCount) ids.add(c.id + "-" + cm.id);
            out.add(new User.WishEntry(c.id, true, ids));
        }
        return out;
    }

    private Reply quick(User u, JsonObject q) {
        if (seed.rateOf(u) <= 0) throw fail("请先设置高考成绩");
        Set<String> batches = strings(q, "batch");
        Seed.Batch b = batches.isEmpty() ? seed.batchFor(u) : batch(batches.iterator().next());
        if (!editable(u, b)) throw fail(state(u, b).equals("OPENED") ? "实名认证后才可填报志愿" : b.batch + "当前不可修改");
        JsonObject filters = q.deepCopy();
        filters.add("batch", new JsonArray());
        filters.remove("justHold");
        List<User.WishEntry> list = autoFill(u, b, filter(u, filters));
        if (list.isEmpty()) throw fail("没有符合条件的院校，请调整筛选条件");
        u.wishes.put(b.batch, list);
        return ok(b.batch, "已为您生成" + b.batch + "志愿表，共" + list.size() + "所院校");
    }

    /** Chance (0..1) of admission to one college for a student at this percentile. */
    static double chanceOf(double my, double min, double avg) {
        if (my <= 0) return 0;
        if (my >= avg) return Math.min(0.95, 0.7 + (my - avg) * 0.1);
        if (my >= min) return 0.3 + 0.4 * (my - min) / Math.max(0.01, avg - min);
        return Math.max(0.0, 0.3 - (min - my) * 0.15);
    }

    private double grade(User u) {
        double my = seed.rateOf(u);
        double miss = 1;
        int n = 0;
        for (List<User.WishEntry> l : u.wishes.values()) {
            for (User.WishEntry w : l) {
                Seed.College c = seed.college(w.collegeId);
                if (c == null) continue;
                miss *= 1 - chanceOf(my, c.minRate, c.avgRate) * (w.allowAdjust ? 1 : 0.85);
                n++;
            }
        }
        return n == 0 ? 0.0 : Math.round((1 - miss) * 1000) / 10.0;
    }

    private Reply realTime(User u) {
        List<Object> data = new ArrayList<>();
        double my = seed.rateOf(u);
        for (Map.Entry<String, List<User.WishEntry>> e : u.wishes.entrySet()) {
            List<Object> cols = new ArrayList<>();
            for (User.WishEntry w : e.getValue()) {
                Seed.College c = seed.college(w.collegeId);
                if (c == null) continue;
                int apps = 0, better = 0;
                for (User o : s.users.values()) {
                    List<User.WishEntry> ol = o.wishes.get(e.getKey());
                    if (ol == null) continue;
                    for (User.WishEntry ow : ol) {
                        if (!ow.collegeId.equals(c.id)) continue;
                        apps++;
                        if (o != u && seed.rateOf(o) > my) better++;
                    }
                }
                int plan = 0;
                for (Seed.CMajor cm : c.majors) plan += cm.plan;
                cols.add(m("id", c.id, "name", c.name, "pic", c.pic(), "color", Seed.color(my, c.minRate, c.avgRate),
                        "appCount", apps, "myRank", better + 1, "submitCount", plan));
            }
            data.add(m("batch", e.getKey(), "colleges", cols));
        }
        return ok(m("lastRefreshTime", u.lastRealTimeRefresh == 0 ? "" :
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(u.lastRealTimeRefresh)),
                "remainRefCount", u.vip ? u.realTimeRefreshLeft : 0, "data", data));
    }

    private Reply refreshRealTime(User u) {
        if (!u.vip || u.realTimeRefreshLeft <= 0) return ok(m("status", "NEED_PAY"), "刷新次数不足，请购买");
        u.realTimeRefreshLeft--;
        u.lastRealTimeRefresh = System.currentTimeMillis();
        return ok(m("status", "OK"), "已刷新");
    }

    String shareToken(User u) {
        for (Map.Entry<String, User> e : s.shareTokens.entrySet()) if (e.getValue() == u) return e.getKey();
        String t = s.randomToken();
        s.shareTokens.put(t, u);
        return t;
    }

    private Reply paper(User u) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<User.WishEntry>> e : u.wishes.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            out.add(m("name", e.getKey(), "status", "YES",
                    "url", "http://static.appvendor.example/paper/" + u.id + "/" + (seed.batches.indexOf(seed.batch(e.getKey())) + 1) + ".png"));
        }
        if (out.isEmpty()) throw fail("还没有填报志愿");
        String link = "http://static.appvendor.example/share/collegePaper.html?userId=" + u.id + "&at=" + shareToken(u);
        return ok(out, link);
    }

    private Reply submitAudit(User u) {
        int n = 0;
        for (Seed.Batch b : seed.batches) {
            List<User.WishEntry> l = u.wishes.get(b.batch);
            if (l != null && !l.isEmpty() && b.state.equals("TEST")) {
                u.auditedBatches.add(b.batch);
                n++;
            }
        }
        if (n == 0) throw fail("没有可提交审核的志愿表");
        return ok(null, "已提交" + n + "份志愿表审核");
    }

    // ================================================================== experts

    Map<String, Object> expertA(Seed.Expert e) {
        Map<String, Object> x = m("id", e.id, "name", e.name, "avatar", e.avatar, "experience", e.experience, "gold", e.gold,
                "price", e.price, "scope", e.scope, "star", e.star, "tag", e.tag, "introduce", e.introduce, "imAccid", e.imAccid,
                "province", e.province, "city", e.city, "region", e.province + " " + e.city, "phone", e.phone,
                "applauseRate", e.totalEvaluate == 0 ? 100.0 : round2(e.good * 100.0 / e.totalEvaluate),
                "totalEvaluate", e.totalEvaluate, "totalConsult", e.totalConsult, "view", e.view);
        for (String k : new String[]{"attitude", "basicSkill", "expensive", "express", "trustworthy", "unworthy"}) {
            int v = k.equals("attitude") ? e.attitude : k.equals("basicSkill") ? e.basicSkill : k.equals("expensive") ? e.expensive
                    : k.equals("express") ? e.express : k.equals("trustworthy") ? e.trustworthy : e.unworthy;
            x.put(k, v);
        }
        return x;
    }

    private Reply expertList(int page) {
        List<Object> out = new ArrayList<>();
        int size = 10;
        for (int i = page * size; i < Math.min(seed.experts.size(), (page + 1) * size); i++) {
            Seed.Expert e = seed.experts.get(i);
            e.view++;
            out.add(expertA(e));
        }
        return ok(out);
    }

    private Reply expertCases(int page, int id) {
        Seed.Expert e = seed.expert(id);
        if (e == null) throw fail("专家不存在");
        List<Object> out = new ArrayList<>();
        int size = 10;
        for (int i = page * size; i < Math.min(e.cases.size(), (page + 1) * size); i++) {
            Map<String, Object> c = new LinkedHashMap<>(e.cases.get(i));
            for (String k : new String[]{"id", "score", "star"}) if (c.get(k) instanceof Number) c.put(k, ((Number) c.get(k)).longValue());
            c.put("expertId", e.id);
            out.add(c);
        }
        return ok(out);
    }

    private Map<String, Object> consultOf(User u, long expertId) {
        for (Map<String, Object> c : u.consults) if (((Number) c.get("expertId")).longValue() == expertId && (int) c.get("state") < 4) return c;
        return null;
    }

    private Map<String, Object> consultById(User u, long id) {
        for (Map<String, Object> c : u.consults) if (((Number) c.get("id")).longValue() == id) return c;
        throw fail("预约不存在");
    }

    private Reply consultSave(User u, JsonObject q) {
        String idS = str(q, "id");
        Map<String, Object> c;
        if (idS != null && Long.parseLong(idS) > 0) {
            c = consultById(u, Long.parseLong(idS));
        } else {
            long expertId = Long.parseLong(nz(str(q, "expertId"), "0"));
            Seed.Expert e = seed.expert(expertId);
            if (e == null) throw fail("专家不存在");
            c = consultOf(u, expertId);
            if (c == null) {
                c = m("id", (long) s.nextId++, "expertId", expertId, "expertName", null, "expertPhone", null,
                        "name", u.realName != null ? u.realName : u.name, "phone", u.phone, "address", "",
                        "intentDate", null, "state", 0, "createId", Long.parseLong(u.id));
                u.consults.add(c);
            }
            if (!q.has("name") && !q.has("phone") && !q.has("intentDate")) return ok(c);
        }
        if ((int) c.get("state") != 0) throw fail("预约已提交，不能修改");
        String name = nz(str(q, "name"), "").trim(), phone = nz(str(q, "phone"), "").trim(), address = nz(str(q, "address"), "").trim();
        String date = str(q, "intentDate");
        if (name.isEmpty()) throw fail("请填写姓名");
        if (!BackendServer.validPhone(phone)) throw fail("请填写正确的手机号");
        if (address.isEmpty()) throw fail("请填写地址");
        if (date == null || Long.parseLong(date) < System.currentTimeMillis() - 24 * 3600 * 1000L) throw fail("请选择有效的预约时间");
        Seed.Expert e = seed.expert(((Number) c.get("expertId")).longValue());
        c.put("name", name);
        c.put("phone", phone);
        c.put("address", address);
        c.put("intentDate", Long.parseLong(date));
        c.put("expertName", e.name);
        c.put("expertPhone", e.phone);
        c.put("state", 1);
        e.totalConsult++;
        return ok(c, "预约成功，已为您匹配专家" + e.name);
    }

    private Reply consultOrder(User u, long id) {
        Map<String, Object> c = consultById(u, id);
        if ((int) c.get("state") != 1) throw fail("当前状态不能下单");
        c.put("state", 2); // waits for a payment that the stand-in never takes
        return ok(c, "请支付咨询费用");
    }

    private Reply consultEvaluate(User u, JsonObject q) {
        Map<String, Object> c = consultById(u, Long.parseLong(nz(str(q, "consultId"), "0")));
        int state = (int) c.get("state");
        if (state != 3 && state != 4) throw fail("咨询完成后才能评价");
        int star = Integer.parseInt(nz(str(q, "star"), "0"));
        if (star < 1 || star > 5) throw fail("请选择1到5星");
        Seed.Expert e = seed.expert(((Number) c.get("expertId")).longValue());
        e.totalEvaluate++;
        if (star >= 4) e.good++;
        e.star = round2((e.star * (e.totalEvaluate + 9) + star) / (e.totalEvaluate + 10));
        if (flag(q, "attitude")) e.attitude++;
        if (flag(q, "basicSkill")) e.basicSkill++;
        if (flag(q, "expensive")) e.expensive++;
        if (flag(q, "express")) e.express++;
        if (flag(q, "trustworthy")) e.trustworthy++;
        if (flag(q, "unworthy")) e.unworthy++;
        c.put("state", 5);
        return ok(c, "感谢您的评价");
    }

    private static boolean flag(JsonObject q, String k) {
        return q.has(k) && !q.get(k).isJsonNull() && q.get(k).getAsBoolean();
    }

    // ================================================================== buddies

    private Reply shake(User me) {
        List<User> candidates = new ArrayList<>();
        for (User o : s.users.values()) if (o != me && !me.buddies.contains(o.id)) candidates.add(o);
        if (candidates.isEmpty()) throw fail("没有摇到人，请稍后再试");
        // prefer somebody not met yet, from the same province
        candidates.sort(Comparator.comparing((User o) -> me.shakeHistory.contains(o.id))
                .thenComparing(o -> !java.util.Objects.equals(o.province, me.province)));
        User o = candidates.get(s.random.nextInt(Math.min(2, candidates.size())));
        me.shakeHistory.remove(o.id);
        me.shakeHistory.add(0, o.id);
        return ok(buddy(me, o));
    }

    private Reply hi(User me, String somebody, String type) {
        User o = s.userById(nz(somebody, ""));
        if (o == null) throw fail("用户不存在");
        if (o == me) throw fail("不能添加自己为好友");
        if (me.buddies.contains(o.id)) throw fail("你们已经是好友了");
        if (type.equals("SHAKE")) o.shakeHiToMe.add(me.id);
        if (me.buddyRequests.remove(o.id) || !o.addBuddyVerify) {
            me.buddies.add(o.id);
            o.buddies.add(me.id);
            return ok("friend", "已添加" + o.name + "为好友");
        }
        o.buddyRequests.add(me.id);
        return ok("request", "好友请求已发送，等待对方验证");
    }

    private Reply approve(User me, String buddyId) {
        User o = s.userById(nz(buddyId, ""));
        if (o == null || !me.buddyRequests.remove(o.id)) throw fail("没有该好友请求");
        me.buddies.add(o.id);
        o.buddies.add(me.id);
        return ok(o.id, "已添加" + o.name + "为好友");
    }

    private Reply comment(User me, String buddyId, String name) {
        User o = s.userById(nz(buddyId, ""));
        if (o == null || !me.buddies.contains(o.id)) throw fail("对方不是你的好友");
        String n = name == null ? "" : name.trim();
        if (n.length() > 20) throw fail("备注最多20个字");
        if (n.isEmpty()) me.buddyComments.remove(o.id);
        else me.buddyComments.put(o.id, n);
        return ok(n.isEmpty() ? o.name : n, "备注已保存");
    }
}
