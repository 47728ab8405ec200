package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

/**
 * Stand-in for LitePal (not served): a small ORM on android.database.sqlite with the members the
 * app calls. One database file, litepal.db under Context.getDatabasePath; one table per model
 * class, named by its simple class name in lower case and created on first use, with an
 * autoincrement primary key id and a column per simple field (String, boolean, the number types
 * and their boxes). Static, transient and other fields (such as a List) are skipped; a model field
 * named id is filled from the key and never written. Conditions are a where clause with ?
 * placeholders followed by its values, which are always bound as parameters.
 * Left out: litepal.xml, updating a saved model (save always inserts), associations, schema
 * upgrades (a table keeps the columns it was created with), aggregates and transactions.
 */
public class LitePal {

    private static final String DATABASE = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> createdTables = new HashSet<>();

    /**
     * Called from Application.onCreate; a later call (a new application) reopens the database.
     */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    public static Query where(String... conditions) {
        return new Query(conditions, null);
    }

    public static Query order(String orderBy) {
        return new Query(new String[0], orderBy);
    }

    /**
     * Deletes the rows matching the conditions (all rows without any) and returns how many went.
     */
    public static int deleteAll(Class<?> type, String... conditions) {
        return open(type).delete(quote(table(type)), conditions.length > 0 ? conditions[0] : "1",
                arguments(conditions));
    }

    /**
     * Used by LitePalSupport.save: inserts the model, fills its id field and returns the row id,
     * or -1.
     */
    public static long insert(LitePalSupport model) {
        Class<?> type = model.getClass();
        SQLiteDatabase db = open(type);
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(type, false)) {
                Object value = field.get(model);
                String name = quote(field.getName());
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
            long id = db.insert(quote(table(type)), "id", values);
            for (Field field : fields(type, true)) {
                if (id != -1) {
                    field.set(model, number(field.getType(), id));
                }
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A pending query: a where clause and its values, or an order.
     */
    public static final class Query {

        private final String[] conditions;
        private final String orderBy;

        private Query(String[] conditions, String orderBy) {
            this.conditions = conditions;
            this.orderBy = orderBy;
        }

        public <T> List<T> find(Class<T> type) {
            SQLiteDatabase db = open(type);
            List<Field> columns = fields(type, false);
            columns.addAll(fields(type, true));
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = db.query(quote(table(type)), null,
                    conditions.length > 0 ? conditions[0] : null, arguments(conditions),
                    null, null, orderBy)) {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T row = constructor.newInstance();
                    for (Field field : columns) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index < 0 || cursor.isNull(index)) {
                            continue;
                        }
                        Class<?> t = field.getType();
                        if (t == String.class) {
                            field.set(row, cursor.getString(index));
                        } else if (t == boolean.class || t == Boolean.class) {
                            field.set(row, cursor.getLong(index) != 0);
                        } else if (t == double.class || t == Double.class) {
                            field.set(row, cursor.getDouble(index));
                        } else if (t == float.class || t == Float.class) {
                            field.set(row, cursor.getFloat(index));
                        } else {
                            field.set(row, number(t, cursor.getLong(index)));
                        }
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + type.getName(), e);
            }
            return rows;
        }
    }

    private static synchronized SQLiteDatabase open(Class<?> type) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (database == null || !database.isOpen()) {
            // Makes the databases folder if needed; the file is context.getDatabasePath(DATABASE).
            database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
            createdTables.clear();
        }
        String table = table(type);
        if (createdTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type, false)) {
                Class<?> t = field.getType();
                sql.append(", ").append(quote(field.getName())).append(t == String.class ? " TEXT"
                        : t == double.class || t == Double.class || t == float.class || t == Float.class
                        ? " REAL" : " INTEGER");
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static String[] arguments(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /**
     * The stored fields of the model's classes: the columns, or (id true) the field named id.
     */
    private static List<Field> fields(Class<?> type, boolean id) {
        // Date and char fields are skipped here, so they are neither stored nor read back, while
        // LitePal keeps both as columns.
        List<Class<?>> simple = Arrays.asList(String.class, boolean.class, Boolean.class, byte.class,
                Byte.class, short.class, Short.class, int.class, Integer.class, long.class, Long.class,
                float.class, Float.class, double.class, Double.class);
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && field.getName().equalsIgnoreCase("id") == id
                        // An id field is filled only when it is int, Integer, long or Long.
                        && (id ? simple.subList(7, 11) : simple).contains(field.getType())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * The whole number n boxed as the field type wants it.
     */
    private static Object number(Class<?> type, long n) {
        if (type == int.class || type == Integer.class) {
            return (int) n;
        }
        if (type == short.class || type == Short.class) {
            return (short) n;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) n;
        }
        return n;
    }
}
