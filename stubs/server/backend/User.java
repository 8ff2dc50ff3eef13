// Stand-in for the app's backend (stubs/server, backend.BackendServer): one student and the state
// the two backends keep for him in memory. Fields are public so that test code can read and change
// them (for example vip, which no endpoint ever sets).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class User {
    public String id;
    public String phone;
    public String imAccid;
    public String imToken;
    public long createTime = System.currentTimeMillis();

    // profile
    public String name;
    public String gender;
    public String avatar;
    public String email;
    public String grade;
    /** Code of a high school dictionary entry (hs_<province>_<city>_<n>). */
    public String highSchool;
    public String province;
    public String city;
    public String district;
    public String studentNo;
    /** Subjects, space-joined as family A sends them ("物理 化学 生物", or "理科"). */
    public String course;
    /** Year of the college entrance exam. */
    public int year;
    /** Changes of the subjects (course) left; family A shows "剩余修改次数". VIPs change freely. */
    public int modifyTimes = 3;
    public boolean addBuddyVerify = true;
    public boolean scoreVisible = true;
    public boolean goalsVisible = true;

    // scores
    /** Exam score without bonus points; 0 = not set. */
    public int baseScore;
    public int scoreAdd;
    public String scoreAddItems;
    public boolean scoreAddToTotal;
    /** Rank the student typed himself (family B); 0 = computed from the score table. */
    public int ownRank;
    public Map<String, Integer> subjectScores = new LinkedHashMap<>();
    public List<Exam> exams = new ArrayList<>();

    // payment: nothing but test code sets these
    public boolean vip;
    public int vipType;
    public long vipExpireTime;

    // real-name check
    public String realNameAuthCode = "NOT_AUTH";
    public String realName;
    public String identifyNo;
    public String examNo;
    public String examPhone;

    // colleges and majors
    public Set<String> favorites = new LinkedHashSet<>();      // college ids
    public Map<String, String> favoriteBatch = new LinkedHashMap<>(); // college id -> batch (family B)
    public Set<String> goals = new LinkedHashSet<>();          // college ids
    public Set<String> favoriteMajors = new LinkedHashSet<>(); // college-major ids ("3-101")
    public Set<String> favoriteMajorNames = new LinkedHashSet<>(); // family B: major names
    public Set<Long> favoriteExperts = new LinkedHashSet<>();
    /** Wish lists: batch -> ordered entries. Both families read and write them. */
    public Map<String, List<WishEntry>> wishes = new LinkedHashMap<>();
    public Set<String> auditedBatches = new LinkedHashSet<>();
    public int realTimeRefreshLeft = 0;
    public long lastRealTimeRefresh;

    // buddies
    public Set<String> buddies = new LinkedHashSet<>();        // user ids
    public Set<String> buddyRequests = new LinkedHashSet<>();  // ids of users who asked me
    public Set<String> shakeHiToMe = new LinkedHashSet<>();
    public List<String> shakeHistory = new ArrayList<>();
    public Map<String, String> buddyComments = new LinkedHashMap<>();
    public String invitedBy;

    // wallet, invoice, consults
    public List<Point> points = new ArrayList<>();
    public Map<String, Object> invoice;
    public List<Map<String, Object>> consults = new ArrayList<>();

    public static class WishEntry {
        public String collegeId;
        public boolean allowAdjust;
        public List<String> majorIds = new ArrayList<>(); // college-major ids

        public WishEntry() {
        }

        public WishEntry(String collegeId, boolean allowAdjust, List<String> majorIds) {
            this.collegeId = collegeId;
            this.allowAdjust = allowAdjust;
            this.majorIds = new ArrayList<>(majorIds);
        }
    }

    public static class Exam {
        public String id;
        public String name;
        public String clazz;
        public String date;
        public boolean manual;
        public int clazzRank;
        public int gradeRank;
        public int clazzCount = 50;
        public int gradeCount = 600;
        public Map<String, Integer> scores = new LinkedHashMap<>();

        public int total() {
            Integer t = scores.get("总分");
            if (t != null) return t;
            int s = 0;
            for (int v : scores.values()) s += v;
            return s;
        }
    }

    public static class Point {
        public int addPoint;
        public String text;
        public String time;

        public Point(int addPoint, String text, String time) {
            this.addPoint = addPoint;
            this.text = text;
            this.time = time;
        }
    }

    /** The total score the app shows: the base plus the bonus when the bonus counts. */
    public int scoreTotal() {
        return baseScore + (scoreAddToTotal ? scoreAdd : 0);
    }

    /** A new user still has to give his score and province. */
    public boolean needFill() {
        return baseScore <= 0 || province == null || province.isEmpty();
    }
}
