package vista.interfaz.utilidades;

/**
 * Clases que proporcionan la funcionalidad para unir una serie de puntos
 * como ruta de un Spline
 */
abstract class Spline 
{
	//ARRAY DE PUNTOS DE CONTROL
	protected double[] controlPoints_;
	
	//NUMERO DE TRAMOS. Cuantas partes quiero dividir la curva de cada segmento
	protected int nParts_;
	
	//Genera los puntos de la curva que une los puntos de control
	abstract double[] generate();
	
}
