package peltetor;

public class StressSolutions {
	/**
	 * Plane stresses in a 4-noded planar quadrilateral element,
	 * evaluated at the corner nodes.
	 *
	 * @param XYCoord nodal coordinates of the element
	 * @param ElasticMatrix constitutive matrix
	 * @param udis element nodal displacement vector
	 * @return stress vector at each node
	 */

	public static double[][] Pnt4QdrMembStresses(double[][] XYCoord, 
			 double[][] ElasticMatrix,
			 double[] udis) {		
		double[][] sige=MatrixOperations.zero_matrix(4, 3);
		// Natural coordinates of the corner nodes, listed in element node order so that row k of
		// sige is the stress at node k.
		double[][] qctab = {{-1,-1},{1,-1},{1,1},{-1,1}};
		
		for (int k=0; k<sige.length; k++) { //Corner node
			double[] qcoor = qctab[k];
			double[][] result=ShapeFunction.Pnt4QdrJacobi(XYCoord, qcoor);
			double[][] be=MatrixOperations.zero_matrix(3, 8);
			// Columns 2j and 2j+1 hold node j's x and y displacements. Rows 1 and 2 of result fill
			// the two normal rows and are crossed in the shear row.
			for (int j=0; j<4; j++){
				be[0][j*2]=result[1][j];
				be[1][j*2+1]=result[2][j];
				be[2][j*2+1]=result[1][j];
				be[2][j*2]=result[2][j];
			}
			sige[k]=MatrixOperations.dot_product(ElasticMatrix,MatrixOperations.dot_product(be, udis));
		}
		return sige;
	}

	
	public static double[][] Pnt8QdrMembStresses(double[][] XYCoord, 
													  double[][] ElasticMatrix,
													  double[] udis) {
		// Corner nodes first, then mid-side nodes; the order must follow the element node
		// numbering.
		double[][] qctab = {{-1,-1},{1,-1},{1,1},{-1,1}, {0,-1},{1,0},{0,1},{-1,0}};
		
		//
		// Stress calculation for plane quadratic quadrilateral element
		//
		double[][] sige=MatrixOperations.zero_matrix(8, 3);
		
		for (int k=1; k<=sige.length; k++) {
			double[] qcoor = qctab[k-1];
			double[][] result=ShapeFunction.Pnt8QdrJacobi(XYCoord, qcoor);
			double[][] Be=MatrixOperations.zero_matrix(3, 16);
			for (int j=0; j<8; j++){
				Be[0][j*2]=result[1][j];
				Be[1][j*2+1]=result[2][j];
				Be[2][j*2+1]=result[1][j];
				Be[2][j*2]=result[2][j];
			}
			sige[k-1]=MatrixOperations.dot_product(ElasticMatrix,MatrixOperations.dot_product(Be, udis));
			
		}
		
		
		return sige;
	}
	
	public static double[][] Pnt9QdrMembStresses(double[][] XYCoord, 
			 										  double[][] ElasticMatrix,
			 										  double[] udis) {
		// As for the 8-node element, plus the centre node (0,0) last.
		double[][] qctab = {{-1,-1},{1,-1},{1,1},{-1,1}, {0,-1},{1,0},{0,1},{-1,0},{0 ,0}};
		
		//
		// Stress calculation for plane quadratic quadrilateral element
		//
		double[][] sige=MatrixOperations.zero_matrix(9, 3);
		
		for (int k=1; k<=sige.length; k++) {
			double[] qcoor = qctab[k-1];
			double[][] result=ShapeFunction.Pnt9QdrJacobi(XYCoord, qcoor);
			double[][] Be=MatrixOperations.zero_matrix(3, 18);
			for (int j=0; j<9; j++){
				Be[0][j*2]=result[1][j];
				Be[1][j*2+1]=result[2][j];
				Be[2][j*2+1]=result[1][j];
				Be[2][j*2]=result[2][j];
			}
			sige[k-1]=MatrixOperations.dot_product(ElasticMatrix,MatrixOperations.dot_product(Be, udis));
			
		}
		
		
		return sige;
	}
	
	
	
	/**
	 * Constant-strain triangle: strain does not vary over the element, so one stress vector serves
	 * all three nodes. Node order in XYCoord matches the column pairs of Be.
	 */
	public static double[][] Pnt3TrgMembStresses(double[][] XYCoord, double[][] ElasticMatrix, double[] udis) {
		//
		// Stress calculation for plane linear triangular element
		//
		double[][] sige=MatrixOperations.zero_matrix(3, 3);
		
		double x21=XYCoord[1][0]-XYCoord[0][0];
		double x13=XYCoord[0][0]-XYCoord[2][0];
		double x32=XYCoord[2][0]-XYCoord[1][0];
		double y12=XYCoord[0][1]-XYCoord[1][1];
		double y31=XYCoord[2][1]-XYCoord[0][1];
		double y23=XYCoord[1][1]-XYCoord[2][1];
		
		// Signed area, positive for counterclockwise nodes. Example: nodes (0,0),(1,0),(0,1) give
		// x21=1, x13=0, y12=0, y31=1, so A=0.5 and the scale 1/(2A) is 1. Collinear nodes give
		// A=0, and the double division yields infinite or NaN entries rather than an exception.
		double A=(x21*y31-x13*y12)/2;
		
		double[][] Be= {{y23, 0,   y31, 0,   y12, 0  },
	                     {   0, x32, 0, x13,   0, x21},
	                     {x32, y23, x13, y31, x21, y12}};
		Be=MatrixOperations.multiply_with_scalar(Be, (1/(2*A)));
		double[] ds=MatrixOperations.dot_product(ElasticMatrix,MatrixOperations.dot_product(Be,udis));
		
		// All three rows point at the same array ds, so writing into one node's stress changes the
		// other two.
		sige[2]=ds; //E*B*u_element_vector
		sige[1]=ds; //E*B*u_element_vector
		sige[0]=ds;  
		return sige;
	}
	
	public static double[][] Pnt6TrgMembStresses(double[][] XYCoord, double[][] ElasticMatrix, double[] udis) {
		// Area coordinates, each row summing to 1: the three corners, then the mid-sides.
		double[][] qctab = {{1,0,0},{0,1,0},{0,0,1},
	                       {0.5,0.5,0},{0,0.5,0.5},{0.5,0,0.5}};
		
		double[][] sige=MatrixOperations.zero_matrix(6, 3);
		
		
		for (int k=1; k<=sige.length; k++) {
			double[] qcoor = qctab[k-1];
			double[][] result=ShapeFunction.Pnt6TrgJacobi(XYCoord, qcoor);
			double[][] Be=MatrixOperations.zero_matrix(3, 12);
			for (int j=0; j<6; j++){
				Be[0][j*2]=result[1][j];
				Be[1][j*2+1]=result[2][j];
				Be[2][j*2+1]=result[1][j];
				Be[2][j*2]=result[2][j];
			}
			sige[k-1]=MatrixOperations.dot_product(ElasticMatrix,MatrixOperations.dot_product(Be, udis));
			
		}
		
		
		return sige;
	}
	
	
	public static double[][] Pnt10TrgMembStresses(double[][] XYCoord, double[][] ElasticMatrix, double[] udis) {
		//
		//Compute the stresses for 10 node planar triangular element
		//
double[][] qctab={{1,0,0},{0,1,0},{0,0,1},
					{2.0/3.0, 1.0/3.0, 0},
					{1.0/3.0, 2.0/3.0, 0},
					{0,2.0/3.0,1.0/3.0},
					{0, 1.0/3.0,2.0/3.0},
					{1.0/3.0,0,2.0/3.0},
					{2.0/3.0, 0, 1.0/3.0},
					{1.0/3.0,1.0/3.0,1.0/3.0}};

double[][] sige=MatrixOperations.zero_matrix(10, 3);

for (int k=1; k<=sige.length; k++) {
	double[] qcoor = qctab[k-1];
	double[][] result=ShapeFunction.Pnt10TrgJacobi(XYCoord, qcoor);
	double[][] Be=MatrixOperations.zero_matrix(3, 20);
	for (int j=0; j<10; j++){
		Be[0][j*2]=result[1][j];
		Be[1][j*2+1]=result[2][j];
		Be[2][j*2+1]=result[1][j];
		Be[2][j*2]=result[2][j];
	}
	sige[k-1]=MatrixOperations.dot_product(ElasticMatrix,MatrixOperations.dot_product(Be, udis));
	
}


return sige;
}

	
	public static Object[]  PlaneStressPlateStresses(double[][] XYZCoord, int[] types,
			int[][] elementpositions,
			double[][][] ElasticMatrix, double[][] ElementProperties,
			double[][] noddis){
		//NODPNC,NODSIG=PlaneStressPlateStresses(XYZCoord,types,
		//elementpositions, ElasticMatrix, ElementProperties,noddis)
		//   It computes stresses from known displacements
		//
		//Output:
		//    NODPNC: Nodal count numbers (number of element contributions on that node)
		//    NODSIG: Nodal stress tensors
		//
		//Input:
		//    XYZCoord: Nodal coordinate matrx
		//    types: Element type list
		//    elementpositions: Element node list
		//    ElasticMatrix: Constitutive matrix list
		//    ElementProperties: Element properties list (thickness, area, etc.)
		//    noddis: Nodal displacements matrx


		double[][] nodsig;
		int[] nodpnc;

		int numele=elementpositions.length;
		int numnod=XYZCoord.length;
		nodpnc=new int[numnod];

		for (int i=0; i<numnod; i++){nodpnc[i]=0;}
		nodsig=MatrixOperations.zero_matrix(numnod, 3);
		// Node numbers in elementpositions are 1-based, hence every enl[i]-1. Row e-1 of types,
		// elementpositions and ElasticMatrix must describe the same element.
		for (int e=1; e<=numele; e++) {

			int[] enl=elementpositions[e-1];
			int type=types[e-1];
			int k=enl.length;
			double[] ue;
			double[][] Emat, sige, ncoor=new double[k][];

			for ( int i=0; i< k;i++){
				ncoor[i]=new double[XYZCoord[enl[i]-1].length];
				for (int j=0; j<XYZCoord[enl[i]-1].length; j++){
					ncoor[i][j]=XYZCoord[enl[i]-1][j];
				}
			}
			
			// Displacements are interleaved per node (u at 2i, v at 2i+1). Only the first two
			// columns of noddis are read, matching the two columns per node in each Be.
			ue=new double[k*2];
			
			for (int i=0; i<k; i++){
				ue[i*2]=noddis[enl[i]-1][0];
				ue[i*2+1]=noddis[enl[i]-1][1];
			}

			/*-----------------------------------------------------------

            40, 41: 4-noded quadrilateral plane stress element
            42, 43: 8-noded quadrilateral plane stress element
            44, 45: 9-noded quadrilateral plane stress element
            30: 3-noded triangular plane stress element
            31, 32: 6-noded triangular plane stress element
            33, 34: 10-noded triangular plane stress element

			 */



			if (type==40 ) {

				Emat= ElasticMatrix[e-1];			
				sige=Pnt4QdrMembStresses(ncoor, Emat, ue);
			} else if (type==41) {				
				Emat=ElasticMatrix[e-1];
				sige=Pnt4QdrMembStresses(ncoor, Emat, ue);
			} else if (type==42) {
				Emat=ElasticMatrix[e-1];
				sige=Pnt8QdrMembStresses(ncoor, Emat, ue);
			} else if (type==43) {
				Emat=ElasticMatrix[e-1];
				sige=Pnt8QdrMembStresses(ncoor, Emat, ue);
			} else if (type==44) {
				Emat=ElasticMatrix[e-1];
				sige=Pnt9QdrMembStresses(ncoor, Emat, ue);
			} else if (type==45) {
				Emat=ElasticMatrix[e-1];
				sige=Pnt9QdrMembStresses(ncoor, Emat, ue);
			} else if (type==30) {//Plate stress element
				Emat=ElasticMatrix[e-1];
				sige=Pnt3TrgMembStresses(ncoor, Emat, ue);
			} else if (type==31) {
				Emat=ElasticMatrix[e-1];
				sige=Pnt6TrgMembStresses(ncoor, Emat, ue);
			} else if (type==32) {
				Emat=ElasticMatrix[e-1];
				sige=Pnt6TrgMembStresses(ncoor, Emat, ue);
			} else if (type==33) {
				Emat=ElasticMatrix[e-1];
				sige=Pnt10TrgMembStresses(ncoor, Emat, ue);
			} else if (type==34){
				Emat=ElasticMatrix[e-1];
				sige=Pnt10TrgMembStresses(ncoor, Emat, ue);
			} else{continue;
			}

			
			//sum to assemble element stresses in each node
			for (int i=1; i<=k; i++){
				int n=enl[i-1];
				nodpnc[n-1]=nodpnc[n-1]+1;
				for (int j=0; j<nodsig[n-1].length; j++){
					nodsig[n-1][j]=nodsig[n-1][j]+sige[i-1][j];
				}
			}
		}

		//take average
		for (int i=1; i<= numnod; i++){
			// A count of 0 leaves the zero stress and a count of 1 leaves the single value, so
			// only shared nodes are divided. Example: two elements giving 10 and 20 at a node
			// average to 15.
			double k=nodpnc[i-1];
			if (k>1){
				for (int j=0; j< nodsig[i-1].length; j++){
					nodsig[i-1][j]=nodsig[i-1][j]/k;
				}
			}
		}
		// Slot 0 holds the int[] counts and slot 1 the double[][] stresses; callers must cast in
		// that order.
		Object[] result=new Object[2];
		result[0]=nodpnc;
		result[1]=nodsig;
		return result;		
	}


	public static double[] SpaceTrussStresses (double[] ElementProperties, double[] ElementForces) {
		//elesig=SpaceTrussStresses( ElementProperties, ElementForces) 
		//
		 //  Compute stresses from known element forces

		 //Output:
		 //   elesig: Element stresses

		 //Input:
		//    ElementProperties: Element properties matrix
		//    ElementForces: Element force matrix                                                                       
		
		 int numele=ElementProperties.length;
		  double[] elesig;
		 
		  elesig=new double[numele];
		  for(int i=0; i< numele; i++){
			   elesig[i]=0;
		  }
		  for(int e=1; e<=numele; e++){
			   // Stress is element force divided by the element property. Both arrays need at
			   // least numele entries, and a zero property yields an infinite or NaN stress.
			   elesig[e-1]=(ElementForces[e-1])/ElementProperties[e-1];
		 }
		 return  elesig;			
	}

}
