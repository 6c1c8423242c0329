// Stand-in for RapidORM's manager base (obfuscated name com.wangjie.rapidorm.c.b.b). The subclass
// lists its entity -> table pairs in a(HashMap) and opens a database by name with a(String).
package com.wangjie.rapidorm.c.b;

import java.util.HashMap;

public abstract class b {

    @SuppressWarnings("unchecked")
    protected b() {
        HashMap entities = new HashMap();
        a(entities);
        a_2.a().register(entities);
    }

    /** Opens the database with this name; true on success. */
    public abstract boolean a(String dbName);

    /** Re-opens the current database. */
    public abstract boolean c();

    /** Builds the session for a database name. */
    protected abstract com.wangjie.rapidorm.c.d.b.a_2 c(String dbName);

    /** Puts entity class -> table description pairs into the map. */
    protected abstract void a(HashMap entitiesMap);
}
