// Stand-in for a Firebase Realtime Database snapshot (com.google.firebase.database.DataSnapshot).
// getValue maps a JSON object onto a new instance by key name: a public set<Key> method if there is
// one, else the declared field of that name; keys with neither are ignored.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && value != JSONObject.NULL;
    }

    public <T> T getValue(Class<T> valueType) {
        if (!exists()) {
            return null;
        }
        try {
            if (!(value instanceof JSONObject)) {
                return valueType.cast(convert(value, valueType));
            }
            T result = valueType.getConstructor().newInstance();
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object item = object.get(key);
                Method setter = findSetter(valueType, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (setter != null) {
                    Object converted = convert(item, setter.getParameterTypes()[0]);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(result, converted);
                    }
                    continue;
                }
                Field field;
                try {
                    field = valueType.getDeclaredField(key);
                } catch (NoSuchFieldException e) {
                    continue;
                }
                Object converted = convert(item, field.getType());
                if (converted != null || !field.getType().isPrimitive()) {
                    // Private fields are filled here through setAccessible, while the real SDK
                    // fills only public fields and setters.
                    field.setAccessible(true);
                    field.set(result, converted);
                }
            }
            return result;
        } catch (Exception e) {
            // The real SDK reports conversion failures as DatabaseException, not
            // IllegalStateException.
            throw new IllegalStateException("Cannot convert snapshot to " + valueType.getName(), e);
        }
    }

    private static Method findSetter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Object item, Class<?> type) {
        if (item == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            // Any value becomes text here, while the real SDK fails to convert a number or boolean
            // to String.
            return String.valueOf(item);
        }
        if (type == int.class || type == Integer.class) {
            return toNumber(item).intValue();
        }
        if (type == long.class || type == Long.class) {
            return toNumber(item).longValue();
        }
        if (type == double.class || type == Double.class) {
            return toNumber(item).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return item instanceof Boolean ? item : Boolean.valueOf(String.valueOf(item));
        }
        if (type.isInstance(item)) {
            return item;
        }
        throw new IllegalArgumentException("Cannot convert " + item + " to " + type.getName());
    }

    private static Number toNumber(Object item) {
        return item instanceof Number ? (Number) item : Double.valueOf(String.valueOf(item));
    }
}
