package ru.bartwell.exfilepicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the file picker library's result (1.x line, not served by any registry): the
 * folder (ending in "/") and the names chosen in it.
 */
public class ExFilePickerParcelObject implements Parcelable {
	public String path;
	public List<String> names;
	public int count;

	public ExFilePickerParcelObject(String path, List<String> names) {
		this.path = path;
		this.names = names;
		this.count = names.size();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeStringList(names);
	}

	public static final Parcelable.Creator<ExFilePickerParcelObject> CREATOR = new Creator<ExFilePickerParcelObject>() {
		@Override
		public ExFilePickerParcelObject createFromParcel(Parcel source) {
			String path = source.readString();
			List<String> names = new ArrayList<String>();
			source.readStringList(names);
			return new ExFilePickerParcelObject(path, names);
		}

		@Override
		public ExFilePickerParcelObject[] newArray(int size) {
			return new ExFilePickerParcelObject[size];
		}
	};
}
