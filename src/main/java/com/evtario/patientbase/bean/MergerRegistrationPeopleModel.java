/*
 * Server answer offered while adding a card. It holds a prompt text and a list of existing
 * patients to merge into, each given as an id and a display text.
 */
package com.evtario.patientbase.bean;

import java.util.List;

/**
 * 添加就诊卡时服务器找到可合并的已有就诊人：提示语和可选的就诊人
 */
public class MergerRegistrationPeopleModel {
    private String head;
    /**
     * May be null until set, so callers check it before iterating.
     */
    private List<PersonBasicInfo> person_info;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public List<PersonBasicInfo> getPerson_info() {
        return person_info;
    }

    public void setPerson_info(List<PersonBasicInfo> person_info) {
        this.person_info = person_info;
    }

    /**
     * 一个可选项；person_id为空表示不合并，新建就诊人
     */
    public static class PersonBasicInfo {
        /**
         * Returned as received; this class does not interpret an empty id.
         */
        private String person_id;
        private String display_text;

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getDisplay_text() {
            return display_text;
        }

        public void setDisplay_text(String display_text) {
            this.display_text = display_text;
        }
    }
}
