/*
 * Builds element stiffness matrices for plane and space bars, plane beams and plane-stress
 * membranes, and assembles them into global stiffness matrices. Element routines take node
 * coordinates and material data and return a square matrix ordered node by node, with each node's
 * degrees of freedom interleaved. The master-stiffness routines map each element's 1-based node
 * numbers to global DOF indices and scatter-add the element matrix into a global matrix that
 * starts at zero. ModifiedMasterStiffness and PBReducedGlobStrStiff copy that matrix and turn the
 * rows and columns of prescribed DOFs into identity rows. ArrangedNBoolean, ArrangedNValues and
 * PBReducedNodeForces list or zero the matching entries. Membrane elements integrate numerically
 * through GaussRule and ShapeFunction, and most matrix arithmetic goes through MatrixOperations.
 */
package peltetor;

import java.util.LinkedList;

public class KeCalculation {
	
	/**
	 * Two-node bar in the plane: each entry is a product of end-to-end components scaled by
	 * EA/L^3, which equals EA/L times the direction cosines. Example: ends (0,0) and (3,4) give L
	 * = 5, factor EA/125 and ke[0][0] = 9EA/125 = 0.36 EA/5. Coincident ends give L = 0, and every
	 * entry becomes NaN.
	 */
	public static double [][] Rod2Stiff ( double Coordinates [][], double ElasticM, double area )
	{
		double x21 = Coordinates[1][0]-Coordinates[0][0];
		double y21 = Coordinates[1][1]-Coordinates[0][1];
		
		double factor = ElasticM*area/Math.pow(Math.sqrt(x21*x21+y21*y21),3);
		
		double ke [][] = { {x21*x21, x21*y21, -x21*x21, -x21*y21},
				{y21*x21, y21*y21, -y21*x21, -y21*y21},
				{-x21*x21, -x21*y21, x21*x21, x21*y21},
				{-y21*x21, -y21*y21, y21*x21, y21*y21} };
		
		for (int i = 0 ; i < ke.length ; i++)
			for (int j = 0 ; j < ke[i].length ; j++)
				ke[i][j]*=factor;
		
		return ke;
	}
	
	public static double [][] Rod3Stiff ( double Coordinates [][], double ElasticM, double a )
	{
		// Nodes are end 1, end 2, then the middle node. Along the bar the quadratic element has
		// EA/(3L) * [[7,1,-8],[1,7,-8],[-8,-8,16]]; each entry spreads over the x, y pair of its
		// two nodes with the direction cosines, as in Rod2Stiff.
		double x21 = Coordinates[1][0]-Coordinates[0][0];
		double y21 = Coordinates[1][1]-Coordinates[0][1];
		// Coordinates[2], the middle node, is never read: the length and the direction come from
		// the two ends only.
		double L = Math.sqrt(x21*x21+y21*y21);
		double dir[] = { x21/L, y21/L };
		double kbar[][] = { {7, 1, -8}, {1, 7, -8}, {-8, -8, 16} };
		double factor = ElasticM*a/(3*L);
		
		double ke [][] = new double[6][6];
		// Row i maps to node i/2 and axis i%2 (0 is x, 1 is y). For example, i = 4, j = 5 picks
		// kbar[2][2] = 16 times dir x times dir y, the middle node's x-y coupling.
		for (int i = 0 ; i < ke.length ; i++)
			for (int j = 0 ; j < ke[i].length ; j++)
				ke[i][j] = factor*kbar[i/2][j/2]*dir[i%2]*dir[j%2];
		
		return ke;
	}
	
	/**
	 * Three-dimensional form of Rod2Stiff, with x, y and z DOFs at each end; entries are component
	 * products times EA/L^3.
	 */
	public static double [][] SB2Stiff ( double XYZCoord [][], double ElasticM, double area )
	{
		double x21 = XYZCoord[1][0]-XYZCoord[0][0];
		double y21 = XYZCoord[1][1]-XYZCoord[0][1];
		double z21 = XYZCoord[1][2]-XYZCoord[0][2];
		double factor = ElasticM*area/Math.pow(Math.sqrt(x21*x21+y21*y21+z21*z21),3);
		
		double ke[][] = { {x21*x21, x21*y21, x21*z21, -x21*x21, -x21*y21, -x21*z21},
				{y21*x21, y21*y21, y21*z21, -y21*x21, -y21*y21, -y21*z21},
				{z21*x21, z21*y21, z21*z21, -z21*x21, -z21*y21, -z21*z21},
				{-x21*x21, -x21*y21, -x21*z21, x21*x21, x21*y21, x21*z21},
				{-y21*x21, -y21*y21, -y21*z21, y21*x21, y21*y21, y21*z21},
				{-z21*x21, -z21*y21, -z21*z21, z21*x21, z21*y21, z21*z21} };
		
		ke = MatrixOperations.multiply_with_scalar(ke, factor);
		
		return ke ;
	}
	
	/**
	 * Assembles a plane truss with two DOFs per node. Node numbers in elemposition are 1-based,
	 * and ElasticMs and areas are indexed by element.
	 */
	public static double [][] PTGlobalStrStiff ( double entirecoord [][], int elemposition [][], double ElasticMs [], double areas [] )
	{
		double k[][] = new double[2*entirecoord.length][2*entirecoord.length];
		for ( int i = 0 ; i < k.length ; i++)
			for (int j = 0 ; j < k[i].length ; j++)
				k[i][j]=0;
		
		for ( int i = 0 ; i < elemposition.length ; i++)
		{
			double x1 = entirecoord[elemposition[i][0]-1][0];
			double y1 = entirecoord[elemposition[i][0]-1][1];
			double x2 = entirecoord[elemposition[i][1]-1][0];
			double y2 = entirecoord[elemposition[i][1]-1][1];

			double[][] coord = { {x1,y1}, {x2,y2} };
			
			double littlek [][] = Rod2Stiff(coord, ElasticMs[i], areas[i]) ;
			
			// eft holds 0-based global rows: node n maps to 2n-2 for x and 2n-1 for y, so node 3
			// gives 4 and 5.
			int eft[] = new int[4];
			for (int j = 0 ; j < 2 ; j ++)
			{
				eft[j*2+0] = elemposition[i][j]*2-1 - 1 ;
				eft[j*2+1] = elemposition[i][j]*2-1 ;
			}
			
			// The full 4x4 block is added, so elements that share a node sum their contributions
			// there.
			for ( int j = 0 ; j < eft.length ; j++)
				for ( int m = 0 ; m < eft.length ; m++)
					k[eft[j]][eft[m]] += littlek[j][m];
		}
		
		return k;
	}

	/**
	 * Four-node membrane stiffness by p-by-p Gauss quadrature. At each point Be is filled from
	 * shape rows 1 and 2, and Be^T E Be times the point factor c is accumulated into the 8x8
	 * result. A one-entry thickness array is copied to all four nodes; otherwise one value per
	 * node is read.
	 */
	public static double[][] Pnt4QdrMembStiff( double XYCoord[][], double ElasticMatrix[][], double thickness[], int p)
	{
		double thick[];
		if ( thickness.length == 1) {
			thick = new double[4];
			for ( int i = 0 ; i < thick.length ; i++)
				thick[i] = thickness[0];
		} else {
			thick = thickness;
		}
		double k[][] = MatrixOperations.zero_matrix(8);

		// Points are numbered 1 to p*p and passed to GaussRule.Gauss2D with the rule size, so p =
		// 2 gives four points and p = 1 gives one.
		for ( int i = 0 ; i < p*p ; i++)
		{
			int rule[] = {p};
			int point[] = {(i+1)};
			double gauss[] = GaussRule.Gauss2D(rule, point);
			double qcoor[] = new double[2];
			qcoor[0] = gauss[0];
			qcoor[1] = gauss[1];
			double shape[][] = ShapeFunction.Pnt4QdrJacobi(XYCoord, qcoor) ;
			
			// Node thicknesses are weighted by shape row 0 to give the thickness at this point.
			double h = MatrixOperations.dot_product(thick, shape[0]);
			
			// gauss[2] is the quadrature weight, and it scales this point's share of the
			// integral.
			double c = gauss[2]*shape[3][0]*h;
			
			double Be[][] = MatrixOperations.zero_matrix(3, 8);
			// Column 2j is node j's x DOF and 2j+1 its y DOF. Row 0 takes the x terms, row 1 the y
			// terms, and row 2 both, crossed.
			for ( int j = 0 ; j < 4 ; j++)
			{
				Be[0][2*j+0] = shape[1][j] ;
				Be[1][2*j+1] = shape[2][j] ;
				Be[2][2*j+1] = shape[1][j] ;
				Be[2][2*j+0] = shape[2][j] ;
			}
			
			k = MatrixOperations.add(k, MatrixOperations.multiply_with_scalar(MatrixOperations.multiply( MatrixOperations.transpose(Be), MatrixOperations.multiply(ElasticMatrix,Be)), c));
		}
		
		return k;
	}

	/**
	 * Same quadrature loop as Pnt4QdrMembStiff, with eight nodes and ShapeFunction.Pnt8QdrJacobi,
	 * giving a 16x16 matrix.
	 */
	public static double[][] Pnt8QdrMembStiff(double XYCoord[][], double ElasticMatrix[][], double thickness[], int p)
	{
		double thick[];
		if ( thickness.length == 1) {
			thick = new double[8];
			for ( int i = 0 ; i < thick.length ; i++)
				thick[i] = thickness[0];
		} else {
			thick = thickness;
		}
		double k[][] = MatrixOperations.zero_matrix(16);
		for ( int i = 0 ; i < p*p ; i++)
		{
			int rule[] = {p};
			int point[] = {(i+1)};
			double gauss[] = GaussRule.Gauss2D(rule, point);
			double qcoor[] = new double[2];
			qcoor[0] = gauss[0];
			qcoor[1] = gauss[1];
			double shape[][] = ShapeFunction.Pnt8QdrJacobi(XYCoord, qcoor) ;
			
			double h = MatrixOperations.dot_product(thick, shape[0]);
			
			// As in the four-node case, the factor is the quadrature weight times shape[3][0]
			// times the local thickness.
			double c = gauss[2]*shape[3][0]*h;
			
			double Be[][] = MatrixOperations.zero_matrix(3, 16);
			for ( int j = 0 ; j < 8 ; j++)
			{
				Be[0][2*j+0] = shape[1][j];
				Be[1][2*j+1] = shape[2][j];
				Be[2][2*j+1] = shape[1][j];
				Be[2][2*j+0] = shape[2][j];
			}
			k = MatrixOperations.add(k, MatrixOperations.multiply_with_scalar(MatrixOperations.multiply( MatrixOperations.transpose(Be), MatrixOperations.multiply(ElasticMatrix,Be)), c));
		}
		
		return k;
	}

	/**
	 * Nine-node version of the same quadrature loop, using ShapeFunction.Pnt9QdrJacobi and giving
	 * an 18x18 matrix.
	 */
	public static double[][] Pnt9QdrMembStiff(double XYCoord[][], double ElasticMatrix[][], double thickness[], int p)
	{
		double thick[];
		if ( thickness.length == 1) {
			thick = new double[9];
			for ( int i = 0 ; i < thick.length ; i++)
				thick[i] = thickness[0];
		} else {
			thick = thickness;
		}
		double k[][] = MatrixOperations.zero_matrix(18);
		for ( int i = 0 ; i < p*p ; i++)
		{
			int rule[] = {p};
			int point[] = {(i+1)};
			double gauss[] = GaussRule.Gauss2D(rule, point);
			double qcoor[] = new double[2];
			qcoor[0] = gauss[0];
			qcoor[1] = gauss[1];
			double shape[][] = ShapeFunction.Pnt9QdrJacobi(XYCoord, qcoor) ;
			
			double h = MatrixOperations.dot_product(thick, shape[0]);
			
			double c = gauss[2]*shape[3][0]*h;
			
			double Be[][] = MatrixOperations.zero_matrix(3, 18);
			for ( int j = 0 ; j < 9 ; j++)
			{
				Be[0][2*j+0] = shape[1][j];
				Be[1][2*j+1] = shape[2][j];
				Be[2][2*j+1] = shape[1][j];
				Be[2][2*j+0] = shape[2][j];
			}
			k = MatrixOperations.add(k, MatrixOperations.multiply_with_scalar(MatrixOperations.multiply( MatrixOperations.transpose(Be), MatrixOperations.multiply(ElasticMatrix,Be)), c));
		}
		
		return k;
	}
	
	/**
	 * Three-node membrane with no quadrature loop. Be is formed once from coordinate differences,
	 * and Ke is Be^T E Be times area and mean thickness.
	 */
	public static double[][] Pnt3TrgMembStiff( double XYCoord[][], double ElasticMatrix[][], double thickness[])
	{
		double th[] ;
		if ( thickness.length == 1 ) {
			th = new double[3];
			for ( int i = 0 ; i < th.length ; i++)
				th[i] = thickness[0];
		} else {
			th = thickness;
		}
		// Corner thicknesses are averaged; for example, 1, 2 and 3 give h = 2.
		double h = (th[0]+th[1]+th[2])/3;
		 
		double x1 = XYCoord[0][0];
		double y1 = XYCoord[0][1];
		double x2 = XYCoord[1][0];
		double y2 = XYCoord[1][1];
		double x3 = XYCoord[2][0];
		double y3 = XYCoord[2][1];

		double x21 = x2-x1;
		double x13 = x1-x3;
		double x32 = x3-x2;
		double y12 = y1-y2;
		double y31 = y3-y1;
		double y23 = y2-y3;

		double Be[][] = { {y23, 0, y31, 0, y12, 0},{0, x32, 0, x13, 0, x21},{ x32, y23, x13, y31, x21, y12} };
		// A is the signed area. For (0,0), (1,0), (0,1): x21 = 1, y31 = 1 and x13 = 0, so A = 0.5.
		// Clockwise node order makes A negative, and that sign reaches Ke through A*h. Collinear
		// nodes give A = 0 and a division by zero on the next line.
		double A = (x21*y31-x13*y12)/2;
		Be = MatrixOperations.multiply_with_scalar(Be, 1/(2*A));
		double Ke[][] = MatrixOperations.multiply_with_scalar(MatrixOperations.multiply( MatrixOperations.transpose(Be), MatrixOperations.multiply(ElasticMatrix,Be)), A*h);
		
		return Ke;
	}

	/**
	 * Six-node triangle integrated over |p| points from GaussRule.TriangularGauss. Each call
	 * returns three triangle coordinates and a weight in gauss[3].
	 */
	public static double[][] Pnt6TrgMembStiff( double XYCoord[][], double ElasticMatrix[][], double thickness[], int p)
	{
		double thick[];
		if ( thickness.length == 1 ) {
			thick = new double[6];
			for ( int i = 0 ; i < thick.length ; i++)
				thick[i] = thickness[0];
		} else {
			thick = thickness;
		}
		double Ke[][] = MatrixOperations.zero_matrix(12);
		// The loop count uses |p|, while p itself, sign included, goes to TriangularGauss; the
		// dispatcher passes both 3 and -3.
		for ( int i = 0 ; i < Math.abs(p) ; i++)
		{
			double gauss[] = GaussRule.TriangularGauss(p, (i+1));
			double tcoor[] = { gauss[0], gauss[1], gauss[2] };
			double shape[][] = ShapeFunction.Pnt6TrgJacobi(XYCoord, tcoor);
			
			double h = MatrixOperations.dot_product(thick, shape[0]);
			
			// Unlike in the quadrilateral routines, the point factor here is halved.
			double c = gauss[3]*shape[3][0]*h/2;
			
			double Be[][] = MatrixOperations.zero_matrix(3, 12);
			for ( int j = 0 ; j < 6 ; j++)
			{
				Be[0][2*j+0] = shape[1][j];
				Be[1][2*j+1] = shape[2][j];
				Be[2][2*j+1] = shape[1][j];
				Be[2][2*j+0] = shape[2][j];
			}
			
			Ke = MatrixOperations.add(Ke, MatrixOperations.multiply_with_scalar(MatrixOperations.multiply( MatrixOperations.transpose(Be), MatrixOperations.multiply(ElasticMatrix,Be)), c));
		}
		
		return Ke;
	}

	/**
	 * Ten-node triangle, using the same loop as Pnt6TrgMembStiff and giving a 20x20 result; the
	 * dispatcher uses 7 or 6 points.
	 */
	public static double[][] Pnt10TrgMembStiff( double XYCoord[][], double ElasticMatrix[][], double thickness[], int p)
	{
		double thick[];
		if ( thickness.length == 1 ) {
			thick = new double[10];
			for ( int i = 0 ; i < thick.length ; i++)
				thick[i] = thickness[0];
		} else {
			thick = thickness;
		}
		double Ke[][] = MatrixOperations.zero_matrix(20);
		for ( int i = 0 ; i < Math.abs(p) ; i++)
		{
			double gauss[] = GaussRule.TriangularGauss(p, (i+1));
			double tcoor[] = { gauss[0], gauss[1], gauss[2] };
			double shape[][] = ShapeFunction.Pnt10TrgJacobi(XYCoord, tcoor);
			
			double h = MatrixOperations.dot_product(thick, shape[0]);
			
			double c = gauss[3]*shape[3][0]*h/2;
			
			double Be[][] = MatrixOperations.zero_matrix(3, 20);
			for ( int j = 0 ; j < 10 ; j++)
			{
				Be[0][2*j+0] = shape[1][j];
				Be[1][2*j+1] = shape[2][j];
				Be[2][2*j+1] = shape[1][j];
				Be[2][2*j+0] = shape[2][j];
			}
			
			Ke = MatrixOperations.add(Ke, MatrixOperations.multiply_with_scalar(MatrixOperations.multiply( MatrixOperations.transpose(Be), MatrixOperations.multiply(ElasticMatrix,Be)), c));
		}
		
		return Ke;
	}

	/**
	 * Assembles plane elements of mixed kinds by dispatching on each element's type code. It
	 * returns null as soon as an element has an unlisted type, a node count that does not match
	 * its type, or a null element matrix.
	 */
	public static double [][] PlaneStressMasterStiffness ( double XYZCoord[][], int[] types, int [][] elempositions, double ElasticMatrix[][][], double ElementProperties[][])
	//ElasticMatrix:  ElasticMatrix[0:numele] [0:row] [0:column]
	//ElementProperties: ElementProperties[0:numele] [0:property]
	//Returns K[0:2*numnod][0:2*numnod]
	//XYZCoord : 0:node 0:xyz
	//elempositions : 0 : ele
	//types : 0:ele
	{
		int numnod = XYZCoord.length ;
		int numele = elempositions.length  ;

		// OKtyp and OKenl are parallel arrays: type 40 must list 4 nodes, 42 eight, 33 ten, and so
		// on.
		int OKtyp[] = {1, 3, 40, 41, 42, 43, 44, 45, 30, 31, 32, 33, 34};
		int OKenl[] = {2, 3, 4, 4, 8, 8, 9, 9, 3, 6, 6, 10, 10};
		
		double K[][] = MatrixOperations.zero_matrix(2*numnod);
		
		boolean found;
		
		for ( int i = 0 ; i < numele ; i++)//ele
		{
			int type = types[i];
			int enl[] = elempositions[i];
			int n = enl.length;
			found = false ;
			for ( int j = 0 ; j < OKtyp.length ; j++)
				if ( OKtyp[j] == type ) {
					found = true;
					if ( OKenl[j] != n ) {
						return null;
					}
					break;
				}
			if ( found == false )
				return null;
			
			// eft is 1-based here, with node n mapping to 2n-1 and 2n; the -1 is applied when
			// writing K.
			int eft[] = new int[n*2];
			for (int j = 0 ; j < n ; j++)
			{
				eft[j*2+0] = 2*enl[j]-1;
				eft[j*2+1] = 2*enl[j];
			}
			
			double XYCoord[][] = new double[n][];
			for ( int j = 0 ; j < n ; j++ )
			{
				// Each node's coordinate row is copied whole, including any third entry.
				XYCoord[j] = new double[XYZCoord[enl[j]-1].length];
				for ( int k = 0 ; k < XYCoord[j].length ; k++ )
					XYCoord[j][k]=XYZCoord[enl[j]-1][k];
			}
			
			double Ke[][] = null;
			
			// Bars take E from ElasticMatrix[i][0][0] and area from ElementProperties[i][0].
			// Membranes take the full elasticity matrix and use the property row as thickness.
			// Paired codes differ only in quadrature size: for example, 40 uses 2x2 points and 41
			// uses one.
			if ( type == 1) {
				double Em = ElasticMatrix[i][0][0];
				double A = ElementProperties[i][0];
				Ke = Rod2Stiff(XYCoord, Em, A);
			} else if ( type == 3) {
				double Em = ElasticMatrix[i][0][0];
				double A = ElementProperties[i][0];
				Ke = Rod3Stiff(XYCoord, Em, A);
			} else if ( type == 40 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt4QdrMembStiff(XYCoord, Emat, th, 2);
			} else if ( type == 41 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt4QdrMembStiff(XYCoord, Emat, th, 1);
			} else if ( type == 42 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt8QdrMembStiff(XYCoord, Emat, th, 3);
			} else if ( type == 43 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt8QdrMembStiff(XYCoord, Emat, th, 2);
			} else if ( type == 44 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt9QdrMembStiff(XYCoord, Emat, th, 3);
			} else if ( type == 45 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt9QdrMembStiff(XYCoord, Emat, th, 2);
			} else if ( type == 30 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt3TrgMembStiff(XYCoord, Emat, th);
			} else if ( type == 31 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt6TrgMembStiff(XYCoord, Emat, th, 3);
			} else if ( type == 32 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt6TrgMembStiff(XYCoord, Emat, th, -3);
			} else if ( type == 33 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt10TrgMembStiff(XYCoord, Emat, th, 7);
			} else if ( type == 34 ) {
				double Emat[][] = ElasticMatrix[i];
				double th[] = ElementProperties[i];
				Ke = Pnt10TrgMembStiff(XYCoord, Emat, th, 6);
			} else {
				return null;
			}
			
			if ( Ke == null )
				return null;
			
			// assemble the upper triangle and mirror it to keep K symmetric
			for ( int j = 0 ; j < Ke.length ; j++)
				for ( int k = j ; k < Ke[j].length ; k++ )
				{
					// Reading the stored value back after the add makes the mirror cell hold the
					// running total from all elements, not just this element's share.
					K[eft[j]-1][eft[k]-1] = K[eft[j]-1][eft[k]-1] + Ke[j][k];
					K[eft[k]-1][eft[j]-1] = K[eft[j]-1][eft[k]-1];
				}
		}
		
		return K;
	}

	/**
	 * Space truss assembly using SB2Stiff, with three DOFs per node. Node numbers are 1-based, and
	 * moduli and areas are indexed by element.
	 */
	public static double [][] SpaceTrussMasterStiffness ( double XYZCoord [][], int elempositions[][], double ElasticModuli[], double ElementProperties[])
	{
		int numele = elempositions.length;
		int numnod = XYZCoord.length ;
		double K[][] = MatrixOperations.zero_matrix(3*numnod);
		for ( int e = 1 ; e <= numele ; e++)
		{
			int ni = elempositions[e-1][0];
			int nj = elempositions[e-1][1];
			// These are 1-based DOF numbers, so node 2 gives 4, 5 and 6.
			int eftab[] = { 3*ni-2, 3*ni-1, 3*ni, 3*nj-2, 3*nj-1, 3*nj } ;
			
			double[][] XYCoord = { XYZCoord[ni-1], XYZCoord[nj-1] };
			double Em = ElasticModuli[e-1];
			double A = ElementProperties[e-1];
			
			double Ke[][] = SB2Stiff( XYCoord, Em, A);
			
			// The upper triangle is added and mirrored, so K stays symmetric, with the running
			// total on both sides.
			for ( int i = 1 ; i <= Ke.length ; i++)
			{
				int ii = eftab[i-1];
				for ( int j = i ; j <= Ke.length ; j++)
				{
					int jj = eftab[j-1];
					K[ii-1][jj-1] +=Ke[i-1][j-1];
					K[jj-1][ii-1] = K[ii-1][jj-1];
				}
			}
		}
		
		return K;
	}
	
	/**
	 * Copies K row by row. Then, for each prescribed DOF from ArrangedNBoolean, it zeroes that
	 * DOF's row and column and puts 1 on the diagonal, so the passed K is left unchanged.
	 */
	public static double [][] ModifiedMasterStiffness ( boolean Nboolean[][], double K[][] )
	{
		double[][] Kmod = new double[K.length][];
		int n = K.length ;  // dofs
		LinkedList pdof = ArrangedNBoolean(Nboolean);
		int np = pdof.size() ;
		for ( int i = 0 ; i < K.length ; i++){
			Kmod[i] = new double[K[i].length];
			for ( int j = 0 ; j < K[i].length ; j++)
				Kmod[i][j]=K[i][j] ;
		}
		
		for ( int k = 0 ; k < np ; k++ )
		{
			// List entries are 1-based DOF numbers, hence i-1.
			int i = (int)(pdof.get(k));
			for ( int j = 0 ; j < n ; j++ )
				Kmod[j][i-1]=Kmod[i-1][j]=0;
			Kmod[i-1][i-1]=1;
		}
		
		return Kmod;
	}
	
	/**
	 * Lists the 1-based global DOF numbers of true flags, numbering node by node with k as the
	 * running offset, so rows may differ in length. Example: with two flags per node and node 2's
	 * first flag true, k = 2 and j = 1, giving entry 3.
	 */
	public static LinkedList ArrangedNBoolean ( boolean[][] Nboolean ) 
	{
		LinkedList pdof = new LinkedList();
		int k = 0;
		int numnod = Nboolean.length;
		for (int n = 1 ; n <= numnod ; n++)
		{
			int m = Nboolean[n-1].length;
			for ( int j = 1 ; j <= m ; j ++)
				if ( Nboolean[n-1][j-1] )
					pdof.add( (k+j) );
			k += m ;
		}
		
		return pdof ;
	}
	
	/**
	 * Walks the flags in the same order as ArrangedNBoolean, so the k-th value belongs to the k-th
	 * DOF number there.
	 */
	public static LinkedList ArrangedNValues ( boolean[][] Nboolean, double Nvalues[][] ) 
	{
		LinkedList pval = new LinkedList();
		int numnod = Nboolean.length;
		for (int n = 1 ; n <= numnod ; n++)
		{
			int m = Nboolean[n-1].length;
			for ( int j = 1 ; j <= m ; j ++)
				if ( Nboolean[n-1][j-1] )
					pval.add( Nvalues[n-1][j-1] );
		}
		
		return pval ;
	}

	/**
	 * Plane beam element with axial, transverse and rotation DOFs at each end. The local matrix is
	 * the axial part EA/L plus the bending part, whose 2EI/L^3 factor times 6, 3L, 2L^2 and L^2
	 * yields 12EI/L^3, 6EI/L^2, 4EI/L and 2EI/L. The result is rotated to global axes as te^T
	 * kebar te.
	 */
	public static double [][] Beam3Stiff ( double XYCoord [][], double ElasticM, double area, double InertiaZ )
	{
		double x21 = XYCoord[1][0]-XYCoord[0][0];
		double y21 = XYCoord[1][1]-XYCoord[0][1];
		double LL = x21*x21+y21*y21;
		double L = Math.sqrt(LL);
		double LLL = LL*L;
		
		double factor1 = ElasticM*area/L;
		double factor2 = 2*ElasticM*InertiaZ/(LLL);
		
		double [][] kebar1 = { {1, 0, 0, -1, 0, 0}, {0, 0, 0, 0, 0, 0}, 
				{0, 0, 0, 0, 0, 0}, {-1, 0, 0, 1, 0, 0}, 
				{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0} };
		
		double [][] kebar2 = { {0, 0, 0, 0, 0, 0}, {0, 6, 3*L, 0, -6, 3*L}, 
				{0, 3*L, 2*LL, 0, -3*L, LL}, {0, 0, 0, 0, 0, 0}, 
				{0, -6, -3*L, 0, 6, -3*L}, {0, 3*L, LL, 0, -3*L, 2*LL} };
		
		kebar1 = MatrixOperations.multiply_with_scalar(kebar1, factor1);
		kebar2 = MatrixOperations.multiply_with_scalar(kebar2, factor2);
		
		double kebar[][] = MatrixOperations.add(kebar1, kebar2);
		
		// te rotates each end's translations by the direction cosines and leaves rotations
		// unchanged. A beam along +x with x21 = L makes te the identity, so ke equals kebar.
		double te[][] = { {x21/L, y21/L, 0, 0, 0, 0}, {-y21/L, x21/L, 0, 0, 0, 0},
				{0, 0, 1, 0, 0, 0}, {0, 0, 0, x21/L, y21/L, 0}, 
				{0, 0, 0, -y21/L, x21/L, 0}, {0, 0, 0, 0, 0, 1} };
		
		double ke[][] = MatrixOperations.multiply( MatrixOperations.transpose(te), MatrixOperations.multiply(kebar, te) );
		
		return ke;
	}
	
	/**
	 * Assembles plane beams with three DOFs per node. elemat holds each element's E, elefab[0] the
	 * areas and elefab[1] the inertias, all indexed by element.
	 */
	public static double [][] PBGlobStrStiff ( double nodcoor [][], int elenod [][], double elemat [], double elefab [][] )
	{
		/*
		 * elenod = 0:ele 0:nodes
		 */
		
		int numele = elenod.length;
		int numnod = nodcoor.length;
		
		double K[][] = MatrixOperations.zero_matrix(3*numnod);

		for ( int e = 1 ; e <= numele ; e++)
		{
			int eNL[] = elenod[e-1];
			int ni = eNL[0];
			int nj = eNL[1];
			int eftab[] = new int[6] ;
			eftab[0] = 3*ni-2;
			eftab[1] = 3*ni-1;
			eftab[2] = 3*ni  ;
			eftab[3] = 3*nj-2;
			eftab[4] = 3*nj-1;
			eftab[5] = 3*nj  ;
			
			double [][] ncoor = new double[2][];
			ncoor[0] = nodcoor[ni-1];
			ncoor[1] = nodcoor[nj-1];
			
			double Ke[][] = Beam3Stiff( ncoor, elemat[e-1], elefab[0][e-1], elefab[1][e-1] );
			
			for ( int i = 1 ; i <= Ke.length ; i++)
			{
				int ii = eftab[i-1];
				for ( int j = i ; j <= Ke.length ; j++)
				{
					int jj = eftab[j-1];
					K[ii-1][jj-1]+=Ke[i-1][j-1];
					K[jj-1][ii-1]=K[ii-1][jj-1];
				}
			}
		}
		
		return K;
	}

	/**
	 * Same treatment as ModifiedMasterStiffness, but exactly three flags are read per node and the
	 * DOF number is 3(n-1)+j. push adds entries at the front, so the list runs in reverse; the
	 * result is unaffected because each DOF's writes touch only its own row, column and diagonal.
	 */
	public static double [][] PBReducedGlobStrStiff(boolean Nboolean[][], double K[][])
	{
		LinkedList pdof = new LinkedList();
		for ( int n = 1 ; n <= Nboolean.length ; n++)
			for ( int j = 1 ; j <= 3 ; j++ )
				if  ( Nboolean[n-1][j-1] )
					pdof.push(3*(n-1)+j);
		
		double[][] Kreduced = new double[K.length][];
		int n = K.length ;
		int np = pdof.size() ;
		for ( int i = 0 ; i < K.length ; i++){
			Kreduced[i] = new double[K[i].length];
			for ( int j = 0 ; j < K[i].length ; j++)
				Kreduced[i][j]=K[i][j] ;
		}
		
		for ( int k = 0 ; k < np ; k++ )
		{
			int i = (int)(pdof.get(k));
			for ( int j = 0 ; j < n ; j++ )
				Kreduced[j][i-1]=Kreduced[i-1][j]=0;
			Kreduced[i-1][i-1]=1;
		}
		
		return Kreduced;
	}
	
	/**
	 * Flattens the node values row by row into one vector and zeroes the entries of prescribed
	 * DOFs, three per node. The length is the number of rows times the first row's length, so
	 * every row must have that many values, three per node, for the indices to line up.
	 */
	public static double[] PBReducedNodeForces ( boolean Nboolean[][], double NodeValues[][] )
	{
		double freduced[] = new double[ NodeValues.length*NodeValues[0].length ];
		int k = 0;
		for ( int i = 0 ; i < NodeValues.length ; i++ )
			for ( int j = 0 ; j < NodeValues[i].length ; j++)
			{
				freduced[k]= NodeValues[i][j];
				k++;
			}
		
		for ( int n = 1 ; n <= Nboolean.length ; n++)
			for ( int j = 1 ; j <= 3 ; j++ )
				if  ( Nboolean[n-1][j-1] )
					freduced[3*(n-1)+j-1]=0;
		
		return freduced;
	}

}
