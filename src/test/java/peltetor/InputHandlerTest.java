/*
 * Tests InputHandler: the message for a missing workbook, mesh type codes read from a keyword, and
 * boolean tags parsed from bracketed groups.
 */
package peltetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InputHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void missing_workbook_gives_null_and_says_so() {
        // Points the input names into the empty temporary folder, so the workbook cannot be found.
        TestFiles.use_folder(tmp.getRoot());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // System.out is restored in finally, so a failed assertion does not leave the console
        // redirected for other tests.
        try {
            assertNull(InputHandler.get_input_plane_beam_excel());
        } finally {
            System.setOut(out);
        }
        String name = new File(tmp.getRoot(), "plane_beam_input.xls").getPath();
        assertEquals(name + " file not found", printed.toString().trim());
    }

    @Test
    public void mesh_type_keywords_test_longer_tags_first() {
        // Upper and lower case both match. "9.2" must be tried before "9", or this would give 44.
        assertEquals(45, InputHandler.extract_type_info_mesh("QUAD 9.2"));
        assertEquals(44, InputHandler.extract_type_info_mesh("quad 9"));
        assertEquals(40, InputHandler.extract_type_info_mesh("quad 4"));
        assertEquals(32, InputHandler.extract_type_info_mesh("trig 6.-3"));
        assertEquals(33, InputHandler.extract_type_info_mesh("trig 10"));
        assertEquals(3, InputHandler.extract_type_info_mesh("bar 3"));
        assertEquals(-1, InputHandler.extract_type_info_mesh("hex 8"));
    }

    @Test
    public void only_a_one_is_a_set_tag() {
        // Each group becomes one row of tags; 0, 2 and -1 all read false.
        boolean[][] tags = InputHandler.extract_2_boolean("(1,0)(2,1,-1)");
        assertArrayEquals(new boolean[] {true, false}, tags[0]);
        assertArrayEquals(new boolean[] {false, true, false}, tags[1]);
    }
}
