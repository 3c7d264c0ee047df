/*
 * Holds the patient list response as a Parcelable so it can travel in an Intent or Bundle: an
 * instruction string plus the Person list, each Person parcelled through its own CREATOR.
 * writeToParcel and createFromParcel must keep the same order, string first and then the list, or
 * the list is read from the wrong position.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 就诊人列表接口的"data"：说明文字和就诊人（各带就诊卡）
 */
public class PersonModel implements Parcelable {
    private String instruction;
    private List<Person> person_array;

    public PersonModel() {
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public List<Person> getPerson_array() {
        return person_array;
    }

    public void setPerson_array(List<Person> person_array) {
        this.person_array = person_array;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(instruction);
        // A null list is written as a -1 length, which createTypedArrayList turns back into null
        // rather than an empty list.
        p.writeTypedList(person_array);
    }

    public static final Parcelable.Creator<PersonModel> CREATOR = new Parcelable.Creator<PersonModel>() {
        @Override
        public PersonModel createFromParcel(Parcel source) {
            PersonModel model = new PersonModel();
            model.setInstruction(source.readString());
            model.setPerson_array(source.createTypedArrayList(Person.CREATOR));
            return model;
        }

        @Override
        public PersonModel[] newArray(int size) {
            return new PersonModel[size];
        }
    };
}
