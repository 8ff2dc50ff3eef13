/*
 * Carries a buddy's id, IM account id, name and avatar, set once in the constructor and read only
 * through getters.
 */
package com.prilalio.event;

public class BuddyListTouch {
    String buddyId;
    String imAccId;
    String avatar;
    String buddyName;

    /**
     * Takes buddyName before avatar, unlike the field order; swapping these two strings still
     * compiles.
     */
    public BuddyListTouch(String buddyId, String imAccId, String buddyName, String avatar) {
        this.buddyId = buddyId;
        this.imAccId = imAccId;
        this.buddyName = buddyName;
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getImAccId() {
        return imAccId;
    }
}
