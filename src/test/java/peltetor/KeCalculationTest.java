/*
 * Checks KeCalculation: a null stiffness for a bad element type or node count, a 3-node bar's
 * stiffness against stretch and sideways motion, and that stiffness modification returns a new
 * matrix.
 */
package peltetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KeCalculationTest {

    @Test
    public void master_stiffness_is_null_for_an_unknown_type_or_a_wrong_node_count() {
        double[][] nodes = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        double[][][] emat = {{{1000, 0, 0}, {0, 1000, 0}, {0, 0, 500}}};
        double[][] thickness = {{1}};
        assertNull(KeCalculation.PlaneStressMasterStiffness(nodes, new int[] {46}, new int[][] {{1, 2, 3, 4}}, emat, thickness));
        assertNull(KeCalculation.PlaneStressMasterStiffness(nodes, new int[] {30}, new int[][] {{1, 2, 3, 4}}, emat, thickness));
    }

    /** A bar from (0,0) to (3,4) with its middle node: a stretch along it gives end forces of EA times the strain. */
    @Test
    public void three_node_bar_carries_stretch_along_its_axis_only() {
        // The bar is 5 long with direction (0.6, 0.8); the third node is its midpoint.
        double[][] coordinates = {{0, 0}, {3, 4}, {1.5, 2}};
        double[][] ke = KeCalculation.Rod3Stiff(coordinates, 100, 2);
        double strain = 0.01;
        double[] stretch = new double[6];
        double[] across = new double[6];
        for (int n = 0; n < 3; n++) {
            // Each node moves along the axis by its distance along the axis times the strain.
            double s = (coordinates[n][0] * 0.6 + coordinates[n][1] * 0.8) * strain;
            stretch[2 * n] = s * 0.6;
            stretch[2 * n + 1] = s * 0.8;
            across[2 * n] = -0.8;
            across[2 * n + 1] = 0.6;
        }
        // End forces are EA × strain = 100 × 2 × 0.01 = 2 along the axis; the middle node's terms
        // cancel.
        assertArrayEquals(new double[] {-1.2, -1.6, 1.2, 1.6, 0, 0}, MatrixOperations.dot_product(ke, stretch), 1e-12);
        // A rigid shift across the axis stores no strain, so it gives no force.
        assertArrayEquals(new double[6], MatrixOperations.dot_product(ke, across), 1e-12);
    }

    @Test
    public void modified_stiffness_keeps_a_tagged_dof_apart_with_a_unit_diagonal() {
        double[][] K = {{2, -1, 0}, {-1, 2, -1}, {0, -1, 2}};
        double[][] Kmod = KeCalculation.ModifiedMasterStiffness(new boolean[][] {{false, true, false}}, K);
        assertArrayEquals(new double[][] {{2, 0, 0}, {0, 1, 0}, {0, 0, 2}}, Kmod);
        // The argument keeps its -1, so the modified matrix is a copy.
        assertEquals(-1, K[0][1], 0);
    }
}
