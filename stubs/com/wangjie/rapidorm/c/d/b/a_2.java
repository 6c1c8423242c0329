// Stand-in for RapidORM's database session (obfuscated name com.wangjie.rapidorm.c.d.b.a_2): owns
// the open database that the processor works on.
package com.wangjie.rapidorm.c.d.b;

public abstract class a_2 {
    /** Opens (creating or upgrading if needed) and returns the database. */
    public abstract com.wangjie.rapidorm.c.d.a.b getDatabase();

    public abstract void close();
}
