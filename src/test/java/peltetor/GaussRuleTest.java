/*
 * Checks GaussRule's tables: the order of the 2D Gauss points, that weights sum to the area they
 * cover, and that a rule with no table gives null.
 */
package peltetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GaussRuleTest {

    @Test
    public void gauss2d_runs_the_first_direction_fastest_and_weights_cover_the_square() {
        double g = 1 / Math.sqrt(3);
        // g = 1/√3 is the 2-point abscissa. Point 2 is (g, -g) and point 3 is (-g, g), so the
        // first coordinate changes first.
        assertArrayEquals(new double[] {g, -g, 1}, GaussRule.Gauss2D(new int[] {2}, new int[] {2}), 1e-12);
        assertArrayEquals(new double[] {-g, g, 1}, GaussRule.Gauss2D(new int[] {2}, new int[] {3}), 1e-12);
        for (int p = 1; p <= 5; p++) {
            double sum = 0;
            for (int m = 1; m <= p * p; m++)
                sum += GaussRule.Gauss2D(new int[] {p}, new int[] {m})[2];
            // The weights of a p by p rule sum to 4, the area of the square from -1 to 1.
            assertEquals("rule " + p, 4, sum, 1e-12);
        }
        assertNull(GaussRule.Gauss1D(6, 1));
    }

    @Test
    public void triangle_rules_use_area_coordinates_and_weights_summing_to_one() {
        int[][] rules = {{1, 1}, {3, 3}, {-3, 3}, {6, 6}, {-6, 6}, {7, 7}};
        for (int[] rule : rules) {
            double sum = 0;
            for (int n = 1; n <= rule[1]; n++) {
                double[] point = GaussRule.TriangularGauss(rule[0], n);
                assertEquals(1, point[0] + point[1] + point[2], 1e-12);
                sum += point[3];
            }
            assertEquals("rule " + rule[0], 1, sum, 1e-12);
        }
        assertNull(GaussRule.TriangularGauss(4, 1));
    }
}
