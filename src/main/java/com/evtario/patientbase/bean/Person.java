/*
 * Bean for a patient and their cards, passed between screens as a Parcelable. Identity rests on
 * the id alone: equals and hashCode use only that field. The parcel carries every field except the
 * UI-only selection flag, which is false after unparceling. isOnlyHaveVirtualCard sums up the card
 * list.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 就诊人及其就诊卡。两个就诊人id相同即视为同一人（选择页据此找到传入的人）。
 * relation：0本人 1父母 2配偶 3子女 4其他；need_refresh为1时需要重新绑定。
 * selected只是界面上的选择状态，不随服务器数据和Parcel传递。
 */
public class Person implements Parcelable {
    private String id;
    private String patient_name;
    /**
     * Raw code as received; this class does not check that it falls within 0 to 4.
     */
    private int relation;
    private String id_card;
    private int need_refresh;
    private List<RegistrationCard> card_info;
    private boolean selected;

    public Person() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getNeed_refresh() {
        return need_refresh;
    }

    public void setNeed_refresh(int need_refresh) {
        this.need_refresh = need_refresh;
    }

    public List<RegistrationCard> getCard_info() {
        return card_info;
    }

    public void setCard_info(List<RegistrationCard> card_info) {
        this.card_info = card_info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 有卡且全部是没有卡号的虚拟卡
     */
    public boolean isOnlyHaveVirtualCard() {
        // Having no cards, whether null or empty, counts as false rather than as "all virtual".
        if (card_info == null || card_info.isEmpty()) {
            return false;
        }
        for (RegistrationCard card : card_info) {
            // A single real card is enough to make the answer false.
            if (!card.isVirtualCard()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts: two Persons with the same id but different names or cards are equal.
        // Two Persons with null ids are also equal, because TextUtils.equals treats two nulls as
        // equal.
        return o instanceof Person && TextUtils.equals(id, ((Person) o).id);
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: a null id hashes to 0, so the null-equals-null case shares
        // one hash.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Order is id, name, relation, id_card, need_refresh, cards, and createFromParcel reads in
        // the same order. selected is left out on purpose.
        p.writeString(id);
        p.writeString(patient_name);
        p.writeInt(relation);
        p.writeString(id_card);
        p.writeInt(need_refresh);
        // A null list is written as a marker that makes createTypedArrayList return null, so an
        // unset card list stays null.
        p.writeTypedList(card_info);
    }

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            Person person = new Person();
            person.setId(source.readString());
            person.setPatient_name(source.readString());
            person.setRelation(source.readInt());
            person.setId_card(source.readString());
            person.setNeed_refresh(source.readInt());
            // Each card is rebuilt through RegistrationCard's own CREATOR, so that class must
            // write and read its fields in a matching order.
            person.setCard_info(source.createTypedArrayList(RegistrationCard.CREATOR));
            return person;
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
