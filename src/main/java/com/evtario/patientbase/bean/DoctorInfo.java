/*
 * Carries a doctor's profile, filled from server data or from a local DoctorInfoDB row, and passes
 * it between components as a Parcel or by Java serialization. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order that ends with the medal list.
 * parseDoctorInfo and updateDoctorInfo map a subset of fields to DoctorInfoDB columns keyed by
 * guid. updateDoctorInfo updates first and inserts only if no row changed. getAvatar does not
 * return the stored text; it passes that text through EvtarioHttpRequestUtil.getFullAvatarUrl.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.bean.MedalInfo;
import com.evtario.patientbase.db.DoctorInfoDB;

import java.io.Serializable;
import java.util.List;

public class DoctorInfo implements Serializable,Parcelable{

	private static final long serialVersionUID = 3158247895968250214L;
	private String doctor_name;
	private String hospital_name;
	private String title;
	private String department_name;
	private String avatar;
	/**
	 * doctor_guid and guid are two separate identifiers; getUserGuid chooses between them.
	 */
	private String doctor_guid;
	private String guid;
	private String easemob_user;
	private String xbkp_user;
	private String introduction;
	private String skill;
	/**
	 * Held as an int, not a boolean, and returned unchanged by the getter named hasRegistration.
	 */
	private int hasRegistration;
	private String count;
	private String consultation;
	private String answer_rate;
	private String medal_count;
	private List<MedalInfo> medal_info;
	private boolean friend;
	private boolean apply_friend;

	
	public List<MedalInfo> getMedal_info() {
		return medal_info;
	}

	public void setMedal_info(List<MedalInfo> medal_info) {
		this.medal_info = medal_info;
	}

	public boolean isFriend() {
		return friend;
	}

	public void setFriend(boolean friend) {
		this.friend = friend;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

	public String getAvatar() {
		// Passes the raw stored value through getFullAvatarUrl. The Parcel path writes the raw
		// field instead, so a parcelled copy rebuilds the same URL.
		return EvtarioHttpRequestUtil.getFullAvatarUrl(avatar);
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDoctor_guid() {
		return doctor_guid;
	}

	public void setDoctor_guid(String doctor_guid) {
		this.doctor_guid = doctor_guid;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getEasemob_user() {
		return easemob_user;
	}

	public void setEasemob_user(String easemob_user) {
		this.easemob_user = easemob_user;
	}
	

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getConsultation() {
		return consultation;
	}

	public void setConsultation(String consultation) {
		this.consultation = consultation;
	}

	public String getAnswer_rate() {
		return answer_rate;
	}

	public void setAnswer_rate(String answer_rate) {
		this.answer_rate = answer_rate;
	}

	public String getMedal_count() {
		return medal_count;
	}

	public void setMedal_count(String medal_count) {
		this.medal_count = medal_count;
	}
	
	
	public int hasRegistration() {
		return hasRegistration;
	}

	public void setHasRegistration(int hasRegistration) {
		this.hasRegistration = hasRegistration;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(doctor_name);
		p.writeString(hospital_name);
		p.writeString(title);
		p.writeString(department_name);
		p.writeString(avatar);
		p.writeString(doctor_guid);
		p.writeString(guid);
		p.writeString(easemob_user);
		p.writeString(introduction);
		p.writeString(skill);
		p.writeInt(hasRegistration);
		p.writeString(count);
		p.writeString(consultation);
		p.writeString(answer_rate);
		p.writeString(medal_count);
		// Booleans are sent as one byte each, 1 for true and 0 for false, and read back as byte ==
		// 1.
		p.writeByte((byte) (friend ? 1 : 0));
		p.writeByte((byte) (apply_friend ? 1 : 0));
		p.writeString(xbkp_user);
		// Must stay last to match createFromParcel, which reads the medal list last.
		p.writeTypedList(medal_info);
	}
	
	public final static Parcelable.Creator<DoctorInfo>CREATOR=new Parcelable.Creator<DoctorInfo>() {

		@Override
		public DoctorInfo createFromParcel(Parcel source) {
			DoctorInfo info=new DoctorInfo();
			info.setDoctor_name(source.readString());
			info.setHospital_name(source.readString());
			info.setTitle(source.readString());
			info.setDepartment_name(source.readString());
			// Receives the raw avatar text written from the field, not the result of getAvatar.
			info.setAvatar(source.readString());
			info.setDoctor_guid(source.readString());
			info.setGuid(source.readString());
			info.setEasemob_user(source.readString());
			info.setIntroduction(source.readString());
			info.setSkill(source.readString());
			info.setHasRegistration(source.readInt());
			info.setCount(source.readString());
			info.setConsultation(source.readString());
			info.setAnswer_rate(source.readString());
			info.setMedal_count(source.readString());
			info.setFriend(source.readByte() == 1);
			info.setApply_friend(source.readByte() == 1);
			info.setXbkp_user(source.readString());
			// Needs MedalInfo.CREATOR to read back what writeTypedList wrote. A null medal list
			// comes back as null rather than as an empty list.
			info.setMedal_info(source.createTypedArrayList(MedalInfo.CREATOR));
			return info;
		}

		@Override
		public DoctorInfo[] newArray(int size) {
			return new DoctorInfo[size];
		}
	};

	
	/**
	 * Prefers doctor_guid, falls back to guid, and gives "" if both are null or empty. For
	 * example, doctor_guid "" with guid "g1" yields "g1". A profile loaded by parseDoctorInfo has
	 * only guid set, so this returns guid for it.
	 */
	public String getUserGuid() {
		return TextUtils.isEmpty(getDoctor_guid()) ? (TextUtils.isEmpty(getGuid()) ? "" : getGuid()) : getDoctor_guid();
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public boolean isApply_friend() {
		return apply_friend;
	}

	public void setApply_friend(boolean apply_friend) {
		this.apply_friend = apply_friend;
	}
	
	/**
	 * Reads the first row only, closes the cursor, and returns null for a null or empty cursor.
	 * Only ten columns are read; counts, medals, the registration flag and doctor_guid keep their
	 * defaults.
	 */
	public static DoctorInfo parseDoctorInfo(Context context, Cursor c) {
		DoctorInfo info = null;
		if (c != null) {
			if (c.moveToFirst()) {
				info = new DoctorInfo();
				info.setGuid(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_GUID.getName())));
				info.setDoctor_name(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_NAME.getName())));
				info.setHospital_name(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME.getName())));
				info.setTitle(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_TITLE.getName())));
				info.setDepartment_name(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME.getName())));
				info.setAvatar(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_AVATAR.getName())));
				info.setSkill(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_SKILL.getName())));
				info.setIntroduction(c.getString(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION.getName())));
				// Friend flags are stored as integers, and only 1 reads as true.
				info.setFriend(c.getInt(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_FRIEND.getName())) == 1);
				info.setApply_friend(c.getInt(c.getColumnIndex(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName())) == 1);
			
			}
			
			c.close();
		}
		
		return info;
	}

	/**
	 * Does nothing when info is null. Otherwise it writes a row keyed by guid, not doctor_guid.
	 */
	public static void updateDoctorInfo(Context context, DoctorInfo info) {
		if (info != null) {

			ContentValues values = new ContentValues();
			values.put(DoctorInfoDB.Columns.DOCTOR_GUID.getName(), info.getGuid());
			// Stores the getAvatar result, that is, the value after getFullAvatarUrl, not the raw
			// field.
			values.put(DoctorInfoDB.Columns.DOCTOR_AVATAR.getName(), info.getAvatar());
			values.put(DoctorInfoDB.Columns.DOCTOR_NAME.getName(), info.getDoctor_name());
			values.put(DoctorInfoDB.Columns.DOCTOR_TITLE.getName(), info.getTitle());
			values.put(DoctorInfoDB.Columns.DOCTOR_SKILL.getName(), info.getSkill());
			values.put(DoctorInfoDB.Columns.DOCTOR_INTRODUCTION.getName(), info.getIntroduction());
			values.put(DoctorInfoDB.Columns.DOCTOR_HOSPITAL_NAME.getName(), info.getHospital_name());
			values.put(DoctorInfoDB.Columns.DOCTOR_DEPARTMENT_NAME.getName(), info.getDepartment_name());
			values.put(DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), info.isFriend() ? 1 : 0);
			values.put(DoctorInfoDB.Columns.DOCTOR_APPLY_FRIEND.getName(), info.isApply_friend() ? 1 : 0);

			DoctorInfoDB doctorDb = DoctorInfoDB.getInstance(context);
			// update returns the number of rows changed. Zero or less means no row for this guid
			// was touched, so the same values are inserted as a new row, which makes the call an
			// upsert.
			int ret = doctorDb.update(info.getGuid(), values);
			if (ret <= 0) {
				doctorDb.insert(values);
			}
		}
	}

	public String getXbkp_user() {
		return xbkp_user;
	}

	public void setXbkp_user(String xbkp_user) {
		this.xbkp_user = xbkp_user;
	}

	
	
	
	
}
