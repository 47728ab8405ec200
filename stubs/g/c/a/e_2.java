// Stand-in for XXPermissions' permission result callback.
package g.c.a;

import java.util.List;

public interface e_2 {
    // granted: the permissions held; all: every asked permission is held.
    void a(List<String> granted, boolean all);

    // denied: the refused permissions; never: refused for good (the system no longer asks).
    default void b(List<String> denied, boolean never) {}
}
