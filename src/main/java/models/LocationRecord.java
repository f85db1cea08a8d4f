package models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored location fix: a row of AppDatabase's location table. Parcelable so that a day's list
 * can be handed to FullMapActivity.
 */
public class LocationRecord implements Parcelable {

    public long id;
    public double latitude;
    public double longitude;
    // Time of the fix in ms since the epoch.
    public long time;
    // Day of the fix as "dd, MMM yyyy", the key that findByDate looks up.
    public String date;

    public LocationRecord(long id, double latitude, double longitude, long time, String date) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(time);
        dest.writeString(date);
    }

    public static final Creator<LocationRecord> CREATOR = new Creator<LocationRecord>() {
        @Override
        public LocationRecord createFromParcel(Parcel in) {
            return new LocationRecord(in.readLong(), in.readDouble(), in.readDouble(), in.readLong(), in.readString());
        }

        @Override
        public LocationRecord[] newArray(int size) {
            return new LocationRecord[size];
        }
    };
}
