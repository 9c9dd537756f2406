/*
 * Checks the ShapeFunction routines for 4, 8 and 9-node quadrilaterals and 6 and 10-node triangles
 * at one inner point. The values must form a partition of unity, and the derivatives must
 * reproduce a linear field on a rectangle.
 */
package peltetor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShapeFunctionTest {

    /** Summed shape functions are one, and summed derivatives zero, at an inner point of each element. */
    @Test
    public void shape_functions_sum_to_one_and_their_derivatives_to_zero() {
        // A distorted quadrilateral; the 4 and 8-node routines get this same 9-node array.
        double[][] quad = {{0, 0}, {2, 0}, {2.5, 1.5}, {0, 1}, {1, 0}, {2.25, 0.75}, {1.25, 1.25}, {0, 0.5}, {1.1, 0.6}};
        double[][] trig = {{0, 0}, {2, 0}, {0, 1}, {1, 0}, {1, 0.5}, {0, 0.5}};
        double[][] trig10 = {{0, 0}, {3, 0}, {0, 3}, {1, 0}, {2, 0}, {2, 1}, {1, 2}, {0, 2}, {0, 1}, {1, 1}};
        double[] ksi_nu = {0.3, -0.4};
        // Area coordinates of the triangle point, summing to 1.
        double[] area = {0.2, 0.3, 0.5};
        double[][][] results = {ShapeFunction.Pnt4QdrJacobi(quad, ksi_nu), ShapeFunction.Pnt8QdrJacobi(quad, ksi_nu),
                ShapeFunction.Pnt9QdrJacobi(quad, ksi_nu), ShapeFunction.Pnt6TrgJacobi(trig, area),
                ShapeFunction.Pnt10TrgJacobi(trig10, area)};
        for (double[][] result : results) {
            String nodes = result[0].length + " nodes";
            assertEquals(nodes, 1, sum(result[0]), 1e-12);
            // The shape functions sum to the constant 1, whose derivatives are zero, so both
            // derivative rows sum to zero.
            assertEquals(nodes, 0, sum(result[1]), 1e-12);
            assertEquals(nodes, 0, sum(result[2]), 1e-12);
        }
    }

    /** x = 2 on the unit square doubled in x: dN/dx dotted with the node x's is 1. */
    @Test
    public void derivatives_reproduce_a_linear_field() {
        double[][] quad = {{0, 0}, {2, 0}, {2, 1}, {0, 1}, {1, 0}, {2, 0.5}, {1, 1}, {0, 0.5}, {1, 0.5}};
        double[] x = new double[9];
        for (int i = 0; i < 9; i++)
            x[i] = quad[i][0];
        // (0.5, 0.5) is an inner point of the reference square, away from the nodes.
        double[][] result = ShapeFunction.Pnt9QdrJacobi(quad, new double[] {0.5, 0.5});
        assertEquals(1, MatrixOperations.dot_product(result[1], x), 1e-12);
        assertEquals(0, MatrixOperations.dot_product(result[2], x), 1e-12);
        // 0.5 equals this 2 by 1 rectangle's area over the reference square's area of 4.
        assertEquals(0.5, result[3][0], 1e-12);
    }

    static double sum(double[] values) {
        double sum = 0;
        for (double v : values)
            sum += v;
        return sum;
    }
}
