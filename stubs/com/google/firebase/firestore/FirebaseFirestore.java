// Stand-in for Firebase Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore, not served here).
// A small working document store kept in this process (one store per running application, so a host that
// starts a fresh application, as each Robolectric test does, starts with no documents): collections of
// documents (field maps) written by set/update and read back by get and queries, answering through
// play-services Tasks. Objects are mapped to
// fields by their public fields (dates as Timestamp, whole numbers as Long, @Exclude left out,
// a null @ServerTimestamp filled with the time of the write).
package com.google.firebase.firestore;

import android.app.ActivityThread;

import com.google.firebase.Timestamp;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Documents by path "collection/id" per application; the TreeMap keeps each collection in id order. */
    private static final Map<Object, TreeMap<String, Map<String, Object>>> stores = new WeakHashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    private static TreeMap<String, Map<String, Object>> documents() {
        Object application = ActivityThread.currentApplication();
        TreeMap<String, Map<String, Object>> documents = stores.get(application);
        if (documents == null) {
            documents = new TreeMap<>();
            stores.put(application, documents);
        }
        return documents;
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents().get(path);
        return data == null ? null : copyMap(data);
    }

    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents().tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) {
                break;
            }
            String id = e.getKey().substring(prefix.length());
            if (!id.contains("/")) {
                result.add(new DocumentSnapshot(id, copyMap(e.getValue())));
            }
        }
        return result;
    }

    /** set(): replaces the document, or with merge keeps the fields the new data does not name. */
    synchronized void write(String path, Map<String, Object> fields, boolean merge) {
        Map<String, Object> old = documents().get(path);
        // With merge, a field holding a map is replaced whole; the library's merge combines nested
        // maps field by field.
        Map<String, Object> data = merge && old != null ? old : new HashMap<String, Object>();
        apply(data, fields);
        documents().put(path, data);
    }

    /** update(): changes the named fields of an existing document; false when there is none. */
    synchronized boolean change(String path, Map<String, Object> fields) {
        Map<String, Object> data = documents().get(path);
        if (data == null) {
            return false;
        }
        apply(data, fields);
        return true;
    }

    private static void apply(Map<String, Object> data, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object value = e.getValue();
            // An increment inside a nested map is stored as is, and a key like a.b is kept
            // literally; the library applies both as paths.
            if (value instanceof FieldValue.Increment) {
                value = ((FieldValue.Increment) value).applyTo(data.get(e.getKey()));
            }
            data.put(e.getKey(), value);
        }
    }

    // ---- mapping between Java objects and stored field values ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> toFields(Object object) {
        Object encoded = encode(object);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("Invalid document data: " + object);
        }
        return (Map<String, Object>) encoded;
    }

    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        // Stores a Character or an enum's toString(); the library rejects Characters and stores an
        // enum's name().
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys become strings, where the library rejects a map with non-string keys.
                map.put(String.valueOf(e.getKey()), encode(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(encode(item));
            }
            return list;
        }
        // Arrays become lists; the library rejects arrays.
        if (value.getClass().isArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(encode(Array.get(value, i)));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Field field : mappedFields(value.getClass())) {
            try {
                Object fieldValue = field.get(value);
                // Uses the local clock at encoding; the library leaves the time to the server.
                if (fieldValue == null && field.isAnnotationPresent(ServerTimestamp.class)) {
                    fieldValue = Timestamp.now();
                }
                map.put(field.getName(), encode(fieldValue));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : mappedFields(valueType)) {
                if (data.containsKey(field.getName())) {
                    field.set(object, decode(data.get(field.getName()), field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + valueType.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object decode(Object value, Class<?> type) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new RuntimeException("Failed to convert null to " + type.getName());
            }
            return null;
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == int.class || type == Integer.class) {
            // A long outside the int range wraps here instead of failing as in the library.
            return ((Number) value).intValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return (Boolean) value;
        }
        if (type == String.class) {
            return (String) value;
        }
        if (type == Date.class) {
            return ((Timestamp) value).toDate();
        }
        if (value instanceof Map && !type.isAssignableFrom(value.getClass())) {
            return toObject((Map<String, Object>) value, type);
        }
        // List elements stay undecoded and strings are not turned into enums; the library converts
        // both to the declared type.
        return type.cast(value);
    }

    /**
     * Only public fields are mapped; the library also maps getters and setters.
     */
    private static List<Field> mappedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isPublic(mod) && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)
                        && !field.isAnnotationPresent(Exclude.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    private static Map<String, Object> copyMap(Map<String, Object> data) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            map.put(e.getKey(), copy(e.getValue()));
        }
        return map;
    }
}
