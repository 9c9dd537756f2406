package peltetor;

/**
 * Plain array helpers for the solver routines: matrices are double[row][column] and vectors
 * double[]. Every result is a new array; the arguments are left unchanged.
 */
public class MatrixOperations {

	public static double[][] zero_matrix(int n)
	{
		return new double[n][n];
	}

	public static double[][] zero_matrix(int rows, int cols)
	{
		return new double[rows][cols];
	}

	public static double[] zero_vector(int n)
	{
		return new double[n];
	}

	public static double dot_product(double[] a, double[] b)
	{
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += a[i]*b[i];
		return sum;
	}

	// A times x: entry i is row i of A dotted with x
	public static double[] dot_product(double[][] A, double[] x)
	{
		double[] result = new double[A.length];
		for (int i = 0; i < A.length; i++)
			result[i] = dot_product(A[i], x);
		return result;
	}

	public static double[][] multiply(double[][] A, double[][] B)
	{
		double[][] C = new double[A.length][B[0].length];
		for (int i = 0; i < A.length; i++)
			for (int k = 0; k < B.length; k++)
				for (int j = 0; j < B[k].length; j++)
					C[i][j] += A[i][k]*B[k][j];
		return C;
	}

	public static double[][] transpose(double[][] A)
	{
		double[][] T = new double[A[0].length][A.length];
		for (int i = 0; i < A.length; i++)
			for (int j = 0; j < A[i].length; j++)
				T[j][i] = A[i][j];
		return T;
	}

	public static double[][] multiply_with_scalar(double[][] A, double c)
	{
		double[][] result = new double[A.length][];
		for (int i = 0; i < A.length; i++)
			result[i] = multiply_with_scalar(A[i], c);
		return result;
	}

	public static double[] multiply_with_scalar(double[] a, double c)
	{
		double[] result = new double[a.length];
		for (int i = 0; i < a.length; i++)
			result[i] = a[i]*c;
		return result;
	}

	public static double[] divide_by_scalar(double[] a, double c)
	{
		double[] result = new double[a.length];
		for (int i = 0; i < a.length; i++)
			result[i] = a[i]/c;
		return result;
	}

	public static double[][] add(double[][] A, double[][] B)
	{
		double[][] result = new double[A.length][];
		for (int i = 0; i < A.length; i++)
			result[i] = add(A[i], B[i]);
		return result;
	}

	public static double[] add(double[] a, double[] b)
	{
		double[] result = new double[a.length];
		for (int i = 0; i < a.length; i++)
			result[i] = a[i]+b[i];
		return result;
	}

	public static double[] subtract(double[] a, double[] b)
	{
		double[] result = new double[a.length];
		for (int i = 0; i < a.length; i++)
			result[i] = a[i]-b[i];
		return result;
	}

	// Splits a flat node-major vector into one row of n values per node:
	// n = 2 turns {u1x, u1y, u2x, u2y} into {{u1x, u1y}, {u2x, u2y}}
	public static double[][] NodePartFlatVector(int n, double[] v)
	{
		double[][] result = new double[v.length/n][n];
		for (int i = 0; i < v.length; i++)
			result[i/n][i%n] = v[i];
		return result;
	}
}
