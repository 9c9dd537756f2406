/*
 * Test support for whole-program runs. It redirects the program's static file names into a folder,
 * writes spreadsheet inputs with Apache POI, and parses titled number blocks from output text.
 * use_folder must run before Main, because the redirect is held in static fields shared by every
 * test.
 */
package peltetor;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** Writes test inputs into a folder and reads result blocks back from the output files. */
class TestFiles {

    /** Points every input and output file name of the program into dir. */
    static void use_folder(File dir) {
        // Each name is a static field, so the folder stays in effect until the next call.
        InputHandler.in_mesh_file_name = new File(dir, "automesh.txt").getPath();
        InputHandler.in_mesh_file_name_excel = new File(dir, "automesh.xls").getPath();
        InputHandler.in_plane_stress_file_name = new File(dir, "plane_stress_input.txt").getPath();
        InputHandler.in_plane_stress_file_name_excel = new File(dir, "plane_stress_input.xls").getPath();
        InputHandler.in_space_truss_file_name = new File(dir, "space_truss_input.txt").getPath();
        InputHandler.in_space_truss_file_name_excel = new File(dir, "space_truss_input.xls").getPath();
        InputHandler.in_plane_beam_file_name_excel = new File(dir, "plane_beam_input.xls").getPath();
        InputHandler.in_plane_trussed_frame_file_name = new File(dir, "plane_trussed_frame_input.txt").getPath();
        OutputHandler.out_mesh_file_name = new File(dir, "mesh_output.txt").getPath();
        OutputHandler.out_plane_stress_file_name = new File(dir, "plane_stress_output.txt").getPath();
        OutputHandler.out_space_truss_file_name = new File(dir, "space_truss_output.txt").getPath();
        OutputHandler.out_plane_beam_file_name = new File(dir, "plane_beam_output.txt").getPath();
        OutputHandler.out_plane_trussed_frame_file_name = new File(dir, "plane_trussed_frame_output.txt").getPath();
    }

    /** Each entry is {row, first column, values...}; NaN leaves that cell empty. */
    static void workbook(File file, double[]... entries) throws IOException {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet();
        for (double[] entry : entries) {
            // An entry may add cells to a row that an earlier entry made, so the row is looked up
            // before it is created.
            HSSFRow row = sheet.getRow((int) entry[0]);
            if (row == null)
                row = sheet.createRow((int) entry[0]);
            for (int i = 2; i < entry.length; i++)
                if (!Double.isNaN(entry[i]))
                    row.createCell((int) entry[1] + i - 2).setCellValue(entry[i]);
        }
        // The stream is closed even when writing fails.
        try (OutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
    }

    /** The numbers of each line of the block under title, row labels left out. */
    static double[][] block(File file, String title) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath());
        // indexOf gives -1 for a missing title, which makes i zero and fails the assert.
        int i = lines.indexOf(title) + 1;
        assertTrue(title + " in " + file, i > 0);
        List<double[]> rows = new ArrayList<>();
        // A block ends at its first line starting with "---", so such a line must follow the
        // title.
        for (; !lines.get(i).startsWith("---"); i++)
            rows.add(Arrays.stream(lines.get(i).trim().split("\t"))
                    .filter(t -> !t.endsWith(":")).mapToDouble(Double::parseDouble).toArray());
        return rows.toArray(new double[0][]);
    }
}
