/*
 * Maps objects of one class to and from one SQLCipher table by reflection. EvcTableDefinition
 * supplies the table name, the column fields and the key. toValues turns an object's fields into
 * ContentValues for insert and update, and fromCursor builds a new object from each row a query
 * returns. Every lookup, including get by key and delete, goes through a where clause with ?
 * placeholders and string arguments.
 */
package br.com.cylafen.data.local.deprecated;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.cylafen.data.local.deprecated.tabledefinition.EvcTableDefinition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stores entities of one class in the table its EvcTableDefinition describes, field by field.
 * Keys and filter values go to SQLite as bound arguments.
 */
public class EvcDroidDao<T, K> {

    private final Class<T> type;

    private final EvcTableDefinition<T> table;

    private final SQLiteDatabase db;

    public EvcDroidDao(Class<T> type, EvcTableDefinition<T> table, SQLiteDatabase db) {
        this.type = type;
        this.table = table;
        this.db = db;
    }

    /**
     * Inserts the entity and, for an auto-increment key, writes the new id back into it. Returns
     * the row id, or -1 when the insert fails (a NOT NULL column left empty, for example).
     */
    public long save(T entity) {
        // For an auto-increment table the key is left out of the values so SQLite assigns it;
        // otherwise the entity's own key is written. Example: the first save into an empty
        // auto-increment table returns 1 and sets the key field to 1.
        long id = db.insert(table.getTableName(), null, toValues(entity, !table.isAutoIncrement()));
        if (id != -1 && table.isAutoIncrement()) {
            set(table.getPrimaryKey(), entity, id);
        }
        return id;
    }

    /**
     * Rewrites the row with the entity's key; returns the number of rows changed.
     */
    public int update(T entity) {
        Field key = table.getPrimaryKey();
        // The key column is never among the update values. The key's value, turned into a string,
        // only picks the row, so an entity whose key matches no row changes 0 rows.
        return db.update(table.getTableName(), toValues(entity, false), keyClause(), new String[]{String.valueOf(get(key, entity))});
    }

    public void delete(K key) {
        // The key is passed as String.valueOf(key); SQLite applies the column's INTEGER affinity
        // to the argument, so the text "5" matches key 5.
        db.delete(table.getTableName(), keyClause(), new String[]{String.valueOf(key)});
    }

    public void deleteAll() {
        // A null where clause deletes every row of the table.
        db.delete(table.getTableName(), null, null);
    }

    public T get(K key) {
        return getFirstByClause(keyClause(), new String[]{String.valueOf(key)});
    }

    public List<T> getAll() {
        return getAllByClause(null, null);
    }

    public T getFirstByClause(String clause, String[] args) {
        // All matching rows are read and all but the first are discarded; the result is null when
        // none match.
        List<T> found = getAllByClause(clause, args);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<T> getAllByClause(String clause, String[] args) {
        List<T> list = new ArrayList<>();
        // Null columns select every column, and a null clause returns the whole table in no set
        // order.
        Cursor cursor = db.query(table.getTableName(), null, clause, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private String keyClause() {
        // Requires the definition to have a primary key field; the column name comes from that
        // field's @Column.
        return EvcTableDefinition.getColumnName(table.getPrimaryKey()) + " = ?";
    }

    /**
     * Date is stored as epoch milliseconds, Boolean as 1 or 0, Float and Double as double, any
     * other Number as long and everything else by toString. For example, 2.5f is written as 2.5
     * and an Integer 7 as 7L.
     */
    private ContentValues toValues(T entity, boolean withKey) {
        ContentValues values = new ContentValues();
        for (Field field : table.getColumns()) {
            if (field == table.getPrimaryKey() && !withKey) {
                continue;
            }
            String column = EvcTableDefinition.getColumnName(field);
            Object value = get(field, entity);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private T fromCursor(Cursor cursor) {
        try {
            // The entity class needs a no-argument constructor that reflection can call.
            T entity = type.getDeclaredConstructor().newInstance();
            for (Field field : table.getColumns()) {
                // A column missing from the result throws IllegalArgumentException rather than
                // leaving the field unset.
                int index = cursor.getColumnIndexOrThrow(EvcTableDefinition.getColumnName(field));
                Class<?> fieldType = field.getType();
                if (cursor.isNull(index)) {
                    // A NULL column leaves a primitive field at the value the constructor gave it.
                    if (!fieldType.isPrimitive()) {
                        field.set(entity, null);
                    }
                } else if (fieldType == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (fieldType == Integer.class || fieldType == int.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (fieldType == Long.class || fieldType == long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (fieldType == Date.class) {
                    field.set(entity, new Date(cursor.getLong(index)));
                } else if (fieldType == Double.class || fieldType == double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (fieldType == Boolean.class || fieldType == boolean.class) {
                    // Any non-zero integer reads as true, matching the 1 or 0 that toValues
                    // writes. Field types not listed here keep their constructor value.
                    field.set(entity, cursor.getInt(index) != 0);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getName(), e);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, long id) {
        try {
            // An int or Integer key gets the row id narrowed to int; any other key type is given
            // the long.
            field.set(entity, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
