package peltetor;

import java.util.LinkedList;

/** Create a mesh of 4, 8 or 9 noded quadrilateral elements in a convex set
 * created by two concentric quadrangles
 * all the parameters are saved in seven arrays of the Object[]
 * Object[0]=my_nodes; Object[1]=eletyp; Object[2]=elenod; Object[3]=elemat; Object[4]=elefab;
 * Object[5]=my_nodtag; Object[6]=my_nodval
 */

public class QuadMesh {
	
	/**
	 * Dispatches on type: 40/41 build 4-noded, 42/43 8-noded and 44/45 9-noded elements. Any other
	 * code returns null, so callers must check the result. Every branch returns the same
	 * seven-entry layout and removes matched entries from nodval.
	 */
	public static Object[] convex_set (double nodes[][], int main_slices[], int side_slice, boolean nodtag[][], int type, 
			double emat[][], double th, LinkedList nodval){
		//test which type of element has been chosen and redirecting to create the corresponding mesh
		if (type==40 || type==41){
			return convex_set_quad4(nodes,  main_slices, side_slice, nodtag, type, emat, th, nodval);
		}else if(type==42 || type==43){
			return convex_set_quad8(nodes, main_slices, side_slice, nodtag, type, emat, th, nodval);
		}else if(type==44 || type==45){
			return convex_set_quad9(nodes, main_slices, side_slice, nodtag, type, emat, th, nodval);
		}else return null;
	}
	
	//Create the mesh for 9 noded quadrilateral elements
	public static Object[] convex_set_quad9(double nodes[][], int main_slices[], int side_slice, boolean nodtag[][], int type, 
			double emat[][], double th, LinkedList nodval){
		
		//Counting the total of slices for the size of the nodes and the associated arrays
		int main_slice_total=0;
		// The total number of element columns over all outer segments sizes every array. A zero
		// total, or a side_slice of 0, gives empty element arrays.
		for(int i=0; i<main_slices.length; i++) main_slice_total+=main_slices[i];
		
		//Building all the necessary arrays
		int node_count=(main_slice_total*2+1)*(side_slice+1)
						+(side_slice)*(main_slice_total+1)+(main_slice_total*side_slice); 
		// Corners (mst+1)(ss+1), horizontal mid-sides mst(ss+1), vertical mid-sides ss(mst+1),
		// plus one center per element. For mst=2, ss=1 this is 6+4+3+2 = 15.
		double[][] my_nodes  = new double[node_count][2];
		double[][] my_nodval = MatrixOperations.zero_matrix(node_count, 2);
		int[][] elenod = new int[main_slice_total*side_slice][9];
		boolean[][] my_nodtag = setup_nodtag(node_count);
		
		int[] eletyp = setup_eletyp(type, main_slice_total*side_slice);
		// Each element gets its own copy of the values of emat, which is read as square
		// (emat.length by emat.length).
		double[][][] elemat = setup_elemat(emat,  main_slice_total*side_slice);
		double[][] elefab = setup_elefab(th, main_slice_total*side_slice);
		
		//********** BUILDING THE NODES AND ELENOD ARRAYS OF THE OBJECT[] **********//
			
		int e=0;
		//Going line by line from the inner side to the outer side. (s=0 correspond to the inner side)
		for(int s=0; s<side_slice; s++){
			// m_g is the global column of the first element in outer segment m_out. Inner-side
			// points are spaced over all columns, while outer points are spaced per segment.
			int m_g = 0;
			//Getting all the element of a line(element that belong to the same main-slice)
			for(int m_out = 0; m_out<main_slices.length; m_out++){
				for(int m_in=0; m_in<main_slices[m_out]; m_in++){
						
						//filling the elenod[][] array
						fill_elenod3(elenod, e, s, main_slice_total, m_g, m_in, side_slice);
						double[][] elecoor = get_coordinates_of_element3(nodes, main_slices, 
							main_slice_total, side_slice, m_in, m_out, m_g , s);
						//filling the nodes[][] array
						my_nodes[elenod[e][0]-1]=elecoor[0];
						my_nodes[elenod[e][1]-1]=elecoor[1];
						my_nodes[elenod[e][2]-1]=elecoor[2];
						my_nodes[elenod[e][3]-1]=elecoor[3];
						my_nodes[elenod[e][4]-1]=elecoor[4];
						my_nodes[elenod[e][5]-1]=elecoor[5];
						my_nodes[elenod[e][6]-1]=elecoor[6];
						my_nodes[elenod[e][7]-1]=elecoor[7];
						my_nodes[elenod[e][8]-1]=elecoor[8];
						// Elements are numbered row by row: e = s*main_slice_total + m_g + m_in.
						// fill_elenod3 derives the center node number from e, so this loop order
						// must not change.
						e++;
				}m_g+=main_slices[m_out];}
		}
			
		
		//********** FILLING THE NODVAL ARRAY OF THE OBJECT[] **********//	
		for(int e1=0; e1<elenod.length; e1++){ //going through each element
			// This must run after all coordinates are set, because matching uses each node's final
			// x,y.
			fill_nodval(my_nodes, my_nodval, elenod, e1, nodval);
		}
		
		//********** FILLING THE NODTAG ARRAY **********//
		fill_nodtag3(my_nodtag, nodtag, main_slice_total, nodes, main_slices, side_slice);
		
		//********** CREATING THE OBJECT[] **********//
		Object[] result = {my_nodes, eletyp, elenod, elemat, elefab, my_nodtag, my_nodval};
		
		return result;
	}
	
	//Create the mesh for 8 noded quadrilateral elements
	public static Object[] convex_set_quad8(double nodes[][], int main_slices[], int side_slice, boolean nodtag[][], int type, 
			double emat[][], double th, LinkedList nodval){
		
		//Counting the total of slices for the size of the nodes and the associated arrays
		int main_slice_total=0;
		for(int i=0; i<main_slices.length; i++) main_slice_total+=main_slices[i];
		
		//Building all the necessary arrays
		int node_count=(main_slice_total*2+1)*(side_slice+1)
						+(side_slice)*(main_slice_total+1); 
		// Same count as the 9-noded case without the centers. For mst=2, ss=1 this is 6+4+3 = 13.
		double[][] my_nodes  = new double[node_count][2];
		double[][] my_nodval = MatrixOperations.zero_matrix(node_count, 2);
		int[][] elenod = new int[main_slice_total*side_slice][8];
		boolean[][] my_nodtag = setup_nodtag(node_count);
		
		int[] eletyp = setup_eletyp(type, main_slice_total*side_slice);
		double[][][] elemat = setup_elemat(emat,  main_slice_total*side_slice);
		double[][] elefab = setup_elefab(th, main_slice_total*side_slice);
		
		//********** BUILDING THE NODES AND ELENOD ARRAYS OF THE OBJECT[] **********//
			
		int e=0;
		//Going line by line from the inner side to the outer side. (s=0 correspond to the inner side)
		for(int s=0; s<side_slice; s++){
			int m_g = 0;
			//Getting all the element of a line(element that belong to the same main-slice)
			for(int m_out = 0; m_out<main_slices.length; m_out++){
				for(int m_in=0; m_in<main_slices[m_out]; m_in++){
						
						//filling the elenod[][] array
						fill_elenod2(elenod, e, s, main_slice_total, m_g, m_in, side_slice);
						double[][] elecoor = get_coordinates_of_element2(nodes, main_slices, 
							main_slice_total, side_slice, m_in, m_out, m_g , s);
						//filling the nodes[][] array
						my_nodes[elenod[e][0]-1]=elecoor[0];
						my_nodes[elenod[e][1]-1]=elecoor[1];
						my_nodes[elenod[e][2]-1]=elecoor[2];
						my_nodes[elenod[e][3]-1]=elecoor[3];
						my_nodes[elenod[e][4]-1]=elecoor[4];
						my_nodes[elenod[e][5]-1]=elecoor[5];
						my_nodes[elenod[e][6]-1]=elecoor[6];
						my_nodes[elenod[e][7]-1]=elecoor[7];
						e++;
				}m_g+=main_slices[m_out];}
		}
			
		
		//********** FILLING THE NODVAL ARRAY OF THE OBJECT[] **********//	
		for(int e1=0; e1<elenod.length; e1++){ //going through each element
			fill_nodval(my_nodes, my_nodval, elenod, e1, nodval);
		}
		
		//********** FILLING THE NODTAG ARRAY **********//
		fill_nodtag2(my_nodtag, nodtag, main_slice_total, nodes, main_slices, side_slice);
		
		//********** CREATING THE OBJECT[] **********//
		Object[] result = {my_nodes, eletyp, elenod, elemat, elefab, my_nodtag, my_nodval};
		
		return result;
	}
	
	//Create the mesh for 4 noded quadrilateral elements
	public static Object[] convex_set_quad4(double nodes[][], int main_slices[], int side_slice, boolean nodtag[][], int type, 
			double emat[][], double th, LinkedList nodval){
		
		//Counting the total of slices for the size of the nodes and the associated arrays
		int main_slice_total=0;
		for(int i=0; i<main_slices.length; i++) main_slice_total+=main_slices[i];
		
		//Building all the necessary arrays
		double[][] my_nodes  = new double[(main_slice_total+1)
		                                  *(side_slice+1)][2];
		double[][] my_nodval = MatrixOperations.zero_matrix((main_slice_total+1)
		                                 *(side_slice+1), 2);
		int[][] elenod = new int[main_slice_total*side_slice][4];
		boolean[][] my_nodtag = setup_nodtag((main_slice_total+1)
										*(side_slice+1));
		
		int[] eletyp = setup_eletyp(type, main_slice_total*side_slice);
		double[][][] elemat = setup_elemat(emat,  main_slice_total*side_slice);
		double[][] elefab = setup_elefab(th, main_slice_total*side_slice);
		
		//********** BUILDING THE NODES AND ELENOD ARRAYS OF THE OBJECT[] **********//
			
		int e=0;
		//Going line by line from the inner side to the outer side. (s=0 correspond to the inner side)
		for(int s=0; s<side_slice; s++){
			int m_g = 0;
			//Getting all the element of a line(element that belong to the same main-slice)
			for(int m_out = 0; m_out<main_slices.length; m_out++){
				for(int m_in=0; m_in<main_slices[m_out]; m_in++){
						
						//filling the elenod[][] array
						fill_elenod(elenod, e, s, main_slice_total, m_g, m_in);
						double[][] elecoor = get_coordinates_of_element(nodes, main_slices, 
							main_slice_total, side_slice, m_in, m_out, m_g , s);
						//filling the nodes[][] array
						my_nodes[elenod[e][0]-1]=elecoor[0];
						my_nodes[elenod[e][1]-1]=elecoor[1];
						my_nodes[elenod[e][2]-1]=elecoor[2];
						my_nodes[elenod[e][3]-1]=elecoor[3];
						e++;
				}m_g+=main_slices[m_out];}
		}
			
		
		//********** FILLING THE NODVAL ARRAY OF THE OBJECT[] **********//	
		for(int e1=0; e1<elenod.length; e1++){ //going through each element
			fill_nodval(my_nodes, my_nodval, elenod, e1, nodval);
		}
		
		//********** FILLING THE NODTAG ARRAY **********//
		fill_nodtag(my_nodtag, nodtag, main_slice_total, nodes, main_slices, side_slice);
		
		//********** CREATING THE OBJECT[] **********//
		Object[] result = {my_nodes, eletyp, elenod, elemat, elefab, my_nodtag, my_nodval};
		
		return result;
	}
	
	//Will give a point on the line [a,b] defined by two points using a given interval on this line
	public static double get_coordinate(double a, double b, int index, 
			int interval_count){
		// Returns b itself at the last index instead of a+(b-a)/n*n, which can differ by rounding.
		// This keeps segment end points equal to the input points, so neighbouring segments and
		// the exact comparison in find_nodval see the same values. Example: a=0, b=1, n=3, index 1
		// gives 0.333...
		if (index==interval_count) return b;
		else{
			return  a + ((b-a)/interval_count)*(index);
		}
	}
	
	//Get the center of a segment defined by two points
	public static double get_mid_point(double a, double b){
		return a + ((b-a)/2.0);
	}
	
	//Will return the nodval entry of the list located at (x,y) and remove it from the list,
	//or null if there is none
	public static double[] find_nodval(double x, double y, LinkedList nodval){
		// Entries must be double[] with x, y, dequation, dvariable in positions 0-3. Coordinates
		// are compared with exact ==, so an entry is found only if its x,y equal the generated
		// node exactly. The match is removed from the caller's list, so each entry is applied at
		// most once.
		double[] result = {0,0};
		//going through every element in the list
		for(int i=0; i<nodval.size(); i++){
			double[] element = (double[]) nodval.get(i);
			//testing if the coordinates of the current element of the list match the ones given as parameter
			if(element[0]==x && element[1]==y){
				//removing the found node from the list to speed up the next searches
				nodval.remove(i);
				result[0] = element[2]; //dequation
				result[1] = element[3]; //dvariable
				return result;
			}
		}
		return null;
	}
	
	//Create the elemat[][] array of the mesh
	public static double[][][] setup_elemat(double emat[][], int element_count){
		//creating the array and filling it with the emat given as a parameter
		double[][][] elemat = new double[element_count][emat.length]
				         		                              	[emat.length];
		for(int i=0; i<elemat.length; i++)
			for (int j=0; j<elemat[i].length; j++)
					for(int k=0; k<elemat[i][j].length; k++)
						elemat[i][j][k]=emat[j][k];
		
		return elemat;
	}
	
	//Create the eletyp[] array of the mesh
	public static int[] setup_eletyp(int type, int element_count){
		int[] eletyp = new int[element_count];
		//filling the array with the type argument
		for(int i=0; i<eletyp.length; i++)
			eletyp[i] = type;
		return eletyp;
	}
	
	//Create the elefab[] array of the mesh
	public static double[][] setup_elefab(double th, int element_count){
		//creating the array filling it with the th argument
		double[][] elefab = new double[element_count][1];
		for(int i=0; i<element_count; i++)
			elefab[i][0]=th;
		return elefab;
	}
	
	//Create the nodtag[][] array of the mesh
	public static boolean[][] setup_nodtag(int length){
		//creating the array and filling it with the default boolean value of false
		boolean[][] my_nodtag = new boolean[length][2];
		for(int i=0; i<my_nodtag.length; i++)
			for(int j=0; j<my_nodtag[i].length; j++)
				my_nodtag[i][j]=false;
		return my_nodtag;
	}
	
	//Build the nodtag[][] array of the mesh if 4 noded elements are used
		public static void fill_nodtag(boolean[][] my_nodtag, boolean nodtag[][], int main_slice_total,
				double [][] nodes, int[] main_slices, int side_slice)
		{
			// The first nodes.length rows of nodtag belong to the input points: row 0 starts at
			// nodes[0], ends at nodes[1], and the outer row starts at the last point. After them
			// come edge tags. nodes.length tags the interior of row 0 and nodes.length+1 the side
			// at column main_slice_total. The last row tags the side at column 0, and
			// nodtag.length-2-i tags outer segment i. Rows are shared by reference, so changing
			// one row changes every node that was given it.
			my_nodtag[0]=nodtag[0];
			my_nodtag[main_slice_total]=nodtag[1];
			for(int i=1; i<main_slice_total; i++)
				my_nodtag[i]=nodtag[nodes.length];
			for(int i=1; i<side_slice; i++){
				my_nodtag[(main_slice_total+1)*i]=nodtag[nodtag.length-1];
				my_nodtag[(main_slice_total+1)*i+main_slice_total]=nodtag[nodes.length+1];
			}
			int m_g=0;
			for(int i=0; i<main_slices.length; i++){
				for(int j=1; j<main_slices[i]; j++)
					my_nodtag[(main_slice_total+1)*side_slice+m_g+j]=nodtag[nodtag.length-2-i];
				m_g+=main_slices[i];
			}
			my_nodtag[(main_slice_total+1)*side_slice]=nodtag[nodes.length-1];
			int main_index = (main_slice_total+1)*side_slice;
			for(int i=0; i<main_slices.length; i++){
				main_index+=main_slices[i];
				my_nodtag[main_index]=nodtag[nodes.length-2-i];
			}
		}

		//Build the nodtag[][] array of the mesh if 8 noded elements are used
			public static void fill_nodtag2(boolean[][] my_nodtag, boolean nodtag[][], int main_slice_total,
					double [][] nodes, int[] main_slices, int side_slice)
			{
				// The corner grid is numbered as in the 4-noded mesh. The mid-side nodes follow it,
				// as fill_elenod2 numbers them: band s holds main_slice_total horizontal ones on
				// line s, then main_slice_total+1 vertical ones, and the outer line's horizontals
				// come last. A mid-side node on a tagged edge takes that edge's tag.
				fill_nodtag(my_nodtag, nodtag, main_slice_total, nodes, main_slices, side_slice);
				int band = 2*main_slice_total+1;
				int corners = (main_slice_total+1)*(side_slice+1);
				for(int i=0; i<main_slice_total; i++)
					my_nodtag[corners+i]=nodtag[nodes.length];
				for(int i=0; i<side_slice; i++){
					my_nodtag[corners+band*i+main_slice_total]=nodtag[nodtag.length-1];
					my_nodtag[corners+band*i+2*main_slice_total]=nodtag[nodes.length+1];
				}
				int m_g=0;
				for(int i=0; i<main_slices.length; i++){
					for(int j=0; j<main_slices[i]; j++)
						my_nodtag[corners+band*side_slice+m_g+j]=nodtag[nodtag.length-2-i];
					m_g+=main_slices[i];
				}
			}
			
			//Build the nodtag[][] array of the mesh if 9 noded elements are used
			public static void fill_nodtag3(boolean[][] my_nodtag, boolean nodtag[][], int main_slice_total,
					double [][] nodes, int[] main_slices, int side_slice)
			{
				// Corners and mid-sides are numbered as in the 8-noded mesh; the centers come
				// after them, never on an edge, and keep false.
				fill_nodtag2(my_nodtag, nodtag, main_slice_total, nodes, main_slices, side_slice);
			}
		
		public static void fill_nodval(double[][] my_nodes, double[][] my_nodval, int[][] elenod, int e, LinkedList nodval){
			//determine if the nodes of the current element are loading a nodval
			for(int i=0; i<elenod[e].length; i++){ //going through every node of the element

				// A shared node is looked up once per element that contains it. After the first
				// match removes the entry, later lookups return null and the stored value stays. A
				// second entry at the same point would be taken on a later visit and replace the
				// first.
				double[] temp_nodval = find_nodval(my_nodes[elenod[e][i]-1][0], my_nodes[elenod[e][i]-1][1], nodval);
				//if no value where found then we loop at the next node and let nodval of this node to the default 0
				if(temp_nodval == null) continue;
				//load the value on the corresponding node
				my_nodval[elenod[e][i]-1] = temp_nodval;
			}
		}
		
	//To fill the elenod for a 4 noded quad element
	public static void fill_elenod(int[][] elenod, int e, int s, int main_slice_total,
							int m_g, int m_in){
		// Corner numbering is 1-based and row-major, with main_slice_total+1 nodes per row. The
		// order is 0,1 on row s, then 2,3 on row s+1 going back, matching the elecoor order.
		// Example mst=3, s=1, column 2: 7, 8, 12, 11.
		elenod[e][0]=s*(main_slice_total+1)+m_g+m_in+1; 
		elenod[e][1]=s*(main_slice_total+1)+m_g+m_in+2;
		elenod[e][3]=(s+1)*(main_slice_total+1)+m_g+m_in+1;
		elenod[e][2]=(s+1)*(main_slice_total+1)+m_g+m_in+2;
	}
	
	//To fill the elenod for a 8 noded quad element
		public static void fill_elenod2(int[][] elenod, int e, int s, int main_slice_total,
								int m_g, int m_in, int side_slice){
			elenod[e][0]=s*(main_slice_total+1)+m_g+m_in+1;
			elenod[e][1]=s*(main_slice_total+1)+m_g+m_in+2;
			elenod[e][2]=(s+1)*(main_slice_total+1)+m_g+m_in+2;
			elenod[e][3]=(s+1)*(main_slice_total+1)+m_g+m_in+1;
			// After the corners, each band s holds mst horizontal mid-sides on line s, then mst+1
			// vertical mid-sides, so 2mst+1 numbers per band. Position 4 is the bottom mid, 5
			// right, 6 top and 7 left. Example mst=2, ss=1, e=0: corners 1,2,5,4 and mids
			// 7,10,12,9.
			elenod[e][4]=elenod[e][0]+(main_slice_total+1)*(side_slice+1)+s*(main_slice_total);
			elenod[e][5]=elenod[e][4]+main_slice_total+1;
			elenod[e][6]=elenod[e][5]+main_slice_total;
			elenod[e][7]=elenod[e][5]-1;
		}
		
		//To fill the elenod for a 9 noded quad element
				public static void fill_elenod3(int[][] elenod, int e, int s, int main_slice_total,
										int m_g, int m_in, int side_slice){
					// Uses the same numbering as fill_elenod2. The center of element e is numbered
					// e+1 after the last mid-side node, which relies on e following the row-by-row
					// loop order. Example mst=2, ss=1: centers 14 and 15.
					elenod[e][0]=s*(main_slice_total+1)+m_g+m_in+1;
					elenod[e][1]=s*(main_slice_total+1)+m_g+m_in+2;
					elenod[e][2]=(s+1)*(main_slice_total+1)+m_g+m_in+2;
					elenod[e][3]=(s+1)*(main_slice_total+1)+m_g+m_in+1;
					elenod[e][4]=elenod[e][0]+(main_slice_total+1)*(side_slice+1)+s*(main_slice_total);
					elenod[e][5]=elenod[e][4]+main_slice_total+1;
					elenod[e][6]=elenod[e][5]+main_slice_total;
					elenod[e][7]=elenod[e][5]-1;
					//center nodes are numbered after all the corner and mid-side nodes
					elenod[e][8]=e+(main_slice_total*2+1)*(side_slice+1)
								 +side_slice*(main_slice_total+1)+1;
				}
		
	//To get the coordinates of an element of a 4 noded element
	public static double[][] get_coordinates_of_element(double[][] nodes, int main_slices[], int main_slice_total, int side_slice,
							int m_in, int m_out, int m_g, int s){
		// The inner line runs from nodes[0] to nodes[1] and is split evenly into main_slice_total
		// parts. Outer segment m_out runs from nodes[len-1-m_out] to nodes[len-2-m_out], so the
		// outer boundary is read backwards from the last point, with each segment split into
		// main_slices[m_out] parts. Each column is then cut between the two lines into side_slice
		// rows, with s=0 on the inner line.
		double gtx1 = get_coordinate(nodes[nodes.length-1-m_out][0], 
				nodes[nodes.length-2-m_out][0], m_in, 
				main_slices[m_out]);
		double gtx2 = get_coordinate(nodes[nodes.length-1-m_out][0], 
				nodes[nodes.length-2-m_out][0], m_in+1, 
				main_slices[m_out]);
		double gty1 = get_coordinate(nodes[nodes.length-1-m_out][1], 
					nodes[nodes.length-2-m_out][1], m_in, 
					main_slices[m_out]);
		double gty2 = get_coordinate(nodes[nodes.length-1-m_out][1], 
					nodes[nodes.length-2-m_out][1], m_in+1, 
					main_slices[m_out]);
		
		double gbx1 = get_coordinate(nodes[0][0], 
				   nodes[1][0], m_in+m_g, 
				   main_slice_total); 
		double gbx2 = get_coordinate(nodes[0][0], 
				   nodes[1][0], m_in+1+m_g, 
				   main_slice_total);
		double gby1 = get_coordinate(nodes[0][1], 
					nodes[1][1], m_in+m_g, 
					main_slice_total);
		double gby2 = get_coordinate(nodes[0][1], 
					nodes[1][1], m_in+1+m_g, 
					main_slice_total);
		double[][] elecoor ={
				//bottom line   trait du bas
				{get_coordinate(gbx1, gtx1, s,
				side_slice), get_coordinate(gby1, gty1, s,
						side_slice)},
				
						{get_coordinate(gbx2, gtx2, s,
								side_slice), get_coordinate(gby2, gty2, s,
										side_slice)},
				// top line  trait du haut
				{get_coordinate(gbx2, gtx2, s+1,
				side_slice), get_coordinate(gby2, gty2, s+1,
						side_slice)},
				{get_coordinate(gbx1, gtx1, s+1,
				side_slice), get_coordinate(gby1, gty1, s+1,
						side_slice)}};	
		return elecoor;
	}
	
	//To get the coordinates of an element of a 8 noded element
		public static double[][] get_coordinates_of_element2(double[][] nodes, int main_slices[], int main_slice_total, int side_slice,
								int m_in, int m_out, int m_g, int s){
			// Mid-sides 4-7 lie between corners 0-1, 1-2, 2-3 and 3-0, matching elenod positions
			// 4-7 from fill_elenod2.
			double[][] temp_coor = get_coordinates_of_element(nodes, main_slices, main_slice_total, side_slice, m_in, m_out, m_g, s);
			
			double[][] elecoor = {temp_coor[0], temp_coor[1], temp_coor[2], temp_coor[3],
					{get_mid_point(temp_coor[0][0], temp_coor[1][0]), get_mid_point(temp_coor[0][1], temp_coor[1][1])}, //mid-point between 0 and 1
					{get_mid_point(temp_coor[1][0], temp_coor[2][0]), get_mid_point(temp_coor[1][1], temp_coor[2][1])}, //mid-point between 1 and 2
					{get_mid_point(temp_coor[2][0], temp_coor[3][0]), get_mid_point(temp_coor[2][1], temp_coor[3][1])}, //mid-point between 2 and 3
					{get_mid_point(temp_coor[3][0], temp_coor[0][0]), get_mid_point(temp_coor[3][1], temp_coor[0][1])}}; //mid-point between 3 and 0
			return elecoor;
		}
		
		//To get the coordinates of an element of a 9 noded element
				public static double[][] get_coordinates_of_element3(double[][] nodes, int main_slices[], int main_slice_total, int side_slice,
										int m_in, int m_out, int m_g, int s){
					double[][] temp_coor = get_coordinates_of_element2(nodes, main_slices, main_slice_total, side_slice, m_in, m_out, m_g, s);
					
					double[][] elecoor = {temp_coor[0], temp_coor[1], temp_coor[2], temp_coor[3],
							temp_coor[4], temp_coor[5], temp_coor[6], temp_coor[7],
							//mid-point correspond to the center of the element
							get_diagonal_intersection(temp_coor[0], temp_coor[1], temp_coor[2], temp_coor[3])};
					return elecoor;
				}
	
	//Find the point of intersection of the two diagonals of a four point quadrilateral
	public static double[] get_diagonal_intersection(double[] a, double[] b,
							double[] c, double[] d){
		// The center is where diagonals a-c and b-d cross, not the corner average. The diagonals
		// of a convex quadrilateral always cross, whether or not one of them is vertical.
		double[] result = new double[2];
		
		//directions of the two diagonals a->c and b->d
		double dx1 = c[0] - a[0], dy1 = c[1] - a[1];
		double dx2 = d[0] - b[0], dy2 = d[1] - b[1];
		
		//the crossing is a + t(c-a) = b + u(d-b); the cross product with (d-b) drops u
		double t = ((b[0] - a[0])*dy2 - (b[1] - a[1])*dx2) / (dx1*dy2 - dy1*dx2);
		result[0] = a[0] + t*dx1;
		result[1] = a[1] + t*dy1;
		
		return result;
	}
	
}
