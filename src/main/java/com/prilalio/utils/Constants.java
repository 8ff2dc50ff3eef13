/*
 * Holds shared keys and codes as constants in nested interfaces, where the fields are implicitly
 * public static final: preference keys, request parameter names, and integer event-type codes.
 */
package com.prilalio.utils;

public class Constants {
    public static final String ACTION_UPDATE_APP = "action_update_app";
    public interface PreferenceParams {
        String BASE_TABLE = "table_device";
        String Token = "Token";
        String USER_INFO = "user_info";
        String ISFIRST = "isFirst";
        String AD_OPENING= "AD_OPENING";
        String AD_BANNERS= "AD_BANNERS";
        String SEARCH_KEY="SEARCH_KEY";
        String FILTER_DATA="FILTER_DATA";
        String RANGE_START_DATA="RANGE_START_DATA";
        String RANGE_END_DATA="RANGE_END_DATA";
    }

    public interface Params {
        String CODE = "code";
        String ORDERNUM = "orderNum";
        String DISPATCHINFO = "dispatchInfo";
        String SERIALNUM = "serialNum";
    }

    /**
     * The codes are distinct values from 1000 to 1004. A new code needs its own value, or two
     * event types would compare equal.
     */
    public interface EventbusType {
        int MOFIFY_AVATAR_REQUEST = 1000;
        int MOFIFY_AVATAR_BACK = 1001;
        int SELECT_CITY = 1002;
        int GO_SEARCH = 1003;
        int GO_SEARCH_RECRUIT = 1004;
    }
}
