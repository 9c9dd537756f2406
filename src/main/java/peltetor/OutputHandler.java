/*
 * Formats solver results as tab-separated text tables and writes each analysis type to its own
 * file. Each public entry point takes a positional Object array, casts each slot to a double
 * array, and passes it to a section writer along with one shared PrintWriter, so sections appear
 * in call order. Every section is a heading, one row per array entry, and a dashed separator. The
 * plane stress and plane beam layouts are reused for the mesh and trussed frame outputs, which
 * differ only in target file.
 */
package peltetor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class OutputHandler {
    /**
     * These names are mutable static fields, so a caller can redirect output by reassigning them
     * before a write. Relative names resolve against the process working directory.
     */
    public static String out_mesh_file_name = "mesh_output.txt";
    public static String out_plane_stress_file_name ="plane_stress_output.txt";

    public static String out_plane_beam_file_name ="plane_beam_output.txt";

    public static String out_space_truss_file_name="space_truss_output.txt";

    public static String out_plane_trussed_frame_file_name = "plane_trussed_frame_output.txt";

    /**
     * Mesh results must follow the plane stress slot layout, since only the target file changes.
     */
    public static void write_output_automesh(Object[] results){
        write_output_plane_stress(results,out_mesh_file_name);
    }

    public static void write_output_plane_stress(Object[] results){
        write_output_plane_stress(results,out_plane_stress_file_name);
    }

    /**
     * Trussed frame results share the plane beam layout; only the target file differs.
     */
    public static void write_output_plane_trussed_frame(Object[] results){
        write_output_plane_beam(results,out_plane_trussed_frame_file_name);
    }

    /**
     * Expects slots 0 and 1 to hold per-node double[][] arrays and slots 2 and 3 to hold
     * per-element double[] arrays. A wrong type raises ClassCastException, which this catch does
     * not handle.
     */
    public static void write_output_space_truss(Object[] results){
        try {
            // FileWriter without the append flag truncates any existing file. Only this
            // constructor can throw IOException, because PrintWriter records later write errors
            // internally instead of throwing.
            PrintWriter writer = new PrintWriter(new FileWriter(out_space_truss_file_name));
            write_node_displacement_space_truss((double[][]) results[0],writer);
            write_node_forces_space_truss((double[][]) results[1],writer);
            write_element_axial_force_space_truss((double[])results[2],writer);
            write_element_axial_stress_space_truss((double[])results[3],writer);
            // Closing flushes the buffered text, so a file left unclosed could be missing its
            // sections.
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    static void write_output_plane_beam(Object [] results) {
        write_output_plane_beam(results,out_plane_beam_file_name);
    }

    /**
     * Slot 0 is node displacements, slot 1 is node forces and moments, and slot 2 is element
     * internal forces, each a double[][].
     */
    static void write_output_plane_beam(Object [] results,String file_name) {
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(file_name));
        //noddis
            write_node_displacements_plane_beam((double[][])results[0],writer);
        //nodfor
            write_node_force_and_moment_plane_beam((double[][])results[1],writer);
        //elefor
            write_internal_forces_plane_beam((double[][])results[2],writer);
            writer.close();
        }catch (IOException ex) {
            ex.printStackTrace();
        }
    }


        //--------Plane Stress-------------
    public static void write_output_plane_stress(Object[] results,String file_name){
        // Reads slots 0, 1, 3, 4 and 5; slot 2 is never read. Slots 4 and 5 may be null, because
        // the rod writers check for it.
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(file_name));
        //noddis
        write_node_displacements_plane_stress((double[][])results[0],writer);
        //nodfor
        write_node_forces_plane_stress((double[][])results[1],writer);
        //nodsig
        write_node_avg_stress_plane_stress((double[][])results[3],writer);
        //barele
        write_rod_element_plane_stress((double[])results[4],writer);
        //barfor
        write_rod_forces_plane_stress((double[])results[5],writer);
            writer.close();
    } catch (IOException ex) {
        ex.printStackTrace();
    }
    }


    /**
     * Row numbers are one-based: row 0 with values 0.5 and -1 prints as "1:" followed by
     * 0.50000000 and -1.00000000, each ending with a tab. Each row uses its own length, so rows of
     * different lengths are allowed. A null array throws NullPointerException, and an empty one
     * yields only the heading and separator.
     */
    public static void write_node_displacements_plane_stress(double[][] noddis, PrintWriter writer) {
        writer.println("Node Displacements (ux,uy):");
        for (int i = 0; i < noddis.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < noddis[i].length; j++) {
                // %.8f always prints eight decimals, using the default locale's decimal separator.
                writer.format("%.8f\t", noddis[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }


    public static void write_node_forces_plane_stress(double[][] nodfor, PrintWriter writer) {
        writer.println("Node Forces (Fx,Fy):");
        for (int i = 0; i < nodfor.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < nodfor[i].length; j++) {
                writer.format("%.8f\t", nodfor[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }


    /**
     * The heading names three stress components, but the column count comes from each row, not
     * from the heading.
     */
    public static void write_node_avg_stress_plane_stress(double[][] nodsig, PrintWriter writer) {
        writer.println("Node Average Stress (Qx,Qy,Txy):");
        for (int i = 0; i < nodsig.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < nodsig[i].length; j++) {
                writer.format("%.8f\t", nodsig[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }


    /**
     * Unlike the node tables, all values go on one line without an index. A null array prints only
     * the heading and the separator.
     */
    public static void write_rod_element_plane_stress(double[] barele, PrintWriter writer) {
        writer.println("Rod Element:");
        if (barele != null) {
            for (int i = 0; i < barele.length; i++) {
                writer.format("%.8f\t", barele[i]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }


    /**
     * Uses the same single-line, null-tolerant format as the rod element section.
     */
    public static void write_rod_forces_plane_stress(double[] barfor, PrintWriter writer) {
        writer.println("Rod Forces:");
        if (barfor != null) {
            for (int i = 0; i < barfor.length; i++) {
                writer.format("%.8f\t", barfor[i]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }

    /**
     * Each beam node row is expected to hold two translations and a rotation, which the heading
     * labels.
     */
    public static void write_node_displacements_plane_beam(double[][] noddis, PrintWriter writer) {
        writer.println("Node Displacements (ux,uy,R):");
        for (int i = 0; i < noddis.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < noddis[i].length; j++) {
                writer.format("%.8f\t", noddis[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }

    public static void write_node_force_and_moment_plane_beam(double[][] nodfor, PrintWriter writer) {
        writer.println("Node Force and Moment (Fx,Fy,M):");
        for (int i = 0; i < nodfor.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < nodfor[i].length; j++) {
                writer.format("%.8f\t", nodfor[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }

    /**
     * Each element row is labeled as axial force followed by the moments at both ends, numbered
     * from 1 like the node rows.
     */
    private static void write_internal_forces_plane_beam(double[][] elefor, PrintWriter writer) {
        writer.println("Internal Forces (N,Mleft,Mright):");
        for (int i = 0; i < elefor.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < elefor[i].length; j++) {
                writer.format("%.8f\t", elefor[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }
    //-------------Plane Stress END----------------------


        //------------Space Truss-----------------------
    private static void write_node_displacement_space_truss(double[][] noddis, PrintWriter writer){
        // Node rows print every entry of each row, with the heading naming three translations.
        writer.println("Nodedisplacement ( ux,uy,uz):");
        for (int i = 0; i < noddis.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < noddis[i].length; j++) {
                writer.format("%.8f\t", noddis[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }

    private static void write_node_forces_space_truss(double[][] nodfor,PrintWriter writer){
        writer.println("Node Forces (Fx, Fy, Fz):");
        for (int i = 0; i < nodfor.length; i++) {
            writer.format("%d:\t", i + 1);
            for (int j = 0; j < nodfor[i].length; j++) {
                writer.format("%.8f\t", nodfor[i][j]);
            }
            writer.println();
        }
        writer.println("--------------------------------");
    }

    /**
     * Each element prints on its own indexed row with a single value, unlike the plane stress rod
     * sections. For example, elefor {2.5} prints "1:" followed by 2.50000000.
     */
    private static void write_element_axial_force_space_truss(double[] elefor,PrintWriter writer){
        writer.println("Element Axial Force (N):");
        for (int i = 0; i < elefor.length; i++) {
            writer.format("%d:\t", i + 1);

                writer.format("%.8f\t", elefor[i]);

            writer.println();
        }
        writer.println("--------------------------------");
    }

    /**
     * Uses the same one-value-per-row layout as the axial force section, numbered from 1 in
     * element order.
     */
    private static void write_element_axial_stress_space_truss(double [] elesig,PrintWriter writer){
        writer.println("Element Axial Stress (Q):");
        for (int i = 0; i < elesig.length; i++) {
            writer.format("%d:\t", i + 1);

                writer.format("%.8f\t", elesig[i]);

            writer.println();
        }
        writer.println("--------------------------------");
    }

}
