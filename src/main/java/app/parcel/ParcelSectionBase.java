package app.parcel;

import app.collection.LookupMap;

import java.lang.reflect.Method;

/**
 * Base of the Parcel section writers. It keeps the read-method, write-method and class caches,
 * which every nested writer made by createSubParcel shares.
 */
public abstract class ParcelSectionBase {
    public final LookupMap<String, Method> readCache;
    public final LookupMap<String, Method> writeCache;
    public final LookupMap<String, Class> classCache;

    public ParcelSectionBase(LookupMap<String, Method> readCache, LookupMap<String, Method> writeCache,
            LookupMap<String, Class> classCache) {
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
