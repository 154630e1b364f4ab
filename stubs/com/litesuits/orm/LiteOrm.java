// Stand-in for the LiteOrm library (com.litesuits.orm), which is not served here: stores annotated
// objects in the app's SQLite database by reflection.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Object storage on one SQLite database. A class is stored in the table its @Table names (created
 * on first use); each non-static, non-transient field is a column named by its @Column or after
 * the field, String fields as TEXT and int, long and boolean fields as INTEGER. The @PrimaryKey
 * field identifies a row; with AUTO_INCREMENT a zero key is assigned on save.
 */
public class LiteOrm {

    private final SQLiteDatabase mDb;
    private final Set<String> mTables = new HashSet<>();

    private LiteOrm(Context context, String dbName) {
        mDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * Returns every stored object of the class in insertion order; empty if none was saved.
     */
    public <T> ArrayList<T> query(Class<T> claxx) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = mDb.rawQuery("SELECT * FROM " + table(claxx) + " ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                T item = claxx.newInstance();
                for (Field field : fields(claxx)) {
                    int i = cursor.getColumnIndex(column(field));
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(item, cursor.getString(i));
                    } else if (type == long.class) {
                        field.setLong(item, cursor.getLong(i));
                    } else if (type == boolean.class) {
                        field.setBoolean(item, cursor.getInt(i) != 0);
                    } else {
                        field.setInt(item, cursor.getInt(i));
                    }
                }
                list.add(item);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Inserts the object, or replaces the row with the same primary key; returns the row id.
     */
    public long save(Object entity) {
        try {
            Class<?> claxx = entity.getClass();
            ContentValues values = new ContentValues();
            Field autoKey = null;
            for (Field field : fields(claxx)) {
                Object value = field.get(entity);
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null && key.value() == AssignType.AUTO_INCREMENT && ((Number) value).longValue() == 0) {
                    autoKey = field;
                } else if (value instanceof Boolean) {
                    values.put(column(field), (Boolean) value);
                } else if (value instanceof Number) {
                    values.put(column(field), ((Number) value).longValue());
                } else {
                    values.put(column(field), (String) value);
                }
            }
            long id = mDb.insertWithOnConflict(table(claxx), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (autoKey != null) {
                if (autoKey.getType() == long.class) {
                    autoKey.setLong(entity, id);
                } else {
                    autoKey.setInt(entity, (int) id);
                }
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes the row with the object's primary key; returns the number of rows deleted.
     */
    public int delete(Object entity) {
        try {
            Class<?> claxx = entity.getClass();
            for (Field field : fields(claxx)) {
                if (field.getAnnotation(PrimaryKey.class) != null) {
                    return mDb.delete(table(claxx), column(field) + "=?",
                            new String[]{String.valueOf(field.get(entity))});
                }
            }
            return 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the class's table name, creating the table the first time.
     */
    private String table(Class<?> claxx) {
        Table table = claxx.getAnnotation(Table.class);
        String name = table != null ? table.value() : claxx.getSimpleName();
        if (mTables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            for (Field field : fields(claxx)) {
                sql.append(column(field)).append(field.getType() == String.class ? " TEXT" : " INTEGER");
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    sql.append(key.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sql.append(", ");
            }
            sql.setLength(sql.length() - 2);
            mDb.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Field field : claxx.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String column(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }
}
