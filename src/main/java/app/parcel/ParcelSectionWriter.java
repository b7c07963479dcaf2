/*
 * Lays a parcel out as sections, each with an int length and an int field id before its data.
 * setOutputField closes the open field and writes a new header, and closeField patches that
 * header's length. readField walks headers from nextOffset by their lengths. createSubParcel opens
 * a nested section on the same parcel that shares the caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelSectionWriter extends ParcelSectionBase {
    /**
     * Header position for each field id, where closeField writes the length back.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    public int currentField = -1;
    public int nextOffset = 0;
    public int currentFieldId = -1;
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    public final String prefix;

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        currentField = fieldId;
        fieldPositions.put(fieldId, parcel.dataPosition());
        // Length placeholder, patched in closeField()
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    public ParcelSectionWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelSectionWriter(Parcel parcel, int startOffset, int endOffset, String prefix,
            ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
            ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        nextOffset = this.startOffset;
        this.prefix = prefix;
    }

    @Override
    public void closeField() {
        int field = this.currentField;
        if (field >= 0) {
            int fieldStart = fieldPositions.get(field);
            int dataPosition = parcel.dataPosition();
            // Write the section length over the placeholder
            parcel.setDataPosition(fieldStart);
            // The length includes the 8 header bytes: a field opened at 100 holding one int ends
            // at 112 and stores 12.
            parcel.writeInt(dataPosition - fieldStart);
            parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public boolean readField(int fieldId) {
        // Walk the sections until the requested field id is found or passed
        while (true) {
            if (nextOffset >= endOffset) {
                return currentFieldId == fieldId;
            }
            if (currentFieldId == fieldId) {
                return true;
            }
            // Ids compare as decimal strings: with current 10 and requested 9, "10" sorts before
            // "9", so the walk goes on.
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            parcel.setDataPosition(nextOffset);
            int size = parcel.readInt();
            currentFieldId = parcel.readInt();
            // Adding the length, header included, lands on the next section's header.
            nextOffset += size;
        }
    }

    @Override
    public ParcelSectionBase createSubParcel() {
        // The child ends at the next unread section, or at this section's end when nextOffset has
        // not moved from startOffset.
        return new ParcelSectionWriter(parcel, parcel.dataPosition(),
                nextOffset == startOffset ? endOffset : nextOffset, prefix + "  ",
                readCache, writeCache, classCache);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }
}
