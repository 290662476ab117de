// Stand-in for Gson's JsonObject.
package g.b.c;

import com.google.gson.JsonElement;

import java.util.stream.Collectors;

public class o extends l {
    o(JsonElement element) { super(element); }

    /** Whether the member is there. */
    public boolean q(String name) { return element.getAsJsonObject().has(name); }

    /** The member. */
    public l o(String name) { return new l(element.getAsJsonObject().get(name)); }

    /** The array member's elements. */
    public Iterable<l> p(String name) {
        return element.getAsJsonObject().getAsJsonArray(name).asList().stream().map(l::new).collect(Collectors.toList());
    }
}
