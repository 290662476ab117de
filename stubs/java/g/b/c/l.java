// Stand-in for Gson's JsonElement.
package g.b.c;

import com.google.gson.JsonElement;

public class l {
    final JsonElement element;

    l(JsonElement element) { this.element = element; }

    /** As an object. */
    public o e() { return new o(element); }

    /** As a string. */
    public String h() { return element.getAsString(); }

    /** As an int. */
    public int c() { return element.getAsInt(); }
}
