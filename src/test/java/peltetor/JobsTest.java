/*
 * Runs whole jobs end to end. Each test writes an input workbook or text file into a temporary
 * folder, calls Main, then reads number blocks back from the output file by their titles. The
 * expected values come from closed forms: uniform stress under an edge pull, tripod and cantilever
 * formulas, and equilibrium of a beam held up by a bar. Main takes no arguments and finds its
 * files only through the names TestFiles.use_folder sets before each test.
 */
package peltetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job as a user runs it: input files in a folder, Main, then the numbers of the output file. */
public class JobsTest {
    static final double X = Double.NaN;   // an empty cell
    static final double TOL = 1e-7;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File dir;

    @Before
    public void use_folder() {
        // Each test gets a fresh folder, so no input left by another test is picked up.
        dir = tmp.getRoot();
        TestFiles.use_folder(dir);
    }

    double[][] output(String name, String title) throws IOException {
        return TestFiles.block(new File(dir, name), title);
    }

    /**
     * Lines are joined with newlines, with no trailing newline.
     */
    void text(String name, String... lines) throws IOException {
        Files.write(new File(dir, name).toPath(), String.join("\n", lines).getBytes());
    }

    static void assert_column(double expected, double[][] rows, int column) {
        for (double[] row : rows)
            assertEquals(expected, row[column], TOL);
    }

    /** Uniform pull of 10 on the right edge of a 2 by 1 strip of two 8-node quadrilaterals. */
    @Test
    public void automesh_workbook_of_8_node_quadrilaterals_holds_tagged_mid_side_nodes() throws IOException {
        // Each entry is a sheet row, its first column, then cell values. The edge loads 10/6, 40/6
        // and 10/6 are a pull of 10 over a side of length 1, split 1:4:1 among its three nodes.
        TestFiles.workbook(new File(dir, "automesh.xls"),
                new double[] {6, 1, 4, X, 1, X, 8, X, 3},
                new double[] {7, 0, 42, 0, 0, 2, 1, 1, 1, 2, 0, 10.0 / 6, 0, 1, 1000, 0, 0},
                new double[] {8, 1, 2, 0, X, X, 0, 0, 2, 1, 10.0 / 6, 0, X, 0, 1000, 0},
                new double[] {9, 1, 2, 1, X, X, 0, 0, 2, 0.5, 40.0 / 6, 0, X, 0, 0, 500},
                new double[] {10, 1, 0, 1, X, X, 1, 0},
                new double[] {11, 5, 0, 0}, new double[] {12, 5, 0, 0},
                new double[] {13, 5, 0, 0}, new double[] {14, 5, 1, 0});
        Main.main(new String[0]);
        double[][] stress = output("mesh_output.txt", "Node Average Stress (Qx,Qy,Txy):");
        // Thirteen nodes: six corners and seven mid-side nodes, with the shared side's node
        // counted once.
        assertEquals(13, stress.length);
        assert_column(10, stress, 0);
        // 0.02 is the strain 10/1000 times the strip's length 2, the displacement at the right
        // edge.
        assertEquals(0.02, output("mesh_output.txt", "Node Displacements (ux,uy):")[2][0], TOL);
    }

    /** A 3 by 1 strip of 9-node quadrilaterals; the middle one, (1,0)(2,0)(1,1)(0.5,1), has a vertical diagonal. */
    @Test
    public void automesh_9_node_element_with_a_vertical_diagonal() throws IOException {
        // Edge forces 1, 4 and 1 on the side at x = 3, of height 1, give a stress of 6 and a
        // strain of 0.006.
        text("automesh.txt", "quad 9", "(0,0)(3,0)(3,1)(1,1)(0,1)", "(2,1)", "1",
                "(1,1)(0,0)(0,0)(0,0)(1,0)(0,0)(0,0)(0,0)(0,0)(1,0)", "(3,0,1,0)(3,0.5,4,0)(3,1,1,0)", "1",
                "(1000,0,0)(0,1000,0)(0,0,500)");
        Main.main(new String[0]);
        // Stress stays uniform in the distorted middle element too, because a linear displacement
        // field is represented exactly.
        assert_column(6, output("mesh_output.txt", "Node Average Stress (Qx,Qy,Txy):"), 0);
        double[][] u = output("mesh_output.txt", "Node Displacements (ux,uy):");
        // 0.018 = 0.006 × 3 at x = 3. The expected 0.006 for node 20 puts that node at x = 1.
        assertEquals(0.018, u[3][0], TOL);
        assertEquals(0.006, u[19][0], TOL);
    }

    /** The unit square as two 6-node triangles, left edge held in x, pull of 10 on the right edge. */
    @Test
    public void plane_stress_workbook_of_6_node_triangles() throws IOException {
        // Plane stress material matrix row by row: 1000 in both directions and 500 in shear.
        double[] emat = {1000, 0, 0, 0, 1000, 0, 0, 0, 500};
        // Nine nodes: four corners and five mid-side nodes, the diagonal's included. The right
        // side again gets the 1:4:1 split of a pull of 10.
        TestFiles.workbook(new File(dir, "plane_stress_input.xls"),
                new double[] {6, 1, 9, X, X, 9, X, 9, 2, 2, X, X, X, X, X, X, X, X, 2, X, X, 2},
                row(7, new double[] {0, 0, 1, 1, 0, 0, 31}, emat, new double[] {1, X, 6, 1, 2, 3, 5, 6, 9}),
                row(8, new double[] {1, 0, 0, 0, 10.0 / 6, 0, 31}, emat, new double[] {1, X, 6, 1, 3, 4, 9, 7, 8}),
                new double[] {9, 1, 1, 1, 0, 0, 10.0 / 6, 0},
                new double[] {10, 1, 0, 1, 1, 0, 0, 0},
                new double[] {11, 1, 0.5, 0, 0, 0, 0, 0},
                new double[] {12, 1, 1, 0.5, 0, 0, 40.0 / 6, 0},
                new double[] {13, 1, 0.5, 1, 0, 0, 0, 0},
                new double[] {14, 1, 0, 0.5, 1, 0, 0, 0},
                new double[] {15, 1, 0.5, 0.5, 0, 0, 0, 0});
        Main.main(new String[0]);
        double[][] stress = output("plane_stress_output.txt", "Node Average Stress (Qx,Qy,Txy):");
        assertEquals(9, stress.length);
        assert_column(10, stress, 0);
        double[][] u = output("plane_stress_output.txt", "Node Displacements (ux,uy):");
        // 0.01 = 10/1000 over the unit width, the x displacement of the nodes at x = 1.
        assertEquals(0.01, u[5][0], TOL);
        assertEquals(0.01, u[2][0], TOL);
    }

    static double[] row(int row, double[] head, double[] emat, double[] tail) {
        // Lays out a plane stress element row: row number, first column 1, then head, material and
        // tail. With 7, 9 and 9 values the row is 27 long.
        double[] entry = new double[2 + head.length + emat.length + tail.length];
        entry[0] = row;
        entry[1] = 1;
        System.arraycopy(head, 0, entry, 2, head.length);
        System.arraycopy(emat, 0, entry, 2 + head.length, emat.length);
        System.arraycopy(tail, 0, entry, 2 + head.length + emat.length, tail.length);
        return entry;
    }

    /** Each bar's modulus sits in the [0][0] cell of its own material matrix, its area in the thickness column. */
    @Test
    public void plane_stress_bars_of_two_and_three_nodes() throws IOException {
        // These eight zeros fill the material matrix after the modulus, which is the head's last
        // value. Element n takes the material of row 6 + n.
        double[] none = {0, 0, 0, 0, 0, 0, 0, 0};
        File input = new File(dir, "plane_stress_input.xls");
        TestFiles.workbook(input,
                new double[] {6, 1, 3, X, X, 3, X, 3, 3, 3, X, X, X, X, X, X, X, X, 3, X, X, 3},
                row(7, new double[] {0, 0, 1, 1, 0, 0, 1, 100}, none, new double[] {1, X, 2, 1, 2}),
                row(8, new double[] {1, 0, 0, 0, 0, -10, 1, 200}, none, new double[] {1, X, 2, 2, 3}),
                row(9, new double[] {0, 1, 1, 0, 0, 0, 1, 300}, none, new double[] {1, X, 2, 1, 3}));
        Main.main(new String[0]);
        // Node 2 at (1,0) carries -10 in y. Bar 2-3 pulls 10√2 in tension, and bars 1-2 and 1-3
        // each push 10.
        assertArrayEquals(new double[] {-10, 14.14213562, -10},
                output("plane_stress_output.txt", "Rod Forces:")[0], TOL);
        // Bar 1-2 has E = 100 and area 1, so a strain of -10/100 over length 1 gives ux = -0.1.
        assertEquals(-0.1, output("plane_stress_output.txt", "Node Displacements (ux,uy):")[1][0], TOL);

        // Rewrites the same input for a second run: one 3-node bar from (0,0) to (2,0), with its
        // third node at (1,0), pulled by 10 at the end.
        TestFiles.workbook(input,
                new double[] {6, 1, 3, X, X, 3, X, 3, 1, 1, X, X, X, X, X, X, X, X, 1, X, X, 1},
                row(7, new double[] {0, 0, 1, 1, 0, 0, 3, 100}, none, new double[] {1, X, 3, 1, 2, 3}),
                new double[] {8, 1, 2, 0, 0, 1, 10, 0},
                new double[] {9, 1, 1, 0, 0, 1, 0, 0});
        Main.main(new String[0]);
        double[][] u = output("plane_stress_output.txt", "Node Displacements (ux,uy):");
        // A strain of 10/100 gives 0.2 at x = 2 and 0.1 at the middle node.
        assertEquals(0.2, u[1][0], TOL);
        assertEquals(0.1, u[2][0], TOL);
        assertArrayEquals(new double[] {10}, output("plane_stress_output.txt", "Rod Forces:")[0], TOL);
    }

    /** Three bars from a fixed base to the apex (0,0,1), which carries Fz = -10. */
    @Test
    public void space_truss_workbook_tripod() throws IOException {
        // The base nodes lie on the unit circle 120 degrees apart, so each bar is √2 long.
        TestFiles.workbook(new File(dir, "space_truss_input.xls"),
                new double[] {6, 2, 4, X, 3, X, 3, 3, X, 4, X, X, 4},
                new double[] {7, 1, 1, 0, 0, 1, 4, 1000, 1, 1, 1, 1, 0, 0, 0},
                new double[] {8, 1, -0.5, 0.8660254, 0, 2, 4, 1000, 1, 1, 1, 1, 0, 0, 0},
                new double[] {9, 1, -0.5, -0.8660254, 0, 3, 4, 1000, 1, 1, 1, 1, 0, 0, 0},
                new double[] {10, 1, 0, 0, 1, X, X, X, X, 0, 0, 0, 0, 0, -10});
        Main.main(new String[0]);
        // The three bars share the vertical load of 10 at 1/√2 each, so N = -10√2/3.
        assert_column(-4.71404521, output("space_truss_output.txt", "Element Axial Force (N):"), 0);
        // The shortening N√2/1000, divided by the bar's vertical cosine 1/√2, gives uz =
        // -0.00942809.
        assertEquals(-0.00942809, output("space_truss_output.txt", "Nodedisplacement ( ux,uy,uz):")[3][2], TOL);
    }

    /** Cantilever of length 2, E = 1000, I = 0.5, tip load -10. */
    @Test
    public void plane_beam_workbook_cantilever() throws IOException {
        TestFiles.workbook(new File(dir, "plane_beam_input.xls"),
                new double[] {6, 1, 2, X, 1, X, 1, X, X, X, 1, X, X, 2, X, X, 2},
                new double[] {7, 1, 0, 0, 1, 2, 1000, X, X, X, 1, 0.5, 1, 1, 1, 0, 0, 0},
                new double[] {8, 1, 2, 0, X, X, X, X, X, X, X, X, 0, 0, 0, 0, -10, 0});
        Main.main(new String[0]);
        // Tip deflection PL³/3EI = 10·8/1500 and rotation PL²/2EI = 10·4/1000, both downward.
        assertArrayEquals(new double[] {0, -0.05333333, -0.04},
                output("plane_beam_output.txt", "Node Displacements (ux,uy,R):")[1], TOL);
        // The support reacts 10 upward and a moment of 10 × 2.
        assertArrayEquals(new double[] {0, 10, 20},
                output("plane_beam_output.txt", "Node Force and Moment (Fx,Fy,M):")[0], TOL);
    }

    @Test
    public void text_inputs_are_read_when_no_workbook_is_there() throws IOException {
        // The folder holds no workbooks, so Main falls back to these text files. The quad strip's
        // pull of 5 + 5 on a side of height 1 gives a stress of 10.
        text("automesh.txt", "quad 4", "(0,0)(2,0)(2,1)(0,1)", "(2)", "1",
                "(1,1)(0,0)(0,0)(1,0)(0,0)(0,0)(0,0)(1,0)", "(2,0,5,0)(2,1,5,0)", "1",
                "(1000,0,0)(0,1000,0)(0,0,500)");
        String[] plane_stress = {"(0,0)(1,0)(1,1)(0,1)", "(40)", "(1,2,3,4)",
                "((1000,0,0),(0,1000,0),(0,0,500))", "(1)", "(1,1)(0,0)(0,0)(1,0)", "(0,0)(5,0)(5,0)(0,0)"};
        text("plane_stress_input.txt", plane_stress);
        text("space_truss_input.txt", "(1,0,0)(-0.5,0.8660254,0)(-0.5,-0.8660254,0)(0,0,1)",
                "(1,4)(2,4)(3,4)", "(1000,1000,1000)", "(1,1,1)", "(1,1,1)(1,1,1)(1,1,1)(0,0,0)",
                "(0,0,0)(0,0,0)(0,0,0)(0,0,-10)");
        Main.main(new String[0]);
        double[][] u = output("mesh_output.txt", "Node Displacements (ux,uy):");
        assertEquals(0.02, u[2][0], TOL);
        assertEquals(0.02, u[5][0], TOL);
        assert_column(10, output("mesh_output.txt", "Node Average Stress (Qx,Qy,Txy):"), 0);
        assertEquals(0.01, output("plane_stress_output.txt", "Node Displacements (ux,uy):")[2][0], TOL);
        assert_column(10, output("plane_stress_output.txt", "Node Average Stress (Qx,Qy,Txy):"), 0);
        assert_column(-4.71404521, output("space_truss_output.txt", "Element Axial Force (N):"), 0);

        // an integer group with a space after the comma is ill formed: no output
        File result = new File(dir, "plane_stress_output.txt");
        // The file is removed first, so the check below sees only what this run writes.
        result.delete();
        plane_stress[2] = "(1, 2,3,4)";
        text("plane_stress_input.txt", plane_stress);
        Main.main(new String[0]);
        assertFalse(result.exists());
    }

    /** A beam 1-2 fixed at node 1, held up at node 2 by a bar from node 3; load -10 at node 2. */
    @Test
    public void plane_trussed_frame_bar_carries_no_moment() throws IOException {
        // The expected forces are in equilibrium. The bar, √5 long, carries 4.865 in tension,
        // 2.176 of it vertical. The beam takes the other 7.824 as shear, giving 15.649 as the
        // fixed-end moment over length 2, and 4.351 as compression.
        text("plane_trussed_frame_input.txt", "(0,0)(2,0)(0,1)", "(2,1)", "(1,2)(3,2)", "(1000,1000)",
                "(1,1)", "(0.5,0.5)", "(1,1,1)(0,0,0)(1,1,1)", "(0,0,0)(0,-10,0)(0,0,0)");
        Main.main(new String[0]);
        String out = "plane_trussed_frame_output.txt";
        assertArrayEquals(new double[] {-0.00870263, -0.04172983, -0.03129737},
                output(out, "Node Displacements (ux,uy,R):")[1], TOL);
        double[][] forces = output(out, "Internal Forces (N,Mleft,Mright):");
        assertArrayEquals(new double[] {-4.35131307, -15.64868693, 0}, forces[0], TOL);
        assertArrayEquals(new double[] {4.86491591, 0, 0}, forces[1], TOL);
    }
}
