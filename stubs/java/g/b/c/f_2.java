// Stand-in for Gson.
package g.b.c;

import com.google.gson.JsonParser;

public class f_2 {
    public <T extends l> T k(String json, Class<T> type) { return type.cast(new o(JsonParser.parseString(json))); }
}
