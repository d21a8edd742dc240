/**
 * Computes the forward 8x8 DCT of a grayscale block and its inverse, reading the quantization step
 * from the GUI's combo box on each call. calculate() drives both directions: it pulls either the
 * input block or the typed coefficients from the GUI, keeps the results in its fields, and hands
 * both images back to the GUI to draw.
 */
class TheCalculator 
{
	TheGUI gui;




	int [][] inputSampleToTransform = new int[8][8];
	int [][] coefField          = new int[8][8];
	int [][] userCoefSampleToTransformBack = new int[8][8];
	int [][] userInputSample    = new int[8][8];
        String calculationmode = "all";

// Constructor
	TheCalculator(TheGUI gui)
{
	this.gui=gui;			

}



/**
 * Shifts each sample by -128, then computes F(i,j) = 1/4·C(i)·C(j)·Σ
 * f(y,x)·cos((2x+1)jπ/16)·cos((2y+1)iπ/16), where C is 1/√2 for index 0 and 1 otherwise. A flat
 * block of 255 gives a DC term of 0.125·64·127 = 1016, and every other term is 0.
 */
public int[][] transformation (int [][] inputSample)
{


	
	int [][] valueTerms = new int[8][8];
	int quantizeValue = 1;

	double convarg1 = 0.0;
	double convarg2 = 0.0;
	double sqrt = Math.sqrt(2.0);
	
	
        for (int i=0;  i<8; i++)
	{ 
		for (int j=0; j<8; j++)
		{ 
		
		double cj;
		
		if (i == 0) 
		{
			cj = 1.0/sqrt;
		}
		else 
		{
			cj = 1.0;
		}
		
		double ci;
		
		if (j == 0)
		{
			ci = 1.0/sqrt;
		}
		else 
		{
			ci = 1.0;
		}
	
		double sum = 0.0;
		
		for (int y=0; y<8; y++) 
		{
			for (int x=0; x<8; x++)
			{
				convarg1 =  Math.cos((2*x+1) * j * Math.PI / 16.0);
				convarg2 =  Math.cos((2*y+1) * i * Math.PI / 16.0);
				           
				sum = sum + ((inputSample[y][x]-128) * convarg1 * convarg2);
			}
		}
        valueTerms[i][j]  = (int) Math.round(sum * (0.25) * ci * cj);
  
		}
	}

// quantize the coefficients with the selected table
int quantize = gui.quantizeComboBox.getSelectedIndex();

// Index 6 divides each coefficient by its own table entry, while indices 0 to 5 divide all of them
// by one value. The float quotient is rounded to the nearest int, so with divisor 10 a DC term of
// 1016 becomes 102.
if (quantize==6)
		{
			for (int i=0; i<=7; i++)
				for (int j=0; j<=7; j++) 
					{
				valueTerms[i][j]=Math.round((float) valueTerms[i][j]/DctUtils.StandardJPEGTable[i][j]);
				}
			
			}

			else
			{

			    switch (quantize) 
			{
		case 0: quantizeValue = 1; break;
		case 1: quantizeValue = 2; break;
		case 2: quantizeValue = 5; break;
		case 3: quantizeValue = 10; break;
		case 4: quantizeValue = 25; break;
		case 5: quantizeValue = 50; break;
		default: quantizeValue = 1; break;
		}
			    for (int i=0; i<=7; i++)
					for (int j=0; j<=7; j++) 
						{
						valueTerms[i][j]=Math.round((float) valueTerms[i][j]/quantizeValue);
					}

			}

		return valueTerms;
}

/**
 * Multiplies the passed array in place by the same divisor, so the caller's array is left
 * dequantized. It then applies the inverse DCT and adds 128 back.
 */
public int[][] backtransformation (int [][] coefficients)
{
	
	int [][] inputsample = new int[8][8];
	
	double quantizeValue = 1;
	double convarg1 = 0.0;
	double convarg2 = 0.0;
	double sqrt = Math.sqrt(2.0);

			
				// dequantize the coefficients with the selected table
				int quantize = gui.quantizeComboBox.getSelectedIndex();

				if (quantize==6)
					{
						for (int i=0; i<=7; i++)
							for (int j=0; j<=7; j++) 
							{
							coefficients[i][j] *= DctUtils.StandardJPEGTable[i][j];
							}
					}
						
						else 
						{
							switch (quantize) 
							{
							case 0: quantizeValue = 1; break;
							case 1: quantizeValue = 2; break;
							case 2: quantizeValue = 5; break;
							case 3: quantizeValue = 10; break;
							case 4: quantizeValue = 25; break;
							case 5: quantizeValue = 50; break;
							default: quantizeValue = 1; break;
							}

							for (int i=0; i<=7; i++)
							for (int j=0; j<=7; j++) 
							{
							coefficients[i][j]=(int) StrictMath.round(coefficients[i][j]*quantizeValue);
							}
	
					}


	

	
        for (int y=0;  y<8; y++)
		{
			for (int x=0; x<8; x++)
				{
					double sum = 0.0;
					
					for (int u=0; u<8; u++) 
				{
				double sum2 = 0.0;
					for (int v=0; v<8; v++)
				{

				double ci;
		
				if (v == 0)
				{
					ci = 1.0/sqrt;
				}
			else 
				{
				ci = 1.0;
			}

				convarg1 =  Math.cos((2*x+1) * v * Math.PI / 16.0);
				convarg2 =  Math.cos((2*y+1) * u * Math.PI / 16.0);
				
				sum2 = sum2 + ((0.5) * ci * coefficients[u][v] * convarg1 * convarg2);	
				}

				double cj;
		
				if (u == 0)
				{
					cj = 1.0/sqrt;
				}
				else 
				{
				cj = 1.0;
				}
																
				sum += ((0.5)*cj*sum2);
				}
				
				// With divisor 1, a lone DC term of 1016 gives (0.5/√2)·(0.5/√2)·1016 = 127, so
				// every pixel comes back as 255.
				inputsample[y][x] = (int) Math.round(sum)+128;
			}
		}

		return inputsample;
						
}


/**
 * "signals" refreshes only coefField, and "coefficients" refreshes only userInputSample. The side
 * that is not recomputed keeps its last result, but both sides are redrawn in every mode.
 */
public void calculate(String mode) 
{


if (mode.equals("signals") || mode.equals("all"))
	{
		inputSampleToTransform = gui.getInputSampleToUse();
		coefField = transformation(inputSampleToTransform);
	} 


if (mode.equals("coefficients") || mode.equals("all"))
	{
		userCoefSampleToTransformBack = gui.getCoefValuesFromTextfields();
		userInputSample = backtransformation(userCoefSampleToTransformBack);
	} 


gui.updateGrayscalePanels(inputSampleToTransform, userInputSample);
	
}

}
