/*
 * Holds a user's profile, VIP state and relation, and a list of goals, each an id, name and
 * picture.
 */
package com.prilalio.model;

import java.util.List;

public class UserProfile {

    public String course;
    public String gender;
    public String highSchool;
    public String id;
    public String name;
    public String region;
    public String scoreRate;
    public String avatar;
    public String imAccid;
    public int vipType;
    public boolean isVip;
    public String relation;

    public List<Goal> goals;

    /**
     * Goal is an inner, non-static class, so creating one needs an enclosing instance, as in
     * profile.new Goal().
     */
    public class Goal{
        public String id;
        public String name;
        public String pic;
    }
}
