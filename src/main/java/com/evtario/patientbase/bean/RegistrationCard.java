/*
 * Carries one visit card between the server model, the screens and Parcels. Identity rests on
 * card_id alone, so equals and hashCode ignore every other field, and a card read back from a
 * Parcel still matches the instance held in a list. Writing and reading the Parcel follow one
 * fixed field order. The nested CreateTime is flattened to its display text and rebuilt from it on
 * read.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 就诊卡。两张卡card_id相同即视为同一张（选择页据此找到传入的卡）；没有卡号的是虚拟卡。
 * selected只是界面上的选择状态，不随服务器数据和Parcel传递。
 */
public class RegistrationCard implements Parcelable {
    /**
     * Sole key for equals and hashCode; two cards that both lack it compare equal.
     */
    private String card_id;
    private String card_no;
    private String display_card_no;
    private String name;
    private String telephone;
    private String barcode_url;
    /**
     * Kept as ints exactly as received and carried through the Parcel as ints, not converted to
     * booleans.
     */
    private int is_default;
    private int is_new;
    private String card_money;
    private String person_id;
    private CreateTime create_time;
    /**
     * Starts false on every card built by the default constructor, including one rebuilt from a
     * Parcel.
     */
    private boolean selected;

    public RegistrationCard() {
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getDisplay_card_no() {
        return display_card_no;
    }

    public void setDisplay_card_no(String display_card_no) {
        this.display_card_no = display_card_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBarcode_url() {
        return barcode_url;
    }

    public void setBarcode_url(String barcode_url) {
        this.barcode_url = barcode_url;
    }

    /**
     * True for both null and an empty string, so callers can skip loading the barcode image in
     * either case.
     */
    public boolean isEmptyBarCodeUrl() {
        return TextUtils.isEmpty(barcode_url);
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getCard_money() {
        return card_money;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public CreateTime getCreate_time() {
        return create_time;
    }

    public void setCreate_time(CreateTime create_time) {
        this.create_time = create_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 没有卡号的虚拟卡
     */
    public boolean isVirtualCard() {
        return TextUtils.isEmpty(card_no);
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal, so cards without a card_id all match each
        // other, and an object of another class never matches.
        return o instanceof RegistrationCard && TextUtils.equals(card_id, ((RegistrationCard) o).card_id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null card_id hashes to 0, the same bucket for every card without
        // an id.
        return card_id == null ? 0 : card_id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The reads in CREATOR mirror these writes one for one; a new field must be added at the
        // same position on both sides.
        p.writeString(card_id);
        p.writeString(card_no);
        p.writeString(display_card_no);
        p.writeString(name);
        p.writeString(telephone);
        p.writeString(barcode_url);
        p.writeInt(is_default);
        p.writeInt(is_new);
        p.writeString(card_money);
        p.writeString(person_id);
        // Only the display text survives. A CreateTime whose text is null is written as null and
        // comes back as no CreateTime at all.
        p.writeString(create_time == null ? null : create_time.getDisplayTime());
    }

    public static final Parcelable.Creator<RegistrationCard> CREATOR = new Parcelable.Creator<RegistrationCard>() {
        @Override
        public RegistrationCard createFromParcel(Parcel source) {
            RegistrationCard card = new RegistrationCard();
            card.setCard_id(source.readString());
            card.setCard_no(source.readString());
            card.setDisplay_card_no(source.readString());
            card.setName(source.readString());
            card.setTelephone(source.readString());
            card.setBarcode_url(source.readString());
            card.setIs_default(source.readInt());
            card.setIs_new(source.readInt());
            card.setCard_money(source.readString());
            card.setPerson_id(source.readString());
            // A non-null string means a CreateTime with text existed, so one is rebuilt around
            // that text; null leaves create_time null.
            String time = source.readString();
            if (time != null) {
                card.setCreate_time(new CreateTime());
                card.getCreate_time().setDisplay_time(time);
            }
            return card;
        }

        @Override
        public RegistrationCard[] newArray(int size) {
            return new RegistrationCard[size];
        }
    };

    /**
     * 办卡时间
     */
    public static class CreateTime {
        /**
         * Single value held by CreateTime and the only part of it that crosses a Parcel.
         */
        private String display_time;

        public void setDisplay_time(String display_time) {
            this.display_time = display_time;
        }

        public String getDisplayTime() {
            return display_time;
        }
    }
}
