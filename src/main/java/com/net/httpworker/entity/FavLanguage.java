/*
 * Carries the language choice list: a selected language string, a list of FavLanguageBean entries
 * and an is_set flag, all parcelable. isDefaultCheck scans the entries and returns the code of the
 * first one marked checked, or an empty string. The outer class and the nested bean each keep
 * writeToParcel, the Parcel constructor and readFromParcel in one shared field order. The outer
 * list is written with writeTypedList so it can be rebuilt through FavLanguageBean.CREATOR.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FavLanguage implements Parcelable {
	/**
	 * Starts as an empty string, but reading from a parcel replaces it with whatever readString
	 * returns.
	 */
	public String selectLanguage = "";
	public List<FavLanguageBean> list;
	/**
	 * Defaults to false; only setIs_set and parcel reading change it.
	 */
	private boolean is_set = false;

	public FavLanguage(Parcel in) {
		selectLanguage = in.readString();
		// createTypedArrayList pairs with writeTypedList in writeToParcel and builds each entry
		// through FavLanguageBean.CREATOR.
		list = in.createTypedArrayList(FavLanguageBean.CREATOR);
		is_set = in.readByte() != 0;
	}

	public String getSelectLanguage() {
		return selectLanguage;
	}

	public void setSelectLanguage(String selectLanguage) {
		this.selectLanguage = selectLanguage;
	}

	public List<FavLanguageBean> getList() {
		return list;
	}

	public void setList(List<FavLanguageBean> list) {
		this.list = list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.selectLanguage);
		dest.writeTypedList(this.list);
		dest.writeByte(this.is_set ? (byte) 1 : (byte) 0);
	}

	public void readFromParcel(Parcel source) {
		this.selectLanguage = source.readString();
		this.list = source.createTypedArrayList(FavLanguageBean.CREATOR);
		this.is_set = source.readByte() != 0;
	}

	public boolean isIs_set() {
		return is_set;
	}

	public void setIs_set(boolean is_set) {
		this.is_set = is_set;
	}

	/**
	 * Despite the is prefix this returns a String: the code of the first checked bean in list
	 * order. Example: entries en (unchecked), hi (checked), ta (checked) give "hi". A null or
	 * empty list, or one with no checked entry, gives "".
	 */
	public String isDefaultCheck() {
		if (this.list != null && this.list.size() > 0) {
			for (FavLanguage.FavLanguageBean bean : this.list) {
				if (bean.isChecked()) {
					return bean.getCode();
				}
			}
		}
		return "";
	}

	public static final Creator<FavLanguage> CREATOR = new Creator<FavLanguage>() {
		@Override
		public FavLanguage createFromParcel(Parcel source) {
			return new FavLanguage(source);
		}

		@Override
		public FavLanguage[] newArray(int size) {
			return new FavLanguage[size];
		}
	};

	/**
	 * One selectable language entry; its five strings and checked flag are parceled in declaration
	 * order, and readFromParcel and the Parcel constructor read them back in that same order.
	 */
	public static class FavLanguageBean implements Parcelable {

		private String code;
		private String name;
		private String en_name;
		private String icon;
		private String describe;
		private boolean checked;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getEn_name() {
			return en_name;
		}

		public void setEn_name(String en_name) {
			this.en_name = en_name;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.code);
			dest.writeString(this.name);
			dest.writeString(this.en_name);
			dest.writeString(this.icon);
			dest.writeString(this.describe);
			// checked is stored as a single byte, 1 or 0, and read back as true for any nonzero
			// byte.
			dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
		}

		public void readFromParcel(Parcel source) {
			this.code = source.readString();
			this.name = source.readString();
			this.en_name = source.readString();
			this.icon = source.readString();
			this.describe = source.readString();
			this.checked = source.readByte() != 0;
		}

		public FavLanguageBean() {
		}

		public FavLanguageBean(Parcel in) {
			this.code = in.readString();
			this.name = in.readString();
			this.en_name = in.readString();
			this.icon = in.readString();
			this.describe = in.readString();
			this.checked = in.readByte() != 0;
		}

		public static final Creator<FavLanguageBean> CREATOR = new Creator<FavLanguageBean>() {
			@Override
			public FavLanguageBean createFromParcel(Parcel source) {
				return new FavLanguageBean(source);
			}

			@Override
			public FavLanguageBean[] newArray(int size) {
				return new FavLanguageBean[size];
			}
		};
	}
}
