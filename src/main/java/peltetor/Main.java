package peltetor;

import Jama.Matrix;

import java.util.LinkedList;

/**
 * Each problem kind whose input reader returns non-null is solved and written, so several kinds
 * can run in one call.
 */
public class Main
{
    public static void main(String[] args)
    {
        
        //MASTER FUNCTION FOR AUTOMESH
        //We get description of mesh to create quads described by coordinates ect from the user
        //Here we trasmit the input to an intermediate function(convex_set)
        //that will set create coordinates ect to the form we need
        Object[] automesh_inputs = InputHandler.get_input_mesh_excel();
        if(automesh_inputs == null) automesh_inputs = InputHandler.get_input_mesh();   //else the text file
        //If source is mesh input sheet
        if(automesh_inputs != null)
        {
            // Only problem types above 39 go through convex_set; for all other types prior_inputs
            // stays null and no automesh output is written.
            int type = (Integer)automesh_inputs[0];
            Object[] prior_inputs = null;
            if(type > 39)
            {
                // The arguments follow convex_set's parameter order, not array index order (7,
                // then 6, then 5), so each cast must match the index written beside it.
                prior_inputs = QuadMesh.convex_set((double[][])automesh_inputs[1],    //2D coordinates of quad
                        (int[])automesh_inputs[2],              //How nodes are divided on quad
                        (Integer)automesh_inputs[3],
                        (boolean[][])automesh_inputs[4],
                        type,                                   //Problem Type
                        (double[][])automesh_inputs[7],
                        (Double)automesh_inputs[6],
                        (LinkedList)automesh_inputs[5]);
            }
            
            //Preparing output
            if(prior_inputs != null)
                OutputHandler.write_output_automesh(PlaneStressSolution(
                            (double[][])prior_inputs[0],
                            (int[])prior_inputs[1],
                            (int[][])prior_inputs[2],
                            (double[][][])prior_inputs[3],
                            (double[][])prior_inputs[4],
                            (boolean[][])prior_inputs[5],
                            (double[][])prior_inputs[6]
                ));
        }
        
        Object[] inputs = null;
        //CASE FOR PLANE STRESS PROBLEM
        inputs = InputHandler.get_input_plane_stress_excel();   //input arrays specified in the excel sheet
        if(inputs == null) inputs = InputHandler.get_input_plane_stress();   //else the text file
        if(inputs != null)
		{
            //Return Master stiffness matrix for the whole mesh
            //Calculate the master strain vector and master stress vector
            
            //Preparing output
			OutputHandler.write_output_plane_stress(PlaneStressSolution((double[][])inputs[0],
                        (int[])inputs[1],
                        (int[][])inputs[2],
                        (double[][][])inputs[3],
                        (double[][])inputs[4],
                        (boolean[][])inputs[5],
                        (double[][])inputs[6]
            ));
		}
        
        
        //CASE FOR SPACE TRUSS BAR ELEMENTS
        inputs = InputHandler.get_input_space_truss_excel();
        if(inputs == null) inputs = InputHandler.get_input_space_truss();   //else the text file
		if (inputs != null)
		{
			// write output
			OutputHandler.write_output_space_truss(SpaceTrussSolution(
				(double [][])inputs[0],
				(int [][])inputs[1],
				(double [])inputs[2],
				(double [])inputs[3],
				(boolean [][])inputs[4],
				(double [][])inputs[5]
			));
		}
        
        
        //CASE FOR PLANE BEAM ELEMENT
        inputs = InputHandler.get_input_plane_beam_excel();
		if (inputs != null)
		{
			// write output
            double [][] elefab = {(double [])inputs[3],(double [])inputs[4]};
			OutputHandler.write_output_plane_beam(PBSolution(
				(double [][])inputs[0],
				(int [][])inputs[1],
				(double [])inputs[2],
				elefab,
				(boolean [][])inputs[5],
				(double [][])inputs[6]
			));
		}
        
        
        //CASE FOR PLANE TRUSSED FRAME
        //Solved as plane beams, but elements of type 1 are bars: no bending stiffness
        inputs = InputHandler.get_input_plane_trussed_frame();
		if (inputs != null)
		{
            int [] eletyp = (int [])inputs[1];
            double [] izz = (double [])inputs[5];
            for (int e = 0; e < eletyp.length; e++)
                if (eletyp[e] == 1)
                    izz[e] = 0;
			// write output
            double [][] elefab = {(double [])inputs[4], izz};
			OutputHandler.write_output_plane_trussed_frame(PBSolution(
				(double [][])inputs[0],
				(int [][])inputs[2],
				(double [])inputs[3],
				elefab,
				(boolean [][])inputs[6],
				(double [][])inputs[7]
			));
		}
    }
    
    
    //Solution for PLANE STRESS problems
    public static Object[] PlaneStressSolution(double [][] nodxyz, int [] eletyp, int [][] elenod,
            double [][][] elemat, double [][] elefab, boolean [][] nodtag, double [][] nodval)
    {
        
        int indx = 0;
        
        //Given arrays are used to calculate the master stiffness matrix of the total assembly
        double[][] K = KeCalculation.PlaneStressMasterStiffness(nodxyz, eletyp, elenod, elemat, elefab);
        //We get the reduced stiffness matrix which is modifed for known values(values like u=0...)
        double[][] Kmod = KeCalculation.ModifiedMasterStiffness(nodtag, K);
        
        //We get the original node forces from user input
        //And then use nodtag(boolean array of known nodal values) 
        //to find the reduced----REDUCED VECTOR NODE FORCES
        double[] f = new double[nodval.length*nodval[0].length];
        // f is node-major with x then y per node; every row of nodval must have the length of row
        // 0.
        for(int i=0; i<nodval.length; i++)
            for(int j=0; j<nodval[i].length; j++)
            {
                f[indx] = nodval[i][j];
                indx++;
            }
        // Tagged degrees of freedom carry a prescribed displacement, not a force. Jama's solve
        // throws a RuntimeException when it finds Kmod singular, for example when too few
        // displacements are fixed.
        double[] fmod = NodeForces.ModifiedNodeForces(nodtag, nodval, K, f);
        //We solve for the nodal displacements(in REDUCED FORM)
        Matrix u = (new Matrix(Kmod)).solve(new Matrix(fmod, Kmod.length));
        
        //Put displacement in an array
        double[] my_u = new double[Kmod.length];
        // my_u is paired with full rows of K below, so Kmod keeps K's full size; that product
        // turns the tagged entries of f into support reactions.
        for (int i = 0; i < my_u.length; i++)
	        my_u[i] = u.getArray()[i][0];
        
        //CARE: Displacement of known values are all known, they may not be zero
        //calculate the original node force vector such that K*u = f
        for(int i = 0; i < K.length; i++)
            f[i] = MatrixOperations.dot_product(K[i], my_u);
        
        
        //Reformating node data
        double[][] nodfor = MatrixOperations.NodePartFlatVector(2, f); //Partitioning the nodal forces
        // Both vectors split two values per node, the same x, y order used to build f.
        double[][] noddis = MatrixOperations.NodePartFlatVector(2, my_u); //Pertitioning the nodal displacements

        
        //We get average nodal stresses and the number of elements meeting at each node
        //Right hand side is a returned list of objects
        //Index 0 includes the number of elements that contribute to each node's stress
        //Index 1 contains average nodal stresses(0,0 is node1 xstress, 0,1 is node1 ystress, ...)
        Object[] nodpnc_and_nodsig = StressSolutions.PlaneStressPlateStresses(nodxyz, eletyp, elenod, elemat, elefab, noddis);
        
        //Preparing bar data. But we first calculate bar forces 
        //result has bar element numbers excerting forecs,
        //and the magnitude of forces accoring to convetions
        LinkedList[] result = NodeForces.PlaneStressBarForces(nodxyz, eletyp, elenod, elemat, elefab, noddis);
        
        //Linked lists are diretly transfered to arrays
        double[] barele = null;//Which bar-truss elements give forces to nodes
        double[] barfor = null;//And how many units of forces they give?
        // barele and barfor stay null when no element of type 1 or 3 exists, so results[4] and
        // results[5] may be null.
        if(result[0] != null)
			if(result[0].size() != 0)
			{
				// Element numbers are stored as Integer and forces as Double, hence the different
				// casts.
				barele = new double[result[0].size()];
				for(int i=0; i<barele.length; i++)
					barele[i] = ((Number)result[0].get(i)).doubleValue();
			}
        if(result[1] != null)
			if(result[1].size() != 0)
			{
				barfor = new double[result[1].size()];
				for(int i=0; i<barfor.length; i++)
					barfor[i] = (Double)result[1].get(i);
			}
        
        
        //FINALLY we place all the data into an object array which will be the right hand side of the method 
		Object[] results = new Object[6];
		results[0] = noddis;					//nodal displacements
		results[1] = nodfor;					//nodal forces (magnitude) according to conventions
		results[2] = nodpnc_and_nodsig[0]; 			//number of elements meeting at each node
		results[3] = nodpnc_and_nodsig[1];		//average nodal stresses
		results[4] = barele;					//bar elements, each list item is bar element number
		results[5] = barfor;					//bar forces (magnitude) according to conventions
		return results;                    
    }
    
    
    //Solution for SPACE TRUSS BAR ELEMENTS
    //Same structure as the code above
    public static Object[] SpaceTrussSolution(double [][] nodxyz, int [][] elenod,
            double[] elemat, double[] elefab, boolean [][] nodtag, double [][] nodval)
    {
        //Sol for space truss elements
        double[][] K = KeCalculation.SpaceTrussMasterStiffness(nodxyz, elenod, elemat, elefab);
        double[][] Kmod = KeCalculation.ModifiedMasterStiffness(nodtag, K);
        
        // Three values per node (x, y, z), matching the three-way split of f and my_u below.
        double[] f = new double[nodval.length*nodval[0].length];
        int k = 0;
        for (int i = 0; i < nodval.length; i++)
	        for (int j = 0; j < nodval[i].length; j++)
            {
                f[k] = nodval[i][j];
                k++;
            }
        double[] fmod = NodeForces.ModifiedNodeForces(nodtag, nodval, K, f);
        Matrix u = (new Matrix(Kmod)).solve(new Matrix(fmod, Kmod.length));
        
        double[] my_u = new double[Kmod.length];
        for (int i = 0; i < my_u.length; i++)
	        my_u[i] = u.getArray()[i][0];
        
        for (int i = 0; i < K.length; i++)
            f[i] = MatrixOperations.dot_product(K[i], my_u);
        
        double[][] nodfor = MatrixOperations.NodePartFlatVector(3, f);
        double[][] noddis = MatrixOperations.NodePartFlatVector(3, my_u);
        
        double[] elefor = NodeForces.SpaceTrussIntForces(nodxyz, elenod, elemat, elefab, noddis);
        double[] elesig = StressSolutions.SpaceTrussStresses(elefab, elefor);
        
        Object[] result = new Object[4];
        result[0] = noddis; result[1] = nodfor; result[2] = elefor; result[3] = elesig;
        return result;
    }
    
    
    //Solution for PLANE BEAM ELEMENT
    //Same structure as the code above
    public static Object[] PBSolution(double [][] nodxyz, int [][] elenod,
            double[] elemat, double[][] elefab, boolean [][] nodtag, double [][] nodval)
    {
        //Sol for plane beam element in global x,y plane
        double[][] K = KeCalculation.PBGlobStrStiff(nodxyz, elenod, elemat, elefab);
        double[][] Kreduced = KeCalculation.PBReducedGlobStrStiff(nodtag, K);
        
        
        double[] f = new double[nodval.length*nodval[0].length];
        int k = 0;
        for (int i = 0; i < nodval.length; i++)
	        for (int j = 0; j < nodval[i].length; j++)
            {
                f[k] = nodval[i][j];
                k++;
            }
        // Beam loads are reduced from nodtag and nodval alone, not through K.
        double[] freduced = KeCalculation.PBReducedNodeForces(nodtag, nodval);
        Matrix u = (new Matrix(Kreduced)).solve(new Matrix(freduced, Kreduced.length));
        
        
        double[] my_u = new double[Kreduced.length];
        for (int i = 0; i < my_u.length; i++)
	        my_u[i] = u.getArray()[i][0];
        
        for (int i = 0; i < K.length; i++)
            f[i] = MatrixOperations.dot_product(K[i], my_u);
        
        
        double[][] nodfor = MatrixOperations.NodePartFlatVector(3, f);
        double[][] noddis = MatrixOperations.NodePartFlatVector(3, my_u);
        
        // PBIntForces takes the flat vector rather than noddis and indexes it as 3n-2 to 3n for
        // node n.
        double[][] elefor = NodeForces.PBIntForces(nodxyz, elenod, elemat, elefab, my_u);
        
        Object[] result = new Object[3];
        result[0] = noddis; result[1] = nodfor; result[2] = elefor;
        return result;
    }

}
