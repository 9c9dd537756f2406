package peltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedList;

import org.junit.Test;

public class QuadMeshTest {
    static final double[][] POINTS = {{0, 0}, {3, 0}, {3, 2}, {1.5, 3}, {0, 2}};
    static final double[][] EMAT = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};

    /**
     * Inner line (0,0)-(3,0) in three columns, two outer segments (0,2)-(1.5,3) and (1.5,3)-(3,2)
     * of two and one columns, two rows. Every node given an edge's tag lies on that edge, and every
     * node on the edge between its end points has it.
     */
    @Test
    public void nodes_on_each_edge_take_its_tag_for_4_8_and_9_node_meshes() {
        boolean[][] tags = new boolean[10][];
        for (int i = 0; i < tags.length; i++)
            tags[i] = new boolean[] {true, false};
        // edge tags: inner line, side at the last column, outer segments 1 and 0, side at column 0
        double[][][] edges = {{POINTS[0], POINTS[1]}, {POINTS[1], POINTS[2]}, {POINTS[3], POINTS[2]},
                {POINTS[4], POINTS[3]}, {POINTS[0], POINTS[4]}};
        int[][] counts = {{2, 1, 0, 1, 1}, {5, 3, 1, 3, 3}, {5, 3, 1, 3, 3}};
        int[] types = {40, 42, 44};
        for (int t = 0; t < types.length; t++) {
            Object[] mesh = QuadMesh.convex_set(POINTS, new int[] {2, 1}, 2, tags, types[t], EMAT, 1, new LinkedList());
            double[][] nodes = (double[][]) mesh[0];
            boolean[][] nodtag = (boolean[][]) mesh[5];
            for (int k = 0; k < edges.length; k++) {
                int count = 0;
                for (int n = 0; n < nodes.length; n++) {
                    boolean inside = inside(edges[k], nodes[n]);
                    assertEquals("type " + types[t] + " node " + (n + 1), inside, nodtag[n] == tags[5 + k]);
                    if (inside)
                        count++;
                }
                assertEquals("type " + types[t] + " edge " + k, counts[t][k], count);
            }
        }
        assertNull(QuadMesh.convex_set(POINTS, new int[] {2, 1}, 2, tags, 30, EMAT, 1, new LinkedList()));
    }

    /** p lies on the segment strictly between its end points. */
    static boolean inside(double[][] edge, double[] p) {
        double ax = edge[1][0] - edge[0][0], ay = edge[1][1] - edge[0][1];
        double px = p[0] - edge[0][0], py = p[1] - edge[0][1];
        double along = (ax * px + ay * py) / (ax * ax + ay * ay);
        return Math.abs(ax * py - ay * px) < 1e-9 && along > 1e-9 && along < 1 - 1e-9;
    }
}
