/*
 * Built from an entity class, it gives EvcDroidDao its table name, column fields and key, and
 * gives DataManager's open helper the CREATE and DROP statements. Everything is read once in the
 * constructor; later calls only return or format that data.
 */
package br.com.cylafen.data.local.deprecated.tabledefinition;

import br.com.cylafen.data.local.deprecated.NotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.droidpersistence.annotation.Column;
import org.droidpersistence.annotation.PrimaryKey;
import org.droidpersistence.annotation.Table;

/**
 * Reads an entity's table from its droidpersistence annotations: the @Table name, one column per
 * @Column field (NOT NULL with @NotNull) and the @PrimaryKey field. Text fields are TEXT, floating
 * point REAL, and every other type, dates included (as milliseconds), INTEGER.
 */
public class EvcTableDefinition<T> {

    private final String tableName;

    private final List<Field> columns = new ArrayList<>();

    private Field primaryKey;

    public EvcTableDefinition(Class<T> type) {
        tableName = type.getAnnotation(Table.class).name();
        // Only fields declared on the class itself are scanned. A @PrimaryKey field counts only if
        // it also has @Column, and if several do, the last one scanned is kept.
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                // setAccessible lets EvcDroidDao read and write private fields through these Field
                // objects.
                field.setAccessible(true);
                columns.add(field);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    public List<Field> getColumns() {
        // Callers get a read-only view, so the column list stays as the constructor found it.
        return Collections.unmodifiableList(columns);
    }

    public Field getPrimaryKey() {
        return primaryKey;
    }

    public boolean isAutoIncrement() {
        // False when no key field was found.
        return primaryKey != null && primaryKey.getAnnotation(PrimaryKey.class).autoIncrement();
    }

    public static String getColumnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    public String getCreateStatement() {
        // Example: table BUF with an auto-increment long key column ID and a @NotNull String
        // column REF gives CREATE TABLE IF NOT EXISTS BUF (ID INTEGER PRIMARY KEY AUTOINCREMENT,
        // REF TEXT NOT NULL). IF NOT EXISTS leaves an existing table as it is.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            sql.append(i == 0 ? "" : ", ").append(getColumnName(field)).append(' ').append(getSqlType(field.getType()));
            if (field == primaryKey) {
                sql.append(isAutoIncrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            if (field.isAnnotationPresent(NotNull.class)) {
                sql.append(" NOT NULL");
            }
        }
        return sql.append(')').toString();
    }

    public String getDropStatement() {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    private static String getSqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
            return "REAL";
        }
        return "INTEGER";
    }
}
