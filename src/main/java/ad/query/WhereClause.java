package ad.query;

/**
 * A SQL where clause with "?" placeholders and the values bound to them.
 */
public class WhereClause {
    private final String where;
    private final String[] args;

    public WhereClause(String where, String[] args) {
        this.where = where;
        this.args = args;
    }

    public String getWhere() {
        return where;
    }

    public String[] getArgs() {
        return args;
    }
}
