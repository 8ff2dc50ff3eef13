/*
 * Maps integer call-type codes to audio or video constants.
 */
package com.prilalio.tools;

public enum AVChatType {

    UNKNOWN(-1),     // 未知

    AUDIO(1),   // 音频

    VIDEO(2);   // 视频

    private int value;

    AVChatType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Linear search over the constants; any code without a match, such as 0, yields UNKNOWN.
     */
    public static AVChatType typeOfValue(int value) {

        for (AVChatType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
