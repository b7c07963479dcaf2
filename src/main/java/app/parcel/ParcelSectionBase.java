package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the Parcel section writers. It keeps the read-method, write-method and class caches,
 * which every nested writer made by createSubParcel shares.
 */
public abstract class ParcelSectionBase {
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> classCache;

    /**
     * The three maps are kept by reference, so a nested writer given the same maps shares every
     * method and class already looked up.
     */
    public ParcelSectionBase(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
            ArrayMap<String, Class> classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract void setOutputField(int fieldId);

    public abstract void closeField();

    public abstract boolean readField(int fieldId);

    public abstract ParcelSectionBase createSubParcel();

    public abstract String readString();
}
