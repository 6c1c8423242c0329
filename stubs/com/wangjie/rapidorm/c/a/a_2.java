// Stand-in for RapidORM's column description (obfuscated name com.wangjie.rapidorm.c.a.a_2),
// built by the table classes through c.a.b#a(String, ..., String).
package com.wangjie.rapidorm.c.a;

public class a_2 {
    public final String name;
    public final boolean autoIncrement;
    public final boolean primaryKey;
    public final String dbType;

    a_2(String name, boolean autoIncrement, boolean primaryKey, String dbType) {
        this.name = name;
        this.autoIncrement = autoIncrement;
        this.primaryKey = primaryKey;
        this.dbType = dbType;
    }
}
