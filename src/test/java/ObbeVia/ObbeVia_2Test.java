/*
 * Checks that break and burn events are recorded for revival only for certain block columns, and
 * that the foregen command, given the obbevia.regen permission, empties that record and regrows
 * blocks so the same spots can be recorded again.
 */
package ObbeVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Test;

public class ObbeVia_2Test {
    private final Server server = new Server();

    /**
     * Stacks ids upward from y 63 in column x, then breaks or burns y 64, so ids[1] is the block
     * hit; the stub then sets y 64 to 0.
     */
    private void tree(int x, String action, int... ids) throws Exception {
        for (int i = 0; i < ids.length; i++) server.run(null, "set " + x + " " + (63 + i) + " 0 " + ids[i]);
        server.run(null, action + " " + x + " 64 0");
    }

    @Test
    public void recordsOnlyTrees() throws Exception {
        ObbeVia_2 plugin = (ObbeVia_2) server.enable();
        tree(0, "break", 3, 17, 17);
        tree(2, "burn", 3, 17);
        assertEquals(2, plugin.TreesToRevive.size());
        for (String action : new String[] {"break", "burn"}) {
            tree(4, action, 1, 17);
            tree(6, action, 3, 17, 18);
            tree(8, action, 3, 17, 0, 18);
            tree(10, action, 3, 1);
        }
        assertEquals(2, plugin.TreesToRevive.size());
    }

    @Test
    public void foregenRegrowsWithPermissionOnly() throws Exception {
        ObbeVia_2 plugin = (ObbeVia_2) server.enable();
        tree(0, "break", 3, 17);
        tree(2, "burn", 3, 17);
        assertFalse(server.run(p -> false, "foregen"));
        assertEquals(2, plugin.TreesToRevive.size());
        assertTrue(server.run("obbevia.regen"::equals, "foregen"));
        assertEquals(0, plugin.TreesToRevive.size());
        // With no ids this passes only if foregen put id 17 back at y 64 above the id 3 left from
        // the first calls.
        tree(0, "break");
        tree(2, "burn");
        assertEquals(2, plugin.TreesToRevive.size());
    }
}
