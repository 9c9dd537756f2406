package peltetor;

import java.util.LinkedList;

public class NodeForces {
    
    
    ////USED AT PLANE STRESS PROB
    //PARAMETS:
    //--nodtag: boolean array showing if a node is selected or not
    //            in order like: node1x,node1y,node2x,node2y, node3x, node3y, ...
    //--nodval: nodal values showing nodal forces on the corresponding nodes
    //            in the same order like: node1x,node1y,node2x,node2y, node3x, node3y, ...
    //--K: calculated and updated master stiffness matrix
    //--f: node force matrix at the time of fn calling:correct if it is the same with nodval
    
    //RETURN:
    //nodal forces after checking if a node is selected or not
    //otherwise returned node vector will be like
    //node1(0 if node1x not selected else node1x),node1y,node2x,node2y, node3x, node3y, ...
    //return a modified node force matrix
    public static double[] ModifiedNodeForces(boolean [][] nodtag, double [][] nodval, double [][] K, double [] f)
    {      
        int n = K.length;
        
        // install node values to f
        //Set the first modified node force matrix
        //Change the index of the modified node force matrix later
        double [] fmod = new double[f.length];
        // f.length must equal K.length; fmod starts as a copy, so f itself is left unchanged.
        for (int i = 0; i < f.length; i++)
            fmod[i] = f[i];
        
        // get parent degrees of freedom (pdof) and their values (pval), np=number of parent dof.
        //pdof; is the linked array of node numbers coorresponding to a "selected" degree
        //                              of freedome
        LinkedList pdof = KeCalculation.ArrangedNBoolean(nodtag);
        int np = pdof.size();
        //pval: is linked array of selected node force values 
        LinkedList pval = KeCalculation.ArrangedNValues(nodtag, nodval);
        
        //setting indices of selected nodes to some like:
        //c = [1 0 1 1 1 0 1 0 0 0 0 0]
        int[] c = new int[n]; 
        for (int i = 0; i < n; i++)
            c[i] = 1;
        int i;
        // pdof holds 1-based degree-of-freedom numbers; c marks free entries with 1 and prescribed
        // entries with 0.
        for (int k = 1; k <= np; k++)
        {
            i = (Integer)pdof.get(k-1);
            c[i-1] = 0;
        }
        
        //Update node force by conctructed C:0-1 matrix
        //We use linked list objects because we may not realy know
        //What input will be recieved, any object
        double d;
        // Each prescribed value d is written into fmod, and its coupling terms are subtracted from
        // free entries only. Row i of K stands in for column i, so K must be symmetric. For
        // example, K[0][1]=-100 with d=0.01 at dof 1 adds 1 to fmod[1].
        for (int k = 1; k <= np; k++)
        {
            i = (Integer)pdof.get(k-1);
            d = (Double)pval.get(k-1);
            
            fmod[i-1] = d;
            // Skipping a d of exactly zero only avoids subtracting zeros.
            if (d != 0.0)   //If the forcein direction is zero,loop skipped
                for (int j = 1; j <= n; j++) //input switcher as 0-1
                    fmod[j-1] -= K[i-1][j-1]*c[j-1]*d;
        }
        return fmod;
    }

    
    ////USED AT FRAME PROBLEM
    public static double[] ReducedNodeForcesFrame(LinkedList pdof, double [] f)
    {
        double [] fmod = new double[pdof.size()];
        // Takes f at each 1-based dof in pdof order; an empty pdof gives an empty array.
        for (int i = 0; i < fmod.length; i++)
            fmod[i] = f[(Integer)pdof.get(i)-1];
        return fmod;
    }
    
    
    ////CALCULATES OUTPUT FOR PLANE STRESS CASE
      //PARAMETS:
      //--nodxyz: [x coordinate,y coordinate]
      //--eletyp: element types
      //--elenod: element node numbers
      //--elemat: material data
      //--elefab: fabrication data
      //--noddis: nodal displacement
    
      //RETURN:
      //internal axial forces in "plane bar" elements (types 1 and 3)
      //result[0] includes element numbers
      //result[1] includes the corresponding forces
    public static LinkedList[] PlaneStressBarForces(double [][] nodxyz, int [] eletyp, int [][] elenod,
            double [][][] elemat, double [][] elefab, double [][] noddis)
    {
        LinkedList [] result = new LinkedList[2];
        result[0] = new LinkedList();
        result[1] = new LinkedList();
    
        // find internal forces in the bars and plates
        int numele = elenod.length;
        int type, k, e;
        double[][] ncoor;
        int [] enl;
        double [] ue;
        double pe, Em, A;
        // Element numbers are 1-based, and the node numbers in elenod index nodxyz and noddis from
        // 1.
        for(e = 1; e <= numele; e++)
        {
            // find element type and material
            type = eletyp[e-1];
            enl = elenod[e-1];
            k = enl.length;
            ncoor = new double[k][];
            pe = 0;
            // find element node coordinates
            for(int i=0; i<k; i++)
            {
                ncoor[i] = new double[nodxyz[enl[i]-1].length];
                for(int j=0; j<ncoor[i].length; j++)
                    ncoor[i][j] = nodxyz[enl[i]-1][j];
            }
            // find element nodal displacements
            ue = new double[k*2];
            // ue interleaves x and y per node: node 1 x, node 1 y, node 2 x, and so on.
            for (int i = 0; i < k; i++)
            {
                ue[i*2] = noddis[enl[i]-1][0];
                ue[i*2+1] = noddis[enl[i]-1][1];
            }
            // find internal forces in bar element
            if(type == 1 || type == 3)
            {
                Em = elemat[e-1][0][0]; //elemat gives us material data and 0-0 is Elastic Module
                A = elefab[e-1][0];
                // Only the first two nodes of the element are used for the bar force; for a
                // three-node bar that is its mean axial force.
                pe = PlaneBar2IntForce(ncoor, Em, A, ue);
            }
            // plate elements are skipped
            else
                continue;
            // add results to result list
            result[0].add(e);
            result[1].add(pe);
        }
        return result;
    }
    
    
    
    ////CALCULATES FORCE ON PLANE BAR
    //PARAMETS:
    //--nccor: nodal coordinates array of a bar element
    //--Em: Elastic Module of the bar element
    //--A: cross-sectional area of the bar element
    //--udis: nodel displacemnets of the bar element
    
    //RETURN:
    //magnitude of internal axial bar force
    public static double PlaneBar2IntForce(double [][] ncoor, double Em, double A, double[] udis)
    {
        double EA = Em*A;
        double x21 = ncoor[1][0]-ncoor[0][0];
		double y21 = ncoor[1][1]-ncoor[0][1];
		double LL = x21*x21+y21*y21;
		// EA/L² times the axis vector dotted with the relative displacement equals EA times
		// elongation over L, so tension is positive. A bar along x with L=2, EA=100 and a relative
		// x movement of 0.01 gives 100/4*2*0.01=0.5. Coincident nodes give LL=0 and an infinite or
		// NaN result, not an exception.
		double pe = (EA/LL)*(x21*(udis[2]-udis[0])+y21*(udis[3]-udis[1]));
        return pe;
    }
    

    ////CALCULATES FORCE ON SPACE BAR
    //PARAMETS:
    //--nodxyz: nodal coordinates array of a global shape
    //--elenod: node numbers on elements
    //--elemat: materials - Elastic Modules
    //--elefab: areas of elements
    //--noddis: nodal displacements
    
    //RETURN:
    //magnitudes of internal axial bar forces
    
    public static double[] SpaceTrussIntForces(double [][] nodxyz, int [][] elenod,
            double[] elemat, double[] elefab, double[][] noddis)
    {
		int numele = elenod.length;

		double []p = new double[numele];
        for(int i=0; i<p.length; i++)
            p[i] = 0;
		int ni, nj;
        double []ue;
        double [][] ncoor;

		for (int e=1; e<=numele; e++)
		{
			//element node numbers
			ni = elenod[e-1][0];
			nj = elenod[e-1][1];
			//element nodal coordinates
			ncoor = new double [][] {nodxyz[ni-1], nodxyz[nj-1]};
			//element nodal displacements
			ue = new double [noddis[ni-1].length+noddis[nj-1].length];
			// ue holds node i's components, then node j's; SpaceBar2IntForce reads them as x, y, z
			// at indices 0-2 and 3-5.
			for (int i = 0; i < noddis[ni-1].length; i++)
				ue[i] = noddis[ni-1][i];
			for (int i = 0; i < noddis[nj-1].length; i++)
				ue[noddis[ni-1].length + i] = noddis[nj-1][i];
			//element axial force
			//space bar element
			p[e-1] = SpaceBar2IntForce(ncoor, elemat[e-1], elefab[e-1], ue);
		}
		return p;
    }


    //Internal axial force of a 3-D bar element in global x,y,z coordinates.
    //PARAMETERS
    //Em:  elasticity modulus
    //A: cross-sectional area
    //ncoor: nodal coordinates
    //ue: element nodal displacements
    public static double SpaceBar2IntForce(double [][] ncoor, double Em, double A, double[] ue)
    {
        double x21 = ncoor[1][0]-ncoor[0][0];
		double y21 = ncoor[1][1]-ncoor[0][1];
        double z21 = ncoor[1][2]-ncoor[0][2];
		double EA = Em*A;
		double LL = x21*x21+y21*y21+z21*z21;
		double pe = (EA/LL)*(x21*(ue[3]-ue[0])+y21*(ue[4]-ue[1])+z21*(ue[5]-ue[2]));
        return pe;
    }
    
    
    public static double[][] PBIntForces(double [][] nodcoor, int[][] elenod,
            double[] elemat, double[][] elefab, double [] u)
    {
		int numele = elenod.length;
		//matrix p input: internal forces, rows: elements, columns: pe,Mi and Mj
		double [][] p = MatrixOperations.zero_matrix(numele,3);
		//element nodal displacements
		double []ue = MatrixOperations.zero_vector(6);
		//calculate internal forces in elements
		int ni, nj, ii;
		for (int e=1; e<=numele; e++)
		{
			//element node numbers array
			int[] eNL = elenod[e-1];
			// Node numbers are 1-based; elefab row 0 holds areas and row 1 holds Izz, both indexed
			// by element.
			ni = eNL[0];
			nj = eNL[1];
			//element node coordinates matrix
			double[][] ncoor = new double [2][];
			ncoor[0] = nodcoor[ni-1];
			ncoor[1] = nodcoor[nj-1];
			//element freedom table
			int[] eftab = new int[6];
			// Three dofs per node, 1-based: node 2 maps to dofs 4, 5 and 6.
			eftab[0] = 3*ni-2;
			eftab[1] = 3*ni-1;
			eftab[2] = 3*ni;
			eftab[3] = 3*nj-2;
			eftab[4] = 3*nj-1;
			eftab[5] = 3*nj;

			// ue is shared across elements, but all six entries are overwritten before each call.
			for (int i=1; i<=6; i++)
			{
				//global degree of freedom
				ii = eftab[i-1];
				//element displacements
				ue[i-1] = u[ii-1];
			}
			//elemat[e-1]: ElasticModulus, elefab[0]->Area, elefab[1]->Izz
			p[e-1] = Beam3IntForces(ncoor, elemat[e-1], elefab[0][e-1], elefab[1][e-1], ue);
		}
		return p;

    }


    public static double[] Beam3IntForces(double[][] ncoor, double ElasticM, double area, double izz, double [] ue)
    {
        double [] pe = MatrixOperations.zero_vector(3);
        double x1 = ncoor[0][0];
        double y1 = ncoor[0][1];
		double x2 = ncoor[1][0];
        double y2 = ncoor[1][1];
		double x21 = x2-x1;
		double y21 = y2-y1;
		double LL = x21*x21+y21*y21;
		double L = Math.sqrt(LL);
		double duy,cv1,cv2;
		//calculate internal forces in an element
		pe[0] = ElasticM*area*( x21*(ue[3]-ue[0]) + y21*(ue[4]-ue[1]) )/LL;
		// duy is the relative displacement normal to the bar axis; ue holds ux, uy and rotation
		// for node i, then for node j.
		duy = ( x21*(ue[4]-ue[1]) - y21*(ue[3]-ue[0]) )/L;
		// cv1 and cv2 are the curvatures at the two ends of the cubic deflection, and the end
		// moments are EI times them. With no rotations, L=1 and duy=0.01, they are 0.06 and -0.06.
		cv1 = (6*duy)/LL + 2*(-2*ue[2] - ue[5])/L;
		cv2 = (-6*duy)/LL + 2*(ue[2] + 2*ue[5])/L;
		pe[1] = ElasticM*izz*cv1;
		pe[2] = ElasticM*izz*cv2;
        return pe;
    }
}
