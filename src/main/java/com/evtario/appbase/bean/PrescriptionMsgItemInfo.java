package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * The body of a prescription chat message (type 16): which prescription it sends, and whether the
 * patient may forward it.
 */
public class PrescriptionMsgItemInfo implements Serializable {

    private String prescription_id;
    /**
     * False when the key is absent, so forwarding is allowed unless the message says otherwise.
     */
    private boolean forbid_forward;

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
    }

    /**
     * Named get rather than is, matching the key as it stands.
     */
    public boolean getForbid_forward() {
        return forbid_forward;
    }

    public void setForbid_forward(boolean forbid_forward) {
        this.forbid_forward = forbid_forward;
    }
}
