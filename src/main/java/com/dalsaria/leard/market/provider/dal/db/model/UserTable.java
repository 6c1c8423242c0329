package com.dalsaria.leard.market.provider.dal.db.model;

import android.database.Cursor;

/**
 * Maps User entities to the User table, keyed by user_id. Column names are snake_case, while the
 * keys put into o are the entity field names. city is registered through its constant, which is
 * spelled the same as the field.
 */
public class UserTable extends com.wangjie.rapidorm.c.a.b {

    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String AVATAR_URL = "avatar_url";
    public static final String PROVINCE = "province";
    public static final String SEX = "sex";
    public static final String VIP = "vip";
    public static final String WX_TOKEN = "wx_token";
    public static final String DESCRIPTION = "description";
    public static final String MOBILE = "mobile";
    public static final String NICK_NAME = "nick_name";
    public static final String USER_ID = "user_id";

    /**
     * These overrides cast without a check and throw ClassCastException if handed anything but a
     * User.
     */
    @Override
    public int a(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindUserIdValue((User) entity, statement, index);
    }

    @Override
    public int b(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindUpdateValues((User) entity, statement, index);
    }

    @Override
    public Object b(Cursor cursor) {
        return this.readFromCursor(cursor);
    }

    @Override
    public int c(Object entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        return this.bindInsertValues((User) entity, statement, index);
    }

    public UserTable() {
        super(User.class);
    }

    // Registers the table's columns; the primary key goes to p, the other columns to q.
    @Override
    protected void a() {
        // Matches the table name in the CREATE TABLE statement below, so change both together.
        l = "User";
        com.wangjie.rapidorm.c.a.a_2 userIdColumn =
                a(USER_ID, false, false, "", false, false, false, true, "LONG");
        this.n.add(userIdColumn);
        this.o.put("userId", userIdColumn);
        this.p.add(userIdColumn);
        com.wangjie.rapidorm.c.a.a_2 nickNameColumn = a(NICK_NAME, false, false, "", false, false, false, false, "TEXT");
        this.n.add(nickNameColumn);
        this.o.put("nickName", nickNameColumn);
        this.q.add(nickNameColumn);
        com.wangjie.rapidorm.c.a.a_2 avatarUrlColumn = a(AVATAR_URL, false, false, "", false, false, false, false, "TEXT");
        this.n.add(avatarUrlColumn);
        this.o.put("avatarUrl", avatarUrlColumn);
        this.q.add(avatarUrlColumn);
        com.wangjie.rapidorm.c.a.a_2 wxTokenColumn = a(WX_TOKEN, false, false, "", false, false, false, false, "TEXT");
        this.n.add(wxTokenColumn);
        this.o.put("wxToken", wxTokenColumn);
        this.q.add(wxTokenColumn);
        com.wangjie.rapidorm.c.a.a_2 vipColumn = a(VIP, false, false, "", false, false, false, false, "TEXT");
        this.n.add(vipColumn);
        this.o.put("vip", vipColumn);
        this.q.add(vipColumn);
        com.wangjie.rapidorm.c.a.a_2 mobileColumn =
                a(MOBILE, false, false, "", false, false, false, false, "TEXT");
        this.n.add(mobileColumn);
        this.o.put("mobile", mobileColumn);
        this.q.add(mobileColumn);
        com.wangjie.rapidorm.c.a.a_2 sexColumn =
                a(SEX, false, false, "", false, false, false, false, "INTEGER");
        this.n.add(sexColumn);
        this.o.put("sex", sexColumn);
        this.q.add(sexColumn);
        com.wangjie.rapidorm.c.a.a_2 descriptionColumn = a(DESCRIPTION, false, false, "", false, false, false, false, "TEXT");
        this.n.add(descriptionColumn);
        this.o.put("description", descriptionColumn);
        this.q.add(descriptionColumn);
        com.wangjie.rapidorm.c.a.a_2 cityColumn = a(CITY, false, false, "", false, false, false, false, "TEXT");
        this.n.add(cityColumn);
        this.o.put(CITY, cityColumn);
        this.q.add(cityColumn);
        com.wangjie.rapidorm.c.a.a_2 provinceColumn =
                a(PROVINCE, false, false, "", false, false, false, false, "TEXT");
        this.n.add(provinceColumn);
        this.o.put("province", provinceColumn);
        this.q.add(provinceColumn);
        com.wangjie.rapidorm.c.a.a_2 countryColumn =
                a(COUNTRY, false, false, "", false, false, false, false, "TEXT");
        this.n.add(countryColumn);
        this.o.put("country", countryColumn);
        this.q.add(countryColumn);
    }

    @Override
    public void a(com.wangjie.rapidorm.c.d.a.b database, boolean ifExists) throws Exception {
        StringBuilder tableBuilder = new StringBuilder();
        tableBuilder.append("CREATE TABLE ");
        // With the flag set, an existing User table is left as it is instead of causing an error.
        if (ifExists) {
            tableBuilder.append("IF NOT EXISTS ");
        }
        tableBuilder.append("`User` ( \n");
        // Because the type is LONG rather than INTEGER, user_id is not a rowid alias. It gets
        // NUMERIC affinity and a separate unique index, and SQLite generates no id when NULL is
        // inserted.
        tableBuilder.append("`").append(USER_ID).append("` LONG PRIMARY KEY ,\n");
        tableBuilder.append("`").append(NICK_NAME).append("` TEXT,\n");
        tableBuilder.append("`").append(AVATAR_URL).append("` TEXT,\n");
        tableBuilder.append("`").append(WX_TOKEN).append("` TEXT,\n");
        // vip is stored as TEXT and is bound and read as a String, not a number.
        tableBuilder.append("`").append(VIP).append("` TEXT,\n");
        tableBuilder.append("`").append(MOBILE).append("` TEXT,\n");
        tableBuilder.append("`").append(SEX).append("` INTEGER,\n");
        tableBuilder.append("`").append(DESCRIPTION).append("` TEXT,\n");
        tableBuilder.append("`").append(CITY).append("` TEXT,\n");
        tableBuilder.append("`").append(PROVINCE).append("` TEXT,\n");
        tableBuilder.append("`").append(COUNTRY).append("` TEXT);");
        database.a(tableBuilder.toString());
    }

    /**
     * Binds all eleven columns in registration order, with user_id first. Called with index 0 it
     * fills positions 1 to 11 and returns 11.
     */
    public int bindInsertValues(User entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        Long value = entity.userId;
        // Unboxing a null Long would throw NullPointerException, so a missing id goes through the
        // one-argument call.
        if (value == null) {
            statement.a(bindIndex);
        } else {
            // user_id is bound with longValue(), so ids beyond the int range are kept.
            statement.a(bindIndex,
                    value.longValue());
        }
        bindIndex++;
        String value2 = entity.nickName;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        value2 = entity.avatarUrl;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        value2 = entity.wxToken;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        value2 = entity.vip;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        value2 = entity.mobile;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        // sex is nullable, and the Integer is unboxed only when a value is present.
        Integer value3 = entity.sex;
        if (value3 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value3.intValue());
        }
        bindIndex++;
        value2 = entity.description;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        value2 = entity.city;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        value2 = entity.province;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        bindIndex++;
        value2 = entity.country;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2);
        }
        return bindIndex;
    }

    /**
     * Binds the ten non-key columns from nick_name to country. With index 0 they take positions 1
     * to 10 and 10 is returned. user_id is bound by bindUserIdValue through a(Object, ...), which
     * can use the returned position plus one.
     */
    public int bindUpdateValues(User entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        String value = entity.nickName;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        value = entity.avatarUrl;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        value = entity.wxToken;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        value = entity.vip;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        value = entity.mobile;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        Integer value2 = entity.sex;
        if (value2 == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value2.intValue());
        }
        bindIndex++;
        value = entity.description;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        value = entity.city;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        value = entity.province;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        bindIndex++;
        value = entity.country;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value);
        }
        return bindIndex;
    }

    /**
     * Binds user_id alone at index + 1 and returns that position, so the caller can append it
     * after the update values.
     */
    public int bindUserIdValue(User entity, com.wangjie.rapidorm.c.d.c.b statement, int index) {
        int bindIndex = index + 1;
        Long value = entity.userId;
        if (value == null) {
            statement.a(bindIndex);
        } else {
            statement.a(bindIndex, value.longValue());
        }
        return bindIndex;
    }

    /**
     * Reads the current row. A column missing from the cursor leaves the field as new User() set
     * it. A SQL NULL gives null, never 0 or an empty string.
     */
    public User readFromCursor(Cursor cursor) {
        User entity = new User();
        int columnindex = cursor.getColumnIndex(USER_ID);
        if (-1 != columnindex) {
            Long value;
            if (cursor.isNull(columnindex)) {
                value = null;
            } else {
                // getLong keeps the full 64-bit id, where getInt would cut it to 32 bits.
                value = cursor.getLong(columnindex);
            }
            entity.userId = value;
        }
        int columnindex2 = cursor.getColumnIndex(NICK_NAME);
        if (-1 != columnindex2) {
            entity.nickName = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(AVATAR_URL);
        if (-1 != columnindex2) {
            entity.avatarUrl = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(WX_TOKEN);
        if (-1 != columnindex2) {
            entity.wxToken = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(VIP);
        if (-1 != columnindex2) {
            entity.vip = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(MOBILE);
        if (-1 != columnindex2) {
            entity.mobile = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(SEX);
        if (-1 != columnindex2) {
            Integer value2;
            if (cursor.isNull(columnindex2)) {
                value2 = null;
            } else {
                value2 = cursor.getInt(columnindex2);
            }
            entity.sex = value2;
        }
        columnindex2 = cursor.getColumnIndex(DESCRIPTION);
        if (-1 != columnindex2) {
            entity.description = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(CITY);
        if (-1 != columnindex2) {
            entity.city = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(PROVINCE);
        if (-1 != columnindex2) {
            entity.province = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        columnindex2 = cursor.getColumnIndex(COUNTRY);
        if (-1 != columnindex2) {
            entity.country = cursor.isNull(columnindex2) ? null : cursor.getString(columnindex2);
        }
        return entity;
    }
}
