// Stand-in for the app's backend (stubs/server, backend.BackendServer): family B's API on
// http://api.service-host.example (xUtils, httputils.HttpUtilsHelp). Envelope {code, msg, data}:
// code 200 = success, 401 = logged out (missing or unknown "token" header), 400 = nothing there
// (no favourite majors), 500 = other failure with a message. Every answer is HTTP 200, except the
// raw file of /rest/app/application/paper.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.Fail;
import static backend.BackendServer.m;
import static backend.BackendServer.nz;
import static backend.Seed.round2;

final class FamilyB {
    private final BackendServer s;
    private final Seed seed;
    private final FamilyA a;

    FamilyB(BackendServer s, FamilyA a) {
        this.s = s;
        this.seed = s.seed;
        this.a = a;
    }

    private static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    private static Reply ok(Object data) {
        return new Reply(data, "success");
    }

    private static Reply ok(Object data, String msg) {
        return new Reply(data, msg);
    }

    private static Fail fail(String msg) {
        return new Fail(BackendServer.B_FAILURE, msg);
    }

    Object handle(Req r) {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Object o = route(r);
            if (o instanceof BackendServer.FileReply) return o;
            Reply reply = (Reply) o;
            env.put("code", BackendServer.B_SUCCESS);
            env.put("msg", reply.msg);
            env.put("data", reply.data);
        } catch (Fail f) {
            // checks shared with family A fail with A's code 0: here they are 500
            env.put("code", f.code == BackendServer.A_FAILURE ? BackendServer.B_FAILURE : f.code);
            env.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            System.out.println("family B " + r.path + ": " + e);
            env.put("code", BackendServer.B_FAILURE);
            env.put("msg", "参数格式不正确");
        }
        return s.gson.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private User opt(Req r) {
        return s.userByToken(r.header("token"));
    }

    private User need(Req r) {
        User u = opt(r);
        if (u == null) throw new Fail(BackendServer.B_LOGOUT, "用户已在其他地方登录，请重新登录");
        return u;
    }

    private Object route(Req r) {
        String p = r.path;
        switch (p) {
            case "/rest/app/user/sendsms": {
                String phone = nz(r.p("phone"), "").trim();
                if (!BackendServer.validPhone(phone)) throw fail("手机号码格式不正确");
                s.sendCode("B-LOGIN", phone, 6);
                return ok("", "验证码已发送");
            }
            case "/rest/app/user/login": {
                String phone = nz(r.p("phone"), "").trim();
                if (!BackendServer.validPhone(phone)) throw fail("手机号码格式不正确");
                if (!s.checkCode("B-LOGIN", phone, r.p("sms"))) throw fail("验证码错误或已过期");
                User u = s.userForLogin(phone);
                return ok(m("token", s.newToken(u)), "登录成功");
            }
            case "/rest/app/user/logout":
                s.revokeToken(r.header("token"));
                return ok(null, "已退出登录");
            case "/rest/app/user/info": return ok(userInfo(need(r)));
            case "/rest/app/user/info/update": return infoUpdate(need(r), r.obj());
            case "/rest/app/file/upload": {
                need(r);
                Req.Part file = null;
                for (Req.Part part : r.parts) if (part.fileName != null || file == null) file = part;
                if (file == null || file.data == null || file.data.length == 0) throw fail("请选择文件");
                return ok(s.storeFile(file.data, file.contentType, file.fileName), "上传成功");
            }
            case "/rest/app/common/province/cities": {
                List<Object> out = new ArrayList<>();
                for (Seed.Province pr : seed.provinces) out.add(m("province", pr.name, "cities", String.join(",", pr.cities.keySet())));
                return ok(out);
            }
            case "/rest/app/application/subjects": {
                List<Object> out = new ArrayList<>();
                for (Seed.Province pr : seed.provinces) out.add(m("province", pr.name, "subjects", pr.subjects, "select", pr.select));
                return ok(out);
            }
            case "/rest/app/application/fullmarks": {
                List<Object> out = new ArrayList<>();
                for (Seed.Province pr : seed.provinces) out.add(m("province", pr.name, "fullmark", pr.fullmark));
                return ok(out);
            }
            case "/rest/app/score/rate": return scoreRate(r.obj());
            case "/rest/app/ad/openning": return ok(seed.ads.get("openning"));
            case "/rest/app/ad/banners": return ok(seed.ads.get("banners"));
            // ---------------------------------------------------------- subjects and majors
            case "/rest/app/subject/list": return ok(seed.courseTypes(null));
            case "/rest/app/subject/sublist": {
                String subject = r.p("subject");
                if (subject == null || !seed.courseTypes(null).contains(subject)) throw fail("没有该学科门类");
                return ok(seed.majorTypes(subject));
            }
            case "/rest/app/subject/majors": return subjectMajors(r.obj());
            case "/rest/app/subject/major/colleges": return majorColleges(opt(r), r.p("major_name_id"));
            case "/rest/app/subject/major/info": {
                Seed.Major mj = seed.major(r.p("major_name_id"));
                if (mj == null) throw fail("未找到该专业");
                return ok(m("major_name", mj.name, "major_name_id", mj.name, "intro", mj.intro, "jobs", mj.jobs,
                        "courses", mj.courses, "subject", mj.courseType, "sub_subject", mj.majorType,
                        "video", "http://static.service-host.example/video/major/" + mj.id + ".mp4"));
            }
            case "/rest/app/expert/lists": {
                List<Object> out = new ArrayList<>();
                for (Seed.Expert e : seed.experts) {
                    // family B reads whole years of experience, a whole number of stars and labels split by ","
                    out.add(m("id", e.id, "name", e.name, "price", e.price, "star", (int) Math.round(e.star),
                            "experience", Integer.parseInt(e.experience.replaceAll("\\D", "")),
                            "labels", String.join(",", e.tag.trim().split("[\\s,，]+")), "provinces", e.scope,
                            "sold", e.totalConsult, "avatar", e.avatar));
                }
                return ok(out);
            }
            // ---------------------------------------------------------- colleges
            case "/rest/app/college/info": {
                Seed.College c = college(r.p("college_name_id"));
                return ok(collegeB(c, opt(r), true));
            }
            case "/rest/app/college/info/majors": {
                Seed.College c = college(r.p("college_name"));
                User u = opt(r);
                List<Object> out = new ArrayList<>();
                for (Seed.CMajor cm : c.majors) out.add(majorB(c, cm, u));
                return ok(out);
            }
            case "/rest/app/college/info/trends": return ok(trends(opt(r), college(r.p("college_name")), null));
            case "/rest/app/college/major/trends": {
                Seed.College c = college(r.p("college_name"));
                Seed.Major mj = seed.major(r.p("major_name"));
                Seed.CMajor cm = mj == null ? null : c.major(mj.id);
                if (cm == null) throw fail("该院校没有此专业");
                return ok(trends(opt(r), c, cm));
            }
            case "/rest/app/college/compare": {
                String ids = nz(r.p("college_name_id"), "");
                List<Object> out = new ArrayList<>();
                Set<String> names = new LinkedHashSet<>();
                for (String x : ids.split(",")) if (!x.trim().isEmpty()) names.add(x.trim());
                if (names.isEmpty()) throw fail("请选择要对比的院校");
                if (names.size() > 5) throw fail("最多对比5所院校");
                for (String n : names) out.add(collegeB(college(n), opt(r), true));
                return ok(out);
            }
            case "/rest/app/college/plans": return plans(opt(r), r.obj());
            case "/rest/app/college/recommends": return recommends(need(r), r.obj());
            case "/rest/app/college/enrolls": return enrolls(need(r), r.obj());
            case "/rest/app/college/search": return search(nz(r.p("keyword"), "").trim());
            // ---------------------------------------------------------- favourites
            case "/rest/app/user/favorite/update": return favoriteUpdate(need(r), r.obj());
            case "/rest/app/user/favorite/colleges": {
                User u = need(r);
                List<Object> out = new ArrayList<>();
                for (String id : u.favorites) {
                    Seed.College c = seed.college(id);
                    if (c != null) out.add(collegeB(c, u, false));
                }
                return ok(out);
            }
            case "/rest/app/user/favorite/majors": {
                User u = need(r);
                List<Object> out = new ArrayList<>();
                for (String n : u.favoriteMajorNames) {
                    Seed.Major mj = seed.major(n);
                    if (mj != null) out.add(m("major_id", mj.id, "major_name", mj.name, "major_name_id", mj.name,
                            "subject", mj.courseType, "sub_subject", mj.majorType, "grade", mj.level,
                            "colleges", seed.collegeCount(mj.id), "logo", mj.name));
                }
                if (out.isEmpty()) throw new Fail(BackendServer.B_EMPTY, "暂无收藏的专业");
                return ok(out);
            }
            case "/rest/app/user/favorite/experts": {
                User u = need(r);
                List<String> out = new ArrayList<>();
                for (long id : u.favoriteExperts) if (seed.expert(id) != null) out.add(seed.expert(id).name);
                return ok(out);
            }
            // ---------------------------------------------------------- applications
            case "/rest/app/application/plans/batches": return plansBatches(opt(r), r.obj());
            case "/rest/app/application/info": return applicationInfo(need(r), r.p("batch"));
            case "/rest/app/application/update": return applicationUpdate(need(r), r.obj());
            case "/rest/app/application/ai": return applicationAi(need(r), r.obj());
            case "/rest/app/application/share": return ok(a.shareToken(need(r)));
            case "/rest/app/application/paper": return paper(need(r));
            default:
                throw fail("接口不存在: " + p);
        }
    }

    // ================================================================== helpers

    private Seed.College college(String nameOrId) {
        Seed.College c = seed.college(nameOrId);
        if (c == null) throw fail("未找到该院校");
        return c;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<String> list(String commaJoined) {
        List<String> out = new ArrayList<>();
        if (commaJoined == null) return out;
        for (String x : commaJoined.split("[,，]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static String avatarPath(String avatar) {
        if (avatar == null) return null;
        if (avatar.startsWith("http")) {
            int i = avatar.indexOf('/', avatar.indexOf("//") + 2);
            return i < 0 ? "/" : avatar.substring(i);
        }
        return avatar;
    }

    private Map<String, Object> userInfo(User u) {
        return m("user_id", Integer.parseInt(u.id), "phone", u.phone, "nickname", u.name, "avatar", avatarPath(u.avatar),
                "province", u.province, "city", u.city, "subjects", u.course == null ? "" : u.course.replace(" ", ","),
                "cee_score", u.scoreTotal(), "cee_rate", seed.rateOf(u), "cee_rank", seed.rankOf(u),
                "cee_year", u.year, "im_id", u.imAccid, "im_token", u.imToken, "vip_type", u.vip ? Math.max(1, u.vipType) : 0);
    }

    private Reply infoUpdate(User u, JsonObject q) {
        if (q.size() == 0) throw fail("没有要修改的内容");
        if (q.has("province") || q.has("score") || q.has("subjects")) {
            Seed.Province p = seed.province(str(q, "province") != null ? str(q, "province") : u.province);
            if (p == null) throw fail("暂不支持该省份");
            String subjects = str(q, "subjects") != null ? str(q, "subjects") : u.course;
            String course = subjects == null ? null : FamilyA.checkCourse(subjects, p);
            int score = str(q, "score") != null ? (int) Math.round(Double.parseDouble(str(q, "score"))) : u.baseScore;
            if (score <= 0 || score > p.fullmark) throw fail("高考成绩应在1到" + p.fullmark + "之间");
            u.province = p.name;
            u.course = course;
            u.baseScore = score;
        }
        if (q.has("cee_year")) {
            int y = Integer.parseInt(str(q, "cee_year"));
            if (y < 2000 || y > 2100) throw fail("高考年份不正确");
            u.year = y;
        }
        if (q.has("city")) u.city = str(q, "city");
        if (q.has("rank")) {
            int rank = Integer.parseInt(str(q, "rank"));
            if (rank <= 0) throw fail("位次应大于0");
            u.ownRank = rank;
        } else if (q.has("score")) {
            u.ownRank = 0;
        }
        if (q.has("avatar")) {
            String av = nz(str(q, "avatar"), "");
            if (av.isEmpty()) throw fail("头像地址为空");
            u.avatar = av;
        }
        if (q.has("nickname")) {
            String n = nz(str(q, "nickname"), "").trim();
            if (n.isEmpty() || n.length() > 20) throw fail("昵称长度应为1到20个字");
            u.name = n;
        }
        return ok(m("token", s.newToken(u)), "保存成功");
    }

    private Reply scoreRate(JsonObject q) {
        Seed.Province p = seed.province(str(q, "province"));
        if (p == null) throw fail("暂不支持该省份");
        int score = (int) Math.round(Double.parseDouble(nz(str(q, "score"), "0")));
        if (score <= 0 || score > p.fullmark) throw fail("分数应在1到" + p.fullmark + "之间");
        String subjects = nz(str(q, "subjects"), "");
        Seed.Table t = p.table(subjects.equals("六选三") ? null : subjects);
        List<Object> out = new ArrayList<>();
        out.add(m("province", p.name, "score", score, "rank", t.rank(score), "rate", t.rate(score),
                "year", str(q, "year"), "total", t.total));
        return ok(out);
    }

    private Seed.Table table(User u) {
        return seed.provinceOf(u).table(u == null ? null : u.course);
    }

    private Map<String, Object> majorB(Seed.College c, Seed.CMajor cm, User u) {
        Seed.Major mj = seed.major(cm.id);
        Seed.Table t = table(u);
        return m("major_id", c.id + "-" + cm.id, "major_name", mj.name, "major_name_id", mj.name, "subject", mj.courseType,
                "sub_subject", mj.majorType, "selected", chooseCourses(mj), "fee", String.valueOf(cm.fee), "grade", mj.level,
                "plan_enrols", String.valueOf(cm.plan), "rate_min5", String.valueOf(c.majorMin(cm)),
                "rate_avg5", String.valueOf(c.majorAvg(cm)), "rank_min5", String.valueOf(t.rankForRate(c.majorMin(cm))),
                "rank_avg5", String.valueOf(t.rankForRate(c.majorAvg(cm))), "major_comments", mj.intro, "code", mj.id,
                "batch", c.batch, "year", Seed.currentYear() - 1, "logo", mj.name, "languages", "英语",
                "isFavorite", u != null && u.favoriteMajorNames.contains(mj.name));
    }

    private static String chooseCourses(Seed.Major mj) {
        return mj.courseType.equals("工学") || mj.courseType.equals("理学") || mj.courseType.equals("医学") ? "物理" : "不限";
    }

    private List<Object> powers(Seed.College c) {
        List<Object> out = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        for (Seed.CMajor cm : c.majors) types.add(seed.major(cm.id).courseType);
        for (String ct : types) {
            List<Double> all = new ArrayList<>();
            double mine = 0;
            for (Seed.College o : seed.colleges) {
                double best = -1;
                for (Seed.CMajor cm : o.majors) if (seed.major(cm.id).courseType.equals(ct)) best = Math.max(best, o.majorAvg(cm));
                if (best >= 0) all.add(best);
                if (o == c) mine = best;
            }
            int rank = 1;
            for (double x : all) if (x > mine) rank++;
            double f = rank / (double) all.size();
            out.add(m("subject", ct, "grade", f <= 0.1 ? "A+" : f <= 0.3 ? "A" : f <= 0.6 ? "B" : "C", "rank", rank, "colleges", all.size()));
        }
        return out;
    }

    private Map<String, Object> collegeB(Seed.College c, User u, boolean full) {
        Seed.Table t = table(u);
        int plan = 0;
        for (Seed.CMajor cm : c.majors) plan += cm.plan;
        Map<String, Object> o = m("college_id", c.id, "college_name", c.name, "college_name_id", c.name, "name", c.name,
                "code", String.format("1%04d", Integer.parseInt(c.id)), "group_code", c.groupCode, "logo", c.name, "cover", c.name,
                "province", c.province, "city", c.city, "sort", c.letter, "labels", String.join("#", c.labels),
                "label", String.join(" ", c.labels), "rate_min5", String.valueOf(c.minRate), "rate_avg5", String.valueOf(c.avgRate),
                "rank_min5", String.valueOf(t.rankForRate(c.minRate)), "rank_avg5", String.valueOf(t.rankForRate(c.avgRate)),
                "plan_rules", "不限", "plan_enrols", plan, "selected", "不限", "batch", u != null && u.favoriteBatch.containsKey(c.id) && !full
                        ? u.favoriteBatch.get(c.id) : c.batch,
                "collegetype", c.type, "administration", c.administration, "belongs", c.administration,
                "twooneone", c.labels.contains("211") ? "211" : "", "nineeightfive", c.labels.contains("985") ? "985" : "",
                "first_class", c.labels.contains("双一流") ? "是" : "否", "reputation", c.reputation, "salary", c.salary,
                "city_potential", c.city_potential, "enrol_rules", c.submitRule, "major_diff", c.majorDiff, "nature", c.nature,
                "slogan", c.slogan, "isFavorite", u != null && u.favorites.contains(c.id));
        if (full) {
            o.put("college_notes", c.name + "按" + c.submitRule + "录取，" + c.majorDiff + "，招生计划" + plan + "人。");
            o.put("enrol_comments", o.get("college_notes"));
            o.put("video", "http://static.service-host.example/video/college/" + c.id + ".mp4");
            o.put("powers", powers(c));
        }
        return o;
    }

    private List<Object> trends(User u, Seed.College c, Seed.CMajor cm) {
        Seed.Table t = table(u);
        String key = c.id + (cm == null ? "" : "-" + cm.id);
        double min = cm == null ? c.minRate : c.majorMin(cm), avg = cm == null ? c.avgRate : c.majorAvg(cm);
        double max = Math.min(99.99, avg + (avg - min));
        List<Integer> years = Seed.years(5);
        double sMin = 0, sAvg = 0, sMax = 0;
        for (int y : years) {
            sMin += Seed.yearRate(key + "min", min, y);
            sAvg += Math.max(Seed.yearRate(key + "min", min, y), Seed.yearRate(key + "avg", avg, y));
            sMax += Seed.yearRate(key + "max", max, y);
        }
        double min5 = round2(sMin / 5), avg5 = round2(sAvg / 5), max5 = round2(sMax / 5);
        String subjects = u == null || u.course == null ? seed.provinceOf(u).tableName(null) : u.course.replace(" ", ",");
        List<Object> out = new ArrayList<>();
        for (int y : years) {
            double rMin = Seed.yearRate(key + "min", min, y), rAvg = Math.max(rMin, Seed.yearRate(key + "avg", avg, y)),
                    rMax = Math.max(rAvg, Seed.yearRate(key + "max", max, y));
            out.add(m("year", String.valueOf(y), "subjects", subjects, "batch", c.batch,
                    "score_min", t.scoreForRate(rMin), "score_avg", t.scoreForRate(rAvg), "score_max", t.scoreForRate(rMax),
                    "rate_min", rMin, "rate_avg", rAvg, "rate_max", rMax,
                    "rank_min", t.rankForRate(rMin), "rank_avg", t.rankForRate(rAvg), "rank_max", t.rankForRate(rMax),
                    "score_min5", t.scoreForRate(min5), "score_avg5", t.scoreForRate(avg5), "score_max5", t.scoreForRate(max5),
                    "rate_min5", min5, "rate_avg5", avg5, "rate_max5", max5,
                    "rank_min5", t.rankForRate(min5), "rank_avg5", t.rankForRate(avg5), "rank_max5", t.rankForRate(max5)));
        }
        return out;
    }

    private Reply subjectMajors(JsonObject q) {
        String subject = str(q, "subject"), sub = str(q, "sub_subject");
        boolean ug = q.has("undergraduate") && q.get("undergraduate").getAsBoolean();
        boolean sp = q.has("specialty") && q.get("specialty").getAsBoolean();
        List<Object> out = new ArrayList<>();
        for (Seed.Major mj : seed.majors) {
            if (subject != null && !subject.isEmpty() && !mj.courseType.equals(subject)) continue;
            if (sub != null && !sub.isEmpty() && !mj.majorType.equals(sub)) continue;
            boolean benke = mj.level.equals("本科");
            if ((ug || sp) && !((ug && benke) || (sp && !benke))) continue;
            out.add(m("name_id", mj.name, "name", mj.name, "subject", mj.courseType, "sub_subject", mj.majorType,
                    "grade", mj.level, "colleges", seed.collegeCount(mj.id)));
        }
        return ok(out);
    }

    private Reply majorColleges(User u, String name) {
        Seed.Major mj = seed.major(name);
        if (mj == null) throw fail("未找到该专业");
        List<Object[]> rows = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            Seed.CMajor cm = c.major(mj.id);
            if (cm != null) rows.add(new Object[]{c, cm});
        }
        rows.sort((x, y) -> Double.compare(((Seed.College) y[0]).majorAvg((Seed.CMajor) y[1]), ((Seed.College) x[0]).majorAvg((Seed.CMajor) x[1])));
        List<Object> out = new ArrayList<>();
        int rank = 0;
        for (Object[] row : rows) {
            Seed.College c = (Seed.College) row[0];
            Seed.CMajor cm = (Seed.CMajor) row[1];
            // the published grade of the college in this major, by its place among the colleges that offer it
            double f = ++rank / (double) rows.size();
            out.add(m("college_id", Integer.parseInt(c.id), "college_name", c.name, "college_name_id", c.name, "logo", c.name,
                    "batch", c.batch, "province", c.province, "major_avg5", c.majorAvg(cm), "major_min5", c.majorMin(cm),
                    "grade", f <= 0.1 ? "A+" : f <= 0.3 ? "A" : f <= 0.6 ? "B" : "C", "grade_rank", String.valueOf(rank),
                    "group_code", c.groupCode));
        }
        return ok(out);
    }

    private static final Set<String> NOT_FILTERS = new LinkedHashSet<>(Arrays.asList("batches", "rates", "selects", "batch", "page"));

    /** Whether a college has a value among the given ones in any of its attributes or majors. */
    private boolean matches(Seed.College c, List<String> values) {
        for (String v : values) {
            if (v.equals(c.province) || v.equals(c.city) || v.equals(c.type) || v.equals(c.level) || c.labels.contains(v)
                    || v.equals(c.nature) || v.equals(c.name)) return true;
            for (Seed.CMajor cm : c.majors) {
                Seed.Major mj = seed.major(cm.id);
                if (v.equals(mj.name) || v.equals(mj.majorType) || v.equals(mj.courseType)) return true;
            }
        }
        return false;
    }

    private List<Seed.College> filterColleges(JsonObject q) {
        List<String> batches = list(str(q, "batches"));
        if (batches.isEmpty()) batches = list(str(q, "batch"));
        List<String> rates = list(str(q, "rates"));
        double lo = 0, hi = 100;
        if (rates.size() == 2) {
            lo = Math.min(Double.parseDouble(rates.get(0)), Double.parseDouble(rates.get(1)));
            hi = Math.max(Double.parseDouble(rates.get(0)), Double.parseDouble(rates.get(1)));
        }
        List<Seed.College> out = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            if (!batches.isEmpty() && !batches.contains(c.batch)) continue;
            if (c.avgRate < lo || c.minRate > hi) continue;
            boolean ok = true;
            for (String k : q.keySet()) {
                if (NOT_FILTERS.contains(k)) continue;
                List<String> values = list(str(q, k));
                if (!values.isEmpty() && !matches(c, values)) ok = false;
            }
            if (ok) out.add(c);
        }
        out.sort((x, y) -> Double.compare(y.avgRate, x.avgRate));
        return out;
    }

    private Reply plans(User u, JsonObject q) {
        List<Object> out = new ArrayList<>();
        // no majors: a college picked from the plan starts with none chosen (AddSchoolSubjectActivity)
        for (Seed.College c : filterColleges(q)) out.add(collegeB(c, u, false));
        return ok(out);
    }

    private Reply recommends(User u, JsonObject q) {
        double my = seed.rateOf(u);
        if (my <= 0) throw fail("请先设置高考成绩");
        int wc = intOf(q, "college"), wm = intOf(q, "major"), wcity = intOf(q, "city"), ws = intOf(q, "salary"), wt = intOf(q, "trip");
        String from = nz(str(q, "city_from"), nz(u.province, ""));
        List<Object[]> rows = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            for (Seed.CMajor cm : c.majors) {
                if (c.majorMin(cm) - my > 2) continue; // out of reach
                double weight = wc * num(c.reputation) + wm * Math.min(100, 80 + cm.d * 10) + wcity * num(c.city_potential)
                        + ws * num(c.salary) + wt * (from.contains(c.province) || from.contains(c.city) ? 100 : 40);
                rows.add(new Object[]{c, cm, weight});
            }
        }
        rows.sort((x, y) -> Double.compare((double) y[2], (double) x[2]));
        List<Object> out = new ArrayList<>();
        for (Object[] row : rows.subList(0, Math.min(20, rows.size()))) {
            Seed.College c = (Seed.College) row[0];
            Seed.CMajor cm = (Seed.CMajor) row[1];
            out.add(m("batch", c.batch, "college_id", Integer.parseInt(c.id), "college_name", c.name, "college_logo", c.name,
                    "major_id", Integer.parseInt(cm.id), "major_name", seed.major(cm.id).name, "major_rate_avg5", c.majorAvg(cm),
                    "major_rate_min5", c.majorMin(cm), "group_code", c.groupCode, "weight", round2((double) row[2] / 100), "cee_rate", my));
        }
        return ok(out);
    }

    private static int intOf(JsonObject q, String k) {
        return q.has(k) && !q.get(k).isJsonNull() ? q.get(k).getAsInt() : 50;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 50;
        }
    }

    private Reply enrolls(User u, JsonObject q) {
        List<String> batches = list(str(q, "type") != null ? str(q, "type") : str(q, "batch"));
        String sort = nz(str(q, "province") != null ? str(q, "province") : str(q, "sort"), "rate");
        int year = Integer.parseInt(nz(str(q, "year"), String.valueOf(Seed.currentYear() - 1)));
        for (String b : batches) if (seed.batch(b) == null) throw fail("没有该批次");
        Seed.Table t = table(u);
        double my = seed.rateOf(u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Seed.College c : seed.colleges) {
            if (!batches.isEmpty() && !batches.contains(c.batch)) continue;
            for (Seed.CMajor cm : c.majors) {
                String key = c.id + "-" + cm.id;
                double rMin = Seed.yearRate(key + "min", c.majorMin(cm), year);
                double rAvg = Math.max(rMin, Seed.yearRate(key + "avg", c.majorAvg(cm), year));
                out.add(m("college_name", c.name, "major_name", seed.major(cm.id).name, "batch", c.batch, "group_code", c.groupCode,
                        "year", String.valueOf(year), "major_rate_min5", rMin, "major_rate_avg5", rAvg, "cee_rate", my,
                        "score_min", t.scoreForRate(rMin), "rank_min", t.rankForRate(rMin)));
            }
        }
        // those admitted with a score, rank or percentile nearest the user's come first
        int myScore = t.scoreForRate(my), myRank = t.rankForRate(my);
        if (sort.equals("score")) out.sort((x, y) -> Integer.compare(Math.abs((int) x.get("score_min") - myScore), Math.abs((int) y.get("score_min") - myScore)));
        else if (sort.equals("rank")) out.sort((x, y) -> Integer.compare(Math.abs((int) x.get("rank_min") - myRank), Math.abs((int) y.get("rank_min") - myRank)));
        else out.sort((x, y) -> Double.compare(Math.abs((double) x.get("major_rate_min5") - my), Math.abs((double) y.get("major_rate_min5") - my)));
        return ok(out);
    }

    private Reply search(String k) {
        List<Object> colleges = new ArrayList<>(), majors = new ArrayList<>();
        if (!k.isEmpty()) {
            for (Seed.College c : seed.colleges) {
                if (c.name.contains(k) || c.city.equals(k) || c.province.equals(k)) {
                    // one entry per subject requirement among the college's majors
                    Set<String> selected = new LinkedHashSet<>();
                    for (Seed.CMajor cm : c.majors) selected.add(chooseCourses(seed.major(cm.id)));
                    for (String sel : selected) {
                        colleges.add(m("college_name", c.name, "college_name_id", c.name, "group_code", c.groupCode,
                                "code", String.format("1%04d", Integer.parseInt(c.id)), "selected", sel, "batch", c.batch));
                    }
                }
            }
            for (Seed.Major mj : seed.majors) {
                if (mj.name.contains(k) || mj.majorType.contains(k)) {
                    majors.add(m("major_name", mj.name, "major_name_id", mj.name, "subject", mj.courseType, "sub_subject", mj.majorType));
                }
            }
        }
        return ok(m("colleges", colleges, "majors", majors));
    }

    private Reply favoriteUpdate(User u, JsonObject q) {
        String action = nz(str(q, "action"), "");
        boolean add = action.equals("add") || action.equals("create");
        if (!add && !action.equals("delete") && !action.equals("remove")) throw fail("action 应为 add 或 delete");
        if (q.has("colleges")) {
            List<String> names = list(str(q, "colleges"));
            if (names.isEmpty()) throw fail("请选择院校");
            String batch = str(q, "batch");
            if (add && batch != null && !batch.isEmpty() && seed.batch(batch) == null) throw fail("没有该批次");
            List<Seed.College> cs = new ArrayList<>();
            for (String n : names) cs.add(college(n));
            for (Seed.College c : cs) {
                if (add) {
                    u.favorites.add(c.id);
                    u.favoriteBatch.put(c.id, batch == null || batch.isEmpty() ? c.batch : batch);
                } else {
                    u.favorites.remove(c.id);
                    u.favoriteBatch.remove(c.id);
                }
            }
        } else if (q.has("majors")) {
            List<String> names = list(str(q, "majors"));
            if (names.isEmpty()) throw fail("请选择专业");
            List<Seed.Major> ms = new ArrayList<>();
            for (String n : names) {
                Seed.Major mj = seed.major(n);
                if (mj == null) throw fail("未找到专业：" + n);
                ms.add(mj);
            }
            for (Seed.Major mj : ms) {
                if (add) u.favoriteMajorNames.add(mj.name);
                else u.favoriteMajorNames.remove(mj.name);
            }
        } else {
            throw fail("请选择要收藏的院校或专业");
        }
        return ok(add ? "add" : "delete", add ? "收藏成功" : "已取消收藏");
    }

    private Reply plansBatches(User u, JsonObject q) {
        String provName = null;
        for (String k : new String[]{"province", "batch"}) if (seed.province(str(q, k)) != null) provName = str(q, k);
        Seed.Province p = provName != null ? seed.province(provName) : seed.provinceOf(u);
        String subject = nz(str(q, "subject"), u == null ? null : u.course);
        String course = subject == null || subject.equals("六选三") ? null : subject;
        List<Object> out = new ArrayList<>();
        for (Seed.Batch b : seed.batches) {
            out.add(m("batch", b.batch, "majors", b.fillMajorCount, "colleges", b.fillCollegeCount,
                    "score_line", seed.batchLine(p, course, b), "province", p.name, "subject", subject,
                    "year", str(q, "year"), "state", u == null ? b.state : a.state(u, b)));
        }
        return ok(out);
    }

    private Reply applicationInfo(User u, String batch) {
        List<Object> out = new ArrayList<>();
        for (Seed.Batch b : seed.batches) {
            if (batch != null && !batch.isEmpty() && !batch.equals(b.batch)) continue;
            List<Object> cols = new ArrayList<>();
            for (User.WishEntry w : u.wishes.getOrDefault(b.batch, new ArrayList<>())) {
                Seed.College c = seed.college(w.collegeId);
                if (c == null) continue;
                Map<String, Object> o = collegeB(c, u, false);
                List<Object> majors = new ArrayList<>();
                for (String id : w.majorIds) {
                    Object[] cm = seed.collegeMajor(id);
                    if (cm != null) majors.add(majorB(c, (Seed.CMajor) cm[1], u));
                }
                o.put("majors", majors);
                o.put("adjustable", w.allowAdjust);
                cols.add(o);
            }
            if (batch != null && !batch.isEmpty() || !cols.isEmpty()) out.add(m("batch", b.batch, "colleges", cols));
        }
        if (batch != null && !batch.isEmpty() && out.isEmpty()) throw fail("没有该批次");
        return ok(out);
    }

    private void checkEditable(User u, Seed.Batch b) {
        String st = a.state(u, b);
        if (st.equals("TEST")) return;
        if (st.equals("OPENED") && u.realNameAuthCode.equals("AUTH_SUCCESS")) return;
        throw fail(st.equals("OPENED") ? "实名认证后才可填报志愿" : b.batch + "当前不可修改");
    }

    private Reply applicationUpdate(User u, JsonObject q) {
        Seed.Batch b = seed.batch(str(q, "batch"));
        if (b == null) throw fail("没有该批次");
        checkEditable(u, b);
        List<User.WishEntry> list = new ArrayList<>();
        JsonElement cols = q.get("colleges");
        if (cols != null && cols.isJsonArray()) {
            for (JsonElement e : cols.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                List<String> ids = list(str(o, "college_major"));
                if (ids.isEmpty()) throw fail("每所院校至少选择一个专业");
                String collegeId = null;
                List<String> majorIds = new ArrayList<>();
                for (String id : ids) {
                    Object[] cm = seed.collegeMajor(id);
                    if (cm == null) throw fail("专业不存在：" + id);
                    Seed.College c = (Seed.College) cm[0];
                    if (collegeId != null && !collegeId.equals(c.id)) throw fail("同一志愿的专业须属于同一院校");
                    if (!c.batch.equals(b.batch)) throw fail(c.name + "不在" + b.batch + "招生");
                    collegeId = c.id;
                    String mid = c.id + "-" + ((Seed.CMajor) cm[1]).id;
                    if (!majorIds.contains(mid)) majorIds.add(mid);
                }
                for (User.WishEntry w : list) if (w.collegeId.equals(collegeId)) throw fail(seed.college(collegeId).name + "重复填报");
                if (majorIds.size() > b.fillMajorCount) throw fail("每所院校最多填报" + b.fillMajorCount + "个专业");
                boolean adjustable = o.has("adjustable") && !o.get("adjustable").isJsonNull() && o.get("adjustable").getAsBoolean();
                list.add(new User.WishEntry(collegeId, adjustable, majorIds));
            }
        }
        if (list.size() > b.fillCollegeCount) throw fail(b.batch + "最多填报" + b.fillCollegeCount + "所院校");
        u.wishes.put(b.batch, list);
        return ok(String.valueOf(list.size()), "志愿已保存");
    }

    private Reply applicationAi(User u, JsonObject q) {
        if (seed.rateOf(u) <= 0) throw fail("请先设置高考成绩");
        List<String> batches = list(str(q, "batches"));
        if (batches.isEmpty()) batches.add(seed.batchFor(u).batch);
        List<Seed.College> candidates = filterColleges(withoutBatches(q));
        StringBuilder done = new StringBuilder();
        String closed = null;
        for (String name : batches) {
            Seed.Batch b = seed.batch(name);
            if (b == null) throw fail("没有该批次：" + name);
            try {
                checkEditable(u, b);
            } catch (Fail f) {
                // the app sends every batch: those that can't be changed now are left as they are
                closed = f.getMessage();
                continue;
            }
            List<User.WishEntry> list = a.autoFill(u, b, candidates);
            if (list.isEmpty()) continue;
            u.wishes.put(b.batch, list);
            done.append(done.length() == 0 ? "" : "、").append(b.batch).append(list.size()).append("所");
        }
        if (done.length() == 0) throw fail(closed != null && batches.size() == 1 ? closed : "没有符合条件的院校，请调整筛选条件");
        return ok(done.toString(), "已生成志愿表：" + done);
    }

    private static JsonObject withoutBatches(JsonObject q) {
        JsonObject c = q.deepCopy();
        c.remove("batches");
        c.remove("batch");
        return c;
    }

    // ------------------------------------------------------------------ the paper as a small .xlsx

    private Object paper(User u) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("批次", "序号", "院校", "专业", "服从调剂"));
        for (Map.Entry<String, List<User.WishEntry>> e : u.wishes.entrySet()) {
            int i = 0;
            for (User.WishEntry w : e.getValue()) {
                Seed.College c = seed.college(w.collegeId);
                List<String> names = new ArrayList<>();
                for (String id : w.majorIds) {
                    Object[] cm = seed.collegeMajor(id);
                    if (cm != null) names.add(((Seed.Major) cm[2]).name);
                }
                rows.add(Arrays.asList(e.getKey(), String.valueOf(++i), c == null ? w.collegeId : c.name,
                        String.join("、", names), w.allowAdjust ? "是" : "否"));
            }
        }
        if (rows.size() == 1) throw fail("还没有填报志愿");
        return new BackendServer.FileReply(xlsx(rows), "application/vnd.ms-excel", "application.xlsx");
    }

    static byte[] xlsx(List<List<String>> rows) {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (int r = 0; r < rows.size(); r++) {
            sheet.append("<row r=\"").append(r + 1).append("\">");
            for (int c = 0; c < rows.get(r).size(); c++) {
                sheet.append("<c r=\"").append((char) ('A' + c)).append(r + 1).append("\" t=\"inlineStr\"><is><t>")
                        .append(BackendServer.esc(rows.get(r).get(c))).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        Map<String, String> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                + "</Types>");
        parts.put("_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"xl/workbook.xml\"/>"
                + "</Relationships>");
        parts.put("xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" "
                + "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
                + "<sheets><sheet name=\"志愿表\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
        parts.put("xl/_rels/workbook.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/>"
                + "</Relationships>");
        parts.put("xl/worksheets/sheet1.xml", sheet.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> e : parts.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
