// Stand-in for the app's backend (stubs/server, backend.BackendServer): the seed data read from
// stubs/server/data (or -Dbackend.data=<dir>) and the computations on it: score tables, ranks,
// percentiles, batch lines, admission colours, yearly trends, dictionaries.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Seed {
    static final class Table {
        int total;
        int[][] points; // [score, students scoring at least that], scores descending

        /** Students with a score of at least s (linear between the seeded points). */
        double atLeast(double s) {
            if (s > points[0][0]) return 0;
            for (int i = 0; i < points.length - 1; i++) {
                int hi = points[i][0], lo = points[i + 1][0];
                if (s <= hi && s >= lo) {
                    double f = hi == lo ? 0 : (hi - s) / (double) (hi - lo);
                    return points[i][1] + f * (points[i + 1][1] - points[i][1]);
                }
            }
            return total;
        }

        int rank(int score) {
            return (int) Math.round(atLeast(score + 1)) + 1;
        }

        /** Share of students (percent) scoring below the given score. */
        double rate(double score) {
            return round2((total - atLeast(score)) * 100.0 / total);
        }

        /** Lowest score whose rate reaches the given percentile. */
        int scoreForRate(double rate) {
            int lo = 0, hi = points[0][0];
            while (lo < hi) {
                int mid = (lo + hi) / 2;
                if (rate(mid) >= rate) hi = mid;
                else lo = mid + 1;
            }
            return lo;
        }

        int rankForRate(double rate) {
            return Math.max(1, (int) Math.round(total * (100 - rate) / 100.0));
        }
    }

    static final class Province {
        String code, name, subjects;
        int fullmark, select;
        LinkedHashMap<String, List<String>> cities;
        LinkedHashMap<String, Table> scores;

        /** The score table for a subject string: 文科, 理科, else the new-exam table (综合). */
        Table table(String course) {
            if (course != null) {
                if (course.contains("文科") && scores.containsKey("文科")) return scores.get("文科");
                if (course.contains("理科") && scores.containsKey("理科")) return scores.get("理科");
            }
            if (scores.containsKey("综合")) return scores.get("综合");
            return scores.values().iterator().next();
        }

        String tableName(String course) {
            for (Map.Entry<String, Table> e : scores.entrySet()) if (e.getValue() == table(course)) return e.getKey();
            return "综合";
        }
    }

    static final class Batch {
        String batch, state, beginTime, endTime;
        double lineRate;
        int fillCollegeCount, fillMajorCount;
    }

    static final class CMajor {
        String id;
        double d;
        int fee, plan;
    }

    static final class College {
        String id, name, letter, province, city, type, level, nature, administration, reputation, salary,
                city_potential, slogan, batch, groupCode, submitRule, majorDiff;
        List<String> labels = new ArrayList<>();
        double minRate, avgRate;
        List<CMajor> majors = new ArrayList<>();

        String pic() {
            return "http://static.appvendor.example/college/" + id + ".png";
        }

        CMajor major(String majorId) {
            for (CMajor m : majors) if (m.id.equals(majorId)) return m;
            return null;
        }

        double majorAvg(CMajor m) {
            return Math.min(99.99, round2(avgRate + m.d));
        }

        double majorMin(CMajor m) {
            return Math.min(99.98, round2(minRate + m.d));
        }

        double maxRate() {
            return Math.min(99.99, round2(avgRate + (avgRate - minRate)));
        }
    }

    static final class Major {
        String id, name, courseType, majorType, level, intro, jobs, courses;
        int years;

        String icon() {
            return "http://static.appvendor.example/major/" + id + ".png";
        }
    }

    static final class Expert {
        long id;
        String name, phone, province, city, avatar, experience, scope, tag, introduce, imAccid;
        boolean gold;
        int price;
        double star;
        List<Map<String, Object>> cases = new ArrayList<>();
        // counters grown by the users' evaluations and views
        int view, totalConsult, totalEvaluate, good, attitude, basicSkill, expensive, express, trustworthy, unworthy;
    }

    final Gson gson = new Gson();
    final File dir;
    final List<Province> provinces;
    final List<Batch> batches;
    final List<Map<String, Object>> scoreAddItems;
    final List<String> examNames, clazzNames;
    final List<College> colleges;
    final List<Major> majors;
    final List<Expert> experts;
    final JsonObject ads;
    final List<Map<String, Object>> news;
    final List<Map<String, Object>> seedUsers;
    final JsonObject apkVersions;

    Seed(File dir) {
        this.dir = dir;
        JsonObject p = read("provinces.json");
        provinces = gson.fromJson(p.get("provinces"), new TypeToken<List<Province>>() {}.getType());
        batches = gson.fromJson(p.get("batches"), new TypeToken<List<Batch>>() {}.getType());
        scoreAddItems = gson.fromJson(p.get("scoreAddItems"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        examNames = gson.fromJson(p.get("examNames"), new TypeToken<List<String>>() {}.getType());
        clazzNames = gson.fromJson(p.get("clazzNames"), new TypeToken<List<String>>() {}.getType());
        colleges = gson.fromJson(read("colleges.json").get("colleges"), new TypeToken<List<College>>() {}.getType());
        majors = gson.fromJson(read("majors.json").get("majors"), new TypeToken<List<Major>>() {}.getType());
        experts = gson.fromJson(read("experts.json").get("experts"), new TypeToken<List<Expert>>() {}.getType());
        ads = read("ads.json");
        news = gson.fromJson(read("news.json").get("news"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        seedUsers = gson.fromJson(read("users.json").get("users"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        apkVersions = read("apk_versions.json");
        for (College c : colleges) {
            if (c.letter == null) c.letter = "#";
        }
    }

    /** The data folder: -Dbackend.data, else stubs/server/data under the working directory or a parent. */
    static File findDir() {
        String prop = System.getProperty("backend.data");
        if (prop != null && !prop.isEmpty()) return new File(prop);
        File cwd = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = cwd; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (new File(f, "colleges.json").isFile()) return f;
            f = new File(d, "data");
            if (new File(f, "colleges.json").isFile() && d.getName().equals("server")) return f;
        }
        throw new IllegalStateException("backend seed data not found: set -Dbackend.data=<dir> or run from the project (stubs/server/data)");
    }

    private JsonObject read(String name) {
        File f = new File(dir, name);
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            // lenient parsing: the files start with // comments
            JsonElement e = JsonParser.parseReader(r);
            return e.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    // ---------------------------------------------------------------- look-ups

    Province province(String name) {
        if (name == null) return null;
        String n = name.replace("省", "").replace("市", "").trim();
        for (Province p : provinces) if (p.name.equals(n) || p.code.equals(n)) return p;
        return null;
    }

    Batch batch(String name) {
        if (name == null) return null;
        for (Batch b : batches) if (b.batch.equals(name)) return b;
        return null;
    }

    College college(String idOrName) {
        if (idOrName == null) return null;
        String s = idOrName.trim();
        int colon = s.indexOf(':');
        if (colon > 0) s = s.substring(0, colon);
        for (College c : colleges) if (c.id.equals(s) || c.name.equals(s)) return c;
        return null;
    }

    Major major(String idOrName) {
        if (idOrName == null) return null;
        String s = idOrName.trim();
        int paren = s.indexOf('(');
        if (paren > 0) s = s.substring(0, paren);
        for (Major m : majors) if (m.id.equals(s) || m.name.equals(s)) return m;
        return null;
    }

    Expert expert(long id) {
        for (Expert e : experts) if (e.id == id) return e;
        return null;
    }

    /** A college-major id "<collegeId>-<majorId>" split into its parts, or null. */
    Object[] collegeMajor(String cmId) {
        if (cmId == null) return null;
        int i = cmId.indexOf('-');
        if (i <= 0) return null;
        College c = college(cmId.substring(0, i));
        if (c == null) return null;
        CMajor m = c.major(cmId.substring(i + 1));
        if (m == null) return null;
        return new Object[]{c, m, major(m.id)};
    }

    // ---------------------------------------------------------------- scores

    /** The user's province, or the first seeded one for somebody who has none yet. */
    Province provinceOf(User u) {
        Province p = u == null ? null : province(u.province);
        return p != null ? p : provinces.get(0);
    }

    double rateOf(User u) {
        if (u == null || u.baseScore <= 0 || province(u.province) == null) return 0;
        Table t = provinceOf(u).table(u.course);
        if (u.ownRank > 0) return round2(Math.max(0, t.total - u.ownRank) * 100.0 / t.total);
        return t.rate(u.scoreTotal());
    }

    int rankOf(User u) {
        if (u == null || u.baseScore <= 0 || province(u.province) == null) return 0;
        if (u.ownRank > 0) return u.ownRank;
        return provinceOf(u).table(u.course).rank(u.scoreTotal());
    }

    int batchLine(Province p, String course, Batch b) {
        return p.table(course).scoreForRate(b.lineRate);
    }

    /** The best regular batch (no 提前批) whose line the user reaches (the last one otherwise). */
    Batch batchFor(User u) {
        double rate = rateOf(u);
        for (Batch b : batches) if (!b.batch.contains("提前") && rate >= b.lineRate) return b;
        return batches.get(batches.size() - 1);
    }

    /** green: above the average admitted percentile; yellow: above the lowest; red: below; gray: unknown. */
    static String color(double myRate, double min, double avg) {
        if (myRate <= 0 || min <= 0) return "gray";
        if (myRate >= avg) return "green";
        if (myRate >= min) return "yellow";
        return "red";
    }

    /** Spreads a hash over all bits (splitmix64 finaliser), non-negative. */
    static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
        z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
        return (z ^ (z >>> 31)) & Long.MAX_VALUE;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static int currentYear() {
        return LocalDate.now().getYear();
    }

    /** The last n admission years, newest first. */
    static List<Integer> years(int n) {
        List<Integer> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) out.add(currentYear() - i);
        return out;
    }

    /** A college's percentile in a past year: its seeded value with a small per-year drift. */
    static double yearRate(String key, double base, int year) {
        int h = (int) (mix((key + "#" + year).hashCode()) % 1000);
        double spread = Math.max(0.02, (100 - base) * 0.25);
        return Math.min(99.99, Math.max(0.5, round2(base + (h / 1000.0 - 0.5) * spread)));
    }

    // ---------------------------------------------------------------- lists used by dictionaries and filters

    List<String> distinct(java.util.function.Function<College, String> f) {
        Set<String> s = new LinkedHashSet<>();
        for (College c : colleges) s.add(f.apply(c));
        return new ArrayList<>(s);
    }

    List<String> courseTypes(Boolean benke) {
        Set<String> s = new LinkedHashSet<>();
        for (Major m : majors) if (benke == null || benke == m.level.equals("本科")) s.add(m.courseType);
        return new ArrayList<>(s);
    }

    List<String> majorTypes(String courseType) {
        Set<String> s = new LinkedHashSet<>();
        for (Major m : majors) if (courseType == null || m.courseType.equals(courseType)) s.add(m.majorType);
        return new ArrayList<>(s);
    }

    int collegeCount(String majorId) {
        int n = 0;
        for (College c : colleges) if (c.major(majorId) != null) n++;
        return n;
    }

    /** High-school name for a dictionary code hs_<province>_<city>_<n>. */
    String highSchoolName(String code) {
        if (code == null || !code.startsWith("hs_")) return code;
        String[] parts = code.split("_");
        if (parts.length != 4) return null;
        Province p = province(parts[1]);
        if (p == null || p.cities.get(parts[2]) == null) return null;
        List<String> schools = p.cities.get(parts[2]);
        try {
            int i = Integer.parseInt(parts[3]) - 1;
            return i >= 0 && i < schools.size() ? schools.get(i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
