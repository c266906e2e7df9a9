/*
 * Rebuilds SlidingPanel.SavedState objects from a parcel and makes typed arrays of them for
 * Android's Parcelable machinery.
 */
package net.mivorio.dev180329.app409842;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator used for un-parceling instances of SlidingPanel.SavedState.
 */
final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SlidingPanel.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// Array slots start null.
		return new SlidingPanel.SavedState[size];
	}
}
