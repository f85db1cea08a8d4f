// Stand-in for Play Billing: SkuDetailsParams (SKU type and ids).
package queries;

import java.util.List;

public final class QueryParams {
    public String type;
    public List ids;

    public QueryParams(int kind, int flags) {
    }
}
