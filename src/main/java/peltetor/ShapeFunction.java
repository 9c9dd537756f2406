package peltetor;

/**
 * Every method returns a double[4][]: row 0 holds the shape function values, rows 1 and 2 their x
 * and y derivatives in node order, and row 3 a single entry, the Jacobian determinant. Derivatives
 * are divided by that determinant in floating point, so a collapsed or folded element gives
 * infinite or NaN derivatives, not an exception.
 */
public class ShapeFunction {
/**
 * this is a static class for shape functions and their derivatives for various type of elements.
 *  the derivative is respect to X and Y which is global coordinate.
 *  gradientX = J22 * gradientXi - J21 * gradientEta
 *  gradientY = J11 * gradientEta - J12 * gradientXi
 *  J = J11*J22 - J12*J21
 *
 * where
 *  J11 = dNksi * x (dot product)
 *  J21 = dNksi * y
 *  J12 = dNnu * x
 *  J22 = dNnu * y
 *
 *  (Pnt4QdrJacobi names the two off-diagonal terms the other way round.)
 *
 *  the ordering in the return types will be shown at the end.
 */

    public static double[][] Pnt4QdrJacobi(double[][] XYcoord, double[] KsiNucoord){
/**     four nodes quandralateral element //
 * @XYcoord first index is nodal number, second index is x or y
 * @KsiNucoord i.e. ksi,nu
 *
 * the meaning of x,y,..., should be clear from the shape function type. the functions return shape functions and
 *  their derivatives explicitly.
*/
            double ksi = KsiNucoord[0], nu = KsiNucoord[1];

            // Corner nodes run (-1,-1), (1,-1), (1,1), (-1,1). Each function is 1 at its own node
            // and 0 at the others, and at ksi=nu=0 all four equal 0.25.
            double [] Nf   = {(1-ksi)*(1-nu)/4,   (1+ksi)*(1-nu)/4,  (1+ksi)*(1+nu)/4, (1-ksi)*(1+nu)/4};
            double [] dNksi = {-(1-nu)/4,                 (1-nu)/4,           (1+nu)/4,       -(1+nu)/4};
            double [] dNnu  = {-(1-ksi)/4,               -(1+ksi)/4,          (1+ksi)/4,        (1-ksi)/4};

            double []   x = new double [4];
            double []   y = new double [4];

            for (int i=0; i<4; i++){
                x[i]  = XYcoord[i][0];
                y[i]  = XYcoord[i][1];
            }
            // Here J12 is dy/dksi and J21 is dx/dnu, so the formulas below put J12 and J21 in the
            // opposite places from the other quad methods. Jdet comes out the same either way.
            double J11 = MatrixOperations.dot_product(dNksi,  x);
            double J12 = MatrixOperations.dot_product(dNksi,  y);
            double J21 = MatrixOperations.dot_product(dNnu,   x);
            double J22 = MatrixOperations.dot_product(dNnu,   y);

            // For the unit square (0,0),(1,0),(1,1),(0,1), J11=J22=0.5, the off-diagonal terms are
            // 0 and Jdet=0.25, a quarter of the element area. That makes dNx = 2*dNksi, which is
            // {-0.5,0.5,0.5,-0.5} at the centre.
            double Jdet = J11*J22-J12*J21;

            // The inverse Jacobian is applied by hand: dN/dx = (dy/dnu*dN/dksi -
            // dy/dksi*dN/dnu)/Jdet.
            double [] dNx =
                    MatrixOperations.multiply_with_scalar(
                        MatrixOperations.subtract(MatrixOperations.multiply_with_scalar(dNksi,   J22),
                                                  MatrixOperations.multiply_with_scalar(dNnu,    J12)), 1/Jdet);
            double [] dNy =
                    MatrixOperations.multiply_with_scalar(
                        MatrixOperations.add(MatrixOperations.multiply_with_scalar(dNksi,  -J21),
                                             MatrixOperations.multiply_with_scalar(dNnu,    J11)),1/Jdet);
            double [][] result = new double[4][];
            result[0] = new double[4]; for(int i=0; i<4; i++){result[0][i] = Nf[i];}
            result[1] = new double[4]; for(int i=0; i<4; i++){result[1][i] = dNx[i];}
            result[2] = new double[4]; for(int i=0; i<4; i++){result[2][i] = dNy[i];}
            result[3] = new double[1]; result[3][0] = Jdet;
            return result;
    }

    public static double[][] Pnt8QdrJacobi(double[][] XYcoord, double[] KsiNucoord){
/**     eight nodes quandralateral element //
 * @XYcoord first index is nodal number, second index is x or y
 * @KsiNucoord i.e. ksi,nu
*/
            double ksi = KsiNucoord[0], nu = KsiNucoord[1];

            // Corners come first, then the midside nodes at (0,-1), (1,0), (0,1), (-1,0). At
            // ksi=nu=0 each corner gives -0.25 and each midside 0.5, summing to 1.
            double [] Nf    = {-(1-ksi)*(1-nu)*(1+ksi+nu)/4,  -(1+ksi)*(1-nu)*(1-ksi+nu)/4,  -(1+ksi)*(1+nu)*(1-ksi-nu)/4,  -(1-ksi)*(1+nu)*(1+ksi-nu)/4,
                               (1+ksi)*(1-ksi)*(1-nu)/2,          (1+ksi)*(1+nu)*(1-nu)/2,          (1+ksi)*(1-ksi)*(1+nu)/2,         (1-ksi)*(1+nu)*(1-nu)/2};

            double [] dNksi = {(1-nu)*(2*ksi+nu)/4,              (1-nu)*(2*ksi-nu)/4,              (1+nu)*(2*ksi+nu)/4,              (1+nu)*(2*ksi-nu)/4,
                               ksi*(nu-1),                       (1+nu)*(1-nu)/2,                  -ksi*(1+nu),                      -(1+nu)*(1-nu)/2};
            double [] dNnu  = {(1-ksi)*(ksi+2*nu)/4,             -(1+ksi)*(ksi-2*nu)/4,            (1+ksi)*(ksi+2*nu)/4,             -(1-ksi)*(ksi-2*nu)/4,
                               -(1+ksi)*(1-ksi)/2,               -(1+ksi)*nu,              (1+ksi)*(1-ksi)/2,         -(1-ksi)*nu};

            double []   x = new double [8];
            double []   y = new double [8];
            for (int i=0; i<8; i++){
                x[i]  = XYcoord[i][0];
                y[i]  = XYcoord[i][1];
            }
            // J21 is dy/dksi and J12 is dx/dnu, as in the class notes.
            double J11 = MatrixOperations.dot_product(dNksi,  x);
            double J21 = MatrixOperations.dot_product(dNksi,  y);
            double J12 = MatrixOperations.dot_product(dNnu,   x);
            double J22 = MatrixOperations.dot_product(dNnu,   y);

            double Jdet = J11*J22-J12*J21;

            double [] dNx =
                    MatrixOperations.multiply_with_scalar(
                        MatrixOperations.subtract(MatrixOperations.multiply_with_scalar(dNksi,   J22),
                                                  MatrixOperations.multiply_with_scalar(dNnu,    J21)), 1/Jdet);
            double [] dNy =
                    MatrixOperations.multiply_with_scalar(
                        MatrixOperations.add(MatrixOperations.multiply_with_scalar(dNksi,  -J12),
                                             MatrixOperations.multiply_with_scalar(dNnu,    J11)),1/Jdet);
            double [][] result = new double[4][];
            result[0] = new double[8]; for(int i=0; i<8; i++){result[0][i] = Nf[i];}
            result[1] = new double[8]; for(int i=0; i<8; i++){result[1][i] = dNx[i];}
            result[2] = new double[8]; for(int i=0; i<8; i++){result[2][i] = dNy[i];}
            result[3] = new double[1]; result[3][0] = Jdet;
            return result;
    }

    /**
     * tcoor must hold all three area coordinates, and nothing here checks that they sum to one.
     * Nodes 4, 5 and 6 lie on edges 1-2, 2-3 and 3-1, matching Nf[3..5].
     */
    public static double[][] Pnt6TrgJacobi(double[][] XYcoord, double[] tcoor){
/**     six nodes triangular element. 3 corners and 3 midpoints //
 *  @XYcoord first index is nodal number second index is x,y
 *  @tcoor are the area coordinates.
 *  @t1,t2,t3 are area coordinates.
*/

        double t1 = tcoor[0],t2 = tcoor[1],t3 = tcoor[2];
        double x1 = XYcoord[0][0], x2 = XYcoord[1][0], x3 = XYcoord[2][0];
        double y1 = XYcoord[0][1], y2 = XYcoord[1][1], y3 = XYcoord[2][1];

        // This is the offset of each midside node from the midpoint of its straight edge. All six
        // offsets are 0 for a straight-sided element, which leaves the Jacobian terms constant
        // over the element.
        double dx4 = XYcoord[3][0] - (XYcoord[0][0] + XYcoord[1][0])/2;
        double dx5 = XYcoord[4][0] - (XYcoord[1][0] + XYcoord[2][0])/2;
        double dx6 = XYcoord[5][0] - (XYcoord[0][0] + XYcoord[2][0])/2;

        double dy4 = XYcoord[3][1] - (XYcoord[0][1] + XYcoord[1][1])/2;
        double dy5 = XYcoord[4][1] - (XYcoord[1][1] + XYcoord[2][1])/2;
        double dy6 = XYcoord[5][1] - (XYcoord[0][1] + XYcoord[2][1])/2;

        double [] Nf = new double[6];       //shape functions. the order should match to above coordinates.
        Nf[0] = (2*t1-1)*t1;
        Nf[1] = (2*t2-1)*t2;
        Nf[2] = (2*t3-1)*t3;
        Nf[3] = 4*t1*t2;
        Nf[4] = 4*t2*t3;
        Nf[5] = 4*t3*t1;

        //Jacobian terms from the area coordinate derivatives
        double Jx21 = (x2 - x1) + 4*( dx4*(t1-t2) + (dx5-dx6)*t3);
        double Jx32 = (x3 - x2) + 4*( dx5*(t2-t3) + (dx6-dx4)*t1);
        double Jx13 = (x1 - x3) + 4*( dx6*(t3-t1) + (dx4-dx5)*t2);


        double Jy12 = (y1 - y2) + 4*( dy4*(t2-t1) + (dy6-dy5)*t3);
        double Jy23 = (y2 - y3) + 4*( dy5*(t3-t2) + (dy4-dy6)*t1);
        double Jy31 = (y3 - y1) + 4*( dy6*(t1-t3) + (dy5-dy4)*t2);

        // For the triangle (0,0),(1,0),(0,1) with its midside nodes on the edge midpoints, Jx21=1,
        // Jy31=1 and Jy12=Jx13=0. So Jdet=1, twice the area.
        double Jdet = Jx21 * Jy31 - Jy12 * Jx13;

        double [] dNx = new double[6];
        // In that same triangle at t1=1, Jy23=-1, so dNx[0]=3*(-1)/1=-3.
        dNx[0] = (4*t1-1)*Jy23;
        dNx[1] = (4*t2-1)*Jy31;
        dNx[2] = (4*t3-1)*Jy12;
        dNx[3] = 4*((t2)*Jy23 + t1*Jy31);
        dNx[4] = 4*((t3)*Jy31 + t2*Jy12);
        dNx[5] = 4*((t1)*Jy12 + t3*Jy23);
        dNx    = MatrixOperations.multiply_with_scalar(dNx, 1/Jdet);

        double [] dNy = new double[6];
        dNy[0] = (4*t1-1)*Jx32;
        dNy[1] = (4*t2-1)*Jx13;
        dNy[2] = (4*t3-1)*Jx21;
        dNy[3] = 4*((t2)*Jx32 + t1*Jx13);
        dNy[4] = 4*((t3)*Jx13 + t2*Jx21);
        dNy[5] = 4*((t1)*Jx21 + t3*Jx32);
        dNy    = MatrixOperations.multiply_with_scalar(dNy, 1/Jdet);

        double [][] result = new double[4][];
        result[0] = Nf;
        result[1] = dNx;
        result[2] = dNy;

        result[3] = new double[1]; result[3][0] = Jdet;
        return result;
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    //A quadrilateral with 8 secondary nodes with the center node included
    public static double[][] Pnt9QdrJacobi(double[][] XYcoord, double[] KsiNucoord){
/**     nine nodes quadrilateral element  //
 * @XYcoord first index is nodal number, second index is x or y
 * @KsiNucoord i.e. ksi,nu
*/
            double ksi = KsiNucoord[0], nu = KsiNucoord[1];

            // Corners come first, then the midsides at (0,-1), (1,0), (0,1), (-1,0), with the
            // centre node last. At ksi=nu=0 only Nf[8] is nonzero, and it equals 1.
            double [] Nf   = { (1-ksi)*ksi*(1-nu)*(nu)/4,  -(1+ksi)*ksi*(1-nu)*(nu)/4, (1+ksi)*ksi*(1+nu)*(nu)/4, -(1-ksi)*ksi*(1+nu)*(nu)/4,
                               -(1-ksi*ksi)*(1-nu)*(nu)/2, (1+ksi)*ksi*(1-nu*nu)/2,   (1-ksi*ksi)*(1+nu)*(nu)/2, -(1-ksi)*ksi*(1-nu*nu)/2, (1-ksi*ksi)*(1-nu*nu)};

            double [] dNksi= {(1-2*ksi)*nu*(1-nu)/4,       -(1+2*ksi)*nu*(1-nu)/4,      (1+2*ksi)*nu*(1+nu)/4,       -(1-2*ksi)*nu*(1+nu)/4,
                              ksi*nu*(1-nu),                (ksi+0.5)*(1-nu*nu),        -ksi*nu*(1+nu),                -(0.5-ksi)*(1-nu*nu),  2*ksi*(nu*nu-1)};
            double [] dNnu = {ksi*(1-ksi)*(1-2*nu)/4,      -ksi*(1+ksi)*(1-2*nu)/4,     ksi*(1+ksi)*(1+2*nu)/4,      -ksi*(1-ksi)*(1+2*nu)/4,
                              -(0.5-nu)*(1-ksi*ksi),        -ksi*(1+ksi)*nu,              (0.5+nu)*(1-ksi*ksi),          ksi*(1-ksi)*nu,         2*(ksi*ksi-1)*nu};

            double []        x = new double [9];
            double []        y = new double [9];
            for (int i=0; i<9; i++){
                x[i]  = XYcoord[i][0];
                y[i]  = XYcoord[i][1];
            }
            // The naming matches Pnt8QdrJacobi: J21 is dy/dksi and J12 is dx/dnu.
            double J11 = MatrixOperations.dot_product(dNksi,  x);
            double J21 = MatrixOperations.dot_product(dNksi,  y);
            double J12 = MatrixOperations.dot_product(dNnu,   x);
            double J22 = MatrixOperations.dot_product(dNnu,   y);

            double Jdet = J11*J22-J12*J21;

            double [] dNx =
                    MatrixOperations.multiply_with_scalar(
                        MatrixOperations.add(MatrixOperations.multiply_with_scalar(dNksi,   J22),
                                                  MatrixOperations.multiply_with_scalar(dNnu,    -J21)), 1/Jdet);
            double [] dNy =
                    MatrixOperations.multiply_with_scalar(
                        MatrixOperations.add(MatrixOperations.multiply_with_scalar(dNksi,  -J12),
                                             MatrixOperations.multiply_with_scalar(dNnu,    J11)),1/Jdet);
            double [][] result = new double[4][];
            result[0] = Nf;
            result[1] = dNx;
            result[2] = dNy;
            result[3] = new double[1]; result[3][0] = Jdet;
            return result;
    }

    /**
     * KsiNucoord holds three area coordinates. The corners come first, then two nodes per edge: 4
     * and 5 on edge 1-2, 6 and 7 on edge 2-3, 8 and 9 on edge 3-1. The first of each pair sits at
     * the third nearer the edge's starting corner, and node 10 is at the centroid.
     */
    public static double[][] Pnt10TrgJacobi(double[][] XYcoord, double[] KsiNucoord){
/*     ten nodes triangular element.  the cubic element.
 * XYcoord first index is nodal number second index is x,y
  t1,t2,t3 are the area coordinates.
*/

        double x1 = XYcoord[0][0], x2 = XYcoord[1][0], x3 = XYcoord[2][0], x4 = XYcoord[3][0], x5 = XYcoord[4][0], x6 = XYcoord[5][0];
        double x7 = XYcoord[6][0], x8 = XYcoord[7][0], x9 = XYcoord[8][0], x0 = XYcoord[9][0];
        double y1 = XYcoord[0][1], y2 = XYcoord[1][1], y3 = XYcoord[2][1], y4 = XYcoord[3][1], y5 = XYcoord[4][1], y6 = XYcoord[5][1];
        double y7 = XYcoord[6][1], y8 = XYcoord[7][1], y9 = XYcoord[8][1], y0 = XYcoord[9][1];
        double t1 = KsiNucoord[0], t2 = KsiNucoord[1], t3 = KsiNucoord[2];

        // This is the offset of each edge node from its one-third point on the straight edge. For
        // example, dx4 compares node 4 with the point one third of the way from node 1 toward node
        // 2.
        double dx4 = x4 - (2*x1 +   x2)/3;
        double dx5 = x5 - (  x1 + 2*x2)/3;
        double dx6 = x6 - (2*x2 +   x3)/3;
        double dx7 = x7 - (  x2 + 2*x3)/3;
        double dx8 = x8 - (2*x3 +   x1)/3;
        double dx9 = x9 - (  x3 + 2*x1)/3;

        double dy4 = y4 - (2*y1 +   y2)/3;
        double dy5 = y5 - (  y1 + 2*y2)/3;
        double dy6 = y6 - (2*y2 +   y3)/3;
        double dy7 = y7 - (  y2 + 2*y3)/3;
        double dy8 = y8 - (2*y3 +   y1)/3;
        double dy9 = y9 - (  y3 + 2*y1)/3;

        // This is the offset of node 10 from the centroid of the three corners.
        double dx0 = x0 - (x1+x2+x3)/3;
        double dy0 = y0 - (y1+y2+y3)/3;


        double [] Nf = new double[10];       //shape functions. the order should match to above  coordinates.
        Nf[0] = t1*(3*t1-1)*(3*t1-2);
        Nf[1] = t2*(3*t2-1)*(3*t2-2);
        Nf[2] = t3*(3*t3-1)*(3*t3-2);
        Nf[3] = 9*t1*t2*(3*t1-1);
        Nf[4] = 9*t1*t2*(3*t2-1);
        Nf[5] = 9*t2*t3*(3*t2-1);
        Nf[6] = 9*t2*t3*(3*t3-1);
        Nf[7] = 9*t3*t1*(3*t3-1);
        Nf[8] = 9*t3*t1*(3*t1-1);
        Nf[9] = 54*t1*t2*t3;

        // The products above are twice the shape function values, so this step halves them. At
        // t1=1, Nf[0]=1*2*1=2 becomes 1, and at the centroid Nf[9]=54/27=2 becomes 1.
        Nf = MatrixOperations.multiply_with_scalar(Nf, 0.5);

        //Jacobian terms from the area coordinate derivatives
        double r12 = 4.5; //scale factor of the non-corner node terms.
        double Jx21 = (x2 - x1) + r12*( dx4*(t1*(3*t1 - 6*t2 - 1) + t2)+ dx5*(t2*(1 - 3*t2 + 6*t1) - t1) +
                                        dx6*t3*(6*t2 -1) + dx7*t3*(3*t3 - 1)+ dx8*t3*(1 - 3*t3) + dx9*t3*(1- 6*t1) +
                                        6*dx0*t3*(t1-t2));
        double Jx32 = (x3 - x2) + r12*( dx4*t1*(1-3*t1)+ dx5*t1*(1-6*t2)+ dx6*(t2*(3*t2-6*t3-1) + t3) +
                                        dx7*(t3*(1-3*t3+6*t2) -t2) + dx8*t1*(6*t3-1) + dx9*t1*(3*t1-1) +
                                        6*dx0*t1*(t2-t3));
        double Jx13 = (x1 - x3) + r12*( dx4*(6*t1-1)*t2+ dx5*t2*(3*t2-1) + dx6*t2*(1-3*t2) +
                                        dx7*t2*(1-6*t3) + dx8*(t3*(3*t3-6*t1-1) + t1) + dx9*(t1*(1-3*t1+6*t3)- t3) +
                                        6*dx0*t2*(t3-t1));
        // Jy12 repeats the Jx21 bracket with y offsets but subtracts it, because its leading term
        // runs y1-y2 rather than x2-x1. Jy23 and Jy31 follow the same pattern.
        double Jy12 = (y1 - y2) - r12*( dy4*(t1*(3*t1 - 6*t2 - 1) + t2)+ dy5*(t2*(1 - 3*t2 + 6*t1) - t1) +
                                        dy6*t3*(6*t2 -1) + dy7*t3*(3*t3 - 1)+ dy8*t3*(1 - 3*t3) + dy9*t3*(1- 6*t1) +
                                        6*dy0*t3*(t1-t2));
        double Jy23 = (y2 - y3) - r12*( dy4*t1*(1-3*t1)+ dy5*t1*(1-6*t2)+ dy6*(t2*(3*t2-6*t3-1) + t3) +
                                        dy7*(t3*(1-3*t3+6*t2) -t2) + dy8*t1*(6*t3-1) + dy9*t1*(3*t1-1) +
                                        6*dy0*t1*(t2-t3));
        double Jy31 = (y3 - y1) - r12*( dy4*(6*t1-1)*t2+ dy5*t2*(3*t2-1) + dy6*t2*(1-3*t2) +
                                        dy7*t2*(1-6*t3) + dy8*(t3*(3*t3-6*t1-1) + t1) + dy9*(t1*(1-3*t1+6*t3)- t3) +
                                        6*dy0*t2*(t3-t1));

        double Jdet = Jx21 * Jy31 - Jy12 * Jx13;

        double [] dNx = new double[10];
        dNx[0] = Jy23*(2./9 - 2*t1 + 3*t1*t1);
        dNx[1] = Jy31*(2./9 - 2*t2 + 3*t2*t2);
        dNx[2] = Jy12*(2./9 - 2*t3 + 3*t3*t3);
        dNx[3] = Jy31*t1*(3*t1-1) + Jy23*t2*(6*t1-1);
        dNx[4] = Jy23*t2*(3*t2-1) + Jy31*t1*(6*t2-1);
        dNx[5] = Jy31*t3*(6*t2-1) + Jy12*t2*(3*t2-1);
        dNx[6] = Jy12*t2*(6*t3-1) + Jy31*t3*(3*t3-1);
        dNx[7] = Jy12*t1*(6*t3-1) + Jy23*t3*(3*t3-1);
        dNx[8] = Jy23*t3*(6*t1-1) + Jy12*t1*(3*t1-1);

        dNx[9] = 6*(Jy12*t1*t2 + Jy31*t1*t3 + Jy23*t2*t3);
        // Each entry above equals 2/9 times Jdet times the true derivative, so dividing by
        // 2*Jdet/9 restores it. At t1=1, dNx[0]=Jy23*(11/9)/(2*Jdet/9)=5.5*Jy23/Jdet. The divisor
        // is zero whenever Jdet is.
        dNx    = MatrixOperations.divide_by_scalar(dNx,2*Jdet/9);

        double [] dNy = new double[10];
        dNy[0] = Jx32*(2./9 - 2*t1 + 3*t1*t1);
        dNy[1] = Jx13*(2./9 - 2*t2 + 3*t2*t2);
        dNy[2] = Jx21*(2./9 - 2*t3 + 3*t3*t3);
        dNy[3] = Jx13*t1*(3*t1-1) + Jx32*t2*(6*t1-1);
        dNy[4] = Jx32*t2*(3*t2-1) + Jx13*t1*(6*t2-1);
        dNy[5] = Jx13*t3*(6*t2-1) + Jx21*t2*(3*t2-1);
        dNy[6] = Jx21*t2*(6*t3-1) + Jx13*t3*(3*t3-1);
        dNy[7] = Jx21*t1*(6*t3-1) + Jx32*t3*(3*t3-1);
        dNy[8] = Jx32*t3*(6*t1-1) + Jx21*t1*(3*t1-1);

        dNy[9] = 6*(Jx21*t1*t2 + Jx13*t1*t3 + Jx32*t2*t3);
        dNy    = MatrixOperations.divide_by_scalar(dNy,2*Jdet/9);

        double [][] result = new double[4][];
        result[0] = Nf;
        result[1] = dNx;
        result[2] = dNy;

        result[3] = new double[1]; result[3][0] = Jdet;
        return result;
    }
}
/**
 * the shape functions and their derivative for these elements are meant to be in the following order.
 * function:  Pnt4QdrJacobi(double[][] XYcoord, double[] KsiNucoord)
 * the return value is the double[4][] animal which means:
 *  [0][] nodal shape fucntions in order of XNuCoord. like {Ni, Nj, Nk, Nl}
 *  [1][] shape function derivatives with repet to x for nodes in the order of XNuCoord.
 *  [2][] shape function derivatives with repet to y for nodes in the order of XNuCoord.
 *  [3][] only value which is the Jacobi determinant.
 *
 *function: Pnt8QdrJacobi(double[][] XYcoord, double[] KsiNucoord)
* the return values are like above with addition that the mid point nodes. the fifth onwards.
* meaning in the order of XNuCoord. and here we have (i,j,k,l), (-1,-1), (1,-1), (1,1) (-1,1).
* so here we have {Ni, Nj, Nk, Nl, Nij, Njk, Nkl, Nlj}, {(-1,-1),
 *  (1,-1), (1,1) (-1,1), (0,-1), (1,0),(0,1),(-1,0)}
 *
 * the order of nodal number for higher order spectral elements is not anything that I can explain.
 * it is what it is. like with the quad9 and 8 because a tensor product.
 * but with other elements, the positive is to start the first vertical node and then go counter clockwise.
 * one exception is the nine node quad in which node numbering stops at 8 and go to center at 9.
 * for triangles higher element the order is actually corner nodes, n-2 nodes like (1/3,1/3), then others.
 *    */
