// Stand-in for the permission library's callback.
package g.c.a;

import java.util.List;

public interface b {
    void a(List<String> permissions, boolean never);

    void b(List<String> permissions, boolean all);
}
