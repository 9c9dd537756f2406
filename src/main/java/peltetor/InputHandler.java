/*
 * Loads finite-element model input from fixed-name files in the working directory and returns each
 * model as an untyped Object[], whose slot order and element types the caller must know. The files
 * are either line-oriented text or .xls workbooks. Text readers take one line per quantity in a
 * fixed order and pass each line to a regex-based extract_ helper, which turns parenthesised,
 * comma-separated groups into arrays. Workbook readers use the first sheet: zero-based row 6 holds
 * one count per block, and the data rows start at row 7, with each block in fixed columns. A
 * reader reports a missing file, an I/O error or (text readers only) an ill-formed number on the
 * console and returns null; other exceptions reach the caller.
 */
package peltetor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class InputHandler
{
    /**
     * Paths are relative, so FileReader and FileInputStream resolve them against the process
     * working directory. The fields are public and non-final, so a caller can point a reader at
     * another file by assigning the matching field before calling it.
     */
    public static String in_mesh_file_name = "automesh.txt";
    public static String in_mesh_file_name_excel = "automesh.xls";
    public static String in_plane_stress_file_name = "plane_stress_input.txt";
    public static String in_space_truss_file_name = "space_truss_input.txt";
    public static String in_space_truss_file_name_excel = "space_truss_input.xls";
    public static String in_plane_beam_file_name_excel = "plane_beam_input.xls";
    public static String in_plane_stress_file_name_excel = "plane_stress_input.xls";
    public static String in_plane_trussed_frame_file_name = "plane_trussed_frame_input.txt";
    
    /**
     * Reads seven lines and returns them as double[][], int[], int[][], double[][][], double[][],
     * boolean[][] and double[][], in that order. These types line up slot for slot with
     * get_input_plane_stress_excel, which fills them with coordinates, element types, element
     * nodes, material matrices, thickness, constraints and loads. A file with too few lines gives
     * readLine null, and Pattern.matcher then throws NullPointerException, which none of the catch
     * clauses here handle.
     */
    public static Object[] get_input_plane_stress()
    {
        try (BufferedReader reader = new BufferedReader(new FileReader(in_plane_stress_file_name)))
        {


            // Array initializer elements are evaluated left to right, so the readLine calls
            // consume the file top to bottom and slot i always holds line i+1; reordering the
            // entries would hand lines to the wrong parser. extract_2_double and extract_2_integer
            // return null for a line without any parenthesised group, while extract_2_boolean
            // throws NullPointerException in that case.
            Object[] input = new Object[]{extract_2_double(reader.readLine()),
                                                extract_1_integer(reader.readLine()),
                                                extract_2_integer(reader.readLine()),
                                                extract_emat_raw(reader.readLine()),
                                                extract_2_double(reader.readLine()),
                                                extract_2_boolean(reader.readLine()),
                                                extract_2_double(reader.readLine())};
            
            
            // try-with-resources closes the reader after the array is built, including on this
            // early return.
            return input;
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_plane_stress_file_name + " file not found");
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (NumberFormatException nfe)
        {
            System.out.println("one or more of input numbers are ill formed");
            nfe.printStackTrace();
        }
        
        // Reached only after one of the catch blocks has run, so callers must test for null before
        // casting slots.
        return null;
    }

     /**
      * Reads eight lines: a double[][] group list, the first group of integers, an int[][] group
      * list, three single-group double lines, a boolean[][] flag list and a final double[][] list.
      * Failure handling is the same as in get_input_plane_stress: a missing file, an I/O error or
      * a malformed number yields null, while a short file throws.
      */
     public static Object[] get_input_plane_trussed_frame()
    {
        try (BufferedReader reader = new BufferedReader(new FileReader(in_plane_trussed_frame_file_name)))
        {


            // Each extract_1_double keeps only the first parenthesised group on its line, so
            // "(2.1e5)(7e4)" yields just {2.1e5}.
            Object[] input = new Object[]{extract_2_double(reader.readLine()),
                                                extract_1_integer(reader.readLine()),
                                                extract_2_integer(reader.readLine()),
                                                extract_1_double(reader.readLine()),
                                                extract_1_double(reader.readLine()),
                                                extract_1_double(reader.readLine()),
                                                extract_2_boolean(reader.readLine()),
                                                extract_2_double(reader.readLine())};
            
            return input;
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_plane_trussed_frame_file_name + " file not found");
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (NumberFormatException nfe)
        {
            System.out.println("one or more of input numbers are ill formed");
            nfe.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Reads six lines, returned as double[][], int[][], double[], double[], boolean[][] and
     * double[][]. The types match get_input_space_truss_excel slot for slot; that method's layout
     * names them coordinates, element nodes, moduli, areas, constraints and loads.
     */
    public static Object[] get_input_space_truss()
    {
        try (BufferedReader reader = new BufferedReader(new FileReader(in_space_truss_file_name)))
        {

            Object[] input = new Object[]{extract_2_double(reader.readLine()),
                                                extract_2_integer(reader.readLine()),
                                                extract_1_double(reader.readLine()),
                                                extract_1_double(reader.readLine()),
                                                extract_2_boolean(reader.readLine()),
                                                extract_2_double(reader.readLine())};
            
            
            return input;
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_space_truss_file_name + " file not found");
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (NumberFormatException nfe)
        {
            System.out.println("one or more of input numbers are ill formed");
            nfe.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Builds the same six slots as get_input_space_truss from the first sheet. Row 6 holds the
     * counts: column 2 for coordinates (data columns 1 to 3), 4 for element node pairs (4 and 5),
     * 6 for moduli, 7 for areas, 9 for constraint flags (8 to 10) and 12 for loads (11 to 13).
     * Every block starts at row 7 and has its own count, so blocks may differ in length. Only
     * FileNotFoundException and IOException are caught; a NullPointerException from a row or cell
     * absent inside a counted range reaches the caller.
     */
    public static Object[] get_input_space_truss_excel()
    {
        try
        {
            InputStream myxls = new FileInputStream(in_space_truss_file_name_excel);
            // HSSFWorkbook reads the binary .xls format, and getSheetAt(0) means any later sheets
            // are ignored.
            HSSFWorkbook wb = new HSSFWorkbook(myxls);
            HSSFSheet sheet = wb.getSheetAt(0);

            HSSFRow metaRow;
            HSSFCell currentCell;
            short count;
            int x,y,z; //takes boolean as integer from excel
            HSSFRow currentRow;

            //Coordinate Block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(2);
            // The cast truncates the count: 4.0 or 4.9 gives 4, so rows 7 to 10 are read. Values
            // above 32767 wrap, for example 40000 becomes -25536, and the array allocation then
            // throws NegativeArraySizeException.
            count = (short)currentCell.getNumericCellValue();
            double[][] coordinates = new double[count][];
            for(short i = 0; i<count; i++)
            {
                // POI row indices are zero-based, so i = 0 reads row 7, directly below the count
                // row; every block uses this same offset.
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(1);
                double x1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(2);
                double y1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(3);
                double z1 = currentCell.getNumericCellValue();

                // Each coordinate row holds three components, taken from columns 1, 2 and 3 in
                // that order.
                coordinates[i]= new double[3];
                coordinates[i][0] = x1;
                coordinates[i][1] = y1;
                coordinates[i][2] = z1;
            }
            
            //Element node block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(4);
            count = (short)currentCell.getNumericCellValue();
            
            int[][] elementNodes = new int[count][];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(4);
                // Node numbers are truncated to int exactly as written in the sheet, with no shift
                // between one-based and zero-based numbering.
                x = (int)currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(5);
                y = (int)currentCell.getNumericCellValue();

                elementNodes[i]= new int[2];
                elementNodes[i][0] = x;
                elementNodes[i][1] = y;
            }
            
            //modulus block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(6);
            count = (short)currentCell.getNumericCellValue();            
            double[]elasticModulus = new double[count];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(6);
                elasticModulus[i] = currentCell.getNumericCellValue();                
            }
            
            //Area block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(7);
            count = (short)currentCell.getNumericCellValue();            
            double[] areas = new double[count];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(7);
                areas[i] = currentCell.getNumericCellValue();                
            }
            
            //Constrained nodes Block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(9);
            count = (short)currentCell.getNumericCellValue();
            
            boolean[][] nodeConstraints = new boolean[count][];
            for(short i = 0; i<count; i++)
            {
                // Each constraint row has three flags, one per column 8, 9 and 10.
                nodeConstraints[i]= new boolean[3];
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(8);
                x=(int) currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(9);
                y=(int) currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(10);
                z=(int) currentCell.getNumericCellValue();
                
                // Only a cell that truncates to exactly 1 sets the flag: 1 and 1.7 give true,
                // while 0, 0.9 and 2 give false.
                if(x == 1)
                    nodeConstraints[i][0] = true;
                else
                    nodeConstraints[i][0] = false;
                
                if(y == 1)
                    nodeConstraints[i][1] = true;
                else
                    nodeConstraints[i][1] = false;

                if(z == 1)
                    nodeConstraints[i][2] = true;
                else
                    nodeConstraints[i][2] = false;
            }

            //Joint load
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(12);
            count = (short)currentCell.getNumericCellValue();

            // Load rows are sized by their own count in column 12, independent of the coordinate
            // count in column 2.
            double[][] jointLoads = new double[count][];
            for(short i=0;i<count;i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(11);
                double x1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(12);
                double y1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(13);
                double z1 = currentCell.getNumericCellValue();

                jointLoads[i] = new double[3];
                jointLoads[i][0] = x1;
                jointLoads[i][1] = y1;
                jointLoads[i][2] = z1;
            }
            
            // Slot order and types match get_input_space_truss, so either source yields
            // interchangeable arrays.
            Object[] input = {coordinates,elementNodes,elasticModulus,areas,nodeConstraints,jointLoads};
            return input;
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_space_truss_file_name_excel + " file not found");
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * Row 6 counts sit in column 1 (coordinates, data 1 to 2), 3 (element node pairs, 3 to 4), 5
     * (moduli), 9 (areas), 9 again (izz, data column 10), 12 (constraint flags, 11 to 13) and 15
     * (loads, 14 to 16). Coordinates have two components, while constraint and load rows have
     * three. The same catch rules as get_input_space_truss_excel apply.
     */
    public static Object[] get_input_plane_beam_excel()
    {
        try
        {
            InputStream myxls = new FileInputStream(in_plane_beam_file_name_excel);
            HSSFWorkbook wb = new HSSFWorkbook(myxls);
            HSSFSheet sheet = wb.getSheetAt(0);

            HSSFRow metaRow;
            HSSFCell currentCell;
            short count;
            int x,y,z; //takes boolean as integer from excel
            HSSFRow currentRow;

            //Coordinate Block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(1);
            count = (short)currentCell.getNumericCellValue();
            double[][] coordinates = new double[count][];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(1);
                double x1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(2);
                double y1 = currentCell.getNumericCellValue();

                // Coordinates here are planar, two values per node from columns 1 and 2.
                coordinates[i]= new double[2];
                coordinates[i][0] = x1;
                coordinates[i][1] = y1;
            }
             //Element node block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(3);
            count = (short)currentCell.getNumericCellValue();
            
            int[][] elementNodes = new int[count][];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(3);
                x = (int)currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(4);
                y = (int)currentCell.getNumericCellValue();

                elementNodes[i]= new int[2];
                elementNodes[i][0] = x;
                elementNodes[i][1] = y;
            }
            //modulus block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(5);
            count = (short)currentCell.getNumericCellValue();            
            double[]elasticModulus = new double[count];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(5);
                elasticModulus[i] = currentCell.getNumericCellValue();                
            }
            //Area block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(9);
            count = (short)currentCell.getNumericCellValue();            
            double[] areas = new double[count];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(9);
                areas[i] = currentCell.getNumericCellValue();                
            }
            //izz Block
            metaRow = sheet.getRow(6);
            // The izz block takes its count from column 9, the same cell the area block uses, so
            // izz always has as many entries as areas, and column 10 is read for exactly that many
            // rows.
            currentCell = metaRow.getCell(9);
            count = (short)currentCell.getNumericCellValue();            
            double[] izz = new double[count];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(10);
                izz[i] = currentCell.getNumericCellValue();                
            }
            //Constrained nodes Block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(12);
            count = (short)currentCell.getNumericCellValue();
            
            boolean[][] nodeConstraints = new boolean[count][];
            for(short i = 0; i<count; i++)
            {
                // Constraint rows carry three flags even though coordinates are two-dimensional; a
                // flag is true only when its cell truncates to 1.
                nodeConstraints[i]= new boolean[3];
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(11);
                x=(int) currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(12);
                y=(int) currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(13);
                z=(int) currentCell.getNumericCellValue();
                
                if(x == 1)
                    nodeConstraints[i][0] = true;
                else
                    nodeConstraints[i][0] = false;
                
                if(y == 1)
                    nodeConstraints[i][1] = true;
                else
                    nodeConstraints[i][1] = false;

                if(z == 1)
                    nodeConstraints[i][2] = true;
                else
                    nodeConstraints[i][2] = false;
            }
            //Joint load
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(15);
            count = (short)currentCell.getNumericCellValue();

            double[][] jointLoads = new double[count][];
            for(short i=0;i<count;i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(14);
                double x1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(15);
                double y1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(16);
                double z1 = currentCell.getNumericCellValue();

                // Each load row holds three values, from columns 14, 15 and 16.
                jointLoads[i] = new double[3];
                jointLoads[i][0] = x1;
                jointLoads[i][1] = y1;
                jointLoads[i][2] = z1;
            }
            // Seven slots in this order: coordinates, element nodes, moduli, areas, izz,
            // constraints, loads.
            Object[] input = {coordinates,elementNodes,elasticModulus,areas,izz,nodeConstraints,jointLoads};
            return input;
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_plane_beam_file_name_excel + " file not found");
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * Package-private, unlike the other readers. Row 6 counts sit in column 1 (coordinates, data 1
     * to 2), 4 (constraint pairs, 3 to 4), 6 (load pairs, 5 to 6), 7 (element types), 8 (material
     * matrices, nine cells in columns 8 to 16), 17 (thickness) and 20 (element node lists). The
     * returned order differs from the read order and mirrors get_input_plane_stress.
     */
    static Object[] get_input_plane_stress_excel()
    {
        try
        {
            InputStream myxls = new FileInputStream(in_plane_stress_file_name_excel);
            HSSFWorkbook wb = new HSSFWorkbook(myxls);
            HSSFSheet sheet = wb.getSheetAt(0);

            HSSFRow metaRow;
            HSSFCell currentCell;
            // secondaryCount holds the per-row node count used by the element node block.
            short count,secondaryCount;
            HSSFRow currentRow;

            //Coordinate Block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(1);
            count = (short)currentCell.getNumericCellValue();
            double[][] coordinates = new double[count][];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(1);
                double x1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(2);
                double y1 = currentCell.getNumericCellValue();

                coordinates[i]= new double[2];
                coordinates[i][0] = x1;
                coordinates[i][1] = y1;
            }     

            //Constrained nodes Block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(4);
            count = (short)currentCell.getNumericCellValue();
            boolean[][] nodeConstraints = new boolean[count][];
            int x,y;
            for(short i = 0; i<count; i++)
            {
                // Plane constraints have two flags per node; only a cell truncating to 1 gives
                // true.
                nodeConstraints[i]= new boolean[2];
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(3);
                x=(int) currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(4);
                y=(int) currentCell.getNumericCellValue();
                if(x == 1)
                    nodeConstraints[i][0] = true;
                else
                    nodeConstraints[i][0] = false; 
                if(y == 1)
                    nodeConstraints[i][1] = true;
                else
                    nodeConstraints[i][1] = false;
            }
            //Joint load
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(6);
            count = (short)currentCell.getNumericCellValue();
            double[][] jointLoads = new double[count][];
            for(short i=0;i<count;i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(5);
                double x1 = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(6);
                double y1 = currentCell.getNumericCellValue();
                
                // Loads are planar, two values per row from columns 5 and 6.
                jointLoads[i] = new double[2];
                jointLoads[i][0] = x1;
                jointLoads[i][1] = y1;
            }
            
           //element type block
            metaRow = sheet.getRow(6);
            currentCell = metaRow.getCell(7);
            count = (short)currentCell.getNumericCellValue();
            int eletype[] = new int[count];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(7);
                // Element type codes are truncated to int; one entry per row for the count in
                // column 7.
                eletype[i] = (int)currentCell.getNumericCellValue();
            }
                       
            //emat block
            metaRow = sheet.getRow(6);
            currentCell=metaRow.getCell(8);
            count =(short)currentCell.getNumericCellValue();
            double[][][] elasticm = new double[count][][];
            for(short i = 0; i<count; i++)
            {
                elasticm[i] = new double[3][3];
                currentRow = sheet.getRow(i+7);
                for(short j =0;j<3;j++)
                {
                    for(short k= 0;k<3;k++)
                    {
                        // Matrix cells are stored row-major across nine columns: entry [j][k] sits
                        // in column 8 + 3j + k, so [0][0] is column 8, [1][2] is column 13 and
                        // [2][2] is column 16, right before the thickness column 17.
                        currentCell = currentRow.getCell(8+j*3+k);
                        elasticm[i][j][k]=currentCell.getNumericCellValue();
                    }
                }
            }
            //thickness block
            metaRow = sheet.getRow(6);
            currentCell=metaRow.getCell(17);
            count =(short)currentCell.getNumericCellValue();
            double[][] thickness = new double[count][];
            for(short i = 0; i<count; i++)
            {
                // Each thickness is wrapped in a one-element row, the same double[][] shape that
                // extract_thickness_raw produces from text.
                thickness[i]=new double[1];
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(17);
                thickness[i][0]=currentCell.getNumericCellValue();
            }
                       
            //element node info block
            metaRow = sheet.getRow(6);
            currentCell=metaRow.getCell(20);
            count =(short)currentCell.getNumericCellValue();
            int[][] elenod = new int[count][];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(19);
                // Column 19 gives this element's node count and columns 20 onward hold the nodes,
                // so rows differ in length. A count of 3 reads columns 20 to 22, and a count of 6
                // reads columns 20 to 25.
                secondaryCount = (short) currentCell.getNumericCellValue();
                elenod[i] =new int[secondaryCount];
                for(short j=0;j<secondaryCount;j++)
                {
                    currentCell=currentRow.getCell(20+j);
                    elenod[i][j]=(int)currentCell.getNumericCellValue();
                }
            }           
            // Slot types match get_input_plane_stress: coordinates, types, element nodes,
            // matrices, thickness, constraints, loads.
            return  new Object[]{coordinates,eletype,elenod,elasticm,thickness,nodeConstraints,jointLoads};
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_plane_stress_file_name_excel + " file not found");
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * Reads eight lines: an element type keyword line, "(x,y)" node pairs, one group of main slice
     * integers, a bare side slice integer, "(d,d)" constraint digit pairs, four-number load
     * tuples, a bare thickness number and three-number matrix rows. The slots hold Integer,
     * double[][], int[], Integer, boolean[][], a LinkedList of double[4], Double and double[][]. A
     * missing side slice line reaches parseInt as null and gives NumberFormatException, so the
     * method returns null.
     */
    public static Object[] get_input_mesh()
    {
        try (BufferedReader reader = new BufferedReader(new FileReader(in_mesh_file_name)))
        {

            // The int and double results of the extractors are autoboxed into Integer and Double
            // to fit the Object[].
            Object[] input = new Object[] {extract_type_info_mesh(reader.readLine()),
                                       extract_nodes(reader.readLine()),
                                       extract_main_slices(reader.readLine()),
                                       extract_side_slice(reader.readLine()),
                                       extract_nodtag(reader.readLine()),
                                       extract_nodval_mesh(reader.readLine()),
                                       extract_thickness_mesh(reader.readLine()),
                                       extract_emat_mesh(reader.readLine())};
            
            return input;
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_mesh_file_name + " file not found");
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (NumberFormatException nfe)
        {
            System.out.println("one or more of input numbers are ill formed");
            nfe.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Workbook counterpart of get_input_mesh, with the same slot order and types. Single values
     * sit in row 7: element type in column 0, secondaryslice in column 4 and thickness in column
     * 11. Counted blocks use the row 6 counts in columns 1 (coordinates, 1 to 2), 3 (main slices),
     * 5 (constraint pairs, 5 to 6) and 7 (load tuples, 7 to 10). The type is taken as a stored
     * number, not decoded from keyword text as in get_input_mesh.
     */
    public static Object[] get_input_mesh_excel()
    {
        try
        {
            InputStream myxls = new FileInputStream(in_mesh_file_name_excel);
            HSSFWorkbook wb = new HSSFWorkbook(myxls);
            HSSFSheet sheet = wb.getSheetAt(0);

            HSSFRow metaRow;
            HSSFCell currentCell;
            short count;
            HSSFRow currentRow;

            // metaRow is fetched once and reused for every count, whereas the other workbook
            // readers fetch row 6 again before each block; the values read are the same.
            metaRow = sheet.getRow(6);
            int eletype = (int)sheet.getRow(7).getCell(0).getNumericCellValue();
            
            //Coordinate Block
            currentCell = metaRow.getCell(1);
            count = (short)currentCell.getNumericCellValue();
            double[][] coordinates = new double[count][];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(1);
                double x = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(2);
                double y = currentCell.getNumericCellValue();

                coordinates[i]= new double[2];
                coordinates[i][0] = x;
                coordinates[i][1] = y;
            }
            
            currentCell = metaRow.getCell(3);
            count = (short)currentCell.getNumericCellValue();            
            int[] mainslices = new int[count];
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(3);
                mainslices[i] = (int)currentCell.getNumericCellValue();                
            }
            
            // secondaryslice is one cell with no count, always row 7 column 4.
            int secondaryslice = (int)sheet.getRow(7).getCell(4).getNumericCellValue();
            
            //Constrained Nodes
            currentCell = metaRow.getCell(5);
            count = (short)currentCell.getNumericCellValue();            
            boolean nodeConstraints[][] = new boolean[count][];
            for(short i = 0; i<count; i++)
            {
                // Two flags per node from columns 5 and 6; only a value truncating to 1 becomes
                // true.
                nodeConstraints[i] = new boolean[2];
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(5);
                int x = (int)currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(6);
                int y = (int)currentCell.getNumericCellValue();
                
                if(x==1)
                    nodeConstraints[i][0] = true;
                else
                    nodeConstraints[i][0] = false;
                if(y==1)
                    nodeConstraints[i][1] = true;
                else
                    nodeConstraints[i][1] = false;

            }
            //Joint Load
            currentCell = metaRow.getCell(7);
            count = (short)currentCell.getNumericCellValue();            
            // Loads go into a raw LinkedList of double[4] rather than an array, the same type
            // extract_nodval_mesh returns, so slot 5 has one type from either source.
            LinkedList nodval =  new LinkedList();
            for(short i = 0; i<count; i++)
            {
                currentRow = sheet.getRow(i+7);
                currentCell = currentRow.getCell(7);
                double x = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(8);
                double y = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(9);
                double xf = currentCell.getNumericCellValue();
                currentCell = currentRow.getCell(10);
                double yf = currentCell.getNumericCellValue();
                // Each tuple holds columns 7, 8, 9 and 10 in that order.
                double[] val = {x,y,xf,yf};
                nodval.add(val);
            }
            //thickness block
            double thickness = sheet.getRow(7).getCell(11).getNumericCellValue();
            //Material
            double[][] elasticm = new double[3][3];
            // The material matrix has no count and is always 3×3: row j comes from sheet row 7 +
            // j, columns 12 to 14, so elasticm[2][1] comes from row 9 column 13.
            for(short j =0;j<3;j++)
            {
                currentRow = sheet.getRow(j+7);

                for(short k= 0;k<3;k++)
                {
                    currentCell = currentRow.getCell(12+k);
                    elasticm[j][k]=currentCell.getNumericCellValue();
                }
            }
            // eletype, secondaryslice and thickness are autoboxed to Integer, Integer and Double
            // here.
            Object[] input = {eletype,coordinates,mainslices,secondaryslice,nodeConstraints,nodval,thickness,elasticm};
            return input;
        } 
        catch (FileNotFoundException ex)
        {
            System.out.println(in_mesh_file_name_excel + " file not found");
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;
    }
    
    
    /**
     * Turns a keyword line into an integer element code. "quad" (in any case) maps to 40 to 45,
     * "trig" to 30 to 34 and "bar" to 1 or 3; otherwise, or when no digit string matches, the
     * result is -1. Digit strings are tested most specific first because contains is a substring
     * test: "quad 9.2" also contains "9", so testing "9" first would give 44 instead of 45. If
     * several keywords appear, quad wins over trig and trig over bar. A null line throws
     * NullPointerException.
     */
    public static int extract_type_info_mesh(String line)
    {
        int type = -1;
        
        if((line.toLowerCase()).contains("quad"))
        {
            // Traces: "Quad 8.2" gives 43; "quad 8" passes 9.2, 8.2, 4.1 and 9, then returns 42;
            // "quad 4.1" returns 41 before "4" is tried. Any digits elsewhere on the line also
            // count.
            if(line.contains("9.2"))
                return 45;
            else if(line.contains("8.2"))
                return 43;
            else if(line.contains("4.1"))
                return 41;
            else if(line.contains("9"))
                return 44;
            else if(line.contains("8"))
                return 42;
            else if(line.contains("4"))
                return 40;
            
        }
        else if((line.toLowerCase()).contains("trig"))
        {
            // "trig 10.6" gives 34 because it is checked before "10" and "6", and "trig 6.-3"
            // gives 32 before plain "6" is tried.
            if(line.contains("10.6"))
                return 34;
            else if(line.contains("10"))
                return 33;
            else if(line.contains("6.-3"))
                return 32;
            else if(line.contains("6"))
                return 31;
            else if(line.contains("3"))
                return 30;
            
        }
        else if((line.toLowerCase()).contains("bar"))
        {
            // "2" is tested first, so a bar line containing both "2" and "3" yields 1.
            if(line.contains("2"))
                return 1;
            else if(line.contains("3"))
                return 3;
        }
        return type;
    }
    
    /**
     * Collects every "(a,b)" pair on the line, in order, as a two-element double row; text outside
     * parentheses is ignored. The lazy groups stop at the first comma and the first closing
     * parenthesis, so "(1.5,2)(3,4)" gives {1.5,2},{3,4}. But "(1,2,3)" puts "2,3" in the second
     * group, and parseDouble throws NumberFormatException. parseDouble ignores surrounding
     * whitespace, so "( 1, 2 )" is accepted. Returns null when no pair is found.
     */
    public static double[][] extract_nodes(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect nodes
        Pattern pattern = Pattern.compile("\\((.+?),(.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
        
        //loop through and extract number groups
        while(matcher.find())
        {
            double[] coor = {Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2))};
            result.add(coor);
        }
        
        if(result.size() == 0)
            return null;
        
        // The inner arrays allocated here are replaced by the parsed rows in the loop below.
        double[][] nodes = new double[result.size()][2];
        
        for(int i = 0; i < nodes.length; i++)
            nodes[i] = (double[])result.get(i);
        
        return nodes; 
    }
    
    /**
     * Reads only the first parenthesised group and parses its comma-separated entries as ints, so
     * "(3,4,5)(9)" gives {3,4,5}. parseInt rejects whitespace, so "(3, 4)" throws
     * NumberFormatException, and so does the empty field in "(3,,4)". A trailing comma is dropped
     * by split. Returns null without a group.
     */
    public static int[] extract_main_slices(String line)
    {    
        //compile a regex pattern to detect slices
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
        
        //extract the first number group
        if(matcher.find())
        {
            String string = matcher.group(1);
            String[] parts = string.split(",");
            int[] main_slices = new int[parts.length];
            
            for(int i = 0; i < parts.length; i++)
                main_slices[i] = Integer.parseInt(parts[i]);
            
            return main_slices;
        }
        
        return null; 
    }
    
    /**
     * The whole line must be a plain integer, with no parentheses and no surrounding spaces;
     * otherwise, or for a null line, parseInt throws NumberFormatException.
     */
    public static int extract_side_slice(String line)
    {        
        return Integer.parseInt(line);
    }
    
    //node constraint tags as (x,y) digit pairs; a digit 1 becomes true
    public static boolean[][] extract_nodtag(String line)
    {   
        // The pattern accepts exactly one digit on each side with no spaces. "(1,0)" is read,
        // while "(10,0)" and "( 1,0)" are skipped silently rather than failing. Any digit other
        // than 1 becomes false. Returns null when nothing matches.
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect nodtag
        Pattern pattern = Pattern.compile("\\((\\d),(\\d)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //loop through and extract number groups
        while(matcher.find())
        {
            boolean x = false, y = false;
            
            if(Integer.parseInt(matcher.group(1)) == 1) x = true;
            if(Integer.parseInt(matcher.group(2)) == 1) y = true;
            boolean[] tag = {x,y};
            result.add(tag);
        }
        
        if(result.size() == 0)
        {
            return null;
        }
        
        boolean[][] nodtag = new boolean[result.size()][2];
        
        for(int i = 0; i < nodtag.length; i++)
            nodtag[i] = (boolean[])result.get(i);
        
        return nodtag; 
    }
    
    /**
     * Each "(a,b,c,d)" tuple becomes a double[4], appended in line order. Unlike the other list
     * extractors, this one returns the list itself and never null: a line without tuples yields an
     * empty list. A fifth value lands in the last group: "(1,2,3,4,5)" gives "4,5" and throws
     * NumberFormatException.
     */
    public static LinkedList extract_nodval_mesh(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect nodval
        Pattern pattern = Pattern.compile("\\((.+?),(.+?),(.+?),(.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
        
        //loop through and extract number groups
        while(matcher.find())
        {
            double[] val = {Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)),
                Double.parseDouble(matcher.group(3)), Double.parseDouble(matcher.group(4))};
            result.add(val);
        }
        
        return result; 
    }
    
    /**
     * Parses the whole line; surrounding whitespace is tolerated, but parentheses cause
     * NumberFormatException, and a null line makes parseDouble throw NullPointerException, which
     * get_input_mesh does not catch.
     */
    public static double extract_thickness_mesh(String line)
    {        
        return Double.parseDouble(line);
    }
    
    /**
     * Each "(a,b,c)" becomes a row of three doubles. The row count is whatever the line holds and
     * is not checked to be three. Returns null when there are no rows.
     */
    public static double[][] extract_emat_mesh(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect emat rows
        Pattern pattern = Pattern.compile("\\((.+?),(.+?),(.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
        
        //loop through and extract number groups
        while(matcher.find())
        {
            double[] emat = {Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)), Double.parseDouble(matcher.group(3))};
            result.add(emat);
        }
        
        if(result.size() == 0)
        {
            return null;
        }
        
        double[][] elemat = new double[result.size()][3];
        
        for(int i = 0; i < elemat.length; i++)
            elemat[i] = (double[])result.get(i);
        
        return elemat; 
    }

    
    /**
     * Parses the first parenthesised group as ints, as extract_main_slices does; later groups are
     * ignored, and null comes back when there is no group.
     */
    public static int[] extract_type_info_raw(String line)
    {
        
        //compile a regex pattern to detect types
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //extract the first number group
        if(matcher.find())
        {
            String string = matcher.group(1);
            String[] parts = string.split(",");
            int[] types = new int[parts.length];
            
            for(int i = 0; i < parts.length; i++)
                types[i] = Integer.parseInt(parts[i]);
            
            return types;
        }
        
        return null; 
    }
    
    /**
     * Each match is one 3×3 matrix written as "((a,b,c),(d,e,f),(g,h,i))". The nine groups are
     * copied row-major by the running counter count, so element [1][2] takes group 6. The pattern
     * expects the rows joined by "),(" with no spaces. Returns one matrix per match, or null if
     * there is none.
     */
    public static double[][][] extract_emat_raw(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect emats
        Pattern pattern = Pattern.compile("\\(\\((.+?),(.+?),(.+?)\\),\\((.+?),(.+?),(.+?)\\),\\((.+?),(.+?),(.+?)\\)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //loop through and extract number groups
        while(matcher.find())
        {
            double[][] emat = new double[3][3];
            int count = 1;
            
            for(int i = 0; i < emat.length; i++)
            {
                for(int j = 0; j < emat[i].length; j++)
                {
                    emat[i][j] = Double.parseDouble(matcher.group(count));
                    count++;
                }
            }
            
            result.add(emat);
        }
        
        if(result.size() == 0)
            return null;
        
        double[][][] emat = new double[result.size()][][];
        
        for(int i = 0; i < emat.length; i++)
            emat[i] = (double[][])result.get(i);
        
        return emat; 
    }
    
    /**
     * Reads only the first group, and each value gets its own one-element row: "(0.1,0.2)" gives
     * {{0.1},{0.2}}, the shape get_input_plane_stress_excel builds for thickness. Returns null
     * without a group.
     */
    public static double[][] extract_thickness_raw(String line)
    {
        //compile a regex pattern to detect thicknesses
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //extract the first number group
        if(matcher.find())
        {
            String string = matcher.group(1);
            String[] parts = string.split(",");
            double[][] th = new double[parts.length][1];
            
            for(int i = 0; i < parts.length; i++)
                th[i][0] = Double.parseDouble(parts[i]);
            
            return th;
        }
        
        return null; 
    }
    
    /**
     * Same "(a,b)" pair parsing as extract_nodes, including the lazy-group behaviour and null for
     * an empty result.
     */
    public static double[][] extract_nodval_raw(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect nodval
        Pattern pattern = Pattern.compile("\\((.+?),(.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
        
        //loop through and extract number groups
        while(matcher.find())
        {
            double[] nodval = {Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2))};
            result.add(nodval);
        }
        
        if(result.size() == 0)
            return null;
        
        double[][] nodval = new double[result.size()][2];
        
        for(int i = 0; i < nodval.length; i++)
            nodval[i] = (double[])result.get(i);
        
        return nodval;
    }
    
    /**
     * Each parenthesised group becomes an int row of its own length, so "(1,2,3)(3,4,5,6)" gives
     * the ragged {{1,2,3},{3,4,5,6}}. parseInt rejects spaces inside a group with
     * NumberFormatException. Returns null when there is no group.
     */
    public static int[][] extract_element_nodes(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect element node groups
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //loop through and extract number groups
        while(matcher.find())
        {
            String numbers = matcher.group(1);
            String[] numbers_separated = numbers.split(",");
            int[] elenod = new int[numbers_separated.length];
            for(int i = 0; i < numbers_separated.length; i++)
            {
                elenod[i] = Integer.parseInt(numbers_separated[i]);
            }
            result.add(elenod);
        }
        
        if(result.size() == 0)
            return null;
        
        int[][] elenod = new int[result.size()][];
        
        for(int i = 0; i < elenod.length; i++)
            elenod[i] = (int[])result.get(i);
        
        return elenod;
    }
    
    //format (emat, thickness)
    public static double[] extract_emat_and_thickness_space_truss(String line)
    {
        //break the line into parts using "," as a separator
        String[] parts = line.split(",");
        
        //create the double array that stores the parsed double values
        double[] values = new double[parts.length];
        
        //parse the point values
        for(int i = 0; i < parts.length; i++)
            values[i] = Double.parseDouble(parts[i]);
        
        // The line is split on every comma with no handling of parentheses, so it must hold bare
        // numbers such as "2e5,0.01"; a field like "(2e5" makes parseDouble throw
        // NumberFormatException. The array length equals the number of fields.
        return values;
    }
    
    //format (nodes), (nodval) where nodval is in following format (xload,yload,zload)
    public static Object[] extract_nodes_and_nodval_space_truss(String line)
    {
        // Declared to return Object[] but hands back a double[][], which Java allows because
        // arrays are covariant; callers must cast to double[][] to reach the rows. Each "(a,b,c)"
        // triple becomes one row, and the method returns null if none match.
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect nodes
        Pattern pattern = Pattern.compile("\\((.+?),(.+?),(.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
        
        //loop through and extract number groups
        while(matcher.find())
        {
            double[] values = {Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)),
                Double.parseDouble(matcher.group(3))};
            result.add(values);
        }
        
        if(result.size() == 0)
            return null;
        
        double[][] values = new double[result.size()][];
        
        for(int i = 0; i < values.length; i++)
            values[i] = (double[])result.get(i);
        
        return values; 
    }
    
    public static Object[] extract_nodtag_space_truss(String line)
    {
        // Three single-digit flags per "(d,d,d)" group, where 1 gives true; multi-digit or spaced
        // groups are skipped. The Object[] result is really a boolean[][], or null when nothing
        // matches.
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect nodtag
        Pattern pattern = Pattern.compile("\\((\\d),(\\d),(\\d)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //loop through and extract number groups
        while(matcher.find())
        {
            boolean x = false, y = false, z = false;
            
            if(Integer.parseInt(matcher.group(1)) == 1) x = true;
            if(Integer.parseInt(matcher.group(2)) == 1) y = true;
            if(Integer.parseInt(matcher.group(3)) == 1) z = true;
            boolean[] tag = {x,y,z};
            result.add(tag);
        }
        
        if(result.size() == 0)
            return null;
        
        boolean[][] nodtag = new boolean[result.size()][];
        
        for(int i = 0; i < nodtag.length; i++)
            nodtag[i] = (boolean[])result.get(i);
        
        return nodtag; 
    }
    
    /**
     * Parses the first group as doubles; later groups are ignored, and null comes back when there
     * is no group.
     */
    public static double[] extract_areas_and_izz(String line)
    {
        //compile a regex pattern to detect the value group
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //extract the first number group
        if(matcher.find())
        {
            String string = matcher.group(1);
            String[] parts = string.split(",");
            double[] values = new double[parts.length];
            
            for(int i = 0; i < parts.length; i++)
                values[i] = Double.parseDouble(parts[i]);
            
            return values;
        }
        
        return null;
    }
    
    /**
     * Collects each parenthesised group as a double row of its own length: "(1,2)(3.5)" gives
     * {{1,2},{3.5}}, and groups need not be the same size. Returns null when the line has no
     * group; a null line throws NullPointerException from matcher.
     */
    public static double[][] extract_2_double(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect number groups
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //loop through and extract number groups
        while(matcher.find())
        {
            String numbers = matcher.group(1);
            String[] numbers_separated = numbers.split(",");
            double[] individual_numbers = new double[numbers_separated.length];
            
            for(int i = 0; i < numbers_separated.length; i++)
                individual_numbers[i] = Double.parseDouble(numbers_separated[i]);
            
            result.add(individual_numbers);
        }
        
        if(result.size() == 0)
            return null;
        
        double[][] numbers = new double[result.size()][];
        
        for(int i = 0; i < numbers.length; i++)
            numbers[i] = (double[])result.get(i);
        
        return numbers;
    }
    
    /**
     * First group only, as ints: "(4)(7)" yields {4}. Spaces or empty fields throw
     * NumberFormatException. Returns null without a group.
     */
    public static int[] extract_1_integer(String line)
    {
        //compile a regex pattern to detect number groups
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        //extract the first number group
        if(matcher.find())
        {
            String string = matcher.group(1);
            String[] parts = string.split(",");
            int[] numbers = new int[parts.length];
            
            for(int i = 0; i < parts.length; i++)
                numbers[i] = Integer.parseInt(parts[i]);
            
            return numbers;
        }
        
        return null; 
    }
    
        /**
         * Double counterpart of extract_1_integer; parseDouble tolerates whitespace around each
         * field.
         */
        public static double[] extract_1_double(String line)
    {
        //compile a regex pattern to detect number groups
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        //extract the first number group
        if(matcher.find())
        {
            String string = matcher.group(1);
            String[] parts = string.split(",");
            double[] numbers = new double[parts.length];
            
            for(int i = 0; i < parts.length; i++)
                numbers[i] = Double.parseDouble(parts[i]);
            
            return numbers;
        }
        
        return null; 
    }

    
    /**
     * Integer counterpart of extract_2_double: one ragged row per group, or null when there is
     * none, with parseInt rejecting spaces.
     */
    public static int[][] extract_2_integer(String line)
    {
        LinkedList result = new LinkedList();
        
        //compile a regex pattern to detect number groups
        Pattern pattern = Pattern.compile("\\((.+?)\\)");
        
        //create the matcher
        Matcher matcher = pattern.matcher(line);
       
        
        //loop through and extract number groups
        while(matcher.find())
        {
            String numbers = matcher.group(1);
            String[] numbers_separated = numbers.split(",");
            int[] individual_numbers = new int[numbers_separated.length];
            for(int i = 0; i < numbers_separated.length; i++)
            {
                individual_numbers[i] = Integer.parseInt(numbers_separated[i]);
            }
            result.add(individual_numbers);
        }
        
        if(result.size() == 0)
            return null;
        
        int[][] numbers = new int[result.size()][];
        
        for(int i = 0; i < numbers.length; i++)
            numbers[i] = (int[])result.get(i);
        
        return numbers;
    }
    
        /**
         * Converts each integer from extract_2_integer to a flag that is true only for exactly 1:
         * "(1,0,2)(1)" gives {{true,false,false},{true}}. When the line has no group,
         * extract_2_integer returns null and temp.length throws NullPointerException, which the
         * text readers do not catch.
         */
        public static boolean[][] extract_2_boolean(String line)
    {
        int[][] temp = extract_2_integer(line);
        
        boolean[][] result = new boolean[temp.length][];
        
        for(int i = 0; i < result.length; i++)
        {
            result[i] = new boolean[temp[i].length];
            
            for(int j = 0; j < result[i].length; j++)
            {
                if(temp[i][j] == 1)
                    result[i][j] = true;
                else
                    result[i][j] = false;
            }
        }
        
        return result;
    }
}
