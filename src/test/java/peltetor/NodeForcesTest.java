/*
 * Tests NodeForces: how prescribed displacements change the force vector, and that only bar
 * elements appear in the bar force lists.
 */
package peltetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.LinkedList;

import org.junit.Test;

public class NodeForcesTest {

    /** A prescribed displacement takes its own place in f and moves its coupling into the free entries. */
    @Test
    public void prescribed_displacement_is_carried_into_the_free_forces() {
        double[][] K = {{100, -100, 0, 0}, {-100, 100, 0, 0}, {0, 0, 50, -50}, {0, 0, -50, 50}};
        boolean[][] nodtag = {{true, false}, {true, false}};
        double[][] nodval = {{0.01, 5}, {0, 3}};
        double[] fmod = NodeForces.ModifiedNodeForces(nodtag, nodval, K, new double[] {0.01, 5, 0, 3});
        // Free entry 1 becomes 5 - (-100 × 0.01) = 6. Entry 3 stays 3 because its coupled
        // prescribed value is 0.
        assertArrayEquals(new double[] {0.01, 6, 0, 3}, fmod, 1e-12);
    }

    @Test
    public void plate_elements_stay_out_of_the_bar_forces() {
        double[][] nodes = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        double[][][] emat = {{{1000, 0, 0}, {0, 1000, 0}, {0, 0, 500}}, {{100, 0, 0}, {0, 0, 0}, {0, 0, 0}}};
        double[][] noddis = {{0, 0}, {0.01, 0}, {0.01, 0}, {0, 0}};
        LinkedList[] result = NodeForces.PlaneStressBarForces(nodes, new int[] {40, 1}, new int[][] {{1, 2, 3, 4}, {1, 2}},
                emat, new double[][] {{1}, {2}}, noddis);
        // Only element 2, the bar, is listed. Its force is EA × strain = 100 × 2 × 0.01 = 2.
        assertEquals(1, result[0].size());
        assertEquals(2, result[0].get(0));
        assertEquals(2.0, (Double) result[1].get(0), 1e-12);
    }
}
