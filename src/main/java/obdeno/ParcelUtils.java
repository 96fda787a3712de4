/*
 * Rebuilds a T from marshalled bytes by unmarshalling them into a pooled Parcel and passing it to
 * the creator.
 */
package obdeno;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.p_2;

public final class ParcelUtils {

  public static <T extends ParcelableRecord> T createFromBytes(byte[] bytes, Parcelable.Creator<T> creator) {
    p_2.j(creator);
    Parcel _fromParcel = Parcel.obtain();
    _fromParcel.unmarshall(bytes, 0, bytes.length);
    // Rewinds to the start, since unmarshall leaves the read position at the end of the data.
    _fromParcel.setDataPosition(0);
    T result = creator.createFromParcel(_fromParcel);
    _fromParcel.recycle();
    return result;
  }
}
