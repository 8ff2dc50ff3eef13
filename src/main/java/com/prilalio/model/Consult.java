/*
 * Serializable consultation record holding the requester's contact details, the expert's details,
 * a state code and the creator id.
 */
package com.prilalio.model;

import java.io.Serializable;

public class Consult implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so it may be null when no intended date is set.
     */
    public Long intentDate;
    public String address;
    public long id;
    public String phone;
    public String name;
    public long expertId;
    public String expertName;
    public String expertPhone;
    public int state;
    public long createId;
}
