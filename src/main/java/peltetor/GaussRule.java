package peltetor;

/**
 * Gauss1D supports 1 to 5 points only and returns null otherwise, so every point count passed here
 * must be 1 to 5; point and order numbers are 1-based.
 */
public class GaussRule {
    
    
    //2D static method to calculate Gauss points
    //Return index 0 and 1 Gauss point position, and index 2 is the value of Gauss weight at the Gauss point
    public static double Gauss2D(int[] NumPnt, int[] Order)[]
{
int p1, p2, i, j, m;
    
//NumPnt row vector's degree should be 1 or 2
if (NumPnt.length == 1)
    p1 = p2 = NumPnt[0];
else
{
    // Any length other than 1 takes the first two entries; an empty array throws.
    p1 = NumPnt[0];
    p2 = NumPnt[1];
}

//Order row vector's degree should be 1 or 2
if (Order.length == 1)
{
    m = Order[0];
    // A single order is a linear index with i running fastest: p1=2 and m=3 give j=floor(2/2+1)=2
    // and i=3-2*1=1.
    j = (int) Math.floor((m - 1.0)/p1 + 1.0);
    i = m - p1*(j - 1);
}
else
{
    i = Order[0];
    j = Order[1];
}
    
double[] r1 = Gauss1D(p1, i);
double[] r2 = Gauss1D(p2, j);
    
double[] info = new double[3];
info[0] = r1[0];
info[1] = r2[0];
info[2] = r1[1]*r2[1];

return info;
}

//Gauss rules for triangles
//Return index 0-2 triangular coordinates of the Gauss point, and index 3 is the Gauss weight
    public static double[] TriangularGauss(int nop, int nog) throws ArrayIndexOutOfBoundsException
    {
        double g1, g2;
        
        // The coordinates of each point sum to 1 and each rule's weights sum to 1, so the caller
        // scales by the triangle area. nog is 1-based; in the 3-point rules it picks which
        // coordinate takes the larger value.
        if(nop == 1)
        {
            double info[] = {0.33333333333333333333333,
                0.33333333333333333333333,
                0.33333333333333333333333,
                1.0};
            return info;
        }
        
        //3 point gauss quadrature rule
        if(nop == 3)
        {
            double loca[] = {0.166666666666666666666666,
                0.166666666666666666666666,
                0.166666666666666666666666,
                0.3333333333333333333333333};
            // nog must be 1 to 3; other values throw ArrayIndexOutOfBoundsException.
            loca[nog-1] = 0.66666666666666666666666;
            return loca;
        }
        
        if (nop == -3) //3 point quadrature that places all quadrature points on edges of parent triangle
        {
            double loca[] = {0.5, 0.5, 0.5, 0.3333333333333333333};
            loca[nog-1] = 0.0;
            return loca;
        }
        
        if (nop == 6)
        {
            g1 = (8.0 - Math.sqrt(10.0) + Math.sqrt(38.0 - 44.0*Math.sqrt(0.4)))/18.0;    //5 degree of integral accuracy rule
            g2 = (8.0 - Math.sqrt(10.0) - Math.sqrt(38.0 - 44.0*Math.sqrt(0.4)))/18.0;    //6 point rule = end points on the parent element edge
        
            // nog 1-3 and 4-6 select the two groups of three points; the group weights sum to
            // 3*(620+s)/3720+3*(620-s)/3720=1.
            if (nog < 4)
            {
                double[] loca = {g1, g1, g1, (620.0+Math.sqrt(213125.0-53320.0*Math.sqrt(10.0)))/3720.0};
                loca[nog-1] = 1.0 - 2.0*g1;
                return loca;
            }
        
            else if (nog > 3)
            {
                double loca[] = {g2, g2, g2, (620.0-Math.sqrt(213125.0-53320.0*Math.sqrt(10.0)))/3720.0};
                // nog-3-1 maps nog 4-6 onto coordinates 0-2.
                loca[nog-3-1] = 1.0 - 2.0*g2;
                return loca;
            }
        }
        
        //6 point rule = end point on the element edge for positive sign
        //and at the middle of the edge for the negative rule
        if (nop == -6)
        {
            if (nog < 4)
            {
                double loca[] = {0.1666666666666666666667, 0.1666666666666666666667, 0.1666666666666666666667, 0.3000000000000000000000};
                loca[nog-1] = 0.6666666666666666666667;
                return loca;
            }
            else if (nog > 3)
            {
                // The edge midpoints carry weight 1/30, so 3*0.3+3/30=1.
                double loca[] = {0.5000000000000000000000, 0.5000000000000000000000, 0.5000000000000000000000, 0.0333333333333333333333};
                loca[nog-3-1] = 0.0000000000000000000000;
                return loca;
            }
        }
        
        //7 point rule
        if (nop == 7)
        {
            g1 = (6.0 - Math.sqrt(15.0))/21.0;
            g2 = (6.0 + Math.sqrt(15.0))/21.0;
        
            if (nog < 4)
            {
                double loca[] = {g1, g1, g1, (155.0-Math.sqrt(15.0))/1200.0};
                loca[nog-1] = 1.0 - 2.0*g1;
                return loca;
            }
        
            else if (nog > 3 && nog < 7)
            {
                double loca[] = {g2, g2, g2, (155.0+Math.sqrt(15.0))/1200.0};
                loca[nog-3-1] = 1.0 - 2.0*g2;
                return loca;
            }
            else if (nog == 7)
            {
                // This is the centroid point: 3*(155-√15)/1200+3*(155+√15)/1200+0.225=1.
                double loca[] = {0.333333333333333333333333, 0.333333333333333333333333, 0.333333333333333333333333, 0.225};
                return loca;
            }
        }
        
        // Unlisted nop values, and nop=7 with nog above 7, return null.
        return null;
    }

//1D static method to calculate Gauss points
//Return index 0 Gauss point position, and index 1 is the value of Gauss weight at the Gauss point
    public static double[] Gauss1D(int NumberOfGaussPoint, int order)
    {        
        //2 point gauss quadrature rule
    double[] g2 = {-1.0/Math.sqrt(3.0), 1.0/Math.sqrt(3.0)};

        //3 point quadrature rule
        //Gauss points and weights
    double[] w3 = {0.55555555555555555, 0.8888888888888888, 0.5555555555555556};
    double[] g3 = {-Math.sqrt(0.6), 0.0, Math.sqrt(0.6)};

        //4 point quadrature rule
        //Gauss point and weights
    double[] w4 = {0.5 - Math.sqrt(0.8333333333333334)/6.0, 0.5 + Math.sqrt(0.8333333333333334)/6.0, 0.5 + Math.sqrt(0.8333333333333334)/6.0, 0.5 - Math.sqrt(0.8333333333333334)/6.0};
    double []g4 = {-Math.sqrt((3.0 + 2.0*Math.sqrt(1.2))/7.0), -Math.sqrt((3.0 - 2.0*Math.sqrt(1.2))/7.0), Math.sqrt((3.0 - 2.0*Math.sqrt(1.2))/7.0), Math.sqrt((3.0 + 2.0*Math.sqrt(1.2))/7.0)};

        //5 point quadrature rule
        //Gauss point and weights
    double[] g5 = {-Math.sqrt(5.0 + 2.0*Math.sqrt(1.428571428571428571428571))/3.0, -Math.sqrt(5.0 - 2.0*Math.sqrt(1.428571428571428571428571))/3.0, 0.0, Math.sqrt(5.0 - 2.0*Math.sqrt(1.428571428571428571428571))/3.0, Math.sqrt(5.0 + 2.0*Math.sqrt(1.428571428571428571428571))/3.0};
    double[] w5 = {(322.0-13.0*Math.sqrt(70.0))/900.0, (322.0+13.0*Math.sqrt(70.0))/900.0, 0.5688888888888889, (322.0+13.0*Math.sqrt(70.0))/900.0, (322.0-13.0*Math.sqrt(70.0))/900.0};

    // order is 1-based and counts points from -1 toward +1; each rule's weights sum to 2, the
    // length of [-1,1].
    order--;

        //1 point Gauss quadrature rule
        if (NumberOfGaussPoint == 1)
        {
            // One point at the centre with weight 2; order is not checked here.
            double[] result = {0.0, 2.0};
            return result;
        }
        //2 point Guass quadrature rule
        else if (NumberOfGaussPoint == 2)
        {
            double[] result = {g2[order], 1.0};
            return result;
        }
        //3 point Guass quadrature rule
        else if (NumberOfGaussPoint == 3)
        {
            double[] result = {g3[order], w3[order]};
            return result;
        }
        //4 point Gauss quadrature rule
        else if (NumberOfGaussPoint == 4)
        {
            double[] result = {g4[order], w4[order]};
            return result;
        }
        //5 point Gauss quadrature rule
        else if (NumberOfGaussPoint == 5)
        {
            double[] result = {g5[order], w5[order]};
            return result;
        }
        //Otherwise return null
        return null;
    }
}
